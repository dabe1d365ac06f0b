// Stand-in for the engine's IModifier, written from the project's callers: something that changes an item over time and tells its listeners when it starts and finishes.
package com.orange.util.modifier;

public interface IModifier<T> {

	/** Advances by up to pSecondsElapsed and returns the seconds it used. */
	public float onUpdate(float pSecondsElapsed, T pItem);

	/** Back to the start: not started, not finished, no time elapsed. */
	public void reset();

	public boolean isFinished();

	public boolean isAutoUnregisterWhenFinished();

	public void setAutoUnregisterWhenFinished(boolean pAutoUnregisterWhenFinished);

	public float getDuration();

	public void addModifierListener(IModifierListener<T> pModifierListener);

	public boolean removeModifierListener(IModifierListener<T> pModifierListener);

	public static interface IModifierListener<T> {

		public void onModifierStarted(IModifier<T> pModifier, T pItem);

		public void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
