/*
 * Hosts the game engine inside an Android activity: a subclass supplies the GameLauncher, which is
 * handed to the base class, set as the render surface's renderer, and driven through resume,
 * pause, destroy and key events. The view tree is a root FrameLayout holding a render FrameLayout
 * holding the RenderSurfaceView, with the soft-input EditText added beneath the surface only in
 * landscape. Key events go to the launcher first, and a null answer falls back to the platform
 * default.
 */
package com.calberel.lk.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.orange.engine.device.Device;
import com.orange.input.touch.controller.AndroidSoftInput;
import com.orange.opengl.view.RenderSurfaceView;
import com.orange.ui.activity.BaseGameActivity;
import com.orange.ui.launcher.BaseGameLauncher;
import com.orange.ui.launcher.GameLauncher;
import com.orange.util.debug.Debug;

public abstract class LocalGameActivity extends BaseGameActivity {
	/**
	 * Created once in onCreate and read by every later callback; null until then.
	 */
	private GameLauncher mGameLauncher;
	private FrameLayout mRootFrameLayout;
	private FrameLayout mRenderLayout;
	
    /* **************************************************************************************************
     * Override Methods
     * ************************************************************************************************** */
	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		// Assigned before super.onCreate so the launcher already exists if the base class calls
		// CreateBaseGameLauncher or onSetContentView while creating; otherwise both would see
		// null.
		mGameLauncher = this.CreateGameLauncher();
		super.onCreate(pSavedInstanceState);
	}

	@Override
	public BaseGameLauncher CreateBaseGameLauncher() {
		return mGameLauncher;
	}
	
	@Override
	protected void onSetContentView() {
		//Add Root FrameLayout
		ViewGroup.LayoutParams frameLayout_params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		mRootFrameLayout = new FrameLayout(this);
		mRootFrameLayout.setLayoutParams(frameLayout_params);
		
		//Add Render FrameLayout
		ViewGroup.LayoutParams renderLayout_params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		mRenderLayout = new FrameLayout(this);
		mRenderLayout.setLayoutParams(renderLayout_params);
		
		//Add Render SurfaceView
		ViewGroup.LayoutParams renderSurfaceView_params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setLayoutParams(renderSurfaceView_params);
		// The launcher's engine and the launcher itself drive the surface's rendering, so this
		// needs mGameLauncher already set.
		mRenderSurfaceView.setRenderer(mGameLauncher.getEngine(), mGameLauncher);
		//Add EditText
		final int orientationOfConfiguration = getResources().getConfiguration().orientation;
		// In landscape the EditText is added first, and FrameLayout draws later children on top,
		// so the surface view covers it; in portrait it is not added here.
		if (orientationOfConfiguration == Configuration.ORIENTATION_LANDSCAPE) {
			mRenderLayout.addView(((AndroidSoftInput)Device.getDevice().getSoftInput()).getEditText());
		}
		
		mRenderLayout.addView(mRenderSurfaceView);
		mRootFrameLayout.addView(mRenderLayout);
		setContentView(mRootFrameLayout);
	}

	/**
	 * Return the mRootFrameLayout by FrameLayout object
	 */
	public FrameLayout getRootLayout() {
		return mRootFrameLayout;
	}
	
	/**
	 * Return the mRenderLayout by FrameLayout object
	 */
	public FrameLayout getRenderLayout() {
		return mRenderLayout;
	}
	
    /* **************************************************************************************************
     * Life Cycle Callback Methods 
     * ************************************************************************************************** */
	
	@Override
	synchronized public void onResumeGame() {
		// Both game lifecycle calls are synchronized on the activity, so a Resume and a Pause from
		// different threads cannot run at once; the log names the calling thread.
		if(Debug.DEBUG){
			Debug.d(getClass().getSimpleName()+".onResumeGame"
					+" @(Thread: '" + Thread.currentThread().getName() + "')");
		}
		mGameLauncher.Resume();
	}
	
	@Override
	synchronized public void onPauseGame() {
		if(Debug.DEBUG){
			Debug.d(getClass().getSimpleName()+".onPauseGame" 
					+" @(Thread: '" + Thread.currentThread().getName() + "')");
		}
		mGameLauncher.Pause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The launcher is destroyed only after the base class teardown has run.
		mGameLauncher.Destroy();
	}
    /* **************************************************************************************************
     *  Methods - Abstract
     * ************************************************************************************************** */
	/**
	 * Create Game Launcher
	 */
	abstract public GameLauncher CreateGameLauncher();
	
    /* **************************************************************************************************
     * Key Events
     * ************************************************************************************************** */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The launcher answers with a Boolean: true or false is returned as the handled flag,
		// while null means it made no decision and the platform default applies.
		Boolean returnValue = mGameLauncher.onKeyDown(keyCode);
		if (returnValue == null) {
			return super.onKeyDown(keyCode, event);
		}
		return returnValue;
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		Boolean returnValue = mGameLauncher.onKeyUp(keyCode);
		if (returnValue == null) {
			// Back that the game leaves alone leaves the game, as Android's default would.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				finishGame();
				return true;
			}
			return super.onKeyUp(keyCode, event);
		}
		return returnValue;
	}
	
	public void finishGame() {
		// onPrepareFinish can veto the exit by returning false; then nothing happens, yet onKeyUp
		// still reports the Back press as handled.
		if (onPrepareFinish())
			super.onExitGame();
	}
	/**
	 * Hook for subclasses; the default allows finishing.
	 */
	protected boolean onPrepareFinish() {
		return true;
	}
	
	@Override
	public void finish() {
		super.finish();
	}
}
