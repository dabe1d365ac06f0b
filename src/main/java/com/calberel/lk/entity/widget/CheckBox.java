/*
 * Toggle switch made of a tiled background and a knob sprite that slides between two x stops. The
 * group takes its size from the background region, lays out both children in init, and works out
 * the checked (right) and unchecked (left) stops from the background edges and the padding.
 * Touches land on the group, not on the knob: a down plays a sound and an up flips the state with
 * a 0.2-second slide, after which the listener hears the new value. The constructor places the
 * knob at once, with no animation and no callback.
 */
package com.calberel.lk.entity.widget;

import com.calberel.lk.util.IConstant;
import com.orange.entity.IEntity;
import com.orange.entity.group.EntityGroup;
import com.orange.entity.modifier.MoveXModifier;
import com.orange.entity.scene.Scene;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.input.touch.TouchEvent;
import com.orange.res.RegionRes;
import com.orange.res.SoundRes;
import com.orange.util.modifier.IModifier;

public class CheckBox extends EntityGroup implements IConstant {

	/**
	 * Gap between the knob and the background edge at either stop.
	 */
	private float mPadding = 5;

	ButtonSprite mBtn;

	private boolean isChecked = false;

	private float mCheckX = 0f;
	private float mUncheckX = 0f;
	String pBgTiledTextureName;
	String pTileTextureName;

	public CheckBox(Scene pScene, String pBgTiledTextureName, String pTileTextureName, boolean defaultChecked) {
		super(pScene);
		// Lets the group receive touches itself; the knob is set to ignore them, so taps on it are
		// handled by onAreaTouched here.
		setIgnoreTouch(false);
		this.pBgTiledTextureName = pBgTiledTextureName;
		this.pTileTextureName = pTileTextureName;
		float[] size = RegionRes.getRegionSize(pBgTiledTextureName);
		setWidth(size[0]);
		setHeight(size[1]);
		// The centres are reset after the size is set so that rotation, scale and skew use the new
		// dimensions.
		resetRotationCenter();
		resetScaleCenter();
		resetSkewCenter();
		init(defaultChecked);
	}

	private OnCheckedListener mOnCheckedListener;

	public void setOnCheckedListener(OnCheckedListener onCheckedListener) {
		mOnCheckedListener = onCheckedListener;
	}

	void init(boolean defaultChecked) {
		/************************ add background **************************/
		AnimatedSprite bg = new AnimatedSprite(0, 0, RegionRes.getRegion(pBgTiledTextureName),
				getVertexBufferObjectManager());
		bg.setCentrePosition(getCentreX(), getCentreY());
		bg.setZIndex(0);
		attachChild(bg);
		/************************ add button **************************/
		mBtn = new ButtonSprite(0, 0, RegionRes.getRegion(pTileTextureName), getVertexBufferObjectManager());
		mBtn.setCentrePositionY(getCentreY());
		mBtn.setIgnoreTouch(true);
		attachChild(mBtn);
		// Example: a 100-wide background at x 0 with a 40-wide knob gives a checked stop of 100 -
		// 5 - 40 = 55 and an unchecked stop of 5.
		mCheckX = bg.getRightX() - mPadding - mBtn.getWidthScaled();
		mUncheckX = bg.getLeftX() + mPadding;
		/************************ apply the initial checked state **************************/
		initCheckable(defaultChecked);
	}

	public boolean isChecked() {
		return isChecked;
	}

	private void initCheckable(boolean defaultChecked) {
		setChecked(defaultChecked, false);
	}

	private void toggleChecked() {
		setChecked(!isChecked, true);
	}

	public void setChecked(boolean isChecked) {
		setChecked(isChecked, true);
	}

	/**
	 * With isAnimation false the knob jumps and the flag changes at once, with no listener call.
	 * Otherwise the knob slides from its current x, and both the listener call and the flag update
	 * wait for the slide to finish, so isChecked() still returns the old value during the slide.
	 */
	private void setChecked(final boolean isChecked, boolean isAnimation) {
		if (!isAnimation) {
			if (isChecked) {
				mBtn.setX(mCheckX);
			} else {
				mBtn.setX(mUncheckX);
			}
			this.isChecked = isChecked;
		} else {
			float curX = mBtn.getX();
			// Clearing the running modifiers first stops an earlier slide from still moving the
			// knob while this one runs.
			mBtn.clearEntityModifiers();
			MoveXModifier moveXModifier = new MoveXModifier(0.2f, curX, isChecked ? mCheckX : mUncheckX);
			moveXModifier.setAutoUnregisterWhenFinished(true);
			moveXModifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					if (mOnCheckedListener != null) {
						// The listener runs before the field is assigned, so reading isChecked()
						// inside onChecked gives the previous value.
						mOnCheckedListener.onChecked(CheckBox.this, isChecked);
					}
					CheckBox.this.isChecked = isChecked;
				}
			});
			mBtn.registerEntityModifier(moveXModifier);
		}
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		switch (pSceneTouchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:
			SoundRes.playSound("btn");
			break;
		case TouchEvent.ACTION_UP:
			// Because the flag changes only when a slide ends, a second tap during a slide toggles
			// from the same old value and restarts the slide toward the same stop.
			toggleChecked();
			break;
		default:
			break;
		}
		return true;
	}

	public interface OnCheckedListener {
		void onChecked(CheckBox checkbox, boolean isChecked);
	}
}
