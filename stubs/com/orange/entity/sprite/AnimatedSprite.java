// Stand-in for the engine's AnimatedSprite, written from the project's callers: a sprite over a tiled region showing one tile, which animate(...) steps through by frame durations, telling an IAnimationListener.
package com.orange.entity.sprite;

import com.orange.opengl.texture.region.ITiledTextureRegion;
import com.orange.opengl.vbo.DrawType;
import com.orange.opengl.vbo.VertexBufferObjectManager;
import com.orange.res.RegionRes;

public class AnimatedSprite extends Sprite {

	public static final int LOOP_CONTINUOUS = -1;

	protected int mCurrentTileIndex = 0;

	private boolean mAnimationRunning = false;
	private boolean mAnimationStartedFired = false;
	private long[] mFrameDurations;
	private int[] mFrames;
	private long mAnimationDuration;
	private float mAnimationProgress;
	private int mCurrentFrameIndex = -1;
	private int mInitialLoopCount;
	private int mRemainingLoopCount;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public AnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager, DrawType pDrawType) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager, pDrawType);
	}

	public AnimatedSprite(float pX, float pY, float pWidth, float pHeight, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	/** The region is looked up by name in RegionRes. */
	public AnimatedSprite(float pX, float pY, String pTextureRegionName, VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, RegionRes.getRegion(pTextureRegionName), pVertexBufferObjectManager);
	}

	public ITiledTextureRegion getTiledTextureRegion() {
		return (ITiledTextureRegion) mTextureRegion;
	}

	public int getTileCount() {
		return getTiledTextureRegion().getTileCount();
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	/** Throws for a tile the region does not have. */
	public void setCurrentTileIndex(int pCurrentTileIndex) {
		// AndEngine's TiledSprite stores the index without this range check.
		if (pCurrentTileIndex < 0 || pCurrentTileIndex >= getTileCount()) {
			throw new IndexOutOfBoundsException("Tile " + pCurrentTileIndex + " out of range for " + mTextureRegion);
		}
		mCurrentTileIndex = pCurrentTileIndex;
	}

	// ===========================================================
	// Animation
	// ===========================================================

	/** Every tile in turn, each for pFrameDurationEach ms. */
	public void animate(long pFrameDurationEach, boolean pLoop, IAnimationListener pAnimationListener) {
		long[] durations = new long[getTileCount()];
		java.util.Arrays.fill(durations, pFrameDurationEach);
		animate(durations, null, pLoop ? LOOP_CONTINUOUS : 0, pAnimationListener);
	}

	public void animate(long[] pFrameDurations, int[] pFrames, boolean pLoop) {
		animate(pFrameDurations, pFrames, pLoop ? LOOP_CONTINUOUS : 0, null);
	}

	/**
	 * pFrames are the tiles shown (null: tile i for frame i), pFrameDurations their times in ms;
	 * pLoopCount is how many more times it repeats (LOOP_CONTINUOUS: forever).
	 */
	public void animate(long[] pFrameDurations, int[] pFrames, int pLoopCount, IAnimationListener pAnimationListener) {
		mFrameDurations = pFrameDurations.clone();
		mFrames = pFrames != null ? pFrames.clone() : null;
		mAnimationDuration = 0;
		for (long duration : mFrameDurations) {
			mAnimationDuration += duration;
		}
		mInitialLoopCount = pLoopCount;
		mRemainingLoopCount = pLoopCount;
		mAnimationListener = pAnimationListener;
		mAnimationProgress = 0;
		mCurrentFrameIndex = -1;
		mAnimationStartedFired = false;
		mAnimationRunning = mFrameDurations.length > 0;
		if (mAnimationRunning) {
			setCurrentTileIndex(tileOfFrame(0));
		}
	}

	private int tileOfFrame(int pFrameIndex) {
		return mFrames != null ? mFrames[pFrameIndex] : pFrameIndex;
	}

	private int frameAt(float pProgressMs) {
		long sum = 0;
		for (int i = 0; i < mFrameDurations.length; i++) {
			sum += mFrameDurations[i];
			if (pProgressMs < sum) {
				return i;
			}
		}
		return mFrameDurations.length - 1;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (mAnimationRunning) {
			updateAnimation(pSecondsElapsed);
		}
	}

	private void updateAnimation(float pSecondsElapsed) {
		IAnimationListener listener = mAnimationListener;
		if (!mAnimationStartedFired) {
			mAnimationStartedFired = true;
			if (listener != null) {
				listener.onAnimationStarted(this, mInitialLoopCount);
			}
		}
		mAnimationProgress += pSecondsElapsed * 1000;
		while (mAnimationProgress >= mAnimationDuration) {
			if (mRemainingLoopCount == 0) {
				mAnimationRunning = false;
				changeFrame(mFrameDurations.length - 1, listener);
				if (listener != null) {
					listener.onAnimationFinished(this);
				}
				return;
			}
			mAnimationProgress -= mAnimationDuration;
			if (mRemainingLoopCount > 0) {
				mRemainingLoopCount--;
			}
			if (listener != null) {
				listener.onAnimationLoopFinished(this, mRemainingLoopCount, mInitialLoopCount);
			}
			if (mAnimationDuration <= 0) {
				break;
			}
		}
		changeFrame(frameAt(mAnimationProgress), listener);
	}

	private void changeFrame(int pFrameIndex, IAnimationListener pListener) {
		if (pFrameIndex != mCurrentFrameIndex) {
			int old = mCurrentFrameIndex;
			mCurrentFrameIndex = pFrameIndex;
			setCurrentTileIndex(tileOfFrame(pFrameIndex));
			if (pListener != null) {
				pListener.onAnimationFrameChanged(this, old, pFrameIndex);
			}
		}
	}

	public static interface IAnimationListener {

		public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		/** Frame indexes (positions in the animation); the first change comes from -1. */
		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		public void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
