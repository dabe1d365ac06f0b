/*
 * Builds a cannonball entity: an animated ball sprite with a particle trail whose color depends on
 * the tile index given at construction. The constructor stores the velocities and calls init,
 * which attaches the sprite, sets its frame and then builds the particle system. addParticle
 * overwrites mParticleSystem on each call, and clearParticleSystem stops and detaches whichever
 * system is held at that moment. The body, physics connector and number are plain holders set
 * after construction; isSpecial reads number, so setNumber must be called before it.
 */
package com.calberel.lk.entity.game;

import com.badlogic.gdx.physics.box2d.Body;
import com.orange.entity.group.EntityGroup;
import com.orange.entity.particle.SpriteParticleSystem;
import com.orange.entity.particle.emitter.PointParticleEmitter;
import com.orange.entity.particle.initializer.GravityParticleInitializer;
import com.orange.entity.particle.initializer.VelocityParticleInitializer;
import com.orange.entity.particle.modifier.ColorParticleModifier;
import com.orange.entity.particle.modifier.ExpireParticleInitializer;
import com.orange.entity.particle.modifier.ScaleParticleModifier;
import com.orange.entity.scene.Scene;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.sprite.Sprite;
import com.orange.opengl.texture.region.ITextureRegion;
import com.orange.physics.box2d.PhysicsConnector;
import com.orange.res.RegionRes;

public class BallGroup extends EntityGroup {

	AnimatedSprite mBall;

	PhysicsConnector mPhysicsConnector;
	private Body body;
	// 题号
	private String number;

	SpriteParticleSystem mParticleSystem;
	float xVelocity = 0;
	float yVelocity = 0;

	public BallGroup(float pWidth, float pHeight, Scene pScene, float xVelocity, float yVelocity, int index) {
		super(pWidth, pHeight, pScene);
		this.xVelocity = xVelocity;
		this.yVelocity = yVelocity;
		init(index);
	}

	// 球体sprite
	public AnimatedSprite getBallSprite() {
		return mBall;
	}

	void init(int index) {
		// 实例化精灵
		mBall = new AnimatedSprite(0, 0, RegionRes.getRegion("game_cannonball"),
				getVertexBufferObjectManager());
		attachChild(mBall);
		// The same index selects the ball's frame here and the particle color in addParticle.
		setCurrentTileIndex(index);
		// The emitter sits 20 units left of the group's centre x and 20 units above its scaled
		// height.
		addParticle(this.getCentreX() - 20, this.getHeightScaled() - 20, getScene(), index);
	}


	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void dispose() {
		super.dispose();


	}

	/**
	 * Spawning is stopped and modifiers and handlers are removed before the detach, so the system
	 * produces no more particles. The field still holds the detached system afterwards.
	 */
	public void clearParticleSystem() {
		if (mParticleSystem != null) {
			mParticleSystem.setParticlesSpawnEnabled(false);
			mParticleSystem.clearEntityModifiers();
			mParticleSystem.clearUpdateHandlers();

			detachChild(mParticleSystem);

		}
	}

	private SpriteParticleSystem addParticle(float pX, float pY, Scene pScene, int index) {
		return addParticle(pX, pY, RegionRes.getRegion("particle_point"), pScene, index);
	}

	public SpriteParticleSystem addParticle(float pX, float pY, ITextureRegion region, Scene pScene, int index) {
		PointParticleEmitter particleEmitter = new PointParticleEmitter(pX, pY);
		// The system spawns between 10 and 20 particles per second, with at most 20 alive at once.
		mParticleSystem = new SpriteParticleSystem(particleEmitter, 10, 20, 20, region, pScene.getVertexBufferObjectManager());
		mParticleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-250, 100, 250, -100));
		mParticleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(0.5f, 1f));
		mParticleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 1, 1, 0));
				ColorParticleModifier<Sprite> colorParticleModifier;
				// Indexes 1, 2 and 3 pick fixed RGB tints through getColorParticleModifier. Any
				// other index falls back to a fade from red 1 and green 0.84 down to 0 over the
				// first second, with blue held at 0.
				if (index == 1) {
					colorParticleModifier = getColorParticleModifier(67, 166, 67);
				} else if (index == 2) {
					colorParticleModifier = getColorParticleModifier(199, 237, 113);
				} else if (index == 3) {
					colorParticleModifier = getColorParticleModifier(209, 27, 27);
				}else {
					colorParticleModifier = new ColorParticleModifier<Sprite>(0, 1, 1, 0, 0.84f, 0f, 0f, 0f);
				}

		mParticleSystem.addParticleModifier(colorParticleModifier);
		mParticleSystem.addParticleInitializer(new GravityParticleInitializer<Sprite>());


		attachChild(mParticleSystem);
		return mParticleSystem;
	}

	/**
	 * @param red   0 - 255
	 * @param green 0 - 255
	 * @param blue  0 - 255
	 */
	private ColorParticleModifier<Sprite> getColorParticleModifier(float red, float green, float blue) {
		// Each 0-255 channel becomes a 0-1 fraction that rises to 1 over the first second; for
		// example, red 209 starts at 209/255 ≈ 0.82.
		return new ColorParticleModifier<Sprite>(0, 1, red / 255, 1, green / 255, 1, blue / 255, 1);
	}

	public Body getBody() {
		return body;
	}

	public void setCurrentTileIndex(int pCurrentTileIndex) {
		mBall.setCurrentTileIndex(pCurrentTileIndex);
	}

	public void animate(long[] pFrameDurations, int[] pFrames, boolean pLoop) {
		mBall.animate(pFrameDurations, pFrames, pLoop);
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public boolean isSpecial() {
		// A number containing a hyphen counts as special; a number that was never set throws
		// NullPointerException here.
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
