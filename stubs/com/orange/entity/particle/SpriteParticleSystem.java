// Stand-in for the engine's SpriteParticleSystem, written from the project's callers: an entity that keeps its emitter, rates, initializers, modifiers and spawn flag; no particles are drawn.
package com.orange.entity.particle;

import com.orange.entity.Entity;
import com.orange.entity.particle.emitter.BaseParticleEmitter;
import com.orange.entity.particle.initializer.IParticleInitializer;
import com.orange.entity.particle.modifier.IParticleModifier;
import com.orange.entity.sprite.Sprite;
import com.orange.opengl.texture.region.ITextureRegion;
import com.orange.opengl.vbo.VertexBufferObjectManager;

import java.util.ArrayList;

public class SpriteParticleSystem extends Entity {

	protected final BaseParticleEmitter mParticleEmitter;
	protected final float mRateMinimum, mRateMaximum;
	protected final int mParticlesMaximum;
	protected final ITextureRegion mTextureRegion;
	protected final ArrayList<IParticleInitializer<Sprite>> mParticleInitializers = new ArrayList<IParticleInitializer<Sprite>>();
	protected final ArrayList<IParticleModifier<Sprite>> mParticleModifiers = new ArrayList<IParticleModifier<Sprite>>();
	protected boolean mParticlesSpawnEnabled = true;

	/**
	 * The rates, particle maximum and region are only stored and pVertexBufferObjectManager is
	 * dropped; AndEngine's system spawns sprites at a rate between the two rates, up to the
	 * maximum.
	 */
	public SpriteParticleSystem(BaseParticleEmitter pParticleEmitter, float pRateMinimum, float pRateMaximum,
			int pParticlesMaximum, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		mParticleEmitter = pParticleEmitter;
		mRateMinimum = pRateMinimum;
		mRateMaximum = pRateMaximum;
		mParticlesMaximum = pParticlesMaximum;
		mTextureRegion = pTextureRegion;
	}

	public void addParticleInitializer(IParticleInitializer<Sprite> pParticleInitializer) {
		mParticleInitializers.add(pParticleInitializer);
	}

	public void addParticleModifier(IParticleModifier<Sprite> pParticleModifier) {
		mParticleModifiers.add(pParticleModifier);
	}

	public void setParticlesSpawnEnabled(boolean pParticlesSpawnEnabled) {
		mParticlesSpawnEnabled = pParticlesSpawnEnabled;
	}
}
