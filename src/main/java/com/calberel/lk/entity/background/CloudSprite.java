/*
 * Cloud sprite that drifts sideways and wraps around the screen. Each update stores only this
 * frame's drift, the rate times the elapsed seconds. Each draw scales that drift by
 * mParallaxFactor, adds it to a running offset, wraps the offset, and draws the sprite translated
 * by it. The translation sits between a matrix push and pop, so it leaves sibling entities
 * untouched.
 */
package com.calberel.lk.entity.background;

import com.orange.engine.camera.Camera;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.opengl.util.GLState;
import com.orange.opengl.vbo.VertexBufferObjectManager;

public class CloudSprite extends AnimatedSprite {
	private float MAIN_OFFSET = 20;
	private float mParallaxValue;
	private float mParallaxFactor = 5;
	private float mOffset = 0;
	private float mParallaxChangePerSecond;

	public CloudSprite(float pX, float pY, String pTextureRegionName,
			float parallaxChangePerSecond,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegionName, pVertexBufferObjectManager);
		mParallaxChangePerSecond = parallaxChangePerSecond;
	}

	/**
	 * @param parallaxChangePerSecond
	 *            the parallaxChangePerSecond to set
	 */
	public void setParallaxChangePerSecond(float parallaxChangePerSecond) {
		this.mParallaxChangePerSecond = parallaxChangePerSecond;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// Overwritten every frame rather than summed; the running total lives in mOffset.
		mParallaxValue = mParallaxChangePerSecond * pSecondsElapsed;
	}

	protected void onManagedDraw(GLState pGLState, Camera pCamera) {
		pGLState.pushModelViewGLMatrix();
		{
			final float cameraWidth = pCamera.getWidth();
			final float shapeWidthScaled = getWidthScaled();

			// wrap from fully off the right edge back to fully off the left edge
			final float MIN_OFFSET = -shapeWidthScaled - getX() - MAIN_OFFSET;
			final float MAX_OFFSET = cameraWidth + MAIN_OFFSET - getX();

			final float deltaOffset = mParallaxValue * mParallaxFactor;
			mOffset += deltaOffset;

			if (mOffset > MAX_OFFSET) {
				// Example: a camera width of 800, a scaled width of 100 and an x of 300 give MIN
				// -420 and MAX 520, a span of 940. An offset of 521 wraps to -419.
				mOffset -= (MAX_OFFSET - MIN_OFFSET);
			}

			pGLState.translateModelViewGLMatrixf(mOffset, 0, 0);
			super.onManagedDraw(pGLState, pCamera);
		}
		// Restores the matrix, so the translation applies only to this sprite.
		pGLState.popModelViewGLMatrix();
	}

}
