// Stand-in for the engine's TextureRegion, written from the project's callers: a region with a name and its size.
package com.orange.opengl.texture.region;

public class TextureRegion implements ITextureRegion {

	protected final String mName;
	protected final float mWidth, mHeight;

	public TextureRegion(String pName, String pImagePath, float pWidth, float pHeight) {
		mName = pName;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public String getName() {
		return mName;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + mName + " " + mWidth + "x" + mHeight + "]";
	}
}
