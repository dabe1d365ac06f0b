// Stand-in for the engine's single-value span modifiers, written from the project's callers: moves one value from its start to its end over the duration, linearly.
package com.orange.entity.modifier;

import com.orange.entity.IEntity;

public abstract class SingleValueEntityModifier extends EntityModifier {

	protected final float mDuration;
	protected final float mFromValue, mToValue;
	protected float mSecondsElapsed;

	protected SingleValueEntityModifier(float pDuration, float pFromValue, float pToValue,
			IEntityModifierListener pEntityModifierListener) {
		super(pEntityModifierListener);
		mDuration = pDuration;
		mFromValue = pFromValue;
		mToValue = pToValue;
	}

	/** Sets the value on the item. */
	protected abstract void onSetValue(IEntity pItem, float pValue);

	public float getDuration() {
		return mDuration;
	}

	@Override
	public void reset() {
		super.reset();
		mSecondsElapsed = 0;
	}

	public float onUpdate(float pSecondsElapsed, IEntity pItem) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			mStarted = true;
			onSetValue(pItem, mFromValue);
			onModifierStarted(pItem);
		}
		float used = Math.min(pSecondsElapsed, mDuration - mSecondsElapsed);
		if (used < 0) {
			used = 0;
		}
		mSecondsElapsed += used;
		if (mSecondsElapsed >= mDuration) {
			mSecondsElapsed = mDuration;
			mFinished = true;
			onSetValue(pItem, mToValue);
			onModifierFinished(pItem);
		} else {
			onSetValue(pItem, mFromValue + (mToValue - mFromValue) * (mSecondsElapsed / mDuration));
		}
		return used;
	}
}
