/*
 * Loading steps LoadScene implements: start, font load, progress as max and current, then end.
 */
package com.calberel.lk.interfaces;

public interface LoadingListener {

	void loadStart();
	
	void loadFont();
	
	void loading(int max, int current);
	
	void loadEnd();
	
}
