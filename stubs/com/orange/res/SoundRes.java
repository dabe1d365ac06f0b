// Stand-in for the engine's SoundRes, written from the project's callers: no audio device; registers the sounds loaded and remembers which were played.
package com.orange.res;

import com.orange.engine.device.Device;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SoundRes {

	private static final HashMap<String, String> sSounds = new HashMap<String, String>();
	private static final ArrayList<String> sPlayed = new ArrayList<String>();

	/**
	 * Registers the sound under its name; the path is taken under the sound factory's asset base
	 * path.
	 */
	public static synchronized void loadSoundFromAssets(String pName, String pAssetPath) {
		sSounds.put(pName, Device.getDevice().getSoundFactory().getAssetBasePath() + pAssetPath);
	}

	/**
	 * Plays a loaded sound (remembered in order); a name never loaded has nothing to play.
	 */
	public static synchronized void playSound(String pName) {
		if (sSounds.containsKey(pName)) {
			sPlayed.add(pName);
		}
	}

	/** The names of the sounds played so far, in order. */
	public static synchronized List<String> getPlayedSounds() {
		return new ArrayList<String>(sPlayed);
	}
}
