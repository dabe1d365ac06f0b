// Stand-in for the engine's ButtonSprite, written from the project's callers: a sprite with normal, pressed and disabled regions that takes touch; a press inside it released inside it calls its OnClickListener.
package com.orange.entity.sprite;

import com.orange.input.touch.TouchEvent;
import com.orange.opengl.texture.region.ITextureRegion;
import com.orange.opengl.vbo.VertexBufferObjectManager;

public class ButtonSprite extends Sprite {

	protected final ITextureRegion mNormalTextureRegion, mPressedTextureRegion, mDisabledTextureRegion;
	private State mState = State.NORMAL;
	private OnClickListener mOnClickListener;

	public ButtonSprite(float pX, float pY, ITextureRegion pNormalTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pNormalTextureRegion, pNormalTextureRegion, pNormalTextureRegion, pVertexBufferObjectManager);
	}

	public ButtonSprite(float pX, float pY, ITextureRegion pNormalTextureRegion, ITextureRegion pPressedTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pNormalTextureRegion, pPressedTextureRegion, pNormalTextureRegion, pVertexBufferObjectManager);
	}

	public ButtonSprite(float pX, float pY, ITextureRegion pNormalTextureRegion, ITextureRegion pPressedTextureRegion,
			ITextureRegion pDisabledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pNormalTextureRegion, pVertexBufferObjectManager);
		mNormalTextureRegion = pNormalTextureRegion;
		mPressedTextureRegion = pPressedTextureRegion;
		mDisabledTextureRegion = pDisabledTextureRegion;
		mIgnoreTouch = false;
	}

	public void setOnClickListener(OnClickListener pOnClickListener) {
		mOnClickListener = pOnClickListener;
	}

	public boolean isPressed() {
		return mState == State.PRESSED;
	}

	/** Shows the region of the state. */
	protected void changeState(State pState) {
		mState = pState;
		switch (pState) {
		case PRESSED:
			mTextureRegion = mPressedTextureRegion;
			break;
		case DISABLED:
			mTextureRegion = mDisabledTextureRegion;
			break;
		default:
			mTextureRegion = mNormalTextureRegion;
			break;
		}
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Every touch is acted on here, because this stub has no enabled flag; AndEngine's
		// ButtonSprite switches to the disabled state and ignores the press when the button is not
		// enabled.
		switch (pSceneTouchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:
			changeState(State.PRESSED);
			break;
		case TouchEvent.ACTION_UP:
			if (isPressed()) {
				changeState(State.NORMAL);
				if (mOnClickListener != null) {
					mOnClickListener.onClick(this, pTouchAreaLocalX, pTouchAreaLocalY);
				}
			}
			break;
		case TouchEvent.ACTION_CANCEL:
		case TouchEvent.ACTION_OUTSIDE:
			changeState(State.NORMAL);
			break;
		default:
			break;
		}
		return true;
	}

	/** A press that leaves the button, or ends outside it, is dropped without a click. */
	@Override
	public boolean onTouch(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		boolean handled = super.onTouch(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		if (!handled && isPressed() && pSceneTouchEvent.getAction() != TouchEvent.ACTION_DOWN) {
			changeState(State.NORMAL);
		}
		return handled;
	}

	public static enum State {
		NORMAL, PRESSED, DISABLED
	}

	public static interface OnClickListener {

		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}
}
