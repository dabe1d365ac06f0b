/*
 * Plays a one-shot explosion animation that detaches the sprite when it ends, and can launch a
 * particle burst on the scene at a given point. isUsed reports true whenever the sprite has no
 * parent, which is the case after startBomb's animation has finished or before the sprite was ever
 * attached. setMyParticle keeps only the most recent particle system and detaches the previous
 * one.
 */
package com.calberel.lk.entity.game;

import com.orange.entity.particle.SpriteParticleSystem;
import com.orange.entity.particle.emitter.PointParticleEmitter;
import com.orange.entity.particle.initializer.VelocityParticleInitializer;
import com.orange.entity.particle.modifier.AlphaParticleModifier;
import com.orange.entity.particle.modifier.ExpireParticleInitializer;
import com.orange.entity.particle.modifier.ScaleParticleModifier;
import com.orange.entity.scene.Scene;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.sprite.Sprite;
import com.orange.opengl.texture.region.ITiledTextureRegion;
import com.orange.opengl.texture.region.TextureRegion;
import com.orange.opengl.vbo.VertexBufferObjectManager;

public class BombSprite extends AnimatedSprite {

	public BombSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);

	}

	public void startBomb() {
		// Each frame lasts 100 ms and the animation plays once without looping. Of the listener
		// callbacks, only the finished one acts.
		animate(100, false, new IAnimationListener() {
			
			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
				
			}
			
			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
					int pInitialLoopCount) {
				
			}
			
			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
				
			}
			
			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				// 动画播完后移除自身
				detachSelf();
			}
		});
	}

	public boolean isUsed() {
		// True when the sprite has no parent, that is after the explosion detached it or before it
		// was ever attached.
		return getParent() == null;
	}

	SpriteParticleSystem mParticleSystem;

	public void setMyParticle(float pX, float pY, TextureRegion region, Scene pScene) {
		// The previous call's particles are taken off the scene first, so systems do not pile up.
		if (mParticleSystem != null) mParticleSystem.detachSelf();
		PointParticleEmitter particleEmitter = new PointParticleEmitter(pX, pY);
		mParticleSystem = new SpriteParticleSystem(particleEmitter, 10, 10, 30, region, pScene.getVertexBufferObjectManager());
		// Each particle starts with an x speed between -150 and 150 and a y speed between -380 and
		// 0.
		mParticleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-150, 150, -380, 0));
		// Particles live 5 to 6 seconds. They grow from scale 0 to 1.3 over the first 5 seconds,
		// and their alpha rises from 0.2 to 1 between 0.8 and 1 second.
		mParticleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(5f, 6f));
		mParticleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5, 0, 1.3f));
		mParticleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(0.8f, 1, 0.2f, 1f));
		// The particles go on the scene rather than the bomb, so they outlive the bomb detaching
		// itself, until the bomb's next call.
		pScene.attachChild(mParticleSystem);
	}

}
