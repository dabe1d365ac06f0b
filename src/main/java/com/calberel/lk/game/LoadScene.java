/*
 * Runs the game's scene flow: a LoadLayer is shown first, and once loading ends the scene swaps
 * between the main menu, the level picker and the game layer, fading layers out and in through
 * ModifierHelper. The Mode chosen on the menu (study or challenge) is shared state, set on a menu
 * click and read when the level and game layers are built. Back presses find the topmost layer
 * through KeyUpEventHelper and act on its flag. The activity listener attached in onSceneCreate is
 * detached in onSceneDestroy, and the bitmap font is unloaded in onDetached.
 */
package com.calberel.lk.game;

import android.view.KeyEvent;

import com.calberel.lk.entity.background.LoadLayer;
import com.calberel.lk.entity.game.GameLayer;
import com.calberel.lk.entity.level.LevelLayer;
import com.calberel.lk.entity.level.Mode;
import com.calberel.lk.entity.menu.MainLayer;
import com.calberel.lk.entity.top.TopEnum;
import com.calberel.lk.entity.top.TopLayer;
import com.calberel.lk.interfaces.IDialogListener;
import com.calberel.lk.interfaces.LoadingListener;
import com.calberel.lk.interfaces.OnButtonClickListener;
import com.calberel.lk.util.IButtonID;
import com.calberel.lk.util.IConstant;
import com.calberel.lk.util.LKTypeface;
import com.orange.content.SceneBundle;
import com.orange.engine.device.Device;
import com.orange.engine.handler.timer.ITimerCallback;
import com.orange.engine.handler.timer.TimerHandler;
import com.orange.entity.IEntity;
import com.orange.entity.layer.Layer;
import com.orange.opengl.font.BitmapFont;

public class LoadScene extends BaseScene implements IConstant, LoadingListener, OnButtonClickListener, IButtonID, LevelLayer.OnLevelListener,
		LKTypeface, InitWrapper.OnActivityListener {

	// ===========================================================
	// Fields
	// ===========================================================
	ContactLauncher mContactLauncher;
	/**
	 * Taken from the launcher; used for dialogs, progress, music and sound settings and the saved
	 * level values.
	 */
	InitWrapper mInitWrapper;

	BitmapFont mFont;
	KeyUpEventHelper mKeyUpEventHelper = new KeyUpEventHelper();
	ModifierHelper mModifierHelper = new ModifierHelper();

	/**
	 * Stays NULL until a study or challenge menu click, and onCheckLevelIndex ignores level picks
	 * while it is NULL.
	 */
	Mode mMode = Mode.NULL;

	@Override
	public void onSceneCreate(SceneBundle bundle) {
		super.onSceneCreate(bundle);
		// The cast requires the launcher to be a ContactLauncher; any other launcher throws
		// ClassCastException here.
		mContactLauncher = (ContactLauncher) getLauncher();
		mInitWrapper = mContactLauncher.getInitWrapper();
		// Lets onActivityPause pause a game that is on top; onSceneDestroy undoes this.
		mInitWrapper.attachActivityListener(this);
		
		setIgnoreTouch(false);

		initView();
	}

	@Override
	public void onSceneDestroy() {
		// Undoes the attach from onSceneCreate so the wrapper stops calling back into this scene.
		mInitWrapper.detachActivityListener(this);
		super.onSceneDestroy();
	}

	void initView() {
		LoadLayer loadLayer = new LoadLayer(getWidthScaled(), getHeightScaled(), this, this);
		attachChild(loadLayer);
	}

	// ===========================================================
	// interface LoadingListener
	// ===========================================================
	@Override
	public void loadStart() {
		// Starts the counter timer, which ticks every 0.02 s and unregisters itself once index has
		// reached 100.
		registerUpdateHandler(mTimerHandler);
		mInitWrapper.showDialog(IDialogListener.DIALOG_PROGRESS, null);
	}

	@Override
	public void loadFont() {
		mFont = new BitmapFont(getEngine().getTextureManager(), Device.getDevice().getFileManage(), "font/bitmapfont.fnt");
		mFont.load();
	}

	@Override
	public void loading(int max, int current) {
		mInitWrapper.showProgress(max, current);
	}

	@Override
	public void loadEnd() {
		// Forces the bar to full, whatever the last loading() values were.
		mInitWrapper.showProgress(100, 100);
		
		// Must run before the level layer is built, because showLevelLayer reads mMode.getLevel();
		// challenge takes the other level and study the normal level.
		Mode.CHALLENGE.setLevel(mInitWrapper.getOtherLevel());
		Mode.STUDY.setLevel(mInitWrapper.getNormalLevel());
		
		showMainLayer();
	}

	// ===========================================================
	// OnButtonClickListener
	// ===========================================================
	void removeAll() {
		// Walks children from the last index down so that detaching one does not shift the indices
		// still to be visited; the LoadLayer is kept as the base layer.
		int count = getChildCount();
		for (int i = count - 1; i >= 0; i--) {
			IEntity entity = getChildByIndex(i);
			if (!(entity instanceof LoadLayer)) {
				detachChild(entity);
			}
		}
	}

	@Override
	public void onClick(BaseLayer root, int id, Object... pObj) {
		switch (id) {
		case menu_type_study:
			mMode = Mode.STUDY;
			// Fades the menu from 1 to 0 over 0.2 s, then clears every non-LoadLayer child and
			// opens the level picker for the mode just set.
			mModifierHelper.showEntityAlpha(root, 1, 0, new ModifierHelper.ModifierStateListener() {

				@Override
				public void modifierEnd() {
					removeAll();
					showLevelLayer();
				}
			});
			break;
		case menu_type_tz:
			mMode = Mode.CHALLENGE;
			mModifierHelper.showEntityAlpha(root, 1, 0, new ModifierHelper.ModifierStateListener() {

				@Override
				public void modifierEnd() {
					removeAll();
					showLevelLayer();
				}
			});
			break;
		case menu_type_ph:
			System.out.println("menu_type_ph");
			// The ranking layer is stacked over the menu without removing it, and the children are
			// re-sorted before it is shown.
			TopLayer rankingLayer = new TopLayer(getWidthScaled(), getHeightScaled(), this, mFont, TopEnum.RANKING, this);
			attachChild(rankingLayer);
			sortChildren();
			rankingLayer.show();
			break;
		case menu_type_search:
			System.out.println("menu_type_search");
			mInitWrapper.showDialog(IDialogListener.SEARCH, null);
			break;
		case menu_settings:
			TopLayer settingLayer = new TopLayer(getWidthScaled(), getHeightScaled(), this, mFont, TopEnum.SETTING, this);
			attachChild(settingLayer);
			sortChildren();
			settingLayer.show();
			break;
		case menu_pause:
			System.out.println("menu_pause");
			break;
		case top_settings_save:
			// objects: music enabled, sound enabled
			if (pObj != null && pObj.length >= 2) {
				// Each extra goes through String.valueOf, so a Boolean true or the text "true" in
				// any case reads as true, and anything else, null included, reads as false; with
				// fewer than two extras nothing is saved.
				boolean isMusicChecked = Boolean.valueOf(String.valueOf(pObj[0]));
				boolean isSoundChecked = Boolean.valueOf(String.valueOf(pObj[1]));
				mInitWrapper.setMusicEnable(isMusicChecked);
				mInitWrapper.setSoundEnable(isSoundChecked);
			}
			break;
		}
	}

	// ===========================================================
	// Show
	// ===========================================================
	void showMainLayer() {
		// Attached fully transparent, then faded to opaque over 0.2 s with no end callback.
		MainLayer mainLayer = new MainLayer(0, 0, getWidthScaled(), getHeightScaled(), this, this);
		mainLayer.setAlpha(0);
		attachChild(mainLayer);
		mModifierHelper.showEntityAlpha(mainLayer, 0, 1);
	}

	void showLevelLayer() {
		LevelLayer levelLayer = new LevelLayer(getWidthScaled(), getHeightScaled(), this, mMode.getLevel(), this);
		levelLayer.setAlpha(0);
		attachChild(levelLayer);
		mModifierHelper.showEntityAlpha(levelLayer, 0, 1);
	}

	void showGameLayer() {
		// Centred on the scene and shown at once, with no fade-in; it receives mMode, which
		// carries the level index stored in onCheckLevelIndex.
		GameLayer gameLayer = new GameLayer(getWidthScaled(), getHeightScaled(), this, mMode, mFont, this);
		gameLayer.setCentrePosition(getCentreX(), getCentreY());
		attachChild(gameLayer);
	}

	// ===========================================================
	// OnLevelListener
	// ===========================================================
	public void backToLevelLayer() {
		// Removes whatever layer is on top and opens the level picker for the current mode.
		BaseLayer layer = mKeyUpEventHelper.onTopLayer(this);
		layer.detachSelf();
		showLevelLayer();
	}

	@Override
	public void onCheckLevelIndex(final Layer root, int level) {
		// Ignored when no mode is chosen or the level is negative; the index is stored on the mode
		// before the fade so that showGameLayer sees it.
		if (!mMode.equals(Mode.NULL) && level >= 0) {
			mMode.setLevelIndex(level);
			mModifierHelper.showEntityAlpha(root, 1, 0, new ModifierHelper.ModifierStateListener() {

				@Override
				public void modifierEnd() {
					root.detachSelf();
					showGameLayer();
				}
			});
		}
	}

	// ===========================================================
	// Key events
	// ===========================================================
	@Override
	public boolean onKeyDown(int keyCode) {
		// Back is consumed on key down so that it is handled only once, on key up.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode);
	}

	/**
	 * Returns true when the back press is consumed. LAYER_LEVEL fades back to the main layer,
	 * LAYER_GAME pauses the game, and LAYER_TOP is consumed with no action. With no top layer it
	 * also returns true.
	 */
	boolean back() {
		boolean hasDelete = true;
		BaseLayer layer = mKeyUpEventHelper.onTopLayer(this);
		if (layer != null) {
			switch (layer.getFlag()) {
			case BaseLayer.LAYER_LEVEL: {
				mModifierHelper.showEntityAlpha(layer, 1, 0, new ModifierHelper.ModifierStateListener() {

					@Override
					public void modifierEnd() {
						removeAll();
						showMainLayer();
					}
				});
			}
				break;
			case BaseLayer.LAYER_GAME: {
				((GameLayer) layer).pauseGame();
			}
				break;
			case BaseLayer.LAYER_TOP:
				break;
			default:
				// Any other flag reports the press as unhandled, so onKeyUp passes it to the
				// superclass.
				hasDelete = false;
				break;
			}
		}
		return hasDelete;
	}

	@Override
	public boolean onKeyUp(int keyCode) {
		// The && means back() runs only for the back key.
		if (keyCode == KeyEvent.KEYCODE_BACK && back()) {
			return true;
		}
		return super.onKeyUp(keyCode);
	}

	@Override
	public void onScenePause() {
		super.onScenePause();
	}

	@Override
	public void onDetached() {
		super.onDetached();
		// Unloads once and clears the field, so a second onDetached does nothing.
		if ( mFont != null ) {
			mFont.unload();
			mFont = null;
		}
	}
	
	@Override
	public void onActivityResume() {
		
	}

	@Override
	public void onActivityPause() {
		BaseLayer layer = mKeyUpEventHelper.onTopLayer(this);
		if (layer != null && layer instanceof GameLayer) {
			// Pauses only when a game layer is on top and the engine is no longer running.
			if (!getEngine().isRunning()) {
				((GameLayer) layer).pauseGame();
			}
		}
	}

	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================
	int index = 0;
	/**
	 * Each tick adds one to index, so after 100 ticks (about 2 s) it stays at 100 and the next
	 * tick unregisters the handler.
	 */
	TimerHandler mTimerHandler = new TimerHandler(0.02f, true, new ITimerCallback() {

		@Override
		public void onTimePassed(TimerHandler pTimerHandler) {
			if (index < 100) {
				index++;
			} else {
				unregisterUpdateHandler(pTimerHandler);
			}
		}
	});
}
