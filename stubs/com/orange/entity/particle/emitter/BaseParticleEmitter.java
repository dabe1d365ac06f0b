// Stand-in for the engine's particle emitter base, written from the project's callers: keeps the emitter's centre.
package com.orange.entity.particle.emitter;

public abstract class BaseParticleEmitter {

	protected float mCenterX;
	protected float mCenterY;

	public BaseParticleEmitter(float pCenterX, float pCenterY) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
	}

	public void setCenter(float pCenterX, float pCenterY) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
	}
}
