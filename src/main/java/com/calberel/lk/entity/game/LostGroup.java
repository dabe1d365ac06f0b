/*
 * Holds a short list of contact rows stacked from y = 0 downward, one PeopleDisplay per addLost
 * call. Each add appends a row at the bottom and restacks through resetPosition, which also drops
 * the oldest row. resetLost empties the list.
 */
package com.calberel.lk.entity.game;

import com.orange.entity.group.EntityGroup;
import com.orange.entity.scene.Scene;
import com.orange.opengl.font.IFont;

import java.util.HashMap;

/**
 * 
 * 丢失手机号的用户列表
 */
public class LostGroup extends EntityGroup {

	// ===========================================================
	// Fields
	// ===========================================================
	private float padding = 20;
	private IFont mFont;

	// ===========================================================
	// Constructors
	// ===========================================================
	public LostGroup(Scene pScene, IFont font) {
		super(pScene);
		this.mFont = font;
	}

	// ===========================================================
	// Methods
	// ===========================================================
	public void addLost(HashMap<String, String> people, boolean isLost) {
		PeopleDisplay display = new PeopleDisplay(getScene(), mFont, people, isLost);
		attachChild(display);
		// Must run after attachChild so the new row is counted and placed.
		resetPosition();
	}

	// Keeps at most five entries, dropping the oldest, and stacks them vertically
	void resetPosition() {
		int childCount = getChildCount();
		if (childCount > 5) {
			detachChild(getChildByIndex(0));
			childCount--;
		}
		float y = 0;
		for (int i = 0; i < childCount; i++) {
			PeopleDisplay entity = (PeopleDisplay) getChildByIndex(i);
			// Each row starts below the previous row's scaled height plus 20 of padding, so rows
			// 30 high land at 0, 50 and 100.
			entity.setTopPositionY(y);
			y += entity.getHeightScaled() + padding;
		}
	}

	public void resetLost() {
		this.detachChildren();
	}
}
