/*
 * Adds task handling on top of the game activity: the executor is built with this activity as its
 * observer, and the helper's result from updateUIFor is turned into a success or failure hook that
 * subclasses override. Analytics sessions follow onResume and onPause, and the helper is torn down
 * before the game activity's own destroy.
 */
package com.calberel.lk.activity;

import android.os.Bundle;

import com.calberel.lk.app.App;
import com.calberel.lk.app.interfaces.ITaskObserver;
import com.calberel.lk.app.task.RdTask;
import com.calberel.lk.app.task.ResultType;
import com.calberel.lk.app.task.TaskType;
import com.calberel.lk.data.TaskExecutor;
import com.calberel.lk.data.TaskHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * Base activity that creates the task helper and executor and, once analytics has resumed, reports a
 * stored crash text once. It forwards every task callback to the helper and pairs analytics with
 * resume and pause.
 */
public abstract class TaskActivity extends LocalGameActivity implements ITaskObserver{
	/*********************************************************************
	 * Global Variables
	 *********************************************************************/
	public App mApp;
	protected TaskExecutor mTaskExecutor;
	protected TaskHelper mTaskHelper;
	/**********************************************************************
	 * Global Override Methods
	 **********************************************************************/
	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		// super.onCreate runs first, so the launcher and views exist before the task objects are
		// built.
		super.onCreate(pSavedInstanceState);
		// The cast needs the process's Application to be App, or it throws ClassCastException.
		mApp = (App)getApplication();
		mTaskHelper = new TaskHelper(this, mApp);
		// The helper must be built first because the executor is constructed with it.
		mTaskExecutor = new TaskExecutor(mTaskHelper, this);
	}
	/**********************************************************************
	 * Global Methods
	 **********************************************************************/
	@Override
	public boolean updateUIFor(TaskType task, HashMap<String,String> param, Object... obj){
		// The helper's return value picks which hook runs and is passed back to the caller
		// unchanged.
		boolean returnValue = mTaskHelper.updateUIFor(task, param, obj);
		if (returnValue)
			updateUISuccess(task, param, obj);
		else
			updateUIUnsuccess(task, param);
		return returnValue;
	}
	
	public void updateUIUnsuccess(TaskType task, HashMap<String,String> param) {
		if (task.isNotice()){
			
		}
	}
	
	/**
	 * Empty by default; subclasses override it to react to a successful update, receiving the same
	 * task, parameters and objects.
	 */
	public void updateUISuccess(TaskType task, HashMap<String,String> param, Object... obj) {
		
	}
	
    @Override
    protected void onResume(){
    	super.onResume();
    	MobclickAgent.onResume(this);
    	// The agent stores a report only once its session has begun with onResume.
    	String crashStr = mApp.getCrashStr();
    	// getCrashStr maps null to an empty string, so no null check is needed here.
    	if (crashStr.length() > 0) {
    		// The stored text is cleared and persisted before reporting, so a later resume finds
    		// nothing to send.
    		mApp.saveCrash("");
    		MobclickAgent.reportError(this, crashStr);
    	}
    }
    
    @Override
    protected synchronized void onPause() {
    	super.onPause();
    	MobclickAgent.onPause(this);
    }
    
	@Override
	public void commitCompleted(TaskType taskType, ResultType resType) {
		mTaskHelper.commitCompleted(taskType, resType);
		if (taskType.isNotice()){
		}
	}
	
	@Override
	public void processTimeOut(TaskType taskType) {
		mTaskHelper.processTimeOut(taskType);
		if (taskType.isNotice()){
		}
	}
	
	@Override
	public void onProgressUpdate(TaskType task, Object... progress) {
		mTaskHelper.onProgressUpdate(task, progress);
	}
	
	@Override
	public void onStartTask(RdTask rdTask, TaskType task) {
		mTaskHelper.onStartTask(rdTask, task);
	}

	@Override
	public void onEndTask(RdTask rdTask, TaskType task) {
		mTaskHelper.onEndTask(rdTask, task);
	}
	
	private void stopAllTasks() {
		// Stopping the work the helper tracks is left entirely to the helper's onDestroy.
		mTaskHelper.onDestroy();
	}
	
	@Override
	public void onFinishedTask(RdTask rdTask, TaskType task) {
		mTaskHelper.onFinishedTask(rdTask, task);
	}
	
	@Override
	protected void onDestroy() {
		// Tasks are stopped before super.onDestroy, so the helper is torn down while the launcher
		// is still alive.
		stopAllTasks();
		super.onDestroy();
	}
}
