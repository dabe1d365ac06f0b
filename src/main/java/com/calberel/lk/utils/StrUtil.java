/*
 * Null-tolerant readers that turn an array slot or a map entry into a String, returning "" when
 * the source, key or value is missing.
 */
package com.calberel.lk.utils;

import java.util.HashMap;

public class StrUtil {
	
	public static String getStr(String[] item, int index){
		
		// A null array, or an index outside 0 to length - 1, gives "", e.g. length 3 with index 3
		// or -1. A null element inside the range is returned as null.
		if(item == null){
			return "";
		}else if(index < item.length && index >= 0){
			return  item[index];
		}else{
			return "";
		}
		
	}

	/**
	 * 获取map中的item值 如果为空则为 ""
	 * 
	 * @param item
	 * @param key
	 * @return
	 */
	public static String getStr(HashMap<String, ? extends Object> item, String key) {
		
		String str = "";
		
		if(item != null && key != null){
			Object object = item.get(key);	
			if(object == null){
				str = "";
			}else{
				// Any value type is accepted and then trimmed, e.g. Integer 42 gives "42" and " a
				// " gives "a".
				str = String.valueOf( object );
				str = str.trim();
			}
		}else{
			str = "";
		}
		
		return str;
	}
	
	
	/**
	 * 获取map中的item值 如果为空则为 ""
	 * 
	 * @param item
	 * @param key
	 * @return
	 */
	public static String getObject(HashMap<String, Object> item, String key) {
		
        String str = "";
		
		if(item != null && key != null){
			Object object = item.get(key);	
			
			// Unlike getStr, only String values count here, so an Integer 42 gives "".
			if(object != null && object instanceof String){
				str = (String)object;
				str = str.trim();
			}else{
				str = "";
			}
		}else{
			str = "";
		}
		
		return str;
	}

}
