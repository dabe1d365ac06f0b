/*
 * Scene layer carrying an integer flag that ranks its priority; the constants give the stock
 * ranks, from loading at 0 up to top at 8, and KeyUpEventHelper picks the layer with the highest
 * flag. It also offers a recursive teardown that strips every child out of a group.
 */
package com.calberel.lk.game;

import com.orange.entity.IEntity;
import com.orange.entity.group.EntityGroup;
import com.orange.entity.layer.Layer;
import com.orange.entity.scene.Scene;

public class BaseLayer extends Layer {

	public static final int LAYER_TOP = 8;

	public static final int LAYER_GAME = 4;

	public static final int LAYER_MENU = 2;

	public static final int LAYER_LEVEL = 1;

	public static final int LAYER_LOAD = 0;

	public int flag;

	public BaseLayer(Scene pScene) {
		super(pScene);
	}

	public BaseLayer(float pWidth, float pHeight, Scene pScene) {
		super(pWidth, pHeight, pScene);
	}

	public BaseLayer(float pX, float pY, float pWidth, float pHeight, Scene pScene) {
		super(pX, pY, pWidth, pHeight, pScene);
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	@Override
	public boolean detachSelf() {
		return super.detachSelf();
	}

	public void allDetachChild(EntityGroup group) {
		int count = group.getChildCount();
		// Walks the children from last to first so that detaching one does not shift the indices
		// still to visit. Each child loses its update handlers and modifiers, and a nested group
		// is emptied before the child itself is detached.
		for (int i = count - 1; i >= 0; i--) {
			IEntity entity = group.getChildByIndex(i);
			entity.clearUpdateHandlers();
			entity.clearEntityModifiers();
			if (entity instanceof EntityGroup) {
				allDetachChild((EntityGroup) entity);
			}
			group.detachChild(entity);
		}
	}
}
