/*
 * Asset paths of TrueType font files under font/. SIMPLE_MENU and DEFAULT_1 name the same file.
 */
package com.calberel.lk.util;

public interface LKTypeface {

	public static final String SIMPLE_MENU = "font/jlb.ttf";
	public static final String LEVEL = "font/ky.ttf";
	public static final String DEFAULT_1 = "font/jlb.ttf";
	public static final String LEVEL_UP = "font/level.ttf";
	
}
