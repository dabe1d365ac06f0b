// Stand-in for the engine's ColorParticleModifier, written from the project's callers (ButtonGroup, BallGroup): keeps its time span and colour channels (0-1).
package com.orange.entity.particle.modifier;

import com.orange.entity.IEntity;

public class ColorParticleModifier<T extends IEntity> implements IParticleModifier<T> {

	protected final float mFromTime, mToTime;
	protected final float mFromRed, mToRed, mFromGreen, mToGreen, mFromBlue, mToBlue;

	/**
	 * Only stores the values; AndEngine's modifier shifts each particle's colour over the time
	 * span.
	 */
	public ColorParticleModifier(float pFromTime, float pToTime, float pFromRed, float pToRed, float pFromGreen,
			float pToGreen, float pFromBlue, float pToBlue) {
		mFromTime = pFromTime;
		mToTime = pToTime;
		mFromRed = pFromRed;
		mToRed = pToRed;
		mFromGreen = pFromGreen;
		mToGreen = pToGreen;
		mFromBlue = pFromBlue;
		mToBlue = pToBlue;
	}
}
