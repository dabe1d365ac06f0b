/*
 * Button sprite that shows its press state through opacity: it is drawn at 0.8 alpha at rest and
 * at 0.9 while pressed.
 */
package com.calberel.lk.entity.widget;

import com.orange.entity.sprite.ButtonSprite;
import com.orange.opengl.texture.region.ITextureRegion;
import com.orange.opengl.vbo.VertexBufferObjectManager;

public class AlphaButton extends ButtonSprite {
	public AlphaButton(float pX, float pY, ITextureRegion pNormalTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pNormalTextureRegion, pVertexBufferObjectManager);
		setAlpha(0.8f);
	}

	@Override
	protected void changeState(State pState) {
		// Alpha is chosen after the super call so that it follows the state the base class has
		// just applied.
		super.changeState(pState);
		if (isPressed()) {
			setAlpha(0.9f);
		} else {
			setAlpha(0.8f);
		}
	}
}
