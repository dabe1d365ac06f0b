/*
 * Lays out a pause panel with the "stop" title sprite at the top and two buttons side by side one
 * interval below it. Positions derive from the panel width set before init, and the final height
 * is summed from the title, one button row and the gaps.
 */
package com.calberel.lk.entity.top;

import com.calberel.lk.interfaces.OnButtonClickListener;
import com.calberel.lk.util.IButtonID;
import com.orange.entity.scene.Scene;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.entity.sprite.Sprite;
import com.orange.res.RegionRes;

/**
 * Pause panel with a continue button (top_continue_game) and an exit button (top_back_game). Clicks do nothing when no
 * listener is set.
 */
public class PauseGroup extends TopGroup implements IButtonID {


    TopLayer mTopLayer;
    OnButtonClickListener mOnClickListener;

    public PauseGroup(Scene pScene, float pWidth, TopLayer topLayer, OnButtonClickListener onClickListener) {
        super(pScene);
        setWidth(pWidth);
        mTopLayer = topLayer;
        mOnClickListener = onClickListener;
        // Must follow setWidth, because the title and button centres are computed from the width.
        init();
    }

    void init() {

        float y = 0;

        // Named gameover, but it shows the "stop" region. It anchors the y of both buttons.
        Sprite gameover = new Sprite(0, y+top_margin, RegionRes.getRegion("stop"), getVertexBufferObjectManager());
        gameover.setCentrePositionX(getCentreX());
        attachChild(gameover);

        ButtonSprite continue_btn = new ButtonSprite(0, gameover.getBottomY()+interval, RegionRes.getRegion("game_dialog_box_btn_continue"),
                RegionRes.getRegion("game_dialog_box_btn_continue_hover"), getVertexBufferObjectManager());
        // Centred at a quarter of the width. The exit button takes three quarters, so the pair is
        // symmetric about the centre.
        continue_btn.setCentrePositionX(getWidthScaled()/4);
        attachChild(continue_btn);
        continue_btn.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if(mOnClickListener!=null){
                    mOnClickListener.onClick(mTopLayer, top_continue_game);
                }
            }
        });

        // Uses the same top y as the continue button so both sit on one row.
        ButtonSprite back = new ButtonSprite(0, gameover.getBottomY()+interval, RegionRes.getRegion("game_dialog_box_btn_exit_word"),
                RegionRes.getRegion("game_dialog_box_btn_exit_word_hover"), getVertexBufferObjectManager());
        back.setCentrePositionX(getWidthScaled()*3/4);
        back.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if(mOnClickListener!=null){
                    mOnClickListener.onClick(mTopLayer, top_back_game);
                }
            }
        });
        attachChild(back);

        // Only the exit button's height is counted for the row. For example, a 100 title, an 80
        // button, a 20 interval and 20 margins give 240.
        setHeight(gameover.getHeightScaled()+back.getHeightScaled()+interval+top_margin+bottom_margin);
        // The pivots are reset against the final size because the height changed after
        // construction.
        resetScaleCenter();
        resetRotationCenter();
        resetSkewCenter();
    }
}
