// Stand-in for the engine's Layer, written from the project's callers: a group that fills (part of) a scene.
package com.orange.entity.layer;

import com.orange.entity.group.EntityGroup;
import com.orange.entity.scene.Scene;

public class Layer extends EntityGroup {

	public Layer(Scene pScene) {
		super(0, 0, pScene.getWidth(), pScene.getHeight(), pScene);
	}

	public Layer(float pWidth, float pHeight, Scene pScene) {
		super(pWidth, pHeight, pScene);
	}

	public Layer(float pX, float pY, float pWidth, float pHeight, Scene pScene) {
		super(pX, pY, pWidth, pHeight, pScene);
	}
}
