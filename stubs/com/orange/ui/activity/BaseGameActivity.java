// Stand-in for the engine's BaseGameActivity, written from the project's callers (LocalGameActivity): creates the launcher and its engine, sets the content view, loads, and follows resume/pause with onResumeGame/onPauseGame.
package com.orange.ui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.orange.engine.device.Device;
import com.orange.engine.options.ScreenOrientation;
import com.orange.opengl.view.RenderSurfaceView;
import com.orange.ui.launcher.BaseGameLauncher;
import com.orange.ui.launcher.GameLauncher;

public abstract class BaseGameActivity extends Activity {

	protected RenderSurfaceView mRenderSurfaceView;
	private BaseGameLauncher mBaseGameLauncher;

	/**
	 * CreateBaseGameLauncher, the engine from the launcher's options, onSetContentView, then the
	 * launcher's onLoadResources and onLoadComplete.
	 */
	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		Device.getDevice().init(this);
		mBaseGameLauncher = CreateBaseGameLauncher();
		mBaseGameLauncher.onCreate(this);
		if (mBaseGameLauncher instanceof GameLauncher) {
			ScreenOrientation orientation = ((GameLauncher) mBaseGameLauncher).getEngineOptions().getScreenOrientation();
			setRequestedOrientation(orientation.isPortrait() ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
					: ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		onSetContentView();
		mBaseGameLauncher.onLoad();
	}

	public abstract BaseGameLauncher CreateBaseGameLauncher();

	public RenderSurfaceView getRenderSurfaceView() {
		return mRenderSurfaceView;
	}

	/** By default the render surface is the whole content. */
	protected void onSetContentView() {
		mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mBaseGameLauncher.getEngine(), mBaseGameLauncher);
		setContentView(mRenderSurfaceView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		onResumeGame();
	}

	@Override
	protected void onPause() {
		super.onPause();
		onPauseGame();
	}

	public void onResumeGame() {
		mBaseGameLauncher.Resume();
	}

	public void onPauseGame() {
		mBaseGameLauncher.Pause();
	}

	/** Leaves the game: the activity finishes. */
	public void onExitGame() {
		finish();
	}
}
