/*
 * Lays out a keypad of ten number buttons plus All and Hit counter buttons toward the group's
 * lower-right corner, and turns touches into bullet callbacks. While fire is enabled, down and
 * move events find the enabled button under the finger, press it, move a star particle emitter to
 * the touch and report the hovered id through onBulletOver. An up event releases the enabled
 * buttons, stops spawning and reports the final choice through onBulletChecked. mLastOverId and
 * lastTime throttle repeated over reports for the same button, and the All and Hit counts are
 * shown as tiles on those buttons' badges.
 */
package com.calberel.lk.entity.game;

import com.calberel.lk.util.IButtonID;
import com.calberel.lk.util.IConstant;
import com.orange.entity.IEntity;
import com.orange.entity.group.EntityGroup;
import com.orange.entity.particle.SpriteParticleSystem;
import com.orange.entity.particle.emitter.PointParticleEmitter;
import com.orange.entity.particle.initializer.GravityParticleInitializer;
import com.orange.entity.particle.initializer.VelocityParticleInitializer;
import com.orange.entity.particle.modifier.ColorParticleModifier;
import com.orange.entity.particle.modifier.ExpireParticleInitializer;
import com.orange.entity.particle.modifier.ScaleParticleModifier;
import com.orange.entity.scene.Scene;
import com.orange.entity.sprite.Sprite;
import com.orange.input.touch.TouchEvent;
import com.orange.opengl.texture.region.ITextureRegion;
import com.orange.res.RegionRes;

public class ButtonGroup extends EntityGroup implements IButtonID, IConstant {

	// 样式
	// 上内边距
	private float mVPadding = 25;
	// 左内边距
	private float mHPadding = 25;
	// 底边边距
	private float mBottomMargin = 40;
	// 右边边距
	private float mRightMargin = 30;

	ButtonItem mAll = null;
	ButtonItem mHit = null;
	PointParticleEmitter mParticleEmitter;
	SpriteParticleSystem mParticleSystem;

	private long lastTime = 0L;
	private int mLastOverId = BUTTON_NULL;
	private boolean isFireEnable = false;

	// 子弹监听
	private OnBulletListener mOnBulletListener;

	public ButtonGroup(float pX, float pY, float pWidth, float pHeight, Scene pScene,
			OnBulletListener onBulletListener) {
		super(pX, pY, pWidth, pHeight, pScene);
		initView();
		mOnBulletListener = onBulletListener;
	}

	void initView() {
		// The layout branches below cover indexes 0 to 9 only; any further index would keep fromX
		// and fromY at 0.
		int len = NUMBER_IDS.length;
		// 初始化按钮
		float[] numSize = RegionRes.getRegionSize("num_btn");
		for (int i = 0; i < len; i++) {
			ButtonItem number = new ButtonItem(numSize[0], numSize[1], getScene(), NUMBER_IDS[i], i, "num_btn", "NUM");
			float width = number.getWidthScaled();
			float height = number.getHeightScaled();
			float fromY = 0;
			float fromX = 0;
			// Each cell measures padding*2 plus the button size, counted back from the bottom and
			// right margins, and rows 1-3, 4-6 and 7-9 start 4, 3 and 2 cells up. For example,
			// with group width 800 and button width 100 (cell 150), i=1 gives x = 800-30-3*150+25
			// = 345, and i=3 gives 645.
			if (1 <= i && i <= 3) {// 第一行
				fromY = getHeight() - mBottomMargin - 4 * (2 * mVPadding + height) + mVPadding;
				fromX = getWidth() - mRightMargin - (4 - i) * (2 * mHPadding + width) + mHPadding;

			} else if (4 <= i && i <= 6) { // 第二行
				fromY = getHeight() - mBottomMargin - 3 * (2 * mVPadding + height) + mVPadding;
				fromX = getWidth() - mRightMargin - (7 - i) * (2 * mHPadding + width) + mHPadding;

			} else if (7 <= i && i <= 9) {
				fromY = getHeight() - mBottomMargin - 2 * (2 * mVPadding + height) + mVPadding;
				fromX = getWidth() - mRightMargin - (10 - i) * (2 * mHPadding + width) + mHPadding;

			} else if (i == 0) {

				// Zero goes on the bottom row, two cells from the right, which puts it in the
				// middle column.
				fromY = getHeight() - mBottomMargin - 1 * (2 * mVPadding + height) + mVPadding;
				fromX = getWidth() - mRightMargin - 2 * (2 * mHPadding + width) + mHPadding;

			}
			number.setX(fromX);
			number.setY(fromY);
			attachChild(number);
		}

		// all
		mAll = new ButtonItem(numSize[0], numSize[1], getScene(), BUTTON_10, 10, "num_btn", null);
		float width = mAll.getWidthScaled();
		float height = mAll.getHeightScaled();
		// All takes the bottom-right cell. Hit takes the bottom row three cells from the right,
		// which lines it up with the 1/4/7 column.
		float fromY = getHeight() - mBottomMargin - (2 * mVPadding + height) + mVPadding;
		float fromX = getWidth() - mRightMargin - 1 * (2 * mHPadding + width) + mHPadding;
		mAll.setX(fromX);
		mAll.setY(fromY);
		attachChild(mAll);
		// hit
		mHit = new ButtonItem(numSize[0], numSize[1], getScene(), BUTTON_11, 11, "num_btn", null);
		fromY = getHeight() - mBottomMargin - (2 * mVPadding + height) + mVPadding;
		fromX = getWidth() - mRightMargin - 3 * (2 * mHPadding + width) + mHPadding;
		mHit.setX(fromX);
		mHit.setY(fromY);
		attachChild(mHit);
		// 粒子效果
		addParticle(0, 0, getScene());
	}

	public void setAllCount(int count) {
		setCount(mAll, count);
	}

	public void addAllCount() {
		addCount(mAll);
	}

	public void reduceAllCount() {
		reduceCount(mAll);
	}

	public void setHitCount(int count) {
		setCount(mHit, count);
	}

	public void addHitCount() {
		addCount(mHit);
	}

	public void reduceHitCount() {
		reduceCount(mHit);
	}

	void setCount(ButtonItem item, int count) {
		// setUseCount stores count-1 as the tile, so the +1 here makes the badge tile equal count;
		// for example, count 3 gives useCount 4 and tile 3. A count of 0 leaves tile 0, which
		// isEnable treats as disabled.
		item.setUseCount(count + 1);
	}

	void addCount(ButtonItem item) {
		item.addUseCount();
	}

	void reduceCount(ButtonItem item) {
		item.reduceUseCount();
	}

	public void setFireEnabled(boolean isEnable) {
		isFireEnable = isEnable;

	}

	// ===========================================================
	// Methods
	// ===========================================================

	@Override
	public boolean onTouch(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		boolean TOUCH_HANDLED = false;
		// With fire disabled, the event is neither handled here nor passed to super.
		if (!isFireEnable) {
			return TOUCH_HANDLED;
		}

		int action = pSceneTouchEvent.getAction();
		switch (action) {
		case TouchEvent.ACTION_DOWN:
		case TouchEvent.ACTION_MOVE:

			// 按钮点击效果
			ButtonItem target = findTarget(action, pTouchAreaLocalX, pTouchAreaLocalY);
			if (target != null && target.isEnable()) {// 按钮可点
				// A new button is reported at once, while the same button is reported again only
				// after more than 300 ms. For example, moves over one button at 0, 200 and 350 ms
				// report at 0 and 350.
				long now = System.currentTimeMillis();
				if ((mLastOverId != target.getId() || (now - lastTime) > 300)) {
					setListenParam(target.getId(), target.getNumber());
					lastTime = now;
				}
				mLastOverId = target.getId();
			} else {
				// A touch off every enabled button reports BUTTON_NULL and clears the last id, so
				// the next hit reports immediately.
				setListenParam(BUTTON_NULL, 0);
				mLastOverId = BUTTON_NULL;
			}
			TOUCH_HANDLED = true;
			break;
		// Reports the hit id, or BUTTON_NULL with false when no enabled button is under the touch.
		// TOUCH_HANDLED stays false, so super also receives this event.
		case TouchEvent.ACTION_UP:
			target = findTarget(action, pTouchAreaLocalX, pTouchAreaLocalY);
			if (mOnBulletListener != null) {
				mOnBulletListener.onBulletChecked(target != null ? target.getId() : BUTTON_NULL,
						target != null);
			}

			// Clearing the last id lets the next down on any button report immediately.
			mLastOverId = BUTTON_NULL;
		}
		// Down and move always set TOUCH_HANDLED. Up and any other action reach super.
		if (!TOUCH_HANDLED) {
			TOUCH_HANDLED = super.onTouch(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		}
		return TOUCH_HANDLED;
	}

	/**
	 * 重置按钮
	 */
	public void resetButtonItems() {

		// Every ButtonItem child, enabled or not, gets its normal background tile back; pressed
		// flags and scale are left untouched.
		int count = this.getChildCount();
		for (int i = 0; i < count; i++) {
			IEntity entity = getChildByIndex(i);
			if (entity instanceof ButtonItem) {
				((ButtonItem) entity).autoSetCurrentTileIndex(false);
			}
		}
	}

	/**
	 * 找到触摸落下 的控件
	 */
	ButtonItem findTarget(int event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Disabled buttons are skipped entirely, neither pressed nor released. If buttons overlap,
		// the last matching child in order wins, but each one under the touch is still pressed.
		ButtonItem group = null;
		int count = this.getChildCount();
		for (int i = 0; i < count; i++) {

			IEntity entity = getChildByIndex(i);

			if (entity instanceof ButtonItem) {
				ButtonItem item = (ButtonItem) entity;
				if (item.isEnable()) {
					// 设置按钮文本状态
					if (item.contains(pTouchAreaLocalX, pTouchAreaLocalY)) {// 命中
						group = item;
						// Buttons stay pressed for every event except up. Up also
						// restores each enabled button's normal background tile.
						group.setPressed(event != TouchEvent.ACTION_UP);
					} else {
						item.setPressed(false);
					}

					if (event == TouchEvent.ACTION_UP) {
						item.autoSetCurrentTileIndex(false);
					}
				}
			}
		}

		// On a down or move event, spawning turns on, so particles keep appearing at the finger
		// even when no button is hit.
		if (mParticleEmitter != null) {
			// The emitter follows the touch in local coordinates, and spawning runs for every
			// event except up.
			mParticleEmitter.setCenter(pTouchAreaLocalX, pTouchAreaLocalY);
		}
		if (mParticleSystem != null) {
			mParticleSystem.setParticlesSpawnEnabled((event != TouchEvent.ACTION_UP));
		}

		return group;
	}

	/**
	 * 设置回调
	 */
	void setListenParam(int btnId, int num) {
		// With no listener, over reports are dropped silently.
		if (mOnBulletListener != null) {
			mOnBulletListener.onBulletOver(btnId, num);
		}
	}

	public void setParticlesSpawnEnabled(boolean isEnable) {
		if (this.mParticleSystem != null) {
			mParticleSystem.setParticlesSpawnEnabled(isEnable);
		}

	}

	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================
	public interface OnBulletListener {

		void onBulletOver(int btnId, int number);

		void onBulletChecked(int btnId, boolean isPressed);
	}

	// ================================粒子==============================

	private SpriteParticleSystem addParticle(float pX, float pY, Scene pScene) {
		return addParticle(pX, pY, RegionRes.getRegion("game_particle_star"), pScene);
	}

	public SpriteParticleSystem addParticle(float pX, float pY, ITextureRegion region, Scene pScene) {
		// The emitter is kept in a field so that findTarget can move it. The system spawns 30 to
		// 40 particles per second, with at most 100 alive.
		mParticleEmitter = new PointParticleEmitter(pX, pY);
		mParticleSystem = new SpriteParticleSystem(mParticleEmitter, 30, 40, 100, region,
				pScene.getVertexBufferObjectManager());
		mParticleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-35, 35, 35, -35));
		mParticleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(0.5f, 4f));
		mParticleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 4, 1, 0));
		mParticleSystem.addParticleModifier(new ColorParticleModifier<Sprite>(0, 1, 1, 0, 0.84f, 0f, 0f, 0f));
		mParticleSystem.addParticleInitializer(new GravityParticleInitializer<Sprite>());

		attachChild(mParticleSystem);
		// Spawning stays off until the first down or move event reaches findTarget.
		mParticleSystem.setParticlesSpawnEnabled(false);
		return mParticleSystem;
	}

}
