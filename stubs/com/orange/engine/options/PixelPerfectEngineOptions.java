// Stand-in for the engine's PixelPerfectEngineOptions, written from the project's callers (ContactLauncher): the camera class, orientation, mode and desired size the engine is built from.
package com.orange.engine.options;

import com.orange.engine.camera.Camera;

public class PixelPerfectEngineOptions {

	private final Class<? extends Camera> mCameraClass;
	private ScreenOrientation mScreenOrientation = ScreenOrientation.LANDSCAPE_FIXED;
	private PixelPerfectMode mPixelPerfectMode = PixelPerfectMode.CHANGE_HEIGHT;
	private float mDesiredSize = 800;

	public PixelPerfectEngineOptions(Class<? extends Camera> pCameraClass) {
		mCameraClass = pCameraClass;
	}

	public Class<? extends Camera> getCameraClass() {
		return mCameraClass;
	}

	public ScreenOrientation getScreenOrientation() {
		return mScreenOrientation;
	}

	public void setScreenOrientation(ScreenOrientation pScreenOrientation) {
		mScreenOrientation = pScreenOrientation;
	}

	public void setPixelPerfectMode(PixelPerfectMode pPixelPerfectMode) {
		mPixelPerfectMode = pPixelPerfectMode;
	}

	public void setDesiredSize(float pDesiredSize) {
		mDesiredSize = pDesiredSize;
	}

	/**
	 * The scene size for a display of the given pixels, taken in this orientation: the desired
	 * size on one side, the display's aspect ratio on the other.
	 */
	public float[] getSceneSize(int pDisplayWidth, int pDisplayHeight) {
		float shortSide = Math.min(pDisplayWidth, pDisplayHeight);
		float longSide = Math.max(pDisplayWidth, pDisplayHeight);
		float width = mScreenOrientation.isPortrait() ? shortSide : longSide;
		float height = mScreenOrientation.isPortrait() ? longSide : shortSide;
		if (mPixelPerfectMode == PixelPerfectMode.CHANGE_HEIGHT) {
			return new float[] { mDesiredSize, Math.round(mDesiredSize * height / width) };
		}
		return new float[] { Math.round(mDesiredSize * width / height), mDesiredSize };
	}
}
