/*
 * Shows a transparent scrolling list of ten ItemGroup rows inside a panel sized to the list plus
 * its margins. Layout runs once from the constructor, after the width is set, because the list's
 * width and centre derive from it.
 */
package com.calberel.lk.entity.top;

import com.calberel.lk.entity.top.list.ItemGroup;
import com.orange.entity.container.listview.OgListView;
import com.orange.entity.container.model.OgDefaultListModel;
import com.orange.entity.scene.Scene;
import com.orange.util.color.Color;

import java.util.ArrayList;

public class RankingListGroup extends TopGroup {

    OgDefaultListModel<ItemGroup> mListModel = new OgDefaultListModel<>();
    private TopLayer mTopLayer;

    public RankingListGroup(Scene pScene, float pWidth, TopLayer topLayer) {
        super(pScene);
        setWidth(pWidth);
        mTopLayer = topLayer;
        init();
    }

    void init(){

        // The list is 100 narrower than the panel, 400 tall and starts at top_margin. For example,
        // a width of 500 gives a 400-wide list, centred.
        OgListView listView = new OgListView(mListModel, 0, top_margin, getWidthScaled()-100, 400, getScene());
        listView.setCentrePositionX(getCentreX());
        addOgListViewItems(listView);
        listView.setList(mListModel);
        listView.setItemSize(99);
        listView.setZIndex(1);
        listView.setBackGroundColor(new Color(1,1,1,0));
        attachChild(listView);

        // The height is the list height plus both margins, e.g. 400 + 20 + 20 = 440.
        setHeight(listView.getHeightScaled()+top_margin+bottom_margin);
        resetScaleCenter();
        resetRotationCenter();
        resetSkewCenter();
    }

    void addOgListViewItems(OgListView ogListView) {

        ArrayList<ItemGroup> items = new ArrayList<ItemGroup>();
        // Builds rows 0 to 9, each as wide as the list and 100 tall, added to the model in a
        // single call.
        for(int i=0; i<10; i++){
            ItemGroup itemGroup = new ItemGroup(ogListView.getWidthScaled(), 100, getScene(), i);
            items.add(itemGroup);
        }
        mListModel.addAllElementAt(items);
    }

}
