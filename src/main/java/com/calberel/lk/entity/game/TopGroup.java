/*
 * Builds the game's top bar: a background stretched to the group width, a pause button at the
 * left, a level number right-aligned inside its own background, a centred score, and a row of life
 * icons anchored to the right edge. It keeps the score, a separate running total in mLeft, and the
 * life count. When the score, level or life count changes, it updates the matching ResultGroup or
 * the visibility of the icons. Life icons are created once by the initial setLife call; each later
 * change only toggles their visibility.
 */
package com.calberel.lk.entity.game;

import com.calberel.lk.interfaces.OnButtonClickListener;
import com.calberel.lk.util.IButtonID;
import com.calberel.lk.util.IConstant;
import com.orange.entity.group.EntityGroup;
import com.orange.entity.scene.Scene;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.entity.sprite.Sprite;
import com.orange.res.RegionRes;
import com.orange.res.SoundRes;

import java.util.ArrayList;

/**
 * 得分信息组
 * @see ResultGroup 结果组件
 * @see Sprite 精灵
 */
public class TopGroup extends EntityGroup implements IButtonID, IConstant {
	
	/** 暂停按钮 */
	private ButtonSprite mPause ;
	
	/** 当前玩家的得分精灵 */
	private ResultGroup mScore;
	
	private Sprite mLevelBg;
	/** 关卡数*/
	private ResultGroup mLevel;		
	
	
	
	/** 最大生命数 */
	private int mMaxLifeCount = 0;
	/** 右上角的生命数 */
	private int mCurLifeCount = 0;
	private ArrayList<Sprite> mLives = new ArrayList<Sprite>();
	
	/** 剩余数 */
	private int mLeft = 0;
	/** 得分 */
	private int mScores = 0;
	
	
	
	/*通用常量*/
	private final float NORMAL_PADDING = 10;
	
	/**
	 * 
	 * @param pWidth
	 * @param pHeight
	 * @param pScene
	 */
	public TopGroup(float pWidth, float pHeight, final Scene pScene, final OnButtonClickListener pOnClickListener, 
			int level, int maxLife, int initLifeCount) {
		super(pWidth, pHeight, pScene);
		
		init(pOnClickListener, level, maxLife, initLifeCount);
	}
	
	/**
	 * 初始化组件
	 */
	void init(final OnButtonClickListener pOnClickListener, int level, int maxLife, int initLife) {		
		Sprite bg = new Sprite(0, 0, RegionRes.getRegion("game_score_bar"), getVertexBufferObjectManager());
		bg.setCentrePosition(getCentreX(), getCentreY());
		float bgWidth = bg.getWidth();
		// Stretches the background horizontally to the group width, e.g. a 480-wide image in a
		// 960-wide group gets scale 2.
		bg.setScaleX(getWidthScaled()/bgWidth);
		attachChild(bg);
		
		// Pause
		mPause = new ButtonSprite(0, 0, 
				RegionRes.getRegion("game_stop_normal"), 
				RegionRes.getRegion("game_stop_press"),
				RegionRes.getRegion("game_stop_normal"), 
				getVertexBufferObjectManager());
		mPause.setLeftPositionX(NORMAL_PADDING);
		mPause.setTopPositionY(NORMAL_PADDING / 2);
		mPause.setOnClickListener(new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				// Plays the button sound and passes the pause id to the listener, with null as its
				// first argument; nothing happens if no listener was given.
				if(pOnClickListener != null && mPause.equals(pButtonSprite)) {
					SoundRes.playSound("btn");
					pOnClickListener.onClick(null, menu_pause);
				}
			}
		});
		
		attachChild(mPause);
				
		mLevelBg = new Sprite(0, 0, RegionRes.getRegion("game_level_bg"), getVertexBufferObjectManager());
		mLevelBg.setCentrePositionY(getCentreY());
		mLevelBg.setX(mPause.getRightX() + 20);
		attachChild(mLevelBg);
		
		//level
		mLevel = new ResultGroup("game_bar_level", 5, getScene());
		mLevel.setCentrePositionY(getCentreY());
		mLevel.setAnimation(false);
		// A negative level is shown as 0, since setNum ignores negative values.
		mLevel.setNum(level<0?0:level);
		// Aligned after setNum because the digit count sets the number's width; setLevel repeats
		// this for the same reason.
		mLevel.setRightPositionX(mLevelBg.getRightX() - NORMAL_PADDING);
		attachChild(mLevel);
		
		mScore = new ResultGroup("score", 5, getScene());
		mScore.setCentrePosition(getCentreX(), getCentreY());
		// No value is set here, so the score shows its single starting sprite until the first
		// setScore.
		mScore.setAnimation(false);
		attachChild(mScore);
		
		setLife(maxLife, initLife, true);
	}
	
	private void setLife(int lifeCount) {
		setLife(mMaxLifeCount, lifeCount, false);
	}
	
	public void addLife() {
		// Clamps the count to 0..max first, so adding a life at max still ends at max after the
		// next clamp.
		mCurLifeCount = getLifeCount();
		mCurLifeCount++;
		setLife(getLifeCount());
	}
	
	public void lostLife() {
		// Losing a life at 0 gives -1, which getLifeCount clamps back to 0.
		mCurLifeCount = getLifeCount();
		mCurLifeCount--;
		setLife(getLifeCount());
	}
	
	private void setLife(int max, int lifeCount, boolean isInit) {
		mMaxLifeCount = max;
		Sprite life;
		float[] size;
		if (isInit) {
			size = RegionRes.getRegionSize("game_cannonball_life");
			// Walks from the highest index down to 0 and inserts each icon at the front, so index
			// 0 of mLives is the rightmost icon. With width 960 and size[1] 30, icon 0's right
			// edge is at 950, icon 1's at 910 and icon 2's at 870.
			for (int i = mMaxLifeCount - 1; i >= 0; i--) {
				life = new Sprite(0, 0, RegionRes.getRegion("game_cannonball_life"), getVertexBufferObjectManager());
				life.setCentrePositionY(getCentreY());
				life.setRightPositionX(this.getWidthScaled() - NORMAL_PADDING - i * (size[1] + NORMAL_PADDING));
				mLives.add(0, life);
				// Icon i shows only while i < lifeCount, so lost lives disappear from the left end
				// of the row.
				life.setVisible(i < lifeCount);
				attachChild(life);
			}
		} else {
			// This assumes mLives holds mMaxLifeCount sprites, which only the initial call
			// creates.
			for (int i = mMaxLifeCount - 1; i >= 0; i--) {
				life = mLives.get(i);
				life.setVisible(i < lifeCount);
			}
		}
		// Stored unclamped; getLifeCount clamps it on the next read.
		mCurLifeCount = lifeCount;
	}
	
	public int getLifeCount() {
		// Writes the clamped value back, so a count of 5 with max 3 becomes 3 in the field as
		// well.
		mCurLifeCount = Math.max(Math.min(mCurLifeCount, mMaxLifeCount), 0);
		return mCurLifeCount;
	}
	
	public boolean isDie() {
		return getLifeCount() <= 0;
	}
	
	public void setLevel(int level) {
		if (mLevel != null) {
			mLevel.setNum(level);
			if (mLevelBg != null) {
				mLevel.setRightPositionX(mLevelBg.getRightX() - NORMAL_PADDING);
			}
		}
	}
	
	public void addLeft(int left) {
		// Only accumulates; resetScore sets it back to 0.
		this.mLeft += left;
	}
	
	public int getLeft() {
		return mLeft;
	}
	
	public void addScore(int score) {
		this.mScores += score;
		setScore(this.mScores);
	}
	
	public int getScore() {
		return this.mScores;
	}
	
	public void resetScore() {
		this.mLeft = 0;
		this.mScores = 0;
		setScore(0);
	}
	
	public void resetLife() {
		// Makes every icon visible again, using the maximum given at construction.
		setLife(mMaxLifeCount);
	}
	
	private void setScore(int score) {
		this.mScores = score;
		if(mScore != null) {
			mScore.setNum(score);
			// Re-centred after each change because the number's width grows or shrinks with its
			// digit count.
			mScore.setCentrePosition(getCentreX(), getCentreY());
		}
	}
}
