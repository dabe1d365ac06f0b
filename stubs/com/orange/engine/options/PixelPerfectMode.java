// Stand-in for the engine's PixelPerfectMode, written from the project's callers: which side of the scene follows the display's aspect ratio (the other is the desired size).
package com.orange.engine.options;

public enum PixelPerfectMode {
	/** The width is the desired size; the height follows the display's aspect ratio. */
	CHANGE_HEIGHT,
	/** The height is the desired size; the width follows the display's aspect ratio. */
	CHANGE_WIDTH
}
