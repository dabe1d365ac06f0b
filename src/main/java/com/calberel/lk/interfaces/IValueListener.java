/*
 * Reads and writes user settings, saved levels, contacts and scores; LoadScene loads the two
 * levels into the challenge and study modes and saves the music and sound flags.
 */
package com.calberel.lk.interfaces;

import java.util.HashMap;

public interface IValueListener {

	boolean isMusicEnable();

	boolean isSoundEnable();

	void setMusicEnable(boolean isEnable);

	void setSoundEnable(boolean isEnable);

	long getOtherLevel();

	long getNormalLevel();

	void saveOtherLevelIndex(int level);

	void saveNormalLevelIndex(int level);

	String getUserName();

	String getCategoryName();

	HashMap<String, String> getContact();

	void saveContact(HashMap<String, String> map);

	void saveScores(long score, boolean addTimes);

	void resetScores();

}
