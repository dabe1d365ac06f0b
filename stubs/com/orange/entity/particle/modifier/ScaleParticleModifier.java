// Stand-in for the engine's ScaleParticleModifier, written from the project's callers: keeps its time span and scales.
package com.orange.entity.particle.modifier;

import com.orange.entity.IEntity;

public class ScaleParticleModifier<T extends IEntity> implements IParticleModifier<T> {

	protected final float mFromTime, mToTime, mFromScale, mToScale;

	/**
	 * Only stores the values; AndEngine's modifier scales each particle over the time span.
	 */
	public ScaleParticleModifier(float pFromTime, float pToTime, float pFromScale, float pToScale) {
		mFromTime = pFromTime;
		mToTime = pToTime;
		mFromScale = pFromScale;
		mToScale = pToScale;
	}
}
