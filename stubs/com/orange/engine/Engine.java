// Stand-in for the engine's Engine, written from the project's callers: holds the camera and the current scene; while running, each frame (posted by RenderSurfaceView) updates the scene, and touch goes to it.
package com.orange.engine;

import com.orange.engine.camera.Camera;
import com.orange.entity.scene.Scene;
import com.orange.input.touch.TouchEvent;
import com.orange.opengl.texture.TextureManager;
import com.orange.opengl.vbo.VertexBufferObjectManager;
import com.orange.opengl.view.RenderSurfaceView;

public class Engine {

	private final Camera mCamera;
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final TextureManager mTextureManager = new TextureManager();
	private Scene mScene;
	private volatile boolean mRunning = false;
	private RenderSurfaceView mRenderSurfaceView;

	public Engine(Camera pCamera) {
		mCamera = pCamera;
	}

	public Camera getCamera() {
		return mCamera;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public Scene getScene() {
		return mScene;
	}

	public void setScene(Scene pScene) {
		mScene = pScene;
	}

	/** The view whose frames drive this engine (RenderSurfaceView.setRenderer). */
	public void setRenderSurfaceView(RenderSurfaceView pRenderSurfaceView) {
		mRenderSurfaceView = pRenderSurfaceView;
		if (mRunning && pRenderSurfaceView != null) {
			pRenderSurfaceView.requestFrames();
		}
	}

	public synchronized void start() {
		if (!mRunning) {
			mRunning = true;
			if (mRenderSurfaceView != null) {
				mRenderSurfaceView.requestFrames();
			}
		}
	}

	public synchronized void stop() {
		mRunning = false;
	}

	public boolean isRunning() {
		return mRunning;
	}

	/** One frame: the current scene is updated. */
	public void onUpdate(float pSecondsElapsed) {
		Scene scene = mScene;
		if (scene != null) {
			scene.onUpdate(pSecondsElapsed);
		}
	}

	/** A touch in scene coordinates, for the current scene. */
	public boolean onTouchEvent(TouchEvent pTouchEvent) {
		Scene scene = mScene;
		return scene != null && scene.onSceneTouchEvent(pTouchEvent);
	}
}
