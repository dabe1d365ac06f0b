// Stand-in for the engine's AccelerationParticleInitializer, written from the project's callers (PeopleGroup): keeps its acceleration.
package com.orange.entity.particle.initializer;

import com.orange.entity.IEntity;

public class AccelerationParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {

	protected final float mAccelerationX, mAccelerationY;

	/**
	 * Only stores the values; AndEngine's initializer gives each spawned particle this
	 * acceleration.
	 */
	public AccelerationParticleInitializer(float pAccelerationX, float pAccelerationY) {
		mAccelerationX = pAccelerationX;
		mAccelerationY = pAccelerationY;
	}
}
