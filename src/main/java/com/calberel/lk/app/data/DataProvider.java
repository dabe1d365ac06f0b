/*
 * Bridges task code to the database helpers and runs a timeout timer for one RdTask. Each data
 * method unpacks TaskParam, calls a static SqlHelper or Sql2Helper method with the app's database,
 * and returns the array the helper filled. When the timer fires, mRunnable calls
 * mTask.processTimeOut().
 */
package com.calberel.lk.app.data;

import android.os.Handler;

import com.calberel.lk.app.exception.LkException;
import com.calberel.lk.app.task.RdTask;
import com.calberel.lk.app.task.TaskParam;
import com.calberel.lk.app.task.TaskTimer;
import com.calberel.lk.app.task.TaskType;

import java.util.ArrayList;
import java.util.HashMap;

public class DataProvider {
	boolean isFromRaw = false;

	
	private RdTask mTask;
	
	private TaskTimer mTimer;
	
	/**
	 * Static, so it is created once when the class is first loaded and shared by all instances;
	 * the no-argument Handler binds to the looper of that thread.
	 */
	private static final Handler mHandler = new Handler();
	
	public DataProvider(RdTask task) {
		this.mTask = task;
		// Field initializers run before the constructor body, so mRunnable is already set when it
		// is passed here.
		mTimer = new TaskTimer(mHandler,mRunnable,17000);
	}
	
	Runnable mRunnable = new Runnable() {
        
        @Override
        public void run() {
            mTask.processTimeOut();
        }
    };
    
	public void startTimer(){
		mTimer.start();
	}
	
	public void stopTimer(){
		mTimer.stopTimer();
	}
	
	public void restartTimer(){
		mTimer.restartTimer();
	}

	
	/**
	 * Returns null for every input.
	 */
	public Object[] login(TaskType taskType, HashMap<String, String> result, TaskParam param) throws LkException {
		return null;
	}

	
	public Object[] find_categories(TaskParam param) throws LkException {
		// The helper stores the category list in objs[0]; on error it throws LkException, which
		// propagates to the caller.
		Object[] objs = new Object[1];
		SqlHelper.find_categories(param.mContext, param.mApp.getSql(), objs);

		return objs;
	}

	
	public Object[] find_relationship(TaskParam param) throws LkException {
		Object[] objs = new Object[1];
		// mValues[0] must be non-null, since toString() is called on it.
		SqlHelper.find_relationship(param.mContext, param.mApp.getSql(), param.mValues[0].toString(), objs);
		return objs;
	}

	
	public Object[] delete_category(TaskParam param) throws LkException {
		Object[] objs = new Object[1];
		SqlHelper.delete_category(param.mContext, param.mApp.getSql(), param.mValues[0].toString(), objs);
		return objs;
	}

	
	public Object[] new_category(TaskParam param) throws LkException {
		Object[] objs = new Object[1];
		SqlHelper.new_category(param.mContext, param.mApp.getSql(), param.mValues[0].toString(), objs);
		return objs;
	}

	
	public Object[] add_contact(TaskParam param) throws LkException {
		Object[] objs = new Object[1];
		// mValues[0] is the category id and mValues[1] the number, matching
		// SqlHelper.add_contact's parameter order.
		SqlHelper.add_contact(param.mContext, param.mApp.getSql(), param.mValues[0].toString(), param.mValues[1].toString(), objs);
		return objs;
	}

	
	public Object[] delete_contact(TaskParam param) throws LkException {
		Object[] objs = new Object[1];
		SqlHelper.delete_contact(param.mContext, param.mApp.getSql(), param.mValues[0].toString(), param.mValues[1].toString(), objs);
		return objs;
	}

	
	public Object[] save_contact(TaskParam param) throws LkException {
		// Returns the caller's own mValues array rather than a new one, so the caller gets back
		// the same map it sent.
		Object[] objs = param.mValues;
		Sql2Helper.save_contact(param.mContext, param.mApp.getSql(), (HashMap<String, String>)param.mValues[0]);
		return objs;
	}

	
	public Object[] delete_contacts(TaskParam param) throws LkException {
		Object[] objs = new Object[1];
		// mValues[0] must be an ArrayList; any other type fails the cast with ClassCastException,
		// which is not an LkException.
		SqlHelper.delete_contacts(param.mContext, param.mApp.getSql(), (ArrayList<HashMap<String, String>>) param.mValues[0]);
		return objs;
	}

	
	/**
	 * Returns null rather than an array.
	 */
	public Object[] init_contacts(TaskParam param) throws LkException {
		Sql2Helper.init_contacts(param.mApp.getSql(),param.mContext);
		return null;
	}

}
