/*
 * Lays out a contact's phone number as a row of PhoneNumberSprite digits over an invisible
 * background and decides which digits start hidden. initIndexes sets how many to hide from the
 * level index, and findCount picks a contiguous run of positions; contacts whose level is not "1"
 * hide every digit. checkNumber then matches typed characters against the hidden digits in order,
 * revealing each match, and checkAllNumbers reports when none stay hidden.
 */
package com.calberel.lk.entity.game;

import com.calberel.lk.entity.level.Mode;
import com.calberel.lk.game.ContactWrapper;
import com.orange.entity.IEntity;
import com.orange.entity.group.EntityGroup;
import com.orange.entity.scene.Scene;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.res.RegionRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * 
 * 人物号码组件
 */
public class PhoneNumberGroup extends EntityGroup {

	// ===========================================================
	// Fields
	// ===========================================================

	private float mGap = 0f;
	ArrayList<PhoneNumberSprite> mNumberList = new ArrayList<PhoneNumberSprite>();

	Random mRandom = new Random();
	ArrayList<Integer> mRandomIndexes = new ArrayList<Integer>();
	ArrayList<PhoneNumberSprite> mChecked = new ArrayList<PhoneNumberSprite>();

	private HashMap<String, String> mContact;
	private Mode mMode;

	// ===========================================================
	// Constructors
	// ===========================================================
	public PhoneNumberGroup(Scene pScene, Mode mode, HashMap<String, String> contact) {
		super(pScene);
		this.mContact = contact;
		this.mMode = mode;
		initView();
	}

	// ===========================================================
	// Methods
	// ===========================================================
	// Number of hidden digits grows with the level index
	private void initIndexes(int size) {
		int count;
		mRandomIndexes.clear();
		int levelIndex = mMode.getLevelIndex();
		// nextInt(2) adds 0 or 1, so levels 0 to 3 hide 1 or 2 digits, 4 to 7 hide 2 or 3, 8 to 11
		// hide 3 or 4, and later levels 4 or 5.
		if (levelIndex < 4) {
			count = mRandom.nextInt(2) + 1;
		} else if (levelIndex < 8) {
			count = mRandom.nextInt(2) + 2;
		} else if (levelIndex < 12) {
			count = mRandom.nextInt(2) + 3;
		} else {
			count = mRandom.nextInt(2) + 4;
		}

		count = Math.min(count, size);
		findCount(count, size);

	}

	// Picks a random start index and spreads outward to both sides to collect the hidden positions
	void findCount(int count, int size) {
		mRandomIndexes.clear();
		// Numbers shorter than two characters get no hidden digits, which also keeps the nextInt
		// bound below positive.
		if (size < 2) {
			return;
		}
		int index = mRandom.nextInt(size - 1) + 1;
		int added = 0;
		for (int i = 0; i < count; i++) {
			int left = index - i;
			int right = index + i;

			// With size 11, count 3 and start 5: i = 0 adds 5, and i = 1 adds 4 and then 6.
			if (i == 0) {
				added++;
				mRandomIndexes.add(left);
			} else {
				if (left > 0) {
					if (added < count) {
						added++;
						mRandomIndexes.add(left);
					}
				} else if (left == 0) {
					if (count >= size) {
						if (added < count) {
							added++;
							mRandomIndexes.add(left);
						}
					}
				}

				// Near the right end the run grows only leftward; size 11, count 3 and start 10
				// yields 10, 9, 8.
				if (right < size) {
					if (added < count) {
						added++;
						mRandomIndexes.add(right);
					}
				}
			}
		}
	}

	void initView() {
		float[] sizeBg = RegionRes.getRegionSize("game_num_bg");
		AnimatedSprite bg = new AnimatedSprite(0, 0, RegionRes.getRegion("game_num_bg"), getVertexBufferObjectManager());
		bg.setHeight(sizeBg[1]);
		bg.setVisible(false);

		String pNumber = ContactWrapper.getPhoneNumber(mContact);
		String level = ContactWrapper.getLevel(mContact);
		int len = pNumber.length();

		initIndexes(len);

		int lastL = 0;
		float deltaWidth = 0;
		final float padding = 20f;
		for (int i = 0; i < len; i++) {
			char unit = pNumber.charAt(i);
			boolean isHide = false;
			if (mRandomIndexes.contains(i)) {
				isHide = true;
			}
			boolean isNormal = level.equals("1");
			// For levels other than "1" every digit is hidden and the sprite uses Mode.STUDY, so
			// it shows its study hidden tile whatever the group's mode.
			if (!isNormal) {
				isHide = true;
			}
			PhoneNumberSprite number = new PhoneNumberSprite(lastL + padding, 0, getVertexBufferObjectManager(), isNormal ? mMode : Mode.STUDY, isHide, unit);
			number.setCentrePositionY(bg.getCentreY());
			deltaWidth = number.getWidth();
			lastL += mGap + deltaWidth;
			mNumberList.add(number);
			number.setZIndex(1);
			attachChild(number);
		}

		// Uses the last digit's width for every digit plus 20 of padding on each side; 11 digits
		// 30 wide with no gap give 330 + 40 = 370.
		float allWidth = len * deltaWidth + (len - 1) * mGap + 2 * padding;
		bg.setWidth(allWidth);
		bg.setZIndex(0);
		bg.setX(0);
		this.setWidth(allWidth);
		this.setHeight(bg.getHeight());

		attachChild(bg);
		// Sorting by z-index puts the background (0) behind the digits (1) even though it was
		// attached last.
		sortChildren();
	}

	public ArrayList<PhoneNumberSprite> checkNumber(String nums) {
		mChecked.clear();
		int index = 0;
		int len = nums.length();
		for (int i = 0; i < this.getChildCount(); i++) {
			IEntity entity = this.getChildByIndex(i);
			if (entity instanceof PhoneNumberSprite) {
				PhoneNumberSprite child = (PhoneNumberSprite) entity;
				if (child.isHiding()) {
					if (index < len) {
						// A match reveals the digit at once; a mismatch empties the result and
						// stops, while digits revealed earlier in this call stay shown.
						boolean find = child.verifyNumber(nums.charAt(index));
						if (find) {
							mChecked.add(child);
							index++;
						} else {
							mChecked.clear();
							break;
						}
					} else {
						// Once every typed character is used, the later hidden digits are left
						// alone: typing 37 against hidden 3, 7, 1 returns the first two.
						break;
					}
				}
			}
		}

		return mChecked;
	}

	public boolean checkAllNumbers() {
		for (int i = 0; i < this.getChildCount(); i++) {
			IEntity entity = this.getChildByIndex(i);
			if (entity instanceof PhoneNumberSprite) {
				PhoneNumberSprite child = (PhoneNumberSprite) entity;
				if (child.isHiding()) {
					return false;
				}
			}
		}
		return true;
	}

	public void showAllNumbers() {
		// Remaining digits are revealed only in challenge mode.
		if (mMode != null && mMode.equals(Mode.CHALLENGE)) {
			for (int i = 0; i < this.getChildCount(); i++) {
				IEntity entity = this.getChildByIndex(i);
				if (entity instanceof PhoneNumberSprite) {
					PhoneNumberSprite child = (PhoneNumberSprite) entity;
					if (child.isHiding()) {
						child.showNumber();
					}
				}
			}
		}
	}

}
