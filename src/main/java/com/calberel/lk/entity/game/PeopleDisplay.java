/*
 * Builds one text row with a contact's name and phone number, read from the contact map through
 * ContactWrapper. The group sizes itself to the scaled text, which lets LostGroup stack rows by
 * their heights.
 */
package com.calberel.lk.entity.game;

import com.calberel.lk.game.ContactWrapper;
import com.calberel.lk.util.LetterUtil;
import com.orange.entity.group.EntityGroup;
import com.orange.entity.scene.Scene;
import com.orange.entity.text.Text;
import com.orange.opengl.font.IFont;

import java.util.HashMap;

/**
 * 
 * 头像显示层
 */
public class PeopleDisplay extends EntityGroup {

	// ===========================================================
	// Fields
	// ===========================================================
	private String mName = "";
	private String mNumber = "";
	// ===========================================================
	// Constructors
	// ===========================================================
	public PeopleDisplay(Scene pScene, IFont font, HashMap<String, String> people, boolean isLost) {
		super(pScene);
		mName = ContactWrapper.getName(people);
		mNumber = ContactWrapper.getPhoneNumber(people);

		init(font, isLost);
	}

	// ===========================================================
	// Methods
	// ===========================================================
	void init(IFont font, boolean isLost) {
		// Name and number are joined with two spaces and passed through LetterUtil.verifyLetters
		// with the same font that renders them.
		Text name = new Text(0, 0, font, LetterUtil.verifyLetters(font, mName + "  " + mNumber), getVertexBufferObjectManager());
		// A scale centre at x = 0 keeps the 1.1x text anchored to the left edge instead of growing
		// in both directions.
		name.setScaleCenterX(0);
		name.setScale(1.1f);
		name.setX(0);
		if (isLost) {
			// Lost contacts are drawn red and the others near-black, both at alpha 0.9.
			name.setColor(0.8f, 0.1f, 0.1f, 0.9f);
		} else {
			name.setColor(0.1f, 0.1f, 0.1f, 0.9f);
		}
		attachChild(name);
		// Width and height come from the scaled text, so they include the 1.1 factor.
		setWidth(name.getWidthScaled());
		setHeight(name.getHeightScaled());
		resetRotationCenter();
		resetScaleCenter();
	}
}
