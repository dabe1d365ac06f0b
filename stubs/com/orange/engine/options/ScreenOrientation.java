// Stand-in for the engine's ScreenOrientation, written from the project's callers: the orientation the game runs in.
package com.orange.engine.options;

public enum ScreenOrientation {
	LANDSCAPE_FIXED, LANDSCAPE_SENSOR, PORTRAIT_FIXED, PORTRAIT_SENSOR;

	public boolean isPortrait() {
		return this == PORTRAIT_FIXED || this == PORTRAIT_SENSOR;
	}
}
