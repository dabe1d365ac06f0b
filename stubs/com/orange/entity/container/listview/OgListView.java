// Stand-in for the engine's OgListView, written from the project's callers (RankingListGroup, CategoryGroup): lays out the model's entities as rows, one below the other; a row starting below the view's height is hidden (the view clips).
package com.orange.entity.container.listview;

import com.orange.entity.IEntity;
import com.orange.entity.container.model.OgListModel;
import com.orange.entity.group.EntityGroup;
import com.orange.entity.scene.Scene;
import com.orange.util.color.Color;

public class OgListView extends EntityGroup {

	protected OgListModel<? extends IEntity> mListModel;
	/** The height of each row; 0 until set: each row then takes its own height. */
	protected float mItemSize = 0;
	protected Color mBackGroundColor;

	public OgListView(OgListModel<? extends IEntity> pListModel, float pX, float pY, float pWidth, float pHeight, Scene pScene) {
		super(pX, pY, pWidth, pHeight, pScene);
		setList(pListModel);
	}

	public void setList(OgListModel<? extends IEntity> pListModel) {
		mListModel = pListModel;
		layoutRows();
	}

	public void setItemSize(float pItemSize) {
		mItemSize = pItemSize;
		layoutRows();
	}

	public void setBackGroundColor(Color pColor) {
		mBackGroundColor = pColor;
	}

	protected void layoutRows() {
		detachChildren();
		float y = 0;
		int size = mListModel.getSize();
		for (int i = 0; i < size; i++) {
			IEntity row = mListModel.getElementAt(i);
			row.setPosition(0, y);
			row.setVisible(y < getHeight());
			attachChild(row);
			y += mItemSize > 0 ? mItemSize : row.getHeight();
		}
	}
}
