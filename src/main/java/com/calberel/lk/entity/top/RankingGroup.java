/*
 * Shows a panel of three stacked buttons, each of which opens a different ranking dialog. A click
 * reaches onClickFrom, which fetches the InitWrapper from the scene's launcher, hides the top
 * layer by setting its alpha to 0 and opens the dialog. When the dialog closes, the listener calls
 * show on the top layer.
 */
package com.calberel.lk.entity.top;

import com.calberel.lk.entity.widget.AlphaButton;
import com.calberel.lk.game.ContactLauncher;
import com.calberel.lk.game.InitWrapper;
import com.calberel.lk.interfaces.IDialogListener;
import com.calberel.lk.interfaces.IOperateListener;
import com.calberel.lk.interfaces.OnButtonClickListener;
import com.calberel.lk.util.IButtonID;
import com.orange.entity.scene.Scene;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.entity.sprite.Sprite;
import com.orange.res.RegionRes;

public class RankingGroup extends TopGroup implements IButtonID {

    private static final int LOCAL = 1;
    private static final int WEB = 2;
    private static final int ALL = 3;

    TopLayer mTopLayer;
    OnButtonClickListener mOnButtonClickListener;

    public RankingGroup(Scene pScene, float pWidth, TopLayer topLayer, OnButtonClickListener onButtonClickListener) {
        super(pScene);
        setWidth(pWidth);
        // Needed before init because onClickFrom reads mTopLayer when a button is pressed.
        mTopLayer = topLayer;
        init();
    }

    void init(){

        // Overwrites the inherited margins before any layout reads them, so every y below and the
        // final height use 20.
        top_margin = 20;
        bottom_margin = 20;

        // Three buttons are stacked one interval apart. Each gets a title sprite centred over it
        // and opens the dialog RANKING_LOCAL, RANKING_WEB or RANKING from top to bottom.
        AlphaButton btnLocal = new AlphaButton(0, top_margin, RegionRes.getRegion("menu_btn_normal"), getVertexBufferObjectManager());
        btnLocal.setCentrePositionX(getCentreX());
        attachChild(btnLocal);
        btnLocal.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                onClickFrom(IDialogListener.RANKING_LOCAL);
            }
        });

        Sprite btnLocalTile = new Sprite(0,0, RegionRes.getRegion("dialog_ranklist_local"), getVertexBufferObjectManager());
        btnLocalTile.setCentrePosition(btnLocal.getCentreX(), btnLocal.getCentreY());
        attachChild(btnLocalTile);

        // Placed one interval below the local button's bottom edge; the all button below follows
        // the same rule.
        AlphaButton btnWeb = new AlphaButton(0, btnLocal.getBottomY()+interval, RegionRes.getRegion("menu_btn_normal"), getVertexBufferObjectManager());
        btnWeb.setCentrePositionX(getCentreX());
        attachChild(btnWeb);
        btnWeb.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                onClickFrom(IDialogListener.RANKING_WEB);
            }
        });

        Sprite btnWebTile = new Sprite(0,0, RegionRes.getRegion("dialog_ranklist_web"), getVertexBufferObjectManager());
        btnWebTile.setCentrePosition(btnWeb.getCentreX(), btnWeb.getCentreY());
        attachChild(btnWebTile);

        AlphaButton btnAll = new AlphaButton(0, btnWeb.getBottomY()+interval, RegionRes.getRegion("menu_btn_normal"), getVertexBufferObjectManager());
        btnAll.setCentrePositionX(getCentreX());
        attachChild(btnAll);
        btnAll.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                onClickFrom(IDialogListener.RANKING);
            }
        });

        Sprite btnAllTile = new Sprite(0,0, RegionRes.getRegion("dialog_ranklist_all"), getVertexBufferObjectManager());
        btnAllTile.setCentrePosition(btnAll.getCentreX(), btnAll.getCentreY());
        attachChild(btnAllTile);

        // Three button heights plus two intervals plus both margins. With 80-tall buttons and an
        // interval of 15, that is 240 + 30 + 40 = 310.
        setHeight(btnLocal.getHeightScaled()+btnAll.getHeightScaled()+btnWeb.getHeightScaled()+interval*2+top_margin+bottom_margin);
        // The pivots are reset because the height was set after construction.
        resetScaleCenter();
        resetRotationCenter();
        resetSkewCenter();
    }

    void onClickFrom(int dialogType){
        // Assumes the scene's launcher is a ContactLauncher; any other type fails the cast with a
        // ClassCastException.
        ContactLauncher launcher = (ContactLauncher) getScene().getLauncher();
        InitWrapper wrapper = launcher.getInitWrapper();
        // Alpha 0 hides the layer visually while the dialog is open, but it stays attached.
        mTopLayer.setAlpha(0);
        wrapper.showDialog(dialogType, new IOperateListener() {
            @Override
            public void onClose(Object... params) {
                // The only place the layer is brought back, so a dialog that never calls onClose
                // leaves it invisible.
                mTopLayer.show();
            }
        });
    }
}
