// Stand-in for the engine's IScreenShotCallback, written from the project's callers (GameLayer).
package com.orange.util.screen;

public interface IScreenShotCallback {

	void onScreenCaptured(String pFilePath);

	void onScreenCaptureFailed(String pFilePath, Exception pException);
}
