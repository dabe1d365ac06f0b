/*
 * Names each kind of task that RdTask dispatches on and attaches settings to it: a start string, a
 * timeout string, a cache directory path, a notice flag and two timestamps. Each constant is a
 * single app-wide instance, so any value set through setLastUpdateTime, setLastLocalTime or
 * setNotice is seen by every later user of that constant.
 */
package com.calberel.lk.app.task;

import java.io.File;

/**
 * 任务类型，每个任务都存在开始提示字符串以及超时提示字符串的定义、以及消息提示标志
 * 
 */
public enum TaskType {
    LOGIN("aaa","aaaaaa"), INIT_CONTACTS("",""), FIND_CATEGORIES("", ""), FIND_RELATIONSHIP("", ""), NEW_CATEGORY(
            "", ""), DELETE_CATEGORY("", ""), ADD_CONTACT("", ""), DELETE_CONTACT("", ""), SAVE_CONTACT("", ""), DELETE_CONTACTS(
            "", ""), NULL("N/A", "N/A");
    private TaskType(String startStr, String processTimeoutStr) {
        // Every constant gets the same cache directory.
        mPath = "data/data/com.calberel.lk/cacheXml/";
        this.mStartStr = startStr;
        this.mProcessTimeoutStr = processTimeoutStr;
        // The notice flag starts true for every constant until setNotice changes it.
        this.mIsNotice = true;// 默认提示
    }

    public String getStartStr() {
        return mStartStr;
    }

    /**
     * Uses only the given ResultType and not this constant, so every task type shows the same text
     * for the same outcome.
     */
    public String getCommitCompletedStr(ResultType resultType) {
        return resultType.getNotice();
    }

    /** 当前操作的条目分类 **/
    private String mCategory = "0";
    /** 最近一次更新的时间 **/
    private long mLastTime = 0;
    /** 本地缓存更新时间 **/
    private long mLastLocalTime = 0;

    private final String mStartStr;
    private final String mProcessTimeoutStr;

    public String getCategory() {
        return mCategory;
    }

    public String getProcessTimeoutStr() {
        return mProcessTimeoutStr;
    }

    /**
     * Returns this for chaining; for example,
     * INIT_CONTACTS.setLastUpdateTime(t).getLastUpdateTime() gives t.
     */
    public TaskType setLastUpdateTime(long lastTime) {
        mLastTime = lastTime;
        return this;
    }

    public long getLastUpdateTime() {
        return mLastTime;
    }

    public TaskType setLastLocalTime(long lastTime) {
        mLastLocalTime = lastTime;
        return this;
    }

    public long getLastLocalTime() {
        return mLastLocalTime;
    }

    private final String mPath;

    public String getPath() {
        // Appends File.separator only when it is missing; the stored path already ends in "/", so
        // on Android it comes back unchanged.
        return mPath.endsWith(File.separator) ? mPath: mPath + File.separator;
    }

    private boolean mIsNotice;

    /**
     * Changes the flag for every user of this constant, not for one task.
     */
    public TaskType setNotice(boolean isNotice) {
        mIsNotice = isNotice;
        return this;
    }

    public boolean isNotice() {
        return mIsNotice;
    }
}
