// Stand-in for the engine's RenderSurfaceView, written from the project's callers: draws nothing; while its engine runs it posts a frame about every 16 ms on the main looper, and it hands touches, in scene units, to the engine.
package com.orange.opengl.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.orange.engine.Engine;
import com.orange.input.touch.TouchEvent;
import com.orange.ui.launcher.BaseGameLauncher;

public class RenderSurfaceView extends View {

	public static final long FRAME_MILLIS = 16;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Engine mEngine;
	private BaseGameLauncher mLauncher;
	private boolean mFramePosted = false;
	private long mLastFrameTime = -1;

	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			mFramePosted = false;
			if (mEngine == null || !mEngine.isRunning()) {
				mLastFrameTime = -1;
				return;
			}
			long now = SystemClock.uptimeMillis();
			float seconds = (mLastFrameTime < 0 ? FRAME_MILLIS : Math.max(0, now - mLastFrameTime)) / 1000f;
			mLastFrameTime = now;
			postFrame();
			mEngine.onUpdate(seconds);
		}
	};

	public RenderSurfaceView(Context pContext) {
		super(pContext);
	}

	/** The engine this view drives; frames start when the engine runs. */
	public void setRenderer(Engine pEngine, BaseGameLauncher pLauncher) {
		mEngine = pEngine;
		mLauncher = pLauncher;
		pEngine.setRenderSurfaceView(this);
	}

	public Engine getEngine() {
		return mEngine;
	}

	/** Called by the engine when it starts. */
	public void requestFrames() {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			postFrame();
		} else {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					postFrame();
				}
			});
		}
	}

	private void postFrame() {
		if (!mFramePosted && mEngine != null && mEngine.isRunning()) {
			mFramePosted = true;
			mHandler.postDelayed(mFrame, FRAME_MILLIS);
		}
	}

	/** The view point is scaled to scene units (the camera spans the whole view). */
	@Override
	public boolean onTouchEvent(MotionEvent pEvent) {
		if (mEngine == null || !mEngine.isRunning()) {
			return false;
		}
		float viewWidth = getWidth();
		float viewHeight = getHeight();
		if (viewWidth <= 0 || viewHeight <= 0) {
			DisplayMetrics metrics = getResources().getDisplayMetrics();
			viewWidth = metrics.widthPixels;
			viewHeight = metrics.heightPixels;
		}
		int index = pEvent.getActionIndex();
		float x = pEvent.getX(index) * mEngine.getCamera().getWidth() / viewWidth;
		float y = pEvent.getY(index) * mEngine.getCamera().getHeight() / viewHeight;
		mEngine.onTouchEvent(new TouchEvent(x, y, pEvent.getActionMasked(), pEvent.getPointerId(index), pEvent));
		return true;
	}
}
