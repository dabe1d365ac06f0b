// Stand-in for the engine's MusicRes, written from the project's callers: no audio device; registers the music loaded and remembers what was played and paused.
package com.orange.res;

import com.orange.engine.device.Device;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class MusicRes {

	private static final HashMap<String, String> sMusics = new HashMap<String, String>();
	private static final HashSet<String> sPlaying = new HashSet<String>();
	private static final ArrayList<String> sHistory = new ArrayList<String>();

	/**
	 * Registers the music under its name; the path is taken under the music factory's asset base
	 * path.
	 */
	public static synchronized void loadMusicFromAssets(String pName, String pAssetPath) {
		sMusics.put(pName, Device.getDevice().getMusicFactory().getAssetBasePath() + pAssetPath);
	}

	public static synchronized void playMusic(String pName, boolean pLooping) {
		if (sMusics.containsKey(pName)) {
			sPlaying.add(pName);
			sHistory.add("play " + pName + (pLooping ? " looping" : ""));
		}
	}

	public static synchronized void pauseMusic(String pName) {
		if (sPlaying.remove(pName)) {
			sHistory.add("pause " + pName);
		}
	}

	public static synchronized boolean isPlaying(String pName) {
		return sPlaying.contains(pName);
	}

	/** What was done so far, in order: "play NAME" (with " looping") and "pause NAME". */
	public static synchronized List<String> getHistory() {
		return new ArrayList<String>(sHistory);
	}
}
