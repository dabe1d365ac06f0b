// Stand-in for the engine's Scene, written from the project's callers: the root of a scene graph, started by a launcher, updated every frame by the engine, and handed touch and key events.
package com.orange.entity.scene;

import com.orange.content.SceneBundle;
import com.orange.engine.Engine;
import com.orange.entity.Entity;
import com.orange.input.touch.TouchEvent;
import com.orange.opengl.vbo.VertexBufferObjectManager;
import com.orange.ui.launcher.BaseGameLauncher;

public class Scene extends Entity {

	protected BaseGameLauncher mLauncher;
	protected Engine mEngine;

	public Scene() {
		super(0, 0, 0, 0);
	}

	/** Called by the launcher that starts this scene, before onSceneCreate. */
	public void setUp(BaseGameLauncher pLauncher, Engine pEngine, float pWidth, float pHeight) {
		mLauncher = pLauncher;
		mEngine = pEngine;
		setSize(pWidth, pHeight);
		resetScaleCenter();
		resetRotationCenter();
		resetSkewCenter();
	}

	public BaseGameLauncher getLauncher() {
		return mLauncher;
	}

	public Engine getEngine() {
		return mEngine;
	}

	public Scene getScene() {
		return this;
	}

	@Override
	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine != null ? mEngine.getVertexBufferObjectManager() : mVertexBufferObjectManager;
	}

	// ===========================================================
	// Life cycle
	// ===========================================================

	public void onSceneCreate(SceneBundle pBundle) {
	}

	public void onSceneResume() {
	}

	public void onScenePause() {
	}

	public void onSceneDestroy() {
	}

	// ===========================================================
	// Input
	// ===========================================================

	/** A point in scene coordinates, handed to the children topmost first. */
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		float[] local = convertParentToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), new float[2]);
		return onTouch(pSceneTouchEvent, local[0], local[1]);
	}

	/** true when the key was handled. */
	public boolean onKeyDown(int pKeyCode) {
		return false;
	}

	public boolean onKeyUp(int pKeyCode) {
		return false;
	}
}
