// Stand-in for the engine's BitmapFont, written from the project's callers: reads an AngelCode text .fnt asset (line height, letters, kernings); load() checks its page images exist.
package com.orange.opengl.font;

import com.orange.engine.device.FileManage;
import com.orange.opengl.font.exception.LetterNotFoundException;
import com.orange.opengl.texture.TextureManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BitmapFont implements IFont {

	private static final Pattern ATTRIBUTE = Pattern.compile("(\\w+)=(\"[^\"]*\"|\\S+)");

	private final TextureManager mTextureManager;
	private final FileManage mFileManage;
	private final String mFontPath;
	private final HashMap<Character, Letter> mLetters = new HashMap<Character, Letter>();
	private final ArrayList<String> mPages = new ArrayList<String>();
	private float mLineHeight;

	/** Reads the .fnt asset at pFontPath; its page images are looked up beside it. */
	public BitmapFont(TextureManager pTextureManager, FileManage pFileManage, String pFontPath) {
		mTextureManager = pTextureManager;
		mFileManage = pFileManage;
		mFontPath = pFontPath;
		try {
			read(pFileManage.open(pFontPath));
		} catch (IOException e) {
			throw new IllegalStateException("Could not read the font " + pFontPath, e);
		}
	}

	private void read(InputStream pInputStream) throws IOException {
		String folder = mFontPath.contains("/") ? mFontPath.substring(0, mFontPath.lastIndexOf('/') + 1) : "";
		BufferedReader reader = new BufferedReader(new InputStreamReader(pInputStream, StandardCharsets.UTF_8));
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				int space = line.indexOf(' ');
				String tag = space < 0 ? line : line.substring(0, space);
				HashMap<String, String> values = new HashMap<String, String>();
				Matcher matcher = ATTRIBUTE.matcher(line);
				while (matcher.find()) {
					values.put(matcher.group(1), matcher.group(2).replace("\"", ""));
				}
				if (tag.equals("common")) {
					mLineHeight = number(values, "lineHeight");
							} else if (tag.equals("page")) {
					mPages.add(folder + values.get("file"));
				} else if (tag.equals("char")) {
					char c = (char) number(values, "id");
					mLetters.put(c, new Letter(c, number(values, "xoffset"), number(values, "yoffset"), number(values, "width"),
							number(values, "height"), number(values, "xadvance")));
				} else if (tag.equals("kerning")) {
					Letter first = mLetters.get((char) number(values, "first"));
					if (first != null) {
						first.addKerning((char) number(values, "second"), number(values, "amount"));
					}
				}
			}
		} finally {
			reader.close();
		}
		if (mLetters.isEmpty()) {
			throw new IllegalStateException("No letters in the font " + mFontPath);
		}
	}

	private static int number(HashMap<String, String> pValues, String pKey) {
		String value = pValues.get(pKey);
		return value == null ? 0 : Integer.parseInt(value);
	}

	public Letter getLetter(char pCharacter) throws LetterNotFoundException {
		Letter letter = mLetters.get(pCharacter);
		if (letter == null) {
			throw new LetterNotFoundException("Letter '" + pCharacter + "' (" + (int) pCharacter + ") not found in " + mFontPath);
		}
		return letter;
	}

	public float getLineHeight() {
		return mLineHeight;
	}

	/** Checks each page image exists and registers it with the texture manager. */
	public void load() {
		for (String page : mPages) {
			if (!mFileManage.exists(page)) {
				throw new IllegalStateException("Missing page image " + page + " of the font " + mFontPath);
			}
			if (mTextureManager != null) {
				mTextureManager.loadTexture(page);
			}
		}
	}

	public void unload() {
		if (mTextureManager != null) {
			for (String page : mPages) {
				mTextureManager.unloadTexture(page);
			}
		}
	}
}
