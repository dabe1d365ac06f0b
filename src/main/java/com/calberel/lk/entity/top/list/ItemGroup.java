/*
 * Builds one list row as a group holding two frames of the tiled "level" region, one flush to the
 * left edge and one flush to the right, both centred vertically, showing consecutive tiles picked
 * from the row index.
 */
package com.calberel.lk.entity.top.list;

import com.orange.entity.group.EntityGroup;
import com.orange.entity.scene.Scene;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.res.RegionRes;

public class ItemGroup extends EntityGroup {

	private int mIndex;

	public ItemGroup(float pWidth, float pHeight, Scene pScene, int index) {
		super(pWidth, pHeight, pScene);
		mIndex = index;
		init();
	}

	void init() {
		AnimatedSprite leftSprite = new AnimatedSprite(0, 0, RegionRes.getRegion("level"),
				getVertexBufferObjectManager());
		leftSprite.setLeftPositionX(0);
		leftSprite.setCentrePositionY(getCentreY());
		// The modulo wraps the index onto the tile count: index 5 with 4 tiles shows tile 1 here
		// and tile 2 on the right.
		leftSprite.setCurrentTileIndex(mIndex % leftSprite.getTileCount());
		attachChild(leftSprite);

		AnimatedSprite rightSprite = new AnimatedSprite(0, 0, RegionRes.getRegion("level"),
				getVertexBufferObjectManager());
		rightSprite.setRightPositionX(getWidth());
		rightSprite.setCentrePositionY(getCentreY());
		rightSprite.setCurrentTileIndex((mIndex + 1) % leftSprite.getTileCount());
		attachChild(rightSprite);
	}
}
