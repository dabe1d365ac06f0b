// Stand-in for the engine's PhysicsHandler, written from the project's callers: an update handler that moves its entity by its velocity (units per second).
package com.orange.engine.handler.physics;

import com.orange.engine.handler.IUpdateHandler;
import com.orange.entity.IEntity;

public class PhysicsHandler implements IUpdateHandler {

	protected final IEntity mEntity;
	protected float mVelocityX, mVelocityY;

	public PhysicsHandler(IEntity pEntity) {
		mEntity = pEntity;
	}

	public void setVelocityY(float pVelocityY) {
		mVelocityY = pVelocityY;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (mVelocityX != 0 || mVelocityY != 0) {
			mEntity.setPosition(mEntity.getX() + mVelocityX * pSecondsElapsed, mEntity.getY() + mVelocityY * pSecondsElapsed);
		}
	}

	@Override
	public void reset() {
		mVelocityX = 0;
		mVelocityY = 0;
	}
}
