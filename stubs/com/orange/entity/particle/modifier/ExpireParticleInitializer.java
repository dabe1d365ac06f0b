// Stand-in for the engine's ExpireParticleInitializer, written from the project's callers: keeps the particles' lifetime range.
package com.orange.entity.particle.modifier;

import com.orange.entity.IEntity;
import com.orange.entity.particle.initializer.IParticleInitializer;

public class ExpireParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {

	protected final float mMinLifeTime, mMaxLifeTime;

	/**
	 * Only stores the range; AndEngine's initializer gives each particle a random lifetime within
	 * it.
	 */
	public ExpireParticleInitializer(float pMinLifeTime, float pMaxLifeTime) {
		mMinLifeTime = pMinLifeTime;
		mMaxLifeTime = pMaxLifeTime;
	}
}
