// Stand-in for the engine's sound factory, written from the project's callers (LoadLayer through Device.getSoundFactory()): holds the asset base path for sounds.
package com.orange.audio.sound;

public class SoundFactory {

	private String mAssetBasePath = "";

	public void setAssetBasePath(String pAssetBasePath) {
		mAssetBasePath = pAssetBasePath;
	}

	public String getAssetBasePath() {
		return mAssetBasePath;
	}
}
