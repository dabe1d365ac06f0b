/*
 * Animated sprite that acts as a pressable button. setPressed(true) plays the "btn" sound, cancels
 * any running bounce and enlarges the sprite. setPressed(false) starts a fresh bounce sequence,
 * and that sequence's listener reports a click carrying the layer and this button's id. Only real
 * changes of the pressed state take effect, so repeated calls with the same value do nothing.
 */
package com.calberel.lk.entity;

import com.calberel.lk.game.BaseLayer;
import com.calberel.lk.interfaces.OnButtonClickListener;
import com.calberel.lk.util.IConstant;
import com.orange.entity.IEntity;
import com.orange.entity.modifier.ScaleModifier;
import com.orange.entity.modifier.SequenceEntityModifier;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.opengl.texture.region.ITiledTextureRegion;
import com.orange.opengl.vbo.VertexBufferObjectManager;
import com.orange.res.SoundRes;
import com.orange.util.modifier.IModifier;

/**
 * Gives press feedback by scale. The button grows to max_scale while held. On release it bounces
 * through min_scale, then medium_scale, then 1.0, and reports the click only when that bounce
 * finishes.
 */
public class Button extends AnimatedSprite implements IConstant {
	/**
	 * Stays -1 until setId is called; this is the value passed to onClick.
	 */
	private int id = -1;
	private float max_scale = 1.03f;
	private float medium_scale = 1.01f;
	private float min_scale = 0.98f;
	private float target_scale = 1.00f;
	private boolean mIsPressed = false;
	private OnButtonClickListener mOnClickListener;
	private BaseLayer mLayer;

	public Button(float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager,
			OnButtonClickListener onClickListener, BaseLayer layer) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		mOnClickListener = onClickListener;
		mLayer = layer;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void setPressed(boolean isPressed) {
		if (mIsPressed != isPressed) {

			mIsPressed = isPressed;

			if (isPressed) {
				SoundRes.playSound("btn");
				// Cancels a bounce that is still running, so it cannot keep rescaling the sprite
				// or report a click for an earlier release.
				unregister();
				setScale(max_scale);
			} else {
				showAnimation();
			}
		}
	}

	void unregister() {
		// The listener is removed first, so a cancelled sequence can no longer report a click.
		if (mSequenceEntityModifier != null) {
			mSequenceEntityModifier.removeModifierListener(ModifierListener);
			// A finished sequence has already auto-unregistered itself, so only an unfinished one
			// needs explicit removal.
			if (!mSequenceEntityModifier.isFinished())
				unregisterEntityModifier(mSequenceEntityModifier);
			mSequenceEntityModifier = null;
		}
	}

	SequenceEntityModifier mSequenceEntityModifier;

	void showAnimation() {
		unregister();
		mSequenceEntityModifier = createSequenceEntityModifier();
		registerEntityModifier(mSequenceEntityModifier);
	}

	private SequenceEntityModifier createSequenceEntityModifier() {
		// Each of the three steps takes 0.1 s, giving 0.3 s in total: 1.03 to 0.98, then to 1.01,
		// then to 1.00. The click fires at the end of that time.
		float duration = 0.1f;
		ScaleModifier scale1 = new ScaleModifier(duration, max_scale, min_scale);
		ScaleModifier scale2 = new ScaleModifier(duration, min_scale, medium_scale);
		ScaleModifier scale3 = new ScaleModifier(duration, medium_scale, target_scale);
		SequenceEntityModifier sequenceEntityModifier = new SequenceEntityModifier(scale1, scale2, scale3);
		sequenceEntityModifier.setAutoUnregisterWhenFinished(true);
		sequenceEntityModifier.addModifierListener(ModifierListener);
		return sequenceEntityModifier;
	}

	IModifier.IModifierListener ModifierListener = new IModifier.IModifierListener<IEntity>() {
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
			// Fires only when the whole sequence finishes, so a press that comes in mid-bounce
			// cancels the pending click.
			mOnClickListener.onClick(mLayer, getId());
		}
	};
}
