/*
 * Gives the settings control its own Button subtype. Every constructor argument goes straight to
 * Button unchanged, and MainLayer creates one and places it near the bottom-left corner.
 */
package com.calberel.lk.entity.menu;

import com.calberel.lk.entity.Button;
import com.calberel.lk.game.BaseLayer;
import com.calberel.lk.interfaces.OnButtonClickListener;
import com.orange.opengl.texture.region.ITiledTextureRegion;
import com.orange.opengl.vbo.VertexBufferObjectManager;

public class SettingButton extends Button{

	public SettingButton(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, OnButtonClickListener onClickListener, BaseLayer layer) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager, onClickListener, layer);
	}

}
