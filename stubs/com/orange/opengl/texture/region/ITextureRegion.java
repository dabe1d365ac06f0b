// Stand-in for the engine's ITextureRegion, written from the project's callers: a named picture of one tile's size.
package com.orange.opengl.texture.region;

public interface ITextureRegion {

	/** One tile's width, in scene units. */
	public float getWidth();

	/** One tile's height, in scene units. */
	public float getHeight();
}
