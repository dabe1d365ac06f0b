/*
 * Lays out a level label sprite and a level number side by side, mGap apart, and sizes the group
 * to fit both.
 */
package com.calberel.lk.entity.game;

import com.orange.entity.group.EntityGroup;
import com.orange.entity.scene.Scene;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.res.RegionRes;

public class LevelGroup extends EntityGroup {

    private float mGap;

    AnimatedSprite mLevel = null;
    ResultGroup mGroup = null;

    public LevelGroup(Scene pScene, int gap, int level) {
        super(pScene);
        mGap = gap;
        initView(level);
    }


    void initView(int level) {
        mLevel = new AnimatedSprite(0, 0, RegionRes.getRegion("level_up"),
                getVertexBufferObjectManager());
        attachChild(mLevel);
        mGroup = new ResultGroup("NUM", 5, getScene());
        attachChild(mGroup);

        setLevel(level);
    }


    /**
     * Resizes after setNum because the number's width depends on its digits. Example: a label 200
     * wide, gap 10 and number 60 wide give a width of 270, with the number right-aligned at 270
     * and the label at 0. The centres are reset so rotation and scaling pivot on the new size.
     */
    public void setLevel(int num) {
        mGroup.setNum(num);
        float height = Math.max(mLevel.getHeightScaled(), mGroup.getHeightScaled());
        float width = mLevel.getWidthScaled() + mGap + mGroup.getWidthScaled();
        setWidth(width);
        setHeight(height);

        mGroup.setCentrePositionY(getCentreY());
        mGroup.setRightPositionX(getWidthScaled());

        mLevel.setCentrePositionY(getCentreY());
        mLevel.setX(0);
        resetRotationCenter();
        resetScaleCenter();
    }
}
