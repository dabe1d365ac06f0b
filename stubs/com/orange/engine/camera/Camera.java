// Stand-in for the engine's Camera, written from the project's callers: the visible part of the scene, in scene units.
package com.orange.engine.camera;

public class Camera {

	protected float mWidth, mHeight;

	public Camera(float pX, float pY, float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}
}
