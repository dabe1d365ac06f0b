package com.calberel.lk.entity.level;

/**
 * Holds the mode's level value, the range 5 to 8 and the falling speed. Being enum constants, the
 * setters change the one instance shared by every caller.
 */
public enum Mode {

	NULL(-1), STUDY(1), CHALLENGE(1);

	float mSpeed = 70;
	int mFrom = 5, mTo = 8;
	private long mLevel;
	int levelIndex = 0;

	Mode(int level) {
		mLevel = level;
	}

	public Mode setLevel(long level) {
		mLevel = level;
		return this;
	}

	public long getLevel() {
		return mLevel;
	}

	public int getFrom() {
		return mFrom;
	}

	public int getTo() {
		return mTo;
	}

	public float getSpeed() {
		// The speed bonus is 1.5 per level up to index 15 and a flat 24 from index 16 on. For
		// example, index 4 gives 76 and index 20 gives 94.
		float levelBonus = levelIndex < 16 ? levelIndex * 1.5f : 24;
		return mSpeed + levelBonus;
	}

	public Mode setLevelIndex(int levelIndex) {
		this.levelIndex = levelIndex;
		return this;
	}
	
	public int getLevelIndex() {
		return levelIndex;
	}

}
