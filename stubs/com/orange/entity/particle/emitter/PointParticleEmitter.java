// Stand-in for the engine's PointParticleEmitter, written from the project's callers (ButtonGroup, BallGroup, BombSprite).
package com.orange.entity.particle.emitter;

public class PointParticleEmitter extends BaseParticleEmitter {

	public PointParticleEmitter(float pCenterX, float pCenterY) {
		super(pCenterX, pCenterY);
	}
}
