/*
 * A single callback that receives the id of a clicked dialog button.
 */
package com.calberel.lk.interfaces;

public interface OnDialogListener {
	
	void onDialogButtonClick(int id);
	
}
