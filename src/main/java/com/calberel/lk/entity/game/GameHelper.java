/*
 * Wires the game layer's pieces together: it creates and attaches the cannon, buttons, score bar,
 * combo, level-up and lost-list views, and it reacts to their events. Button callbacks build a
 * digit string and fire it through CannonGroup. Hit callbacks from GameInitHelper update score,
 * combo, level, extra ball counts and lives, and the last life lost ends the game. The attach
 * order matters: attachCannon must come before attachButtons, and attachTop before attachCombo and
 * attachLost, because those read mCannon or mTopGroup.
 */
package com.calberel.lk.entity.game;

import com.calberel.lk.entity.level.Mode;
import com.calberel.lk.entity.top.TopEnum;
import com.calberel.lk.game.ContactWrapper;
import com.calberel.lk.game.InitWrapper;
import com.calberel.lk.interfaces.OnButtonClickListener;
import com.calberel.lk.util.IButtonID;
import com.calberel.lk.util.IConstant;
import com.calberel.lk.util.LKTypeface;
import com.orange.opengl.font.BitmapFont;
import com.orange.res.MusicRes;
import com.orange.res.RegionRes;
import com.orange.res.SoundRes;

import java.util.HashMap;

/**
 * 游戏作用类
 *
 * 实现OnHitListener是为了监听人物碰撞事件
 *
 */
public class GameHelper implements ButtonGroup.OnBulletListener, IButtonID, GameInitHelper.OnHitListener, IConstant,
		LKTypeface {

	/**
	 * Both are passed to TopGroup as the maximum and starting number of lives.
	 */
	private static final int MAX_LIFE = 3;
	private static final int LIFE_NOW = 3;
	/**
	 * Draw order on the layer, from lowest (cannon) to highest (level-up, combo and checked
	 * number).
	 */
	public static final int Z_INDEX_BOTTOM = 1;
	public static final int Z_INDEX_MIDDLE = 2;
	public static final int Z_INDEX_TOP = 3;
	public static final int Z_INDEX_ALL = 4;

	private boolean isRunning = false;

	// 存儲选择開火的数字
	private StringBuffer fireNumber = new StringBuffer();

	// 互相关联对象
	ButtonGroup mBtns;
	CannonGroup mCannon;
	ResultGroup mCheckedNumber;
	LevelupSprite mLevelUp;
	LostGroup mLost;
	ComboGroup mComboGroup;
	private TopGroup mTopGroup;

	/**
	 * Counts people hit; the level-up and extra-hit rules use it as a modulus.
	 */
	int hitPeopleCount = 0;
	private GameLayer mGameLayer;

	Mode mMode;

	InitWrapper mInitWrapper;

	// Font
	BitmapFont mFont;

	private GameInitHelper mGameInitHelper;

	public GameHelper(GameLayer layer, Mode mode, InitWrapper initWrapper, BitmapFont font) {
		mGameLayer = layer;
		mMode = mode;
		mInitWrapper = initWrapper;
		mFont = font;

		// 初始化相关配置类
		mGameInitHelper = new GameInitHelper(layer, mode, initWrapper, font);
	}

	/**
	 * Needs mCannon already attached: it is handed to GameInitHelper, and its width sets the
	 * minimum x for people.
	 */
	public void attachButtons() {
		mBtns = new ButtonGroup(0, 0, mGameLayer.getWidthScaled(), mGameLayer.getHeightScaled(),
				mGameLayer.getScene(), this);
		mBtns.setZIndex(Z_INDEX_TOP);
		mGameLayer.attachChild(mBtns);

		mBtns.setFireEnabled(false);
		mBtns.setAllCount(3);
		mBtns.setHitCount(3);

		mGameInitHelper.setCannon(mCannon);
		mGameInitHelper.setPeopleMinX(mCannon.getWidthScaled());
		mGameInitHelper.setOnHitListener(this);
	}

	public void attachTop(OnButtonClickListener pOnClickListener) {
		float[] size = RegionRes.getRegionSize("game_score_bar");

		mTopGroup = new TopGroup(mGameLayer.getWidthScaled(), size[1], mGameLayer.getScene(), pOnClickListener, mMode
				.getLevelIndex() + 1, MAX_LIFE, LIFE_NOW);
		mTopGroup.setZIndex(Z_INDEX_TOP);
		mGameLayer.attachChild(mTopGroup);
	}

	public void attachLevelUp() {
		mLevelUp = new LevelupSprite(0, 0, RegionRes.getRegion("level_up"), mGameLayer.getVertexBufferObjectManager());
		mLevelUp.setZIndex(Z_INDEX_ALL);
		mLevelUp.setCentrePosition(mGameLayer.getCentreX(), mGameLayer.getCentreY());
		mGameLayer.attachChild(mLevelUp);
	}

	public void attachCombo() {
		mComboGroup = new ComboGroup(mGameLayer.getScene());
		mComboGroup.setZIndex(Z_INDEX_ALL);
		resetComboPosition();
		mGameLayer.attachChild(mComboGroup);
	}

	/**
	 * Called again after each combo change because the group's width changes and it is kept
	 * right-aligned 30 px from the layer edge.
	 */
	private void resetComboPosition() {
		mComboGroup.setY(mTopGroup.getHeightScaled() + 100);
		mComboGroup.setRightPositionX(mGameLayer.getWidthScaled() - 30);
	}

	public void attachLost() {
		mLost = new LostGroup(mGameLayer.getScene(), mFont);
		mLost.setZIndex(Z_INDEX_TOP);
		mLost.setPosition(20, mTopGroup.getHeightScaled() + 40);
		mGameLayer.attachChild(mLost);

	}

	public void attachCannon() {
		mCannon = new CannonGroup(0, 0, 127, 225, mGameLayer.getScene());
		mCannon.setX(0);
		mCannon.setBottomPositionY(mGameLayer.getHeightScaled());
		mCannon.setZIndex(Z_INDEX_MIDDLE);
		mGameLayer.attachChild(mCannon);
	}

	public void attachChecked() {
		mCheckedNumber = new ResultGroup("NUM", 5, mGameLayer.getScene());
		mCheckedNumber.setCentrePosition(mGameLayer.getCentreX(), mGameLayer.getCentreY() - 150);
		mCheckedNumber.setZIndex(Z_INDEX_ALL);
		mCheckedNumber.setAlpha(0);
		mGameLayer.attachChild(mCheckedNumber);
	}

	public void playMusic(String sound) {
		if (mInitWrapper.isMusicEnable()) {
			MusicRes.playMusic(sound, true);
		}
	}

	public void playSound(String sound) {
		if (mInitWrapper.isSoundEnable()) {
			SoundRes.playSound(sound);
		}
	}

	/**
	 * The isRunning guard keeps repeated calls from registering the physics world and timers
	 * twice.
	 */
	public void startGame() {
		if (!isRunning) {
			isRunning = true;

			// 启用开火按钮
			mBtns.setFireEnabled(true);

			// 播放背景音乐
			playMusic("bg_voice");

			mGameLayer.registerUpdateHandler(mCannon.mPhysicsWorld);
			mGameLayer.registerUpdateHandler(mCannon.mTimeHandler);
			mGameLayer.registerUpdateHandler(mGameInitHelper.mTimeHandler);

			// 启动游戏时，产生更多人物
			mGameInitHelper.registerPeoples(true);
		}
	}

	/**
	 * Clears every update handler on the layer, including the physics world and both timers, so
	 * startGame must register them again.
	 */
	public void pauseGame() {
		if (isRunning) {
			isRunning = false;
			mBtns.setFireEnabled(false);
			MusicRes.pauseMusic("bg_voice");
			mGameLayer.clearUpdateHandlers();
			mGameLayer.clearEntityModifiers();

			mBtns.setParticlesSpawnEnabled(false);
		}
	}

	public boolean isGameRunning() {
		return isRunning;
	}

	/**
	 * mCannon.stop detaches fired balls and destroys their bodies before the connectors are
	 * cleared.
	 */
	public void reset() {
		mInitWrapper.resetScores();

		mBtns.setAllCount(3);
		mBtns.setHitCount(3);
		mBtns.resetButtonItems();
		hitPeopleCount = 0;
		mComboGroup.resetCombo();
		mTopGroup.resetScore();
		mTopGroup.resetLife();
		mCannon.stop();
		mLost.resetLost();
		mCannon.resetAngle();

		mCannon.mPhysicsWorld.clearForces();
		mCannon.mPhysicsWorld.clearPhysicsConnectors();

		mGameInitHelper.detachPeoples();
	}

	@Override
	public void onBulletOver(int btnId, int num) {
		if (btnId != BUTTON_NULL && btnId != BUTTON_10 && btnId != BUTTON_11) {
			// For digits 0–9, OR with 0x30 equals adding the ASCII code of '0', so 7 becomes '7'.
			char a = (char) (num | 0x30);
			fireNumber.append(a);
			if (mCheckedNumber != null) {
				mCheckedNumber.setNumbers(fireNumber.toString(), false);
				mCheckedNumber.setCentrePosition(mGameLayer.getCentreX(), mGameLayer.getCentreY() - 150);
			}
		}
	}

	@Override
	public void onBulletChecked(int btnId, boolean isChecked) {
		if (isChecked) {
			if (btnId == BUTTON_10) {
				if (mCannon != null) {
					mCannon.fire("*");
				}
				mBtns.reduceAllCount();
				playSound("ball_out");
			} else if (btnId == BUTTON_11) {
				if (mCannon != null) {
					// Contains "-" and no "*", so fire gives this ball index 3.
					mCannon.fire("----------------");
				}
				playSound("ball_out");
				mBtns.reduceHitCount();
			} else {
				// 点击开火时
				String str = fireNumber.toString();
				if (!str.isEmpty() && mCannon != null) {
					mCannon.fire(str);
				}

				playSound("ball_out");
				if (mCheckedNumber != null) {
					mCheckedNumber.setNumbers(str, true);
				}
			}
		} else {
			// 点击清空时
			playSound("ball_in");
			if (mCheckedNumber != null) {
				mCheckedNumber.setNumbersNone();
			}
		}
		// Always runs, so every fire or clear starts a fresh digit string.
		fireNumber.delete(0, fireNumber.length());
	}

	@Override
	public void onHitPeople(HashMap<String, String> people, boolean isSpecial) {
		playSound("bomb_big");
		hitPeopleCount++;

		mLost.addLost(people, false);

		// levelIndex is zero-based and the top bar shows it plus one; at the 5th hit, index 0
		// becomes 1 and the bar shows 2.
		if (hitPeopleCount % 5 == 0) { // 每碰撞~人，升级
			int levelIndex = mMode.getLevelIndex();
			levelIndex++;
			mTopGroup.setLevel(levelIndex + 1);
			if (mMode.equals(Mode.STUDY)) {
				mInitWrapper.setNormalLevelIndex(levelIndex);
				mMode.setLevel(mInitWrapper.getNormalLevel());
			} else {
				mInitWrapper.setOtherLevelIndex(levelIndex);
				mMode.setLevel(mInitWrapper.getOtherLevel());
			}
			mMode.setLevelIndex(levelIndex);

			playSound("sound_levelup");
			if (mLevelUp != null) {
				mLevelUp.show();
			}
		}
		// At the 15th hit, both this rule and the level-up rule fire.
		if (hitPeopleCount % 3 == 0) { // 每碰撞~人，触发error
			mBtns.addHitCount();
		}

		mInitWrapper.saveContact(people);
	}

	@Override
	public void onHitNone() {
		playSound("no_ball");
		mComboGroup.addNone();
		resetComboPosition();
		mTopGroup.addLeft(1);
	}

	@Override
	public void onHitNumber(HashMap<String, String> info, int times) {
		playSound("bomb_small");
		mTopGroup.addScore(times);
		mComboGroup.addCombo(times);
		resetComboPosition();

		// The combo grows by times, so crossing a multiple of 5 without landing on it earns
		// nothing; for example, 4 + 2 = 6.
		if (mComboGroup.getComboCount() % 5 == 0) {
			mBtns.addAllCount();
		}

		ContactWrapper.addScores(info, times);
	}

	@Override
	public void onHitOutside() {
		playSound("no_ball");
		mComboGroup.addNone();
		resetComboPosition();
		mTopGroup.addLeft(1);
	}

	@Override
	public void onMoveOutside(HashMap<String, String> people) {
		mTopGroup.lostLife();
		mLost.addLost(people, true);

		if (mTopGroup.isDie()) {
			int scores = mTopGroup.getScore();
			int left = mTopGroup.getLeft();

			TopEnum.GAMEOVER.setScores(scores);
			// Percentage of scored hits among scored plus missed ones, truncated; 30 scored and 10
			// left give 75. When both are 0, the rate stays 0 instead of dividing by zero.
			int rate = 0;
			int all = scores + left;
			if (all > 0) {
				rate = (int) ((float) scores / all * 100);
			}
			TopEnum.GAMEOVER.setRate(rate);

			mGameLayer.stopGame();

			mInitWrapper.saveScores(scores);

			playSound("sound_gameover");
		}

		mInitWrapper.saveContact(people);
	}

	public int getHitCount() {
		return hitPeopleCount;
	}

	public int getScores() {
		return TopEnum.GAMEOVER.getScores();
	}

	public int getPercent() {
		return TopEnum.GAMEOVER.getRate();
	}


}
