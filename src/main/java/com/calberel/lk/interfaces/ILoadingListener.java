/*
 * Three argument-free callbacks marking the start, progress and end of loading.
 */
package com.calberel.lk.interfaces;

public interface ILoadingListener {
	
	void onLoadingStart();

	void onLoadingProgress();

	void onLoadingEnd();
	
}
