// Stand-in for the engine's SequenceEntityModifier, written from the project's callers: runs its modifiers one after another; time left over by one goes to the next.
package com.orange.entity.modifier;

import com.orange.entity.IEntity;

public class SequenceEntityModifier extends EntityModifier {

	protected final IEntityModifier[] mModifiers;
	protected int mCurrentIndex;
	protected float mSecondsElapsed;

	public SequenceEntityModifier(IEntityModifier... pModifiers) {
		this(null, pModifiers);
	}

	/**
	 * An empty pModifiers is accepted here and finishes on the first update, while AndEngine's
	 * sequence modifier throws IllegalArgumentException for it.
	 */
	public SequenceEntityModifier(IEntityModifierListener pEntityModifierListener, IEntityModifier... pModifiers) {
		super(pEntityModifierListener);
		mModifiers = pModifiers;
	}

	public float getDuration() {
		float duration = 0;
		for (IEntityModifier modifier : mModifiers) {
			duration += modifier.getDuration();
		}
		return duration;
	}

	@Override
	public void reset() {
		super.reset();
		mCurrentIndex = 0;
		mSecondsElapsed = 0;
		for (IEntityModifier modifier : mModifiers) {
			modifier.reset();
		}
	}

	public float onUpdate(float pSecondsElapsed, IEntity pItem) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			mStarted = true;
			onModifierStarted(pItem);
		}
		float left = pSecondsElapsed;
		while (mCurrentIndex < mModifiers.length) {
			IEntityModifier current = mModifiers[mCurrentIndex];
			left -= current.onUpdate(left, pItem);
			if (!current.isFinished()) {
				break;
			}
			mCurrentIndex++;
		}
		float used = pSecondsElapsed - left;
		mSecondsElapsed += used;
		if (mCurrentIndex >= mModifiers.length) {
			mFinished = true;
			onModifierFinished(pItem);
		}
		return used;
	}
}
