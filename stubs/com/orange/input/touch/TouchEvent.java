// Stand-in for the engine's TouchEvent, written from the project's callers: a touch point in scene coordinates with Android's MotionEvent action values unchanged.
package com.orange.input.touch;

import android.view.MotionEvent;

public class TouchEvent {

	public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN; // 0
	public static final int ACTION_UP = MotionEvent.ACTION_UP; // 1
	public static final int ACTION_MOVE = MotionEvent.ACTION_MOVE; // 2
	public static final int ACTION_CANCEL = MotionEvent.ACTION_CANCEL; // 3
	public static final int ACTION_OUTSIDE = MotionEvent.ACTION_OUTSIDE; // 4

	private final float mX, mY;
	private final int mAction;

	/**
	 * This stub drops pPointerID and pMotionEvent; the engine's TouchEvent keeps both for its
	 * getters.
	 */
	public TouchEvent(float pX, float pY, int pAction, int pPointerID, MotionEvent pMotionEvent) {
		mX = pX;
		mY = pY;
		mAction = pAction;
	}

	public static TouchEvent obtain(float pX, float pY, int pAction) {
		return new TouchEvent(pX, pY, pAction, 0, null);
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public int getAction() {
		return mAction;
	}
}
