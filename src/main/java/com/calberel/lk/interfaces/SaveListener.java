/*
 * Persists level indexes and the music and sound flags, each call returning a boolean result.
 */
package com.calberel.lk.interfaces;

public interface SaveListener {
	
	boolean saveOtherLevelIndex(int level);

	boolean saveNormalLevelIndex(int level);

	boolean saveMusicEnable(boolean enable);

	boolean saveSoundEnable(boolean enable);
	
}
