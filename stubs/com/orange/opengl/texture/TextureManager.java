// Stand-in for the engine's TextureManager, written from the project's callers (BitmapFont): takes the textures loaded and unloaded; nothing reaches a GPU.
package com.orange.opengl.texture;

public class TextureManager {

	public void loadTexture(String pName) {
	}

	public void unloadTexture(String pName) {
	}
}
