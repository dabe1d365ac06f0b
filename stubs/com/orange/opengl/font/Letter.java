// Stand-in for the engine's Letter, written from the project's callers (through Text): one character's metrics in a font.
package com.orange.opengl.font;

import java.util.HashMap;

public class Letter {

	public final char mCharacter;
	public final float mOffsetX, mOffsetY, mWidth, mHeight, mAdvance;
	private final HashMap<Character, Float> mKernings = new HashMap<Character, Float>();

	public Letter(char pCharacter, float pOffsetX, float pOffsetY, float pWidth, float pHeight, float pAdvance) {
		mCharacter = pCharacter;
		mOffsetX = pOffsetX;
		mOffsetY = pOffsetY;
		mWidth = pWidth;
		mHeight = pHeight;
		mAdvance = pAdvance;
	}

	void addKerning(char pNextCharacter, float pAmount) {
		mKernings.put(pNextCharacter, pAmount);
	}

	/** The extra advance when pNextCharacter follows this letter. */
	public float getKerning(char pNextCharacter) {
		Float amount = mKernings.get(pNextCharacter);
		return amount == null ? 0 : amount;
	}
}
