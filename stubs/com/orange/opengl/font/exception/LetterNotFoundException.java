// Stand-in for the engine's LetterNotFoundException, written from the project's callers: a font lacks the character asked for.
package com.orange.opengl.font.exception;

public class LetterNotFoundException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public LetterNotFoundException(String pMessage) {
		super(pMessage);
	}
}
