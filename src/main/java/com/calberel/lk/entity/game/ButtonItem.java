/*
 * A single keypad button: a background sprite sized to the group, with either a number tile
 * overlay or, when no tile texture is given, a count badge whose tile index holds the remaining
 * count. Pressing sets a fixed enlarged scale and switches the background to its pressed tile,
 * while releasing plays a short scale bounce back to 1. Buttons with a tile texture are always
 * enabled, and counter buttons are enabled only while the badge tile is above 0.
 */
package com.calberel.lk.entity.game;

import com.orange.entity.group.EntityGroup;
import com.orange.entity.modifier.ScaleModifier;
import com.orange.entity.modifier.SequenceEntityModifier;
import com.orange.entity.scene.Scene;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.res.RegionRes;

public class ButtonItem extends EntityGroup {

	AnimatedSprite bg;

	// All & Hit
	AnimatedSprite mCountSprite;

	private int mNumber;

	private float max_scale = 1.07f;
	private float medium_scale = 1.03f;
	private float min_scale = 0.95f;
	private float target_scale = 1f;

	private boolean mIsPressed = false;

	private int mId;
	private String pNumberBgTexture;
	private String pNumberTileTexture;

	public ButtonItem(float pWidth, float pHeight, Scene pScene, int id, int number, String pNumberBgTexture,
			String pNumberTileTexture) {
		super(pWidth, pHeight, pScene);
		mNumber = number;
		mId = id;
		this.pNumberBgTexture = pNumberBgTexture;
		this.pNumberTileTexture = pNumberTileTexture;

		initView();
	}

	void initView() {
		bg = new AnimatedSprite(0, 0, RegionRes.getRegion(pNumberBgTexture), getVertexBufferObjectManager());
		// This must follow the assignment of bg, because autoSetCurrentTileIndex does nothing
		// while bg is null.
		autoSetCurrentTileIndex(false);
		bg.setWidth(getWidth());
		bg.setHeight(getHeight());
		bg.setCentrePosition(getCentreX(), getCentreY());
		attachChild(bg);

		if (pNumberTileTexture != null) {
			AnimatedSprite text = new AnimatedSprite(0, 0, pNumberTileTexture, getVertexBufferObjectManager());
			text.setCentrePosition(getCentreX(), getCentreY());
			// Numbers of 10 and above keep the text sprite's default tile.
			if (mNumber < 10) {
				text.setCurrentTileIndex(mNumber);

			}
			attachChild(text);
		} else {
			// 角标
			mCountSprite = new AnimatedSprite(0, 0, RegionRes.getRegion("score"), getVertexBufferObjectManager());
			mCountSprite.setRightPositionX(bg.getRightX() - 15);
			mCountSprite.setBottomPositionY(bg.getBottomY() - 25);
			attachChild(mCountSprite);
		}

	}

	// ===========================================================
	// Methods
	// ===========================================================
	public void setUseCount(int useCount) {
		// The count methods need mCountSprite, which exists only when the tile texture was null;
		// on number buttons they throw NullPointerException.
		int count = mCountSprite.getTileCount();

		// useCount-1 is clamped into 0..tileCount-1. For example, with 5 tiles, useCount 8 gives
		// tile 4 and useCount 0 gives tile 0.
		int index = Math.max(Math.min(useCount - 1, count - 1), 0);
		mCountSprite.setCurrentTileIndex(index);
	}

	public void addUseCount() {

		int count = mCountSprite.getTileCount();
		int index = mCountSprite.getCurrentTileIndex();
		index++;
		index = Math.min(index, count - 1);
		mCountSprite.setCurrentTileIndex(index);

	}

	public void reduceUseCount() {

		int index = mCountSprite.getCurrentTileIndex();
		index = Math.max(index - 1, 0);
		mCountSprite.setCurrentTileIndex(index);
	}

	public boolean isEnable() {
		boolean enable = true;
		if (pNumberTileTexture == null) {
			int index = mCountSprite.getCurrentTileIndex();
			if (index <= 0) {
				enable = false;
			}
		}
		return enable;
	}

	public int getNumber() {
		return mNumber;
	}

	public int getId() {
		return this.mId;
	}

	public void setPressed(boolean isPressed) {
		// A repeat call with the same state returns early, so move events over a held button do
		// not restart the scale or the animation.
		if (mIsPressed != isPressed) {
			// 设置按下
			mIsPressed = isPressed;
		} else {
			return;
		}
		if (mIsPressed) {
			// Any running bounce is cleared first so that it cannot override the fixed 1.07 scale.
			clearEntityModifiers();
			setScale(max_scale);
			autoSetCurrentTileIndex(true);
		} else {
			showAnimation();
		}
	}

	public void autoSetCurrentTileIndex(boolean isChanged) {
		// 设置背景图块
		if (this.bg != null)
			if (mNumber < 10) {
				// Number buttons 0-9 use tiles 0 and 1, All (10) uses 2 and 3, and Hit (11) uses 4
				// and 5, normal and pressed respectively. Any other number leaves the tile
				// unchanged.
				bg.setCurrentTileIndex(isChanged ? 1 : 0);
			} else if (mNumber == 10) {
				bg.setCurrentTileIndex(isChanged ? 3 : 2);
			} else if (mNumber == 11) {
				bg.setCurrentTileIndex(isChanged ? 5 : 4);
			}
	}

	void showAnimation() {
		// 取消修改器
		clearEntityModifiers();

		// The sequence is built once and reset on later releases. Auto-unregister removes it from
		// the entity when it finishes.
		if (mSequenceEntityModifier == null) {
			mSequenceEntityModifier = createSequenceEntityModifier();

		} else {
			mSequenceEntityModifier.reset();
		}
		mSequenceEntityModifier.setAutoUnregisterWhenFinished(true);
		registerEntityModifier(mSequenceEntityModifier);
	}

	SequenceEntityModifier mSequenceEntityModifier;

	private SequenceEntityModifier createSequenceEntityModifier() {
		// The three 0.1 s steps scale 1.07 to 0.95, then to 1.03, then to 1, for 0.3 s in all.
		float duration = 0.1f;
		ScaleModifier scale1 = new ScaleModifier(duration, max_scale, min_scale);
		ScaleModifier scale2 = new ScaleModifier(duration, min_scale, medium_scale);
		ScaleModifier scale3 = new ScaleModifier(duration, medium_scale, target_scale);
		SequenceEntityModifier sequenceEntityModifier = new SequenceEntityModifier(scale1, scale2, scale3);
		return sequenceEntityModifier;
	}

}
