/*
 * Reads and writes single typed values in a named private SharedPreferences file. Each getter
 * returns the default when the key is absent; each write opens an editor, puts one key and commits
 * synchronously, and the method returns true whatever commit reports.
 */
package com.calberel.lk.app;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtil {
	public static String getPrefStringValue(Context context,String xmlName,String key,String defaultValue){
		SharedPreferences pref = context.getSharedPreferences(xmlName,Context.MODE_PRIVATE);
		return pref.getString(key, defaultValue);
	}
	
	public static boolean getPrefBooleanValue(Context context,String xmlName, String key, boolean defaultValue) {
		SharedPreferences pref = context.getSharedPreferences(xmlName,Context.MODE_PRIVATE);
		return pref.getBoolean(key, defaultValue);
	}
	
	/**
	 * SharedPreferences throws ClassCastException if the key holds a value of another type, so
	 * each key must be written and read with the same type.
	 */
	public static long getPrefLongValue(Context context,String xmlName,String key, long defaultValue) {
		SharedPreferences pref = context.getSharedPreferences(xmlName,Context.MODE_PRIVATE);
		return pref.getLong(key, defaultValue);
	}
	
	public static boolean modifyPreference(Context context,String xmlName,String key,String value){
		SharedPreferences pref = context.getSharedPreferences(xmlName,Context.MODE_PRIVATE);
		SharedPreferences.Editor editor =  pref.edit();
		editor.putString(key, value);
		// commit writes to disk before returning, so the value survives even if the process ends
		// right after.
		editor.commit();
		return true;
	}
	
	public static boolean modifyPreference(Context context,String xmlName,String key,long value){
		SharedPreferences pref = context.getSharedPreferences(xmlName,Context.MODE_PRIVATE);
		SharedPreferences.Editor editor =  pref.edit();
		editor.putLong(key, value);
		editor.commit();
		return true;
	}
	
	public static boolean modifyPreference(Context context,String xmlName,String key, boolean value) {
		SharedPreferences pref = context.getSharedPreferences(xmlName,Context.MODE_PRIVATE);
		SharedPreferences.Editor editor =  pref.edit();
		editor.putBoolean(key, value);
		editor.commit();
		return true;
	}

}
