/*
 * Shows a short fading badge for hits: either a running combo count next to a label, or a "no
 * cannonball" sprite. Each call to addCombo or addNone lays out the visible children, resizes the
 * group to fit them and restarts one shared alpha modifier. The group is fully visible while the
 * fade runs and invisible after it.
 */
package com.calberel.lk.entity.game;

import com.orange.entity.IEntity;
import com.orange.entity.group.EntityGroup;
import com.orange.entity.modifier.AlphaModifier;
import com.orange.entity.scene.Scene;
import com.orange.entity.sprite.Sprite;
import com.orange.res.RegionRes;
import com.orange.util.modifier.IModifier;

public class ComboGroup extends EntityGroup {

	Sprite mLabel, mNone;
	ResultGroup mResult;
	int num = 0;

	/**
	 * Fades from 1 to 0 over 0.8 s. The single instance is reset and registered again by show.
	 */
	AlphaModifier mAlphaModifier = new AlphaModifier(0.8f, 1, 0);
	IModifier.IModifierListener<IEntity> iModifierListener = new IModifier.IModifierListener<IEntity>() {

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			setAlpha(1);
		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
			setAlpha(0);
		}
	};

	public ComboGroup(Scene pScene) {
		super(pScene);
		setAlpha(0);
		init();
	}

	void init() {
		mAlphaModifier.addModifierListener(iModifierListener);

		mLabel = new Sprite(0, 0, RegionRes.getRegion("combo_label"), getVertexBufferObjectManager());
		attachChild(mLabel);

		mResult = new ResultGroup("combo_num", 5, getScene());
		mResult.setAnimation(false);
		attachChild(mResult);

		mNone = new Sprite(0, 0, RegionRes.getRegion("no_cannonball"), getVertexBufferObjectManager());
		attachChild(mNone);

	}

	/**
	 * The count accumulates, and the group width is label + 5 + number. Both children are
	 * bottom-aligned, with the label at the left edge and the number at the right edge.
	 */
	public void addCombo(int count) {
		num += count;
		mResult.setNum(num);
		mResult.setAlpha(1);
		mLabel.setAlpha(1);
		mNone.setAlpha(0);
		setWidth(mLabel.getWidthScaled() + 5 + mResult.getWidthScaled());
		setHeight(mResult.getHeightScaled());
		mResult.setRightPositionX(getWidth());
		mResult.setBottomPositionY(getHeightScaled());
		mLabel.setLeftPositionX(0);
		mLabel.setBottomPositionY(getHeightScaled());
		show();
	}

	public void resetCombo() {
		num = 0;
	}

	public int getComboCount() {
		return num;
	}

	/**
	 * A miss also zeroes the running combo, so the next combo restarts from the hit's count.
	 */
	public void addNone() {
		num = 0;
		mResult.setAlpha(0);
		mLabel.setAlpha(0);
		mNone.setAlpha(1);
		setWidth(mNone.getWidthScaled());
		setHeight(mNone.getHeightScaled());
		mNone.setRightPositionX(getWidth());
		mNone.setBottomPositionY(getHeightScaled());
		show();
	}

	/**
	 * Clears any running fade before re-registering, so rapid hits restart the fade rather than
	 * stacking modifiers.
	 */
	private void show() {
		clearEntityModifiers();
		mAlphaModifier.reset();
		mAlphaModifier.setAutoUnregisterWhenFinished(true);
		registerEntityModifier(mAlphaModifier);

	}
}
