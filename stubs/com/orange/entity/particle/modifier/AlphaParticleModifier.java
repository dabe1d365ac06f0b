// Stand-in for the engine's AlphaParticleModifier, written from the project's callers (BombSprite): keeps its time span and alphas.
package com.orange.entity.particle.modifier;

import com.orange.entity.IEntity;

public class AlphaParticleModifier<T extends IEntity> implements IParticleModifier<T> {

	protected final float mFromTime, mToTime, mFromAlpha, mToAlpha;

	/**
	 * Only stores the values; AndEngine's modifier fades each particle's alpha over the time span.
	 */
	public AlphaParticleModifier(float pFromTime, float pToTime, float pFromAlpha, float pToAlpha) {
		mFromTime = pFromTime;
		mToTime = pToTime;
		mFromAlpha = pFromAlpha;
		mToAlpha = pToAlpha;
	}
}
