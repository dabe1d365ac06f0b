// Stand-in for the engine's GameLauncher, written from the project's callers (ContactLauncher, LocalGameActivity): builds the engine from the pixel-perfect options, starts scenes by class, and asks the current scene about keys.
package com.orange.ui.launcher;

import android.util.DisplayMetrics;

import com.orange.content.SceneBundle;
import com.orange.engine.Engine;
import com.orange.engine.camera.Camera;
import com.orange.engine.options.PixelPerfectEngineOptions;
import com.orange.entity.scene.Scene;
import com.orange.ui.activity.BaseGameActivity;

public abstract class GameLauncher extends BaseGameLauncher {

	private PixelPerfectEngineOptions mEngineOptions;

	protected abstract PixelPerfectEngineOptions onCreatePixelPerfectEngineOptions();

	public PixelPerfectEngineOptions getEngineOptions() {
		return mEngineOptions;
	}

	/** The camera spans the scene: the desired size and the display's aspect ratio. */
	@Override
	protected Engine onCreateEngine(BaseGameActivity pActivity) {
		mEngineOptions = onCreatePixelPerfectEngineOptions();
		DisplayMetrics metrics = pActivity.getResources().getDisplayMetrics();
		float[] size = mEngineOptions.getSceneSize(metrics.widthPixels, metrics.heightPixels);
		Camera camera;
		try {
			camera = mEngineOptions.getCameraClass().getConstructor(float.class, float.class, float.class, float.class)
					.newInstance(0f, 0f, size[0], size[1]);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot build the camera " + mEngineOptions.getCameraClass(), e);
		}
		return new Engine(camera);
	}

	/**
	 * Builds the scene, gives it this launcher, the engine and the camera's size, makes it the
	 * current scene and calls onSceneCreate. A scene it replaces is destroyed first.
	 */
	public <T extends Scene> T startScene(Class<T> pSceneClass) {
		T scene;
		try {
			scene = pSceneClass.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot build the scene " + pSceneClass, e);
		}
		Scene old = mEngine.getScene();
		if (old != null) {
			old.onSceneDestroy();
			old.onDetached();
		}
		Camera camera = mEngine.getCamera();
		scene.setUp(this, mEngine, camera.getWidth(), camera.getHeight());
		mEngine.setScene(scene);
		scene.onSceneCreate(new SceneBundle());
		if (mEngine.isRunning()) {
			scene.onSceneResume();
		}
		return scene;
	}

	/** The current scene's answer; null when it did not handle the key. */
	public Boolean onKeyDown(int pKeyCode) {
		Scene scene = getScene();
		return scene != null && scene.onKeyDown(pKeyCode) ? Boolean.TRUE : null;
	}

	public Boolean onKeyUp(int pKeyCode) {
		Scene scene = getScene();
		return scene != null && scene.onKeyUp(pKeyCode) ? Boolean.TRUE : null;
	}
}
