// Stand-in for the engine's PhysicsConnector, written from the project's callers (CannonGroup): moves its entity (centre, in its parent's coordinates) and rotation to its body.
package com.orange.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.orange.engine.handler.IUpdateHandler;
import com.orange.entity.IEntity;

public class PhysicsConnector implements IUpdateHandler {

	protected final IEntity mEntity;
	protected final Body mBody;
	protected final boolean mUpdatePosition;
	protected final boolean mUpdateRotation;

	public PhysicsConnector(IEntity pEntity, Body pBody, boolean pUpdatePosition, boolean pUpdateRotation) {
		mEntity = pEntity;
		mBody = pBody;
		mUpdatePosition = pUpdatePosition;
		mUpdateRotation = pUpdateRotation;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (mUpdatePosition) {
			Vector2 position = mBody.getPosition();
			float ratio = PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT;
			mEntity.setCentrePosition(position.x * ratio, position.y * ratio);
		}
		if (mUpdateRotation) {
			mEntity.setRotation((float) Math.toDegrees(mBody.getAngle()));
		}
	}

	@Override
	public void reset() {
	}

	public Body getBody() {
		return mBody;
	}
}
