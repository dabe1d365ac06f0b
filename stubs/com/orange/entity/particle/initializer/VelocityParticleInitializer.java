// Stand-in for the engine's VelocityParticleInitializer, written from the project's callers: keeps its velocity ranges.
package com.orange.entity.particle.initializer;

import com.orange.entity.IEntity;

public class VelocityParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {

	protected final float mMinVelocityX, mMaxVelocityX, mMinVelocityY, mMaxVelocityY;

	/**
	 * Only stores the ranges; AndEngine's initializer gives each spawned particle a random
	 * velocity within them.
	 */
	public VelocityParticleInitializer(float pMinVelocityX, float pMaxVelocityX, float pMinVelocityY, float pMaxVelocityY) {
		mMinVelocityX = pMinVelocityX;
		mMaxVelocityX = pMaxVelocityX;
		mMinVelocityY = pMinVelocityY;
		mMaxVelocityY = pMaxVelocityY;
	}
}
