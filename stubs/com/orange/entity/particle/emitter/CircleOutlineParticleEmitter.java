// Stand-in for the engine's CircleOutlineParticleEmitter, written from the project's callers (PeopleGroup): keeps its centre and radius.
package com.orange.entity.particle.emitter;

public class CircleOutlineParticleEmitter extends BaseParticleEmitter {

	protected final float mRadius;

	public CircleOutlineParticleEmitter(float pCenterX, float pCenterY, float pRadius) {
		super(pCenterX, pCenterY);
		mRadius = pRadius;
	}
}
