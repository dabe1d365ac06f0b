/*
 * Builds a panel with a transparent scrolling list of ten ItemGroup rows and a button beneath it
 * with a save title sprite centred over it. All layout happens once in init from the constructor,
 * and each element's position derives from the previous one's bottom edge plus interval. The
 * panel's height is then set from those pieces so callers can size and centre it.
 */
package com.calberel.lk.entity.top;

import com.calberel.lk.entity.top.list.ItemGroup;
import com.calberel.lk.entity.widget.AlphaButton;
import com.calberel.lk.interfaces.OnButtonClickListener;
import com.calberel.lk.util.IButtonID;
import com.orange.entity.container.listview.OgListView;
import com.orange.entity.container.model.OgDefaultListModel;
import com.orange.entity.scene.Scene;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.entity.sprite.Sprite;
import com.orange.res.RegionRes;
import com.orange.util.color.Color;

import java.util.ArrayList;

public class CategoryGroup extends TopGroup implements IButtonID {

    OgDefaultListModel<ItemGroup> mListModel = new OgDefaultListModel<>();
    TopLayer mTopLayer;
    OnButtonClickListener mOnButtonClickListener;

    public CategoryGroup(Scene pScene, float pWidth, TopLayer topLayer, OnButtonClickListener onButtonClickListener) {
        super(pScene);
        setIgnoreTouch(false);
        setWidth(pWidth);
        mOnButtonClickListener = onButtonClickListener;
        mTopLayer = topLayer;
        // Must follow setWidth, because init reads getWidthScaled and getCentreX to place the list
        // and the button.
        init();
    }

    void init(){

        // The list is 100 narrower than the panel and 400 tall, and starts at top_margin. For
        // example, a panel 600 wide gets a 500-wide list, which is then centred.
        OgListView listView = new OgListView(mListModel, 0, top_margin, getWidthScaled()-100, 400f, getScene());
        listView.setCentrePositionX(getCentreX());
        addOgListViewItems(listView);
        listView.setList(mListModel);
        listView.setItemSize(99);
        // The z-index of 1 takes effect through the sortChildren call at the end of init.
        listView.setZIndex(1);
        listView.setBackGroundColor(new Color(1,1,1,0));
        attachChild(listView);

        // The button is placed one interval below the list's bottom edge and centred horizontally.
        AlphaButton btn = new AlphaButton(0, listView.getBottomY()+interval, RegionRes.getRegion("menu_btn_normal"), getVertexBufferObjectManager());
        btn.setCentrePositionX(getCentreX());
        attachChild(btn);
        btn.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if(mOnButtonClickListener!=null){
                    // The listener is optional and gets top_category_save. The layer detaches either way.
                    mOnButtonClickListener.onClick(mTopLayer, top_category_save);
                }
                mTopLayer.detachWithAnimation();
            }
        });

        Sprite btnTile = new Sprite(0,0, RegionRes.getRegion("setting_save"), getVertexBufferObjectManager());
        // Centred on the button so the title reads as the button's label. It has no listener of
        // its own.
        btnTile.setCentrePosition(btn.getCentreX(),btn.getCentreY());
        attachChild(btnTile);

        // Stacks top_margin, list, interval, button and bottom_margin. With a 400 list, an 80
        // button and 20 for each gap, the height is 540.
        setHeight(listView.getHeightScaled()+btn.getHeightScaled()+interval+top_margin+bottom_margin);
        // The size changed after construction, so the pivots are reset against the final width and
        // height.
        resetScaleCenter();
        resetRotationCenter();
        resetSkewCenter();
        sortChildren();
    }

    void addOgListViewItems(OgListView ogListView) {

        ArrayList<ItemGroup> items = new ArrayList<ItemGroup>();
        // Creates rows indexed 0 to 9, each as wide as the list and 100 tall.
        for(int i=0; i<10; i++){
            ItemGroup itemGroup = new ItemGroup(ogListView.getWidthScaled(), 100, getScene(), i);
            items.add(itemGroup);
        }

        // Adds all ten rows to the model in one call before the model is set on the list.
        mListModel.addAllElementAt(items);
    }
}
