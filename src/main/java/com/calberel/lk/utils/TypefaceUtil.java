/*
 * Loads typefaces from assets. It can cache them by asset name in a caller-owned map of weak
 * references, so a font is reused until it is garbage collected.
 */
package com.calberel.lk.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class TypefaceUtil {

	public static Typeface getTypeface(Context context , HashMap<String, WeakReference<Typeface>> fonts, String fontName) {
		
		Typeface typeface = null;
		
		// Without a map, every call loads the font again.
		if (fonts == null) {
			typeface = Typeface.createFromAsset(context.getAssets(), fontName);
		} else {
			if (fonts.containsKey(fontName)) {
				WeakReference<Typeface> temp = fonts.get(fontName);
				// A cleared reference falls through to a reload, which replaces the stale map
				// entry.
				typeface = temp.get();
				if (typeface != null) {
					return typeface;
				}
			}

			Typeface typeFace = Typeface.createFromAsset(context.getAssets(), fontName);
			WeakReference<Typeface> temp = new WeakReference<Typeface>(typeFace);
			fonts.put(fontName, temp);
			// The local typeFace still holds the object strongly, so get() cannot return null
			// here.
			typeface = temp.get();
		}		
		return typeface;
	}
	
	public static void recycleTypefaces(HashMap<String, WeakReference<Typeface>> fonts){
		
		// Only the weak references are dropped, so typefaces still held by other objects stay
		// alive.
		fonts.clear();
		
	}
}
