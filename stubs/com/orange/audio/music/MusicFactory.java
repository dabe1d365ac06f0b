// Stand-in for the engine's music factory, written from the project's callers (LoadLayer through Device.getMusicFactory()): holds the asset base path for music.
package com.orange.audio.music;

public class MusicFactory {

	private String mAssetBasePath = "";

	public void setAssetBasePath(String pAssetBasePath) {
		mAssetBasePath = pAssetBasePath;
	}

	public String getAssetBasePath() {
		return mAssetBasePath;
	}
}
