/*
 * Runs as the checked exception for task failures and carries a ResultType that tells which
 * failure happened, with an optional name used only in its string form.
 */
package com.calberel.lk.app.exception;

import com.calberel.lk.app.task.ResultType;

/**
 * @类别：异常信息管理类
 */
public class LkException extends Exception {

    private static final long serialVersionUID = 1L;
    private String mName;
    /**
     * Defaults to NULL, but each constructor overwrites it with the type passed in, even when that
     * type is null.
     */
    private ResultType mType = ResultType.NULL;

    public LkException(String name, ResultType type) {
        this.mName = name;
        this.mType = type;
    }

    public LkException(ResultType type) {
        this(null, type);
    }

    public ResultType getType() {
        return mType;
    }

    public void setType(ResultType mType) {
        this.mType = mType;
    }

    @Override
    public String toString() {
        // For example, new LkException(ResultType.IO_ERROR) prints as "exception:IO_ERROR name =
        // null".
        return mName == null ? "exception:" + mType.name() + " name = null" : "exception:" + mType.name() + " name = " + mName;
    }

}
