/*
 * Animated sprite that carries a Box2D body, a physics connector and a number string for other
 * code to set and read. It adds no drawing or update logic of its own, and isSpecial reads the
 * number, so setNumber must come first.
 */
package com.calberel.lk.entity.game;

import com.badlogic.gdx.physics.box2d.Body;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.opengl.texture.region.ITiledTextureRegion;
import com.orange.opengl.vbo.VertexBufferObjectManager;
import com.orange.physics.box2d.PhysicsConnector;

public class BallSprite extends AnimatedSprite {

	PhysicsConnector mPhysicsConnector;
	private Body body;
	// 题号
	private String number;

	public BallSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
					  VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public Body getBody() {
		return body;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public boolean isSpecial() {
		// A hyphen anywhere in the number marks it as special; a null number throws.
		return number.contains("-");
	}

	public String getNumber() {
		return number;
	}

	public void setBody(Body body) {
		this.body = body;
	}

	public void setPhysicsConnector(PhysicsConnector physicsConnector) {
		mPhysicsConnector = physicsConnector;
	}
}
