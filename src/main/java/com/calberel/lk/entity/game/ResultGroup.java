/*
 * Shows a non-negative number, or a string of digit characters, as a row of animated sprites cut
 * from one texture region, with each sprite's tile index set to its digit. The group starts with
 * one sprite. setNum and setNumbers add or drop the rightmost sprite one at a time, calling
 * themselves again until the sprite count equals the digit count, then set the tiles and the
 * width. setNum plays a short scale pulse when the value rises, unless setAnimation turns it off;
 * setNumbers can instead fade the whole group out after a pause.
 */
package com.calberel.lk.entity.game;

import com.orange.entity.IEntity;
import com.orange.entity.group.EntityGroup;
import com.orange.entity.modifier.AlphaModifier;
import com.orange.entity.modifier.DelayModifier;
import com.orange.entity.modifier.ScaleModifier;
import com.orange.entity.modifier.SequenceEntityModifier;
import com.orange.entity.scene.Scene;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.opengl.vbo.DrawType;
import com.orange.res.RegionRes;
import com.orange.util.modifier.IModifier;

import java.util.ArrayList;
import java.util.List;

/**
 * 结果组
 */
public class ResultGroup extends EntityGroup {
	/** 每个数字精灵的间隔 */
	private float mGap = 0;
	
	/** 数字每个精灵的长宽 */
	private float perWidth;
	private float mWidth;
	private float mHeight;
	
	/** 位数 */
	private int mDigit = 0;
	
	/** 数字精灵 */
	private List<AnimatedSprite> numSpriteList;
	
	/** 数字 */
	private char[] numbers;
	
	/** 数字纹理名称 */
	private String mNumTextureRegionName;
	
	/**
	 * Scale pulse run by showAnimation; kept so a pulse still running can be unregistered before
	 * the next one starts.
	 */
	SequenceEntityModifier mSequenceEntityModifier;
	/**
	 * Fade used by showNumbersAnimation; it is built once from the shared delay and alpha
	 * modifiers and reset on each later use.
	 */
	SequenceEntityModifier sequenceEntityModifier;
	DelayModifier delayModifier = new DelayModifier(0.5f);
	/**
	 * Fades alpha from 1 to 0 over half a second, after the half-second delay above.
	 */
	AlphaModifier alphaModifier = new AlphaModifier(0.5f, 1, 0);
	
	public float getGap() {
		return mGap;
	}

	public void setGap(float pGap) {
		this.mGap = pGap;
	}

	public int getDigit() {
		return mDigit;
	}

	public String getNumTextureRegionName() {
		return mNumTextureRegionName;
	}

	public float getPerWidth() {
		return perWidth;
	}

	private boolean isAnimation = true;
	/**
	 * 
	 * @param pX x坐标
	 * @param pY y坐标
	 * @param pNumTextureRegionName 数字纹理名称
	 * @param pGap 数字精灵的间隔
	 * @param pScene 活动场景
	 */
	public ResultGroup(float pX, float pY, String pNumTextureRegionName, int pGap, Scene pScene){
		// Width and height start at Integer.MAX_VALUE and are replaced by the first digit sprite's
		// size in initView.
		super(pX, pY, Integer.MAX_VALUE, Integer.MAX_VALUE, pScene);
		
		init( pGap, pNumTextureRegionName);
	}
	
	/**
	 * 
	 * @param pNumTextureRegionName 数字纹理名称
	 * @param pScene 活动场景
	 */
	public ResultGroup(String pNumTextureRegionName, Scene pScene) {
		this(0, 0, pNumTextureRegionName, 0, pScene);
	}
	
	/**
	 * 
	 * @param pNumTextureRegionName 数字纹理名称
	 * @param pGap 数字精灵的间隔
	 * @param pScene 活动场景
	 */
	public ResultGroup(String pNumTextureRegionName, int pGap, Scene pScene) {
		this(0, 0, pNumTextureRegionName, pGap, pScene);
	}

	private void init( float pGap, String pNumTextureRegionName) {
		this.mGap = pGap;
		this.mNumTextureRegionName = pNumTextureRegionName;
		
	    // add sprites
		numSpriteList = new ArrayList<AnimatedSprite>();
		initView();
	}

	/**
	 * Creates the first digit sprite at the origin, so mDigit starts at 1 and later sprites go to
	 * its right; this sprite's width becomes perWidth for all later width sums.
	 */
	private void initView() {
		mDigit = 1;
		// add sprites
		AnimatedSprite numSprite = new AnimatedSprite(0, 0, RegionRes.getRegion(
				mNumTextureRegionName), getVertexBufferObjectManager(), DrawType.STREAM);
		
		attachChild(numSprite);
		numSpriteList.add(numSprite);
		
		perWidth = numSprite.getWidth();
		mHeight = numSprite.getHeight();
		
		// set group's area
		setWidth(perWidth);
		setHeight(mHeight);
		
		// set scale center
		resetScaleCenter();
		// set rotation center
		resetRotationCenter();
	}
	
	/**
	 * Last value passed to setNum; it starts at 0, so an initial setNum(0) plays no pulse.
	 */
	private int mLastNum = 0;
	/**
	 * set number to show
	 */
	public void setNum(int pNum) {
		// if num that you want to set has more number than digit, try to create 
		// more sprite to show them!
		if(pNum >= 0) {
			// Decimal digits of pNum, e.g. 123 gives '1','2','3'; a negative pNum skips the whole
			// method and leaves the display unchanged.
			numbers = new StringBuilder().append(pNum).toString().toCharArray();
			int len = numbers.length;
			//每超过或不足一位就调整一次
			if (len > mDigit) {
				// Places one more sprite to the right of the last one, gap apart: with perWidth 20
				// and gap 5 the second sprite starts at x 25 and the third at 50. The recursive
				// call repeats until the counts match.
				float pX = numSpriteList.get(mDigit - 1).getRightX() + mGap;
				AnimatedSprite numSprite = new AnimatedSprite(pX, 0, RegionRes.getRegion(
						mNumTextureRegionName), getVertexBufferObjectManager(), DrawType.STREAM);
				
				attachChild(numSprite);
				numSpriteList.add(numSprite);
				
				mDigit++;
				
				setNum(pNum);
			} else if (len >= mDigit){
				//先调整数字,在调整背景条
				for (int i = 0; i < mDigit; i++) {
					// The tile index equals the digit's value, e.g. '7' selects tile 7.
					int index = Integer.valueOf(new StringBuilder().append(numbers[i]).toString());
					numSpriteList.get(i).setCurrentTileIndex(index);
				}
				// Reached only when the sprite count equals the digit count. With 3 digits,
				// perWidth 20 and gap 5 this gives 3*20 + 5*2 = 70, the last sprite's right edge.
				// The centres are reset because the width changed.
				mWidth = mDigit * perWidth + mGap * (mDigit - 1);
				setWidth(mWidth);
				
				// set scale center
				resetScaleCenter();
				// set rotation center
				resetRotationCenter();
			} else {
				// Too many sprites: detaches the rightmost one and retries; the remaining sprites
				// keep their positions.
				detachChild(numSpriteList.get(mDigit - 1));
				numSpriteList.remove(mDigit - 1);
				mDigit--;
				
				setNum(pNum);
			}
			
			// Every recursion level reaches this check, but the innermost call runs it first and
			// stores pNum in mLastNum. The outer levels then see no rise, so the pulse plays at
			// most once per call.
			if (pNum > mLastNum) {
				if (isAnimation) {
					showAnimation();
				}
			}
			
			mLastNum = pNum;
		}
	}

	/**
	 * Hides the group through alpha and stops any running pulse or fade; a later setNumbers call
	 * sets alpha back to 1.
	 */
	public void setNumbersNone() {
		clearEntityModifiers();
		setAlpha(0);
	}
	
	/**
	 * Same sprite adjustment as setNum, but it takes the characters directly. Each must be a
	 * digit, or Integer.valueOf throws NumberFormatException. An empty string changes nothing.
	 */
	public void setNumbers(String pNums, boolean isUnshow) {
		// if num that you want to set has more number than digit, try to create 
		// more sprite to show them!
		if(pNums.length()>0) {
			numbers = pNums.toCharArray();
			int len = numbers.length;
			//每超过或不足一位就调整一次
			if (len > mDigit) {
				float pX = numSpriteList.get(mDigit - 1).getRightX() + mGap;
				AnimatedSprite numSprite = new AnimatedSprite(pX, 0, RegionRes.getRegion(
						mNumTextureRegionName), getVertexBufferObjectManager(), DrawType.STREAM);
				
				attachChild(numSprite);
				numSpriteList.add(numSprite);
				
				mDigit++;
				
				setNumbers(pNums, false);
			} else if (len >= mDigit){
				//先调整数字,在调整背景条
				for (int i = 0; i < mDigit; i++) {
					int index = Integer.valueOf(new StringBuilder().append(numbers[i]).toString());
					numSpriteList.get(i).setCurrentTileIndex(index);
				}
				mWidth = mDigit * perWidth + mGap * (mDigit - 1);
				setWidth(mWidth);
				
				// set scale center
				resetScaleCenter();
				// set rotation center
				resetRotationCenter();
			} else {
				detachChild(numSpriteList.get(mDigit - 1));
				numSpriteList.remove(mDigit - 1);
				mDigit--;
				
				setNumbers(pNums, false);
			}
			
			// Runs at every recursion level, with false at the inner levels; the outermost call
			// runs last, so the caller's isUnshow decides the final state.
			showNumbersAnimation(isUnshow);
		}
	}
	
	void showNumbersAnimation(boolean isUnshow) {
		// Clearing all modifiers also stops any scale pulse, and alpha 1 makes the number show
		// even after an earlier fade or setNumbersNone.
		clearEntityModifiers();
		setAlpha(1.0f);
		if (isUnshow) {
			if (sequenceEntityModifier == null) {
				sequenceEntityModifier = new SequenceEntityModifier(delayModifier, alphaModifier);
				sequenceEntityModifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
						setAlpha(1);
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						setAlpha(0);
					}
					
				});
			} else {
				// reset lets the same modifier run again from its start after it has finished or
				// been cleared.
				sequenceEntityModifier.reset();
			}
			sequenceEntityModifier.setAutoUnregisterWhenFinished(true);
			registerEntityModifier(sequenceEntityModifier);
		}
	}
	
	/**
	 * 设置颜色
	 */
	public void setColorRGB(float pRed, float pGreen, float pBlue) {
		// Takes channels from 0 to 255 and scales them to 0 to 1, e.g. 255 becomes 1.0.
		setColor(pRed/255, pGreen/255, pBlue/255);
	}
	
	public void setColorRGB(float[] pRGBs) {
		setColor(pRGBs[0]/255, pRGBs[1]/255, pRGBs[2]/255);
	}
	
	public void setAnimation(boolean isAnimation) {
		this.isAnimation = isAnimation;
	}
	
	/**
	 * 播放动画
	 */
	void showAnimation() {
		// Removes a pulse that is still running so the new one does not overlap it; a finished
		// pulse has already unregistered itself.
		if (mSequenceEntityModifier != null) {
			if (!mSequenceEntityModifier.isFinished()) {
				unregisterEntityModifier(mSequenceEntityModifier);
			}
		}
		mSequenceEntityModifier =createSequenceEntityModifier();
		registerEntityModifier(mSequenceEntityModifier);
	}
	
	/**
	 * 创建动画
	 */
	private SequenceEntityModifier createSequenceEntityModifier() {
		// Scales from 1 to 1.2 and back in steps of 0.1 seconds each, so one pulse lasts 0.2
		// seconds and ends at the original scale.
		final float duration = .1f;
		final float min_scale = 1, max_scale = 1.2f;
		ScaleModifier scaleOutModifier = new ScaleModifier(
				duration, 
				min_scale, max_scale);
		ScaleModifier scaleInModifier = new ScaleModifier(
				duration, 
				max_scale, min_scale);
		SequenceEntityModifier sequenceEntityModifier = new SequenceEntityModifier(
				scaleOutModifier, scaleInModifier);
		sequenceEntityModifier.setAutoUnregisterWhenFinished(true);
		return sequenceEntityModifier;
	}
}
