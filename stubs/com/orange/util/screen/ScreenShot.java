// Stand-in for the engine's ScreenShot, written from the project's callers (GameLayer): nothing is rendered, so a capture reports failure through its callback.
package com.orange.util.screen;

public class ScreenShot {

	public void capture(int pCaptureX, int pCaptureY, int pCaptureWidth, int pCaptureHeight, String pFilePath,
			IScreenShotCallback pScreenShotCallback) {
		pScreenShotCallback.onScreenCaptureFailed(pFilePath, new UnsupportedOperationException(
				"No renderer here: no pixels to capture for " + pCaptureWidth + "x" + pCaptureHeight + " at " + pCaptureX + "," + pCaptureY));
	}
}
