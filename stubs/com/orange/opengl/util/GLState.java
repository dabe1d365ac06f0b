// Stand-in for the engine's GLState, written from the project's callers (CloudSprite): no OpenGL; keeps the model-view translation and its stack.
package com.orange.opengl.util;

import java.util.ArrayDeque;

public class GLState {

	private float[] mModelViewTranslation = new float[3];
	private final ArrayDeque<float[]> mModelViewStack = new ArrayDeque<float[]>();

	public void pushModelViewGLMatrix() {
		mModelViewStack.push(mModelViewTranslation.clone());
	}

	public void popModelViewGLMatrix() {
		mModelViewTranslation = mModelViewStack.pop();
	}

	public void translateModelViewGLMatrixf(float pX, float pY, float pZ) {
		mModelViewTranslation[0] += pX;
		mModelViewTranslation[1] += pY;
		mModelViewTranslation[2] += pZ;
	}
}
