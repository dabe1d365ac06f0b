// Stand-in for the engine's GravityParticleInitializer, written from the project's callers (ButtonGroup, BallGroup): a downward acceleration of earth's gravity.
package com.orange.entity.particle.initializer;

import com.orange.entity.IEntity;

public class GravityParticleInitializer<T extends IEntity> extends AccelerationParticleInitializer<T> {

	public GravityParticleInitializer() {
		super(0, 9.80665f);
	}
}
