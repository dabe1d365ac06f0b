// Stand-in for the engine's ParallelEntityModifier, written from the project's callers: runs its modifiers side by side; finished when all are.
package com.orange.entity.modifier;

import com.orange.entity.IEntity;

public class ParallelEntityModifier extends EntityModifier {

	protected final IEntityModifier[] mModifiers;
	protected float mSecondsElapsed;

	public ParallelEntityModifier(IEntityModifier... pModifiers) {
		this(null, pModifiers);
	}

	/**
	 * An empty pModifiers is accepted here and finishes on the first update, while AndEngine's
	 * parallel modifier throws IllegalArgumentException for it.
	 */
	public ParallelEntityModifier(IEntityModifierListener pEntityModifierListener, IEntityModifier... pModifiers) {
		super(pEntityModifierListener);
		mModifiers = pModifiers;
	}

	public float getDuration() {
		float duration = 0;
		for (IEntityModifier modifier : mModifiers) {
			duration = Math.max(duration, modifier.getDuration());
		}
		return duration;
	}

	@Override
	public void reset() {
		super.reset();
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
		float used = 0;
		boolean allFinished = true;
		for (IEntityModifier modifier : mModifiers) {
			if (!modifier.isFinished()) {
				used = Math.max(used, modifier.onUpdate(pSecondsElapsed, pItem));
			}
			allFinished &= modifier.isFinished();
		}
		mSecondsElapsed += used;
		if (allFinished) {
			mFinished = true;
			onModifierFinished(pItem);
		}
		return used;
	}
}
