// Stand-in for the engine's PhysicsFactory, written from the project's callers (CannonGroup): fixture defs, and box bodies around an entity (32 pixels to a metre).
package com.orange.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.orange.entity.IEntity;

public class PhysicsFactory {

	public static FixtureDef createFixtureDef(float pDensity, float pElasticity, float pFriction) {
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		return fixtureDef;
	}

	/**
	 * A box of the entity's scaled size, centred where the entity's centre is in its parent's
	 * coordinates, turned by the entity's rotation.
	 */
	public static Body createBoxBody(PhysicsWorld pPhysicsWorld, IEntity pEntity, BodyDef.BodyType pBodyType, FixtureDef pFixtureDef) {
		float ratio = PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT;
		BodyDef boxBodyDef = new BodyDef();
		boxBodyDef.type = pBodyType;
		boxBodyDef.position.set(pEntity.getCentreX() / ratio, pEntity.getCentreY() / ratio);
		boxBodyDef.angle = (float) Math.toRadians(pEntity.getRotation());
		Body boxBody = pPhysicsWorld.createBody(boxBodyDef);

		PolygonShape boxPoly = new PolygonShape();
		boxPoly.setAsBox(pEntity.getWidthScaled() * 0.5f / ratio, pEntity.getHeightScaled() * 0.5f / ratio);
		pFixtureDef.shape = boxPoly;
		boxBody.createFixture(pFixtureDef);
		pFixtureDef.shape = null;
		boxPoly.dispose();
		return boxBody;
	}
}
