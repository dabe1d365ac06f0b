/*
 * Animated tiled sprite for the falling avatar; it adds no behaviour, and PeopleGroup sets its
 * tile to 0 or 1 from the contact's level.
 */
package com.calberel.lk.entity.game;

import com.orange.entity.sprite.AnimatedSprite;
import com.orange.opengl.texture.region.ITiledTextureRegion;
import com.orange.opengl.vbo.VertexBufferObjectManager;

/**
 * 
 * 坠落的人物
 */
public class PeopleSprite extends AnimatedSprite {

	// ===========================================================
	// Constructors
	// ===========================================================
	public PeopleSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}
}
