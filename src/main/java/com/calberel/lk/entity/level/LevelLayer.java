/*
 * Lays out sixteen level buttons in a centred 4x4 grid and locks or unlocks each one from a bit
 * mask. It then tracks touches over the grid to show which button is pressed. On finger-up it
 * reports the chosen level index, or -1, to an OnLevelListener. The stored mask has to be set
 * before initView runs, because the lock state is read only when the buttons are built.
 */
package com.calberel.lk.entity.level;

import com.calberel.lk.game.BaseLayer;
import com.orange.entity.Entity;
import com.orange.entity.layer.Layer;
import com.orange.entity.scene.Scene;
import com.orange.input.touch.TouchEvent;
import com.orange.res.RegionRes;

/**
 * @Description 选择级别控制面板
 */
public class LevelLayer extends BaseLayer {

	private float mHPadding = 10;
	private float mVPadding = 20;
	/**
	 * This is a bit mask in which bit n set means level n is unlocked; for example 0b101 unlocks
	 * levels 0 and 2.
	 */
	private long levelValue = 0L;
	private OnLevelListener mOnLevelListener;

	public LevelLayer(float pWidth, float pHeight, Scene pScene, long level, OnLevelListener onLevelListener) {
		super(pWidth, pHeight, pScene);
		this.mOnLevelListener = onLevelListener;
		this.levelValue = level;
		setFlag(LAYER_LEVEL);
		setIgnoreTouch(false);
		initView();
	}

	void initView() {
		// 获取数字按钮大小
		float[] size = RegionRes.getRegionSize("num_btn");
		// 计算布局所有的数字的起始位置
		float fromX = (getWidth() - (size[0] + mHPadding * 2) * 4) / 2;
		// Each cell is the button size plus padding on both sides. With 100-pixel buttons, 10
		// pixels of horizontal padding and a width of 720, each cell is 120 wide, the grid is 480
		// wide, and fromX = 120.
		float fromY = (getHeight() - (size[1] + mVPadding * 2) * 4) / 2;

		int rowLen = 4, columnLen = 4;

		for (int i = 0; i < rowLen; i++) {
			for (int j = 0; j < columnLen; j++) {

				// The level number runs row by row, so row 1, column 2 gives level 6.
				int hereIndex = i * rowLen + j;
				long mask = 1 << hereIndex;
				boolean isLocked = 0 == (levelValue & mask);

				LevelButton levelButton = new LevelButton(size[0], size[1], getScene(), hereIndex, isLocked);

				// For column 1 in the example above, x = 120 + 120 + 10 = 250, and the padding
				// keeps the button inset within its cell.
				levelButton.setX(j * (size[0] + mHPadding * 2) + fromX + mHPadding); // x
				levelButton.setY(i * (size[1] + mVPadding * 2) + fromY + mVPadding); // y
				attachChild(levelButton);
			}
		}

	}

	@Override
	public boolean onTouch(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		int action = pSceneTouchEvent.getAction();

		// DOWN and MOVE only update the pressed state and consume the event. UP reports the level
		// under the finger (-1 for none or locked) and then goes on to super.
		switch (action) {
		case TouchEvent.ACTION_DOWN:
		case TouchEvent.ACTION_MOVE:
			getTargetIndex(action, pTouchAreaLocalX, pTouchAreaLocalY);
			return true;
		case TouchEvent.ACTION_UP:
			int levelIndex = getTargetIndex(action, pTouchAreaLocalX, pTouchAreaLocalY);
			if (null != mOnLevelListener) {
				mOnLevelListener.onCheckLevelIndex(this, levelIndex);
			}
			break;
		}

		return super.onTouch(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}

	/**
	 * This walks every child. It presses the button under the finger and releases all the others,
	 * and on UP every button ends up released. If buttons overlapped, the last one in child order
	 * would be returned.
	 */
	LevelButton findTarget(int event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		LevelButton group = null;
		Entity item = null;
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			item = (Entity) getChildByIndex(i);
			if (item instanceof LevelButton) {
				if (item.contains(pTouchAreaLocalX, pTouchAreaLocalY)) {
					group = (LevelButton) item;
					group.setPressed(event != TouchEvent.ACTION_UP);
				} else {
					((LevelButton) item).setPressed(false);
				}
			}
		}
		return group;
	}

	int getTargetIndex(int event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		LevelButton group = findTarget(event, pTouchAreaLocalX, pTouchAreaLocalY);
		return null == group ? -1 : group.getLevelIndex();
	}

	public interface OnLevelListener {
		public void onCheckLevelIndex(Layer layer, int levelIndex);
	}

}
