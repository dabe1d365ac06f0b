// Stand-in for the engine's Text, written from the project's callers: a string in a font; its size is measured with the font's letters (a letter the font lacks takes no room).
package com.orange.entity.text;

import com.orange.entity.Entity;
import com.orange.opengl.font.IFont;
import com.orange.opengl.font.Letter;
import com.orange.opengl.font.exception.LetterNotFoundException;
import com.orange.opengl.vbo.VertexBufferObjectManager;

public class Text extends Entity {

	protected final IFont mFont;
	protected CharSequence mText;

	public Text(float pX, float pY, IFont pFont, CharSequence pText, VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pText.length(), pVertexBufferObjectManager);
	}

	/**
	 * pCharactersMaximum is ignored here, so setText takes a string of any length, while
	 * AndEngine's Text throws OutOfCharactersException for one longer than the maximum.
	 */
	public Text(float pX, float pY, IFont pFont, CharSequence pText, int pCharactersMaximum,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		mFont = pFont;
		mVertexBufferObjectManager = pVertexBufferObjectManager;
		setText(pText);
	}

	public CharSequence getText() {
		return mText;
	}

	/** Takes the new string's size; the scale and rotation centres go to its middle. */
	public void setText(CharSequence pText) {
		mText = pText;
		String[] lines = pText.toString().split("\n", -1);
		float width = 0;
		for (String line : lines) {
			width = Math.max(width, measureLine(line));
		}
		setSize(width, lines.length * mFont.getLineHeight());
		resetScaleCenter();
		resetRotationCenter();
		resetSkewCenter();
	}

	private float measureLine(String pLine) {
		float width = 0;
		Letter previous = null;
		for (int i = 0; i < pLine.length(); i++) {
			Letter letter;
			try {
				letter = mFont.getLetter(pLine.charAt(i));
			} catch (LetterNotFoundException e) {
				continue;
			}
			if (previous != null) {
				width += previous.getKerning(letter.mCharacter);
			}
			width += letter.mAdvance;
			previous = letter;
		}
		return width;
	}
}
