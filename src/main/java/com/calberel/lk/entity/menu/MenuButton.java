/*
 * Gives the main menu its own Button subtype. The constructor hands position, texture, buffer
 * manager, click listener and owning layer to Button, and MainLayer creates one for each menu id.
 */
package com.calberel.lk.entity.menu;

import com.calberel.lk.entity.Button;
import com.calberel.lk.game.BaseLayer;
import com.calberel.lk.interfaces.OnButtonClickListener;
import com.orange.opengl.texture.region.ITiledTextureRegion;
import com.orange.opengl.vbo.VertexBufferObjectManager;

public class MenuButton extends Button {

	public MenuButton(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, OnButtonClickListener onClickListener, BaseLayer layer) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager, onClickListener, layer);
	}

}
