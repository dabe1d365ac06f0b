/*
 * Supplies startup values: the saved levels, the music and sound flags, and the local and web
 * contact lists of string maps.
 */
package com.calberel.lk.interfaces;

import java.util.ArrayList;
import java.util.HashMap;

public interface LoadListener {

	long onLoadOtherLevel();

	long onLoadNormalLevel();

	boolean onLoadMusicEnable();

	boolean onLoadSoundEnable();

	ArrayList<HashMap<String, String>> onLoadLocalContactList();

	ArrayList<HashMap<String, String>> onLoadWebContactList();

}
