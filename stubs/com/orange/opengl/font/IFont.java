// Stand-in for the engine's IFont, written from the project's callers: a font that answers each letter's metrics.
package com.orange.opengl.font;

import com.orange.opengl.font.exception.LetterNotFoundException;

public interface IFont {

	/** Throws LetterNotFoundException for a character the font lacks. */
	public Letter getLetter(char pCharacter) throws LetterNotFoundException;

	public float getLineHeight();

	public void load();

	public void unload();
}
