package com.calberel.lk.interfaces;

import com.calberel.lk.game.BaseLayer;

public interface OnButtonClickListener {

	/**
	 * pId selects the action. pObj carries extra values, such as the music and sound flags for
	 * top_settings_save in LoadScene.
	 */
	void onClick(BaseLayer pLayer, int pId, Object ... pObj);
	
}
