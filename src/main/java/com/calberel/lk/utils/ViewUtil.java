/*
 * Null-tolerant helpers for finding, reading and updating Android views. Each setter checks for
 * null, and setText and setChecked also check the view type, so a call on a missing view, or on
 * one of the wrong type, does nothing.
 */
package com.calberel.lk.utils;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

public class ViewUtil {
	  /*
     * 获取控件对象
     */
    public static <T> T getView(Class<T> clz, int id, Activity act) {
        View view = act.findViewById(id);
        // Class.cast returns null when no view has the id, and throws ClassCastException when the
        // view is not a T.
        return clz.cast(view);
    }
    
    /*
     * 获取控件对象
     */
    public static <T> T getView(Class<T> clz, int id, View obj) {
        View view = obj.findViewById(id);
        return clz.cast(view);
    }
    
    public static void setText(View layout, String text){
    	if (layout != null) {
			// A null text is shown as "" instead of being passed to setText.
			if (layout instanceof TextView) {
				((TextView) layout).setText(text == null ? "" : text);
			}
    	}
    }
    
    public static void setChecked(View layout, boolean isChecked){
    	// Only CompoundButton subclasses, such as CheckBox, take the checked state. Other views
    	// are ignored.
    	if (layout != null) {
			if (layout instanceof CompoundButton) {
				((CompoundButton) layout).setChecked(isChecked);
			}
    	}
    }

    public static void setEnabled(View layout, boolean isEnabled){
    	if (layout != null) {
    			layout.setEnabled(isEnabled);
    	}
    	
    	
    	
    }
    
    
    public static boolean isViewNotNull(View layout) {
        if (layout == null) {
            return false;
        }
        return true;
    }

    public static boolean isViewVisible(View layout) {
        if (isViewNotNull(layout)) {
            // INVISIBLE and GONE both count as not visible.
            if (layout.getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE. A null view is ignored.
     */
    public static void setVisible(View layout, int visibility) {
        if (isViewNotNull(layout)) {
            layout.setVisibility(visibility);
        }
    }
}
