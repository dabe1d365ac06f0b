// Stand-in for the engine's ITiledTextureRegion, written from the project's callers: a region cut into a grid of equal tiles, numbered row by row from 0.
package com.orange.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {

	public int getTileCount();
}
