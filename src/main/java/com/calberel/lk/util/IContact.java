package com.calberel.lk.util;

/**
 * "_id", "display_name", "data1" and "data2" are Android contacts provider column names, so they
 * must stay exact.
 */
public interface IContact {
	
	
	/** 联系人名称 **/
	public static final String CONTACT_NAME = "display_name";
	
	/** 联系人id **/
	public static final String CONTACT_ID = "_id";
	
	/** 联系人 数据**/
	public static final String CONTACT_LOCAL_HITCOUNT = "local_hit";
	
	/** 联系人 电话 **/
	public static final String CONTACT_NUMBER = "data1";
	
	/** 联系人 类型 **/
	public static final String CONTACT_TYPE = "data2";
	
	/** 联系人 击中的数据 **/
	public static final String CONTACT_HITCOUNT = "hitcount";
	
	public static final String OBJECT_ID = "objectId";
	
	/** 联系人 分类 **/
	public static final String CONTACT_LEVEL = "level";
	
	
}
