/*
 * Settings panel shown inside a TopLayer: a vertical list of rows for the user name, the category,
 * the music and sound switches, and a save button. The constructor reads the launcher's
 * InitWrapper for each row's starting value. init stacks the rows top to bottom, then sets the
 * group height so the layer can size its frame around it. The two edit buttons fade the layer out,
 * open a launcher dialog, fade it back in on close and update the matching text from the result.
 * Save sends both switch states to the listener and fades the layer out.
 */
package com.calberel.lk.entity.top;

import com.calberel.lk.entity.widget.AlphaButton;
import com.calberel.lk.entity.widget.CheckBox;
import com.calberel.lk.game.BaseScene;
import com.calberel.lk.game.ContactLauncher;
import com.calberel.lk.game.InitWrapper;
import com.calberel.lk.interfaces.IDialogListener;
import com.calberel.lk.interfaces.IOperateListener;
import com.calberel.lk.interfaces.OnButtonClickListener;
import com.calberel.lk.util.IButtonID;
import com.calberel.lk.util.IConstant;
import com.calberel.lk.util.LetterUtil;
import com.orange.entity.scene.Scene;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.entity.sprite.Sprite;
import com.orange.entity.text.Text;
import com.orange.opengl.font.BitmapFont;
import com.orange.res.RegionRes;

public class SettingGroup extends TopGroup implements IButtonID, IConstant {
    ContactLauncher mContactLauncher;
    private TopLayer mTopLayer;
    private OnButtonClickListener mOnClickListener;
    InitWrapper mInitWrapper;
    private BitmapFont mFont;
    Text name, category;
    
    /**
     * 设置弹出层
     * 
     * @param pScene
     *            场景
     * @param pWidth
     *            宽度
     * @param topLayer
     *            设置层
     * @param font
     *            位图字库
     * @param onClickListener
     *            监听
     */
    public SettingGroup(Scene pScene, float pWidth, TopLayer topLayer, BitmapFont font,
		    OnButtonClickListener onClickListener) {
	super(pScene);
	setWidth(pWidth);
	// The scene must be a BaseScene whose launcher is a ContactLauncher, or these casts throw
	// ClassCastException.
	mContactLauncher = (ContactLauncher) ((BaseScene) pScene).getLauncher();
	mTopLayer = topLayer;
	mOnClickListener = onClickListener;
	mInitWrapper = mContactLauncher.getInitWrapper();
	mFont = font;
	// init runs last because it reads the width, font, wrapper and listener set above.
	init();
    }

    void init() {
	// These override the TopGroup defaults (0, 0, 30): 40 above the first row, 40 below the save
	// button and 60 between rows.
	top_margin = 40;
	bottom_margin = 40;
	interval = 60;
	/* 用户名 */
	name = new Text(0, 0 + top_margin, mFont, mInitWrapper.getUserName(), 200, getVertexBufferObjectManager());
	name.setScale(2);
	name.setColor(1f, 1f, 1f);
	// Labels are centred at a quarter of the width and their controls at three quarters; with a
	// width of 400 the labels sit at x 100 and the buttons at x 300.
	name.setCentrePositionX(getWidthScaledHalf() / 2);
	attachChild(name);
	ButtonSprite nameBtn = new ButtonSprite(0, 0, RegionRes.getRegion("setting_checkbox_modify"), RegionRes.getRegion("setting_checkbox_modify"), getVertexBufferObjectManager());
	nameBtn.setCentrePosition(getWidthScaledHalf() / 2 * 3, name.getCentreY());
	attachChild(nameBtn);
	nameBtn.setOnClickListener(new ButtonSprite.OnClickListener() {
	    @Override
	    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		showEdt();
	    }
	});
	/* 主题 */
	String categoryName = LetterUtil.verifyLetters(mFont, mInitWrapper.getCategoryName());
	// Each row starts one interval below the previous row's bottom edge, so rows never overlap
	// whatever their heights.
	category = new Text(0, name.getBottomY() + interval, mFont, categoryName, 200, getVertexBufferObjectManager());
	category.setScale(2);
	category.setColor(1f, 1f, 1f);
	category.setCentrePositionX(getWidthScaledHalf() / 2);
	attachChild(category);
	ButtonSprite categoryBtn = new ButtonSprite(0, 0, RegionRes.getRegion("setting_checkbox_modify"), RegionRes.getRegion("setting_checkbox_modify"), getVertexBufferObjectManager());
	categoryBtn.setCentrePosition(getWidthScaledHalf() / 2 * 3, category.getCentreY());
	attachChild(categoryBtn);
	categoryBtn.setOnClickListener(new ButtonSprite.OnClickListener() {
	    @Override
	    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		showDialog();
	    }
	});
	/* 背景音乐 */
	Sprite volume = new Sprite(0, category.getBottomY() + interval, RegionRes.getRegion("setting_volume"), getVertexBufferObjectManager());
	volume.setCentrePositionX(getWidthScaledHalf() / 2);
	attachChild(volume);
	// The switch starts from the stored music setting; it is final so the save handler can read
	// its state later.
	final CheckBox checkBoxVolume = new CheckBox(getScene(), "setting_checkbox_bg", "setting_checkbox_slide_btn", mInitWrapper.isMusicEnable());
	checkBoxVolume.setCentrePosition(getWidthScaledHalf() / 2 * 3, volume.getCentreY());
	attachChild(checkBoxVolume);
	/* 音效 */
	Sprite sound = new Sprite(0, volume.getBottomY() + interval, RegionRes.getRegion("setting_sound"), getVertexBufferObjectManager());
	sound.setCentrePositionX(getWidthScaledHalf() / 2);
	attachChild(sound);
	final CheckBox checkBoxSound = new CheckBox(getScene(), "setting_checkbox_bg", "setting_checkbox_slide_btn", mInitWrapper.isSoundEnable());
	checkBoxSound.setCentrePosition(getWidthScaledHalf() / 2 * 3, sound.getCentreY());
	attachChild(checkBoxSound);
	/* 保存 */
	AlphaButton btn = new AlphaButton(0, sound.getBottomY() + interval, RegionRes.getRegion("menu_btn_normal"), getVertexBufferObjectManager());
	btn.setCentrePositionX(getCentreX());
	attachChild(btn);
	btn.setOnClickListener(new ButtonSprite.OnClickListener() {
	    @Override
	    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (mOnClickListener != null) {
		    // top_settings_save carries both switch states. They are reported only here, so closing the
		    // layer any other way leaves them unreported.
		    mOnClickListener.onClick(mTopLayer, top_settings_save, checkBoxVolume.isChecked(), checkBoxSound.isChecked());
		}
		mTopLayer.detachWithAnimation();
	    }
	});
	// Label image centred on the save button and attached after it, so it sits on top of it.
	Sprite btnTile = new Sprite(0, 0, RegionRes.getRegion("setting_save"), getVertexBufferObjectManager());
	btnTile.setCentrePosition(btn.getCentreX(), btn.getCentreY());
	attachChild(btnTile);
	// Height is the five row heights plus four gaps and both margins; with rows 50 tall that is
	// 250 + 240 + 80 = 570. TopLayer stretches its middle background to this height, so a new row
	// must be added to this sum too.
	setHeight(name.getHeightScaled() + category.getHeightScaled() + volume.getHeightScaled() + sound.getHeightScaled() + btn.getHeightScaled() + interval * 4 + top_margin + bottom_margin);
	// Called after the final size is set, so the scale, rotation and skew centres are reset
	// against it.
	resetScaleCenter();
	resetRotationCenter();
	resetSkewCenter();
    }

    void showDialog() {
	ContactLauncher launcher = (ContactLauncher) getScene().getLauncher();
	// The layer goes transparent while the launcher dialog is open; the close callback brings it
	// back with the fade-in animation.
	mTopLayer.setAlpha(0);
	launcher.getInitWrapper().showDialog(IDialogListener.DIALOG_CATEGORIES, new IOperateListener() {
	    @Override
	    public void onClose(Object... objects) {
		mTopLayer.show();
		try {
		    // The first close argument becomes the new category text; if there is none, or it is
		    // null, the exception is dropped and the old text stays.
		    category.setText(objects[0].toString());
		} catch (Exception e) {}
	    }
	});
    }

    /**
     * Same flow as showDialog, but it opens the name dialog and updates the name text.
     */
    void showEdt() {
	ContactLauncher launcher = (ContactLauncher) getScene().getLauncher();
	mTopLayer.setAlpha(0);
	launcher.getInitWrapper().showDialog(IDialogListener.ME_NAME, new IOperateListener() {
	    @Override
	    public void onClose(Object... objects) {
		mTopLayer.show();
		try {
		    name.setText(objects[0].toString());
		} catch (Exception e) {}
	    }
	});
    }
}
