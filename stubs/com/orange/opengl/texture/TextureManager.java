// Stand-in for the engine's TextureManager, written from the project's callers (BitmapFont): keeps the names of the textures loaded; nothing reaches a GPU.
package com.orange.opengl.texture;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class TextureManager {

	private final Set<String> mLoaded = Collections.synchronizedSet(new HashSet<String>());

	public void loadTexture(String pName) {
		mLoaded.add(pName);
	}

	public void unloadTexture(String pName) {
		mLoaded.remove(pName);
	}

	public boolean isTextureLoaded(String pName) {
		return mLoaded.contains(pName);
	}
}
