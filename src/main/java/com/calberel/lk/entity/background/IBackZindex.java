/*
 * Z-index values for background layering, with BG below CLOUD.
 */
package com.calberel.lk.entity.background;

public interface IBackZindex {
	static final int BG = 1;
	static final int CLOUD = 2;
}
