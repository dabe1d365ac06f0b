// Stand-in for the engine's BaseGameLauncher, written from the project's callers: owns the engine and the current scene for its activity; Resume/Pause/Destroy follow the activity.
package com.orange.ui.launcher;

import com.orange.engine.Engine;
import com.orange.entity.scene.Scene;
import com.orange.ui.activity.BaseGameActivity;

public abstract class BaseGameLauncher {

	protected BaseGameActivity mActivity;
	protected Engine mEngine;
	private boolean mDestroyed = false;

	/** Called by BaseGameActivity.onCreate: builds the engine. */
	public void onCreate(BaseGameActivity pActivity) {
		mActivity = pActivity;
		mEngine = onCreateEngine(pActivity);
	}

	protected abstract Engine onCreateEngine(BaseGameActivity pActivity);

	/** Runs after the content view is set: load what the first scene needs. */
	protected abstract void onLoadResources();

	/** Runs after onLoadResources: start the first scene. */
	protected abstract void onLoadComplete();

	/** onLoadResources, then onLoadComplete. */
	public void onLoad() {
		onLoadResources();
		onLoadComplete();
	}

	public Engine getEngine() {
		return mEngine;
	}

	public Scene getScene() {
		return mEngine != null ? mEngine.getScene() : null;
	}

	/** Starts the engine (its frames) and resumes the scene. */
	public void Resume() {
		if (mEngine == null || mDestroyed) {
			return;
		}
		mEngine.start();
		Scene scene = getScene();
		if (scene != null) {
			scene.onSceneResume();
		}
		onResumeGame();
	}

	/** Stops the engine and pauses the scene. */
	public void Pause() {
		if (mEngine == null || mDestroyed) {
			return;
		}
		mEngine.stop();
		Scene scene = getScene();
		if (scene != null) {
			scene.onScenePause();
		}
		onPauseGame();
	}

	/** Stops the engine and ends the scene; later calls do nothing. */
	public void Destroy() {
		if (mEngine == null || mDestroyed) {
			return;
		}
		mDestroyed = true;
		mEngine.stop();
		Scene scene = getScene();
		if (scene != null) {
			mEngine.setScene(null);
			scene.onSceneDestroy();
			scene.onDetached();
		}
	}

	/** Called by Resume, after the engine started. */
	public void onResumeGame() {
	}

	/** Called by Pause, after the engine stopped. */
	public void onPauseGame() {
	}
}
