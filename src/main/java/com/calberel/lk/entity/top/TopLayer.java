/*
 * Builds and animates one popup layer for a TopEnum. init picks the content group by enum value
 * and centres it. It frames the group with top, middle and bottom sprites, adds the title and
 * buttons the enum's flags ask for, and sortChildren then orders everything by z-index. The layer
 * starts fully transparent: show fades it in over 0.2 seconds, and detachWithAnimation fades it
 * out, after which it removes itself from its scene. The back button reports top_back to the
 * listener, while the close button hides the layer directly.
 */
package com.calberel.lk.entity.top;

import com.calberel.lk.interfaces.OnButtonClickListener;
import com.calberel.lk.util.IButtonID;
import com.orange.entity.IEntity;
import com.orange.entity.modifier.AlphaModifier;
import com.orange.entity.scene.Scene;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.entity.sprite.Sprite;
import com.orange.opengl.font.BitmapFont;
import com.orange.res.RegionRes;
import com.orange.util.modifier.IModifier;

public class TopLayer extends BaseTopLayer implements IButtonID {
    /**
     * Z-index values given to the children; after sortChildren lower values draw first, so the
     * frame (BG) stays under the content group (TOP) and the title draws over its background.
     */
    static final int BG = 0;
    static final int TOP = 1;
    static final int TITLE_BG = 2;
    static final int TITLE = 3;
    static final int BTN = 3;
    /**
     * Both modifiers are reused for every show and hide, which is why show resets them before each
     * registration.
     */
    AlphaModifier mShowModifier = new AlphaModifier(0.2f, 0, 1);
    AlphaModifier mHideModifier = new AlphaModifier(0.2f, 1, 0);
    private OnButtonClickListener mOnClickListener;
    private TopEnum mTopEnum;
    BitmapFont mFont;
    IModifier.IModifierListener showBg = new IModifier.IModifierListener<IEntity>() {
	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
	    setAlpha(1);
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {}
    };
    IModifier.IModifierListener hideBg = new IModifier.IModifierListener<IEntity>() {
	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
	    setAlpha(1);
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
	    // The hide fade ends by removing the layer from its scene.
	    getScene().detachChild(TopLayer.this);
	}
    };

    /**
     * 上蓝调弹出层管理
     * 
     * @param pWidth
     * @param pHeight
     * @param pScene
     */
    public TopLayer(float pWidth, float pHeight, Scene pScene, BitmapFont font, TopEnum topEnum, OnButtonClickListener onClickListener) {
	super(pWidth, pHeight, pScene);
	mTopEnum = topEnum;
	mFont = font;
	mOnClickListener = onClickListener;
	init(topEnum);
	// Set after init so the whole layer starts invisible until show is called.
	setAlpha(0);
    }

    void init(final TopEnum topEnum) {
	TopGroup topGroup = null;
	// The width of the dialog_middle image becomes the content group's width; the group's height
	// comes from the group itself.
	float[] bgSize = RegionRes.getRegionSize("dialog_middle");
	switch (topEnum) {
	/* 游戏结束 */
	case GAMEOVER:
	    topGroup = new OverGroup(getScene(), bgSize[0], this, mFont, mOnClickListener, topEnum.getScores(), topEnum.getRate());
	    break;
	/* 游戏暂停 */
	case PAUSE:
	    topGroup = new PauseGroup(getScene(), bgSize[0], this, mOnClickListener);
	    break;
	/* 游戏设置 */
	case SETTING:
	    topGroup = new SettingGroup(getScene(), bgSize[0], this, mFont, mOnClickListener);
	    break;
	/* 游戏主题 */
	case CATEGORY:
	    topGroup = new CategoryGroup(getScene(), bgSize[0], this, mOnClickListener);
	    break;
	case RANKING:
	    topGroup = new RankingGroup(getScene(), bgSize[0], this, mOnClickListener);
	    break;
	case RANKING_LOCAL:
	case RANKING_WEB:
	case RANKING_ALL:
	    topGroup = new RankingListGroup(getScene(), bgSize[0], this);
	    break;
	default:
	    break;
	}
	if (null != topGroup) {
	    // The group is centred in the layer and the frame pieces are placed from its edges, so a
	    // group's width and height must be final when its constructor returns.
	    topGroup.setCentrePosition(getCentreX(), getCentreY());
	    topGroup.setZIndex(TOP);
	    attachChild(topGroup);

	    /* 顶部 */
	    Sprite top = new Sprite(0, 0, RegionRes.getRegion("dialog_top"), getVertexBufferObjectManager());
	    // The top piece's bottom edge meets the group's top and the bottom piece's top edge meets
	    // its bottom, while the middle piece is stretched to cover the group exactly.
	    top.setBottomPositionY(topGroup.getY());
	    top.setCentrePositionX(getCentreX());
	    top.setZIndex(BG);
	    attachChild(top);

	    /* 中间背景 */
	    Sprite middle = new Sprite(0, 0, RegionRes.getRegion("dialog_middle"), getVertexBufferObjectManager());
	    middle.setX(topGroup.getX());
	    middle.setY(topGroup.getY());
	    middle.setWidth(topGroup.getWidthScaled());
	    middle.setHeight(topGroup.getHeightScaled());
	    middle.setZIndex(BG);
	    attachChild(middle);

	    /* 底部 */
	    Sprite bottom = new Sprite(0, 0, RegionRes.getRegion("dialog_bottom"), getVertexBufferObjectManager());
	    bottom.setTopPositionY(topGroup.getBottomY());
	    bottom.setCentrePositionX(getCentreX());
	    bottom.setZIndex(BG);
	    attachChild(bottom);

	    if (topEnum.isShowTitle()) {
		/* 标题背景 */
		Sprite title_bg = new Sprite(0, 0, RegionRes.getRegion("dialog_title_bg"), getVertexBufferObjectManager());
		title_bg.setZIndex(TITLE_BG);
		title_bg.setCentrePositionX(getCentreX());
		// top.getY() plus its height is the top piece's bottom edge, so the title background's
		// bottom lines up with it.
		title_bg.setBottomPositionY(top.getY() + top.getHeightScaled());
		attachChild(title_bg);

		/* 标题 */
		AnimatedSprite title = new AnimatedSprite(0, 0, RegionRes.getRegion("alert_msg"), getVertexBufferObjectManager());
		title.setZIndex(TITLE);
		int index = topEnum.getTitleIndex();
		int count = title.getTileCount();
		// An index outside the strip's tiles leaves the default tile; for example -1, or anything
		// above 7 with an eight-tile strip.
		if (index < count && index >= 0) {
		    title.setCurrentTileIndex(index);
		}
		title.setCentrePosition(title_bg.getCentreX(), title_bg.getCentreY());
		attachChild(title);
	    }
	    if (topEnum.isShowBtnLeft()) {
		/* 返回按钮 */
		ButtonSprite btnLeft = new ButtonSprite(0, 0, RegionRes.getRegion("game_dialog_box_btn_back"), RegionRes.getRegion("game_dialog_box_btn_back_hover"),
				getVertexBufferObjectManager());
		btnLeft.setZIndex(BTN);
		// The back button is centred on the top piece's top-left corner and only reports top_back,
		// leaving any closing to the listener.
		btnLeft.setCentrePosition(top.getLeftX(), top.getTopY());
		attachChild(btnLeft);
		btnLeft.setOnClickListener(new ButtonSprite.OnClickListener() {
		    @Override
		    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if (mOnClickListener != null)
			    mOnClickListener.onClick(TopLayer.this, top_back);
		    }
		});
	    }
	    if (topEnum.isShowBtnRight()) {
		/* 关闭按钮 */
		ButtonSprite btnRight = new ButtonSprite(0, 0, RegionRes.getRegion("game_dialog_box_btn_close"), RegionRes.getRegion("game_dialog_box_btn_close_hover"),
				getVertexBufferObjectManager());
		btnRight.setZIndex(BTN);
		btnRight.setCentrePosition(top.getRightX(), top.getTopY());
		attachChild(btnRight);
		btnRight.setOnClickListener(new ButtonSprite.OnClickListener() {
		    @Override
		    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			// Close hides the layer itself without telling the listener.
			show(false);
		    }
		});
	    }
	    sortChildren();
	}
    }

    public void show() {
	show(true);
    }

    public void detachWithAnimation() {
	show(false);
    }

    void show(boolean isShow) {
	// Any running fade is stopped first, so a show and a hide never run together.
	clearEntityModifiers();
	if (isShow) {
	    attachSafeBackground();
	    sortChildren();
	    mShowModifier.reset();
	    // The listener is removed before it is added, so the reused modifier never holds it twice.
	    mShowModifier.removeModifierListener(showBg);
	    // Auto-unregister drops the modifier from the entity once it ends, so it can be registered
	    // again next time.
	    mShowModifier.setAutoUnregisterWhenFinished(true);
	    mShowModifier.addModifierListener(showBg);
	    registerEntityModifier(mShowModifier);
	} else {
	    mHideModifier.reset();
	    mHideModifier.setAutoUnregisterWhenFinished(true);
	    registerEntityModifier(mHideModifier);
	    mHideModifier.removeModifierListener(hideBg);
	    mHideModifier.addModifierListener(hideBg);
	}
    }

    public TopEnum getTopEnum() {
	return mTopEnum;
    }
}
