/*
 * Checks a text against a font and masks each character that the font cannot supply.
 */
package com.calberel.lk.util;

import com.orange.opengl.font.IFont;
import com.orange.opengl.font.exception.LetterNotFoundException;

public class LetterUtil {

	public static String verifyLetters(IFont font, String text) {
		int len = text.length();
		String chk = "";
		for (int i = 0; i < len; i++) {
			char letter = text.charAt(i);
			try {
				font.getLetter(letter);
				chk += letter;
			} catch (LetterNotFoundException e) {
				// Each missing glyph becomes one "*", so the result has as many chars as the
				// input, e.g. "abc" with no glyph for c gives "ab*".
				chk += "*";
			}
		}
		return chk;
	}
}
