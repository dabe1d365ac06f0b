/*
 * Game launcher that sets up the engine, loads the loading-screen textures, starts LoadScene and
 * relays host activity events. The host calls init with an IInitListener, which is stored in a
 * lazily created InitWrapper handed out by getInitWrapper. onActivityResume and onActivityPause
 * forward to that wrapper's listeners and do nothing before init has run.
 */
package com.calberel.lk.game;

import com.calberel.lk.interfaces.IInitListener;
import com.calberel.lk.util.IConstant;
import com.calberel.lk.util.IContact;
import com.orange.engine.camera.ZoomCamera;
import com.orange.engine.options.PixelPerfectEngineOptions;
import com.orange.engine.options.PixelPerfectMode;
import com.orange.engine.options.ScreenOrientation;
import com.orange.res.RegionRes;
import com.orange.ui.launcher.GameLauncher;

public class ContactLauncher extends GameLauncher implements IConstant, IContact {

	private InitWrapper mInitWrapper;

	/**
	 * 设置初始化监听器 <br>
	 * 
	 * @param initListener
	 */
	public void init(IInitListener initListener) {
		// Reusing an existing wrapper keeps the activity listeners already attached to it when
		// init is called again with a new listener.
		if (mInitWrapper == null) {
			mInitWrapper = new InitWrapper();
		}
		mInitWrapper.setIInitListener(initListener);
	}

	public InitWrapper getInitWrapper() {
		return mInitWrapper;
	}

	@Override
	protected PixelPerfectEngineOptions onCreatePixelPerfectEngineOptions() {
		// A zoom camera with portrait orientation fixed, and the design size taken from
		// DESIRED_SIZE in the implemented constant interfaces.
		PixelPerfectEngineOptions pixelPerfectEngineOptions = new PixelPerfectEngineOptions(ZoomCamera.class);
		pixelPerfectEngineOptions.setScreenOrientation(ScreenOrientation.PORTRAIT_FIXED);
		pixelPerfectEngineOptions.setPixelPerfectMode(PixelPerfectMode.CHANGE_HEIGHT);
		pixelPerfectEngineOptions.setDesiredSize(DESIRED_SIZE);
		return pixelPerfectEngineOptions;
	}

	@Override
	protected void onLoadComplete() {
		// LoadScene is the first scene started once loading completes.
		startScene(LoadScene.class);
	}

	@Override
	protected void onLoadResources() {
		// Only the textures listed in game_load.xml are loaded here.
		RegionRes.loadTexturesFromAssets("gfx/game_load.xml");
	}

	@Override
	public synchronized void onPauseGame() {
		super.onPauseGame();
	}

	@Override
	public synchronized void onResumeGame() {
		super.onResumeGame();
	}

	public void onActivityResume() {
		if (mInitWrapper != null)
			mInitWrapper.onResume();
	}

	public void onActivityPause() {
		if (mInitWrapper != null)
			mInitWrapper.onPause();
	}

}
