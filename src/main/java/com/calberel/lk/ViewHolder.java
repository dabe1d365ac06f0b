package com.calberel.lk;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Row views shared by ItemLeftAdapter. ItemRightAdapter uses its own nested holder.
 */
class ViewHolder {
	TextView name;
	CheckBox check;
}
