/*
 * Describes each kind of popup layer: which frame parts to show, as bit flags, and which tile of
 * the title strip to use. It also carries score and rate values into the game-over layer.
 */
package com.calberel.lk.entity.top;

public enum TopEnum {
    GAMEOVER(0, -1),
    PAUSE(0, -1),
    /**
     * 4 | 2 = 6 gives the title background and the close button but no back button; the ranking
     * lists use 4 | 1 = 5, the title and the back button.
     */
    SETTING(4 | 2, 7),
    CATEGORY(4 | 2, 1),
    RANKING(4 | 2, 5),
    RANKING_LOCAL(4 | 1, 3),
    RANKING_WEB(4 | 1, 0),
    RANKING_ALL(4 | 1, 2);
    public static final int BTN_LEFT = 1;
    public static final int BTN_RIGHT = 1 << 1;
    public static final int TITLE_BG = 1 << 2;
    private final int mFlag;
    /**
     * Scores and rate live on the shared enum constant, so they keep their last value until the
     * next setScores or setRate call.
     */
    private int mScores;
    private int mRate;
    private final int mIndex;

    /**
     * 上蓝调弹出层
     * 
     * @param flag
     *            显示标志
     * @param index
     *            标题序号
     */
    private TopEnum(int flag, int index) {
	this.mFlag = flag;
	this.mIndex = index;
    }

    public int getFlag() {
	return mFlag;
    }

    public boolean isShowBtnLeft() {
	return (mFlag & BTN_LEFT) != 0;
    }

    public boolean isShowBtnRight() {
	return (mFlag & BTN_RIGHT) != 0;
    }

    public boolean isShowTitle() {
	return (mFlag & TITLE_BG) != 0;
    }

    public int getTitleIndex() {
	return this.mIndex;
    }

    public TopEnum setScores(int scores) {
	this.mScores = scores;
	return this;
    }

    public int getScores() {
	return this.mScores;
    }

    public TopEnum setRate(int rate) {
	this.mRate = rate;
	return this;
    }

    public int getRate() {
	return this.mRate;
    }
}
