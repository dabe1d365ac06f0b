// Stand-in for the engine's ZoomCamera, written from the project's callers (ContactLauncher names it as the camera class): a Camera; nothing here zooms.
package com.orange.engine.camera;

public class ZoomCamera extends Camera {

	public ZoomCamera(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}
}
