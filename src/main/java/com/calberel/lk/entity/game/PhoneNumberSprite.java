/*
 * One digit of a phone number drawn from the tiled "num_p" region, where the tile index records
 * both the digit and whether it is hidden. The low four bits of a digit character give a tile from
 * 0 to 9, and isHiding treats any tile of 10 or more as hidden. verifyNumber and showNumber reveal
 * a digit by setting its tile back to that value.
 */
package com.calberel.lk.entity.game;

import com.calberel.lk.entity.level.Mode;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.opengl.vbo.VertexBufferObjectManager;

/**
 * 
 * 字符
 */
public class PhoneNumberSprite extends AnimatedSprite {

	// ===========================================================
	// Fields
	// ===========================================================
	private Mode mMode;
	private char mNumber;

	// ===========================================================
	// Constructors
	// ===========================================================
	public PhoneNumberSprite(float pX, float pY, VertexBufferObjectManager pVertexBufferObjectManager, Mode mode, boolean isHide, char number) {
		super(pX, pY, "num_p", pVertexBufferObjectManager);
		this.mMode = mode;
		this.mNumber = number;
		// Low four bits of the digit character select its tile
		int check = mNumber & 0x0f;
		// STUDY hides by shifting to the digit's tile plus 10, so 7 becomes 17, while CHALLENGE
		// uses the single tile 20; other modes leave the tile unset.
		switch (mMode) {
		case STUDY:
			if (isHide) {
				check += 10;
			}
			this.setCurrentTileIndex(check);
			break;
		case CHALLENGE:
			if (isHide) {
				check = 20;
			}
			this.setCurrentTileIndex(check);
			break;
		default:
			break;
		}
	}

	// ===========================================================
	// Methods
	// ===========================================================
	public boolean isHiding() {
		return this.getCurrentTileIndex() >= 10;
	}

	// '*' (42) and '-' (45) match any digit
	public boolean verifyNumber(int number) {
		int check = mNumber & 0x0f;
		boolean result = true;
		// Only the low four bits are compared, so the typed value must match the stored digit in
		// those bits unless it is a wildcard.
		if (check == (number & 0x0f) || number == 42 || number == 45) {
			this.setCurrentTileIndex(check);
			
		} else {
			result = false;
		}
		return result;
	}

	public void showNumber() {
		int check = mNumber & 0x0f;
		this.setCurrentTileIndex(check);
	}

	public int getNumber() {
		return mNumber;
	}
}
