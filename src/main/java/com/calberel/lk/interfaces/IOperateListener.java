package com.calberel.lk.interfaces;

/**
 * 对话框接口<br>
 */
public interface IOperateListener {
	
	/**
	 * 关闭对话框
	 * @param pObj
	 */
	void onClose(Object ... pObj);
	
}
