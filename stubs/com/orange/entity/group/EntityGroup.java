// Stand-in for the engine's EntityGroup, written from the project's callers: an entity that belongs to a scene and holds children; it ignores touch until setIgnoreTouch(false).
package com.orange.entity.group;

import com.orange.entity.Entity;
import com.orange.entity.scene.Scene;
import com.orange.opengl.vbo.VertexBufferObjectManager;

public class EntityGroup extends Entity {

	protected Scene mScene;

	public EntityGroup(Scene pScene) {
		this(0, 0, 0, 0, pScene);
	}

	public EntityGroup(float pWidth, float pHeight, Scene pScene) {
		this(0, 0, pWidth, pHeight, pScene);
	}

	public EntityGroup(float pX, float pY, float pWidth, float pHeight, Scene pScene) {
		super(pX, pY, pWidth, pHeight);
		mScene = pScene;
	}

	public Scene getScene() {
		return mScene;
	}

	@Override
	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mScene != null ? mScene.getVertexBufferObjectManager() : mVertexBufferObjectManager;
	}
}
