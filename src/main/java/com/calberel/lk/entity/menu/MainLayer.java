/*
 * Builds the main menu screen. It shows a logo on top, a column of menu buttons each with a text
 * sprite centred on it, and a settings button near the bottom-left corner. The area inside the
 * padding is split into equal vertical slices: three for the logo and one per menu id. Touches are
 * hit-tested against the Button children to show the pressed state. An UP over a button is
 * consumed, and any other UP passes to the base layer. Each button is handed the shared click
 * listener and this layer.
 */
package com.calberel.lk.entity.menu;

import com.calberel.lk.entity.Button;
import com.calberel.lk.game.BaseLayer;
import com.calberel.lk.interfaces.OnButtonClickListener;
import com.calberel.lk.util.IButtonID;
import com.calberel.lk.util.LKTypeface;
import com.orange.entity.Entity;
import com.orange.entity.scene.Scene;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.input.touch.TouchEvent;
import com.orange.opengl.vbo.VertexBufferObjectManager;
import com.orange.res.RegionRes;

/**
 * @Description 首页菜单按钮等
 */
public class MainLayer extends BaseLayer implements IButtonID, LKTypeface {

	private String[] menus = { "menu_exercise", "menu_challenge", "menu_ranking_list", "menu_inquire" };
	private float mHPadding = 200;
	private float mVPadding = 400;
	/**
	 * MENU_IDS supplies both the number of menu buttons and the id given to each one in order.
	 */
	private final int MENU_HEIGHT_COUNT = MENU_IDS.length;
	private final int LOGO_HEIGHT_COUNT = 3;
	private float mWidth = 0, mHeight = 0, mPadding = 30, mDeltaHeight = 0;
	private VertexBufferObjectManager pVertexBufferObjectManager;
	private OnButtonClickListener mOnClickListener;

	public MainLayer(float pX, float pY, float pWidth, float pHeight, Scene pScene, OnButtonClickListener clickListener) {
		super(pX, pY, pWidth, pHeight, pScene);
		pVertexBufferObjectManager = getVertexBufferObjectManager();

		// Half of each padding is used on each side. For example, a height of 1280 leaves 880 for
		// content, and with four menu ids each slice is 880/7, about 125.7.
		mWidth = pWidth - mHPadding;
		mHeight = pHeight - mVPadding;
		mOnClickListener = clickListener;
		mDeltaHeight = mHeight / (MENU_HEIGHT_COUNT + LOGO_HEIGHT_COUNT);
		setFlag(LAYER_MENU);
		// The sizes and the listener must be assigned before initView, because the layout and
		// every button constructor use them.
		initView();
		setIgnoreTouch(false);
	}

	@Override
	public boolean detachSelf() {
		return super.detachSelf();
	}

	private void initView() {

		// logo
		AnimatedSprite logo = new AnimatedSprite(getLeftX() + mHPadding / 2, getTopY() + mVPadding / 2, mWidth, mDeltaHeight * LOGO_HEIGHT_COUNT - mPadding * 2, RegionRes.getRegion("logo"), pVertexBufferObjectManager);
		logo.setCentrePositionX(getCentreX());
		attachChild(logo);

		// 菜单
		for (int i = 0, len = MENU_HEIGHT_COUNT; i < len; i++) {
			// Button i starts at slice i + 3, just below the logo, offset by half the vertical
			// padding.
			MenuButton scaleButton = new MenuButton(getLeftX() + mHPadding / 2, getTopY() + mDeltaHeight * (i + LOGO_HEIGHT_COUNT) + mVPadding / 2, RegionRes.getRegion("menu_btn_normal"), pVertexBufferObjectManager, mOnClickListener, this);
			scaleButton.setCentrePositionX(getCentreX());
			scaleButton.setId(MENU_IDS[i]);
			scaleButton.setZIndex(0);
			attachChild(scaleButton);

			AnimatedSprite txt = new AnimatedSprite(0, 0, RegionRes.getRegion(menus[i % MENU_HEIGHT_COUNT]), pVertexBufferObjectManager);
			// The label is centred on the button's scaled half size, so it stays centred even if
			// the button is scaled.
			txt.setCentrePosition(scaleButton.getX() + scaleButton.getWidthScaledHalf(), scaleButton.getY() + scaleButton.getHeightScaledHalf());
			txt.setZIndex(1);
			attachChild(txt);
		}

		SettingButton setting = new SettingButton(0, 0, RegionRes.getRegion("menu_setting_normal"), pVertexBufferObjectManager, mOnClickListener, this);
		// With the default padding this anchors the button at x = 150 and 100 above the layer's
		// bottom edge.
		setting.setBottomPosition(mHPadding * 0.75f, getHeight() - mVPadding / 4);
		setting.setId(menu_settings);
		attachChild(setting);

	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		switch (pSceneTouchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:
		case TouchEvent.ACTION_MOVE:
			getTargetID(pSceneTouchEvent.getAction(), pTouchAreaLocalX, pTouchAreaLocalY);
			return true;
		case TouchEvent.ACTION_UP:
			// BUTTON_NULL means no button is under the finger. UP is consumed only while over a
			// button; otherwise it falls through to super.
			if (getTargetID(pSceneTouchEvent.getAction(), pTouchAreaLocalX, pTouchAreaLocalY) != BUTTON_NULL)
				return true;
			break;
		}
		return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}

	/**
	 * Only Button children are tested, so the logo and text sprites never become targets. If
	 * buttons overlapped, the last hit in child order wins.
	 */
	Button findTarget(int event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		Button btn = null;
		Entity item = null;
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			item = (Entity) getChildByIndex(i);
			if (item instanceof Button) {
				if (item.contains(pTouchAreaLocalX, pTouchAreaLocalY)) {
					btn = (Button) item;
					// The hit button is pressed on DOWN and MOVE and released on UP; every button
					// not hit is released.
					btn.setPressed(event != TouchEvent.ACTION_UP);
				} else {
					((Button) item).setPressed(false);
				}
			}
		}
		return btn;
	}

	int getTargetID(int event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		Button btn = findTarget(event, pTouchAreaLocalX, pTouchAreaLocalY);
		return null == btn ? BUTTON_NULL : btn.getId();
	}
}
