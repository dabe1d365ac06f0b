/*
 * Lays out a game-over panel from top to bottom: a title, a score row, an accuracy row followed by
 * a percent sign, two buttons side by side, and a share button under them. Each element's y is the
 * bottom of the one above plus interval, and rows are split around the horizontal midpoint. The
 * final height is summed from the stacked pieces so the panel can be sized and centred.
 */
package com.calberel.lk.entity.top;

import com.calberel.lk.entity.game.ResultGroup;
import com.calberel.lk.interfaces.OnButtonClickListener;
import com.calberel.lk.util.IButtonID;
import com.orange.entity.scene.Scene;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.entity.sprite.Sprite;
import com.orange.entity.text.Text;
import com.orange.opengl.font.BitmapFont;
import com.orange.res.RegionRes;

/**
 * Game-over panel showing score and accuracy, with restart, exit and share buttons. Clicks report
 * top_resume_game, top_back_game and top_share with mTopLayer, and are ignored when no listener is set.
 */
public class OverGroup extends TopGroup implements IButtonID {

    BitmapFont mFont;
    TopLayer mTopLayer;
    OnButtonClickListener mOnClickListener;

    public OverGroup(Scene pScene, float pWidth, TopLayer topLayer, BitmapFont font, OnButtonClickListener onClickListener, int scores, int rate) {
        super(pScene);
        mFont = font;
        setWidth(pWidth);
        mTopLayer = topLayer;
        mOnClickListener = onClickListener;
        // Runs after setWidth, because every horizontal position below derives from the panel
        // width.
        init(scores, rate);
    }

    void init(int scores, int rate){

        float y = 0;

        Sprite gameover = new Sprite(0, y+top_margin, RegionRes.getRegion("gameover"), getVertexBufferObjectManager());
        gameover.setCentrePositionX(getCentreX());
        attachChild(gameover);

        Sprite scorelabel = new Sprite(0, gameover.getBottomY()+interval, RegionRes.getRegion("score_label"), getVertexBufferObjectManager());
        // The label's right edge sits on the midpoint, and the number starts 20 to its right, so
        // the label and value meet near the centre.
        scorelabel.setRightPositionX(getWidthScaledHalf());
        attachChild(scorelabel);

        ResultGroup result = new ResultGroup("score", 5, getScene());
        result.setNum(scores);
        result.setLeftPositionX(scorelabel.getRightX()+20);
        // Bottom-aligned with its label so the digits sit on the same baseline.
        result.setBottomPositionY(scorelabel.getBottomY());
        attachChild(result);

        // Starts one interval below the score label; the score value does not affect this y.
        Sprite acclabel = new Sprite(0, scorelabel.getBottomY()+interval, RegionRes.getRegion("accuracy"), getVertexBufferObjectManager());
        acclabel.setRightPositionX(getWidthScaledHalf());
        attachChild(acclabel);

        ResultGroup accresult = new ResultGroup("score", 5, getScene());
        accresult.setNum(rate);
        accresult.setLeftPositionX(acclabel.getRightX()+20);
        accresult.setBottomPositionY(acclabel.getBottomY());
        attachChild(accresult);

        // The percent sign is scaled by 1.5 and placed 5 to the right of the accuracy digits,
        // sharing their bottom edge.
        Text text = new Text(0,0,mFont,"%",getVertexBufferObjectManager());
        text.setScale(1.5f);
        text.setX(accresult.getRightX()+5);
        text.setBottomPositionY(accresult.getBottomY());
        attachChild(text);

        ButtonSprite resume = new ButtonSprite(0, acclabel.getBottomY()+interval, RegionRes.getRegion("game_dialog_box_btn_reset_word"),
                RegionRes.getRegion("game_dialog_box_btn_reset_word_hover"), getVertexBufferObjectManager());
        // The two buttons share a top y and are centred at a quarter and three quarters of the
        // width. For example, a width of 480 puts them at 120 and 360.
        resume.setCentrePositionX(getWidthScaled()/4);
        attachChild(resume);
        resume.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if(mOnClickListener!=null){
                    mOnClickListener.onClick(mTopLayer, top_resume_game);
                }
            }
        });

        ButtonSprite back = new ButtonSprite(0, acclabel.getBottomY()+interval, RegionRes.getRegion("game_dialog_box_btn_exit_word"),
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

        // Placed one interval below the exit button, with its left edge aligned to the restart
        // button's left edge rather than centred.
        ButtonSprite share = new ButtonSprite(0, back.getBottomY()+interval, RegionRes.getRegion("share"),
                RegionRes.getRegion("share"), getVertexBufferObjectManager());
        share.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if(mOnClickListener!=null){
                    mOnClickListener.onClick(mTopLayer, top_share);
                }
            }
        });
        share.setLeftPositionX(resume.getLeftX());
        attachChild(share);


        // Sums the five stacked heights (title, score label, accuracy label, button row and share)
        // plus four intervals, one between each pair, and both margins. The values and percent
        // sign add nothing because they sit on their labels' bottoms.
        setHeight(gameover.getHeightScaled()+back.getHeightScaled()+share.getHeightScaled()+scorelabel.getHeightScaled()+acclabel.getHeightScaled()+interval*4+top_margin+bottom_margin);
        // The pivots are reset because the height changed after construction.
        resetScaleCenter();
        resetRotationCenter();
        resetSkewCenter();
    }
}
