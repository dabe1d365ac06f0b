/*
 * Turns engine modifiers into single-call animations: a 0.2 s alpha fade, a 1 s horizontal move,
 * and a 0.5 s scale with a parallel fade, each reporting its end through an optional
 * ModifierStateListener. The fade and the move set the exact start value when the modifier starts
 * and the exact end value when it finishes, call the listener, and then unregister their own
 * modifier. The scale variant relies on the engine's auto-unregister instead.
 */
package com.calberel.lk.game;

import com.orange.entity.Entity;
import com.orange.entity.IEntity;
import com.orange.entity.modifier.AlphaModifier;
import com.orange.entity.modifier.MoveXModifier;
import com.orange.entity.modifier.ParallelEntityModifier;
import com.orange.entity.modifier.ScaleModifier;
import com.orange.util.modifier.IModifier;

public class ModifierHelper {

	/**
	 * Called once an animation finishes; callers use it to detach layers and attach the next one.
	 */
	public static interface ModifierStateListener {
		public void modifierEnd();
	}

	public void showEntityAlpha(final Entity entity, final float fromAlpha, final float toAlpha) {
		showEntityAlpha(entity, fromAlpha, toAlpha, null);
	}

	public void showEntityAlpha(final Entity entity, final float fromAlpha, final float toAlpha,
			final ModifierStateListener moveStateListener) {
		final AlphaModifier alphaModifier = new AlphaModifier(0.2f, fromAlpha, toAlpha);
		alphaModifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				// Pins the start value so the entity does not flash at a stale alpha before the
				// first update.
				entity.setAlpha(fromAlpha);
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				// Sets the exact end value, then notifies, so the listener sees the final alpha.
				entity.setAlpha(toAlpha);
				if (moveStateListener != null) {
					moveStateListener.modifierEnd();
				}
				// Unregistered after the callback, so the listener runs while the modifier is
				// still registered.
				entity.unregisterEntityModifier(alphaModifier);
			}
		});
		entity.registerEntityModifier(alphaModifier);
	}

	public void showEntityTranslate(final Entity entity, final float pFromX, final float pToX,
			final ModifierStateListener moveStateListener) {
		final MoveXModifier moveXModifier = new MoveXModifier(1, pFromX, pToX);
		moveXModifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				entity.setX(pFromX);
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				entity.setX(pToX);
				if (moveStateListener != null) {
					moveStateListener.modifierEnd();
				}
				entity.unregisterEntityModifier(moveXModifier);
			}
		});
		entity.registerEntityModifier(moveXModifier);
	}

	public void showEntityScale(final Entity entity, float pFromScale, float pToScale, boolean isShow,
			final ModifierStateListener moveStateListener) {
		final ScaleModifier scaleModifier = new ScaleModifier(0.5f, pFromScale, pToScale);
		// When isShow is true, alpha goes from 0 to 1; otherwise it goes from 1 to 0, while the
		// scale runs over the same 0.5 s.
		final AlphaModifier alphaModifier = new AlphaModifier(0.5f, isShow ? 0 : 1, !isShow ? 0 : 1);
		ParallelEntityModifier parallelEntityModifier = new ParallelEntityModifier(scaleModifier, alphaModifier);
		parallelEntityModifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				if (moveStateListener != null) {
					moveStateListener.modifierEnd();
				}
			}
		});
		// Unlike the other two methods, removal is left to the engine, and no start or end values
		// are forced.
		parallelEntityModifier.setAutoUnregisterWhenFinished(true);
		entity.registerEntityModifier(parallelEntityModifier);
	}

}
