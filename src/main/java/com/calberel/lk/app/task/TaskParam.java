/*
 * Carries a task's inputs to the provider calls; RdTask replaces a null param with an empty
 * instance.
 */
package com.calberel.lk.app.task;

import android.content.Context;

import com.calberel.lk.app.App;

/**
 * @类别：任务参数
 */
public class TaskParam {
    public Context mContext;
    public Object[] mValues;

    public String mPrefix;
    public String mHost;

    public String submitString;

    public App mApp;
}
