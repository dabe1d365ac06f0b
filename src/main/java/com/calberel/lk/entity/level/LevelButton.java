/*
 * Draws one square of the level-selection grid as three sprites stacked by z-index: a background
 * sized to the group, the level number and a lock icon. The lock icon shows only when the level is
 * locked. LevelLayer builds these squares, asks each one for its level index and toggles its
 * pressed scale while a finger moves across the grid.
 */
package com.calberel.lk.entity.level;

import com.calberel.lk.util.IConstant;
import com.orange.entity.group.EntityGroup;
import com.orange.entity.scene.Scene;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.res.RegionRes;
import com.orange.res.SoundRes;

/**
 * @Description 关卡选择的每一个级别
 */
public class LevelButton extends EntityGroup implements IConstant {

	private int mId, mNumber;
	private boolean isLocked;

	public LevelButton(float pWidth, float pHeight, Scene pScene, int number, boolean isLocked) {
		super(pWidth, pHeight, pScene);
		mNumber = number;
		this.isLocked = isLocked;
		initView();
	}

	/**
	 * Every child is centred on the group, so the number and lock sprites keep their own region
	 * sizes over the stretched background.
	 */
	void initView() {
		AnimatedSprite bg = new AnimatedSprite(0, 0, RegionRes.getRegion("num_btn"), getVertexBufferObjectManager());
		bg.setWidth(getWidth());
		bg.setHeight(getHeight());
		bg.setCentrePosition(getCentreX(), getCentreY());
		bg.setZIndex(1);
		attachChild(bg);

		AnimatedSprite text = new AnimatedSprite(0, 0, RegionRes.getRegion("level"), getVertexBufferObjectManager());
		text.setCentrePosition(getCentreX(), getCentreY());
		// The level tile region holds one tile per level, so button number 3 shows tile 3.
		text.setCurrentTileIndex(mNumber);
		text.setZIndex(2);
		attachChild(text);
		
		AnimatedSprite lock = new AnimatedSprite(0, 0, RegionRes.getRegion("lock"), getVertexBufferObjectManager());
		lock.setZIndex(3);
		lock.setCentrePosition(getCentreX(), getCentreY());
		lock.setVisible(isLocked);
		attachChild(lock);
	}

	public int getLevelIndex() {
		// A locked button reports -1, the same value LevelLayer uses when no button is hit, so a
		// listener can't tell the two cases apart.
		return isLocked ? -1 : mNumber;
	}

	/**
	 * The sound plays on every call with true, so it plays on each DOWN and on each MOVE event
	 * that lands on this button.
	 */
	public void setPressed(boolean isPressed) {
		if (isPressed) {
			SoundRes.playSound("btn");
			setScale(1.1f);
		} else {
			setScale(1);
		}
	}

}
