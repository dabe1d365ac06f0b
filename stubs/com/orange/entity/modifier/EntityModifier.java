// Stand-in for the engine's base of entity modifiers, written from the project's callers: the listeners, the finished flag and auto-unregistering shared by all modifiers here.
package com.orange.entity.modifier;

import com.orange.entity.IEntity;

import java.util.ArrayList;

public abstract class EntityModifier implements IEntityModifier {

	protected final ArrayList<IModifierListener<IEntity>> mModifierListeners = new ArrayList<IModifierListener<IEntity>>();
	protected boolean mStarted = false;
	protected boolean mFinished = false;
	protected boolean mAutoUnregisterWhenFinished = true;

	protected EntityModifier(IEntityModifierListener pEntityModifierListener) {
		if (pEntityModifierListener != null) {
			mModifierListeners.add(pEntityModifierListener);
		}
	}

	public boolean isFinished() {
		return mFinished;
	}

	public boolean isAutoUnregisterWhenFinished() {
		return mAutoUnregisterWhenFinished;
	}

	public void setAutoUnregisterWhenFinished(boolean pAutoUnregisterWhenFinished) {
		mAutoUnregisterWhenFinished = pAutoUnregisterWhenFinished;
	}

	public void addModifierListener(IModifierListener<IEntity> pModifierListener) {
		if (pModifierListener != null) {
			mModifierListeners.add(pModifierListener);
		}
	}

	public boolean removeModifierListener(IModifierListener<IEntity> pModifierListener) {
		return mModifierListeners.remove(pModifierListener);
	}

	public void reset() {
		mStarted = false;
		mFinished = false;
	}

	protected void onModifierStarted(IEntity pItem) {
		for (IModifierListener<IEntity> listener : new ArrayList<IModifierListener<IEntity>>(mModifierListeners)) {
			listener.onModifierStarted(this, pItem);
		}
	}

	protected void onModifierFinished(IEntity pItem) {
		for (IModifierListener<IEntity> listener : new ArrayList<IModifierListener<IEntity>>(mModifierListeners)) {
			listener.onModifierFinished(this, pItem);
		}
	}
}
