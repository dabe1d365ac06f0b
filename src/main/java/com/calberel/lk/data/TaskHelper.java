/*
 * Tracks the tasks running for one activity and starts new ones. onStartTask records a task unless
 * the helper has been destroyed, onEndTask drops it, and executeTask refuses to start a task whose
 * type matches one already in the list. onDestroy marks the helper destroyed and then stops every
 * tracked task. The other callbacks are empty hooks, and updateUIFor always returns true.
 */
package com.calberel.lk.data;

import android.app.Activity;

import com.calberel.lk.app.App;
import com.calberel.lk.app.interfaces.ITaskObserver;
import com.calberel.lk.app.task.RdTask;
import com.calberel.lk.app.task.ResultType;
import com.calberel.lk.app.task.TaskParam;
import com.calberel.lk.app.task.TaskType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

public class TaskHelper {
	Activity mActivity;
	App mApp;
	private final LinkedList<RdTask> mTasks = new LinkedList<RdTask>();
	private boolean isDestroyed = false;

	public TaskHelper(Activity context, App app) {
		mActivity = context;
		mApp = app;
	}

	public boolean updateUIFor(TaskType v, HashMap<String, String> result,
			Object caller) {
		return true;
	};

	public void commitCompleted(TaskType v, ResultType resType) {
	};

	public void processTimeOut(TaskType n) {
	};

	public void onProgressUpdate(final TaskType taskType, Object... values) {
	};

	public void onStartTask(RdTask task, TaskType type) {
		// The notice flag is set even after onDestroy; only the list insert is skipped, so a task
		// starting late is never tracked or stopped here.
		type.setNotice(true);
		if (!isDestroyed)
			mTasks.add(task);
	};

	public void onEndTask(RdTask task, TaskType type) {
		mTasks.remove(task);
	}

	public void onFinishedTask(RdTask task, TaskType type) {
	}

	public void onDestroy() {
		isDestroyed = true;
		clearTask();
	}

	/**
	 * Returns true if at least one task was stopped. The list itself is not emptied here; entries
	 * leave it only through onEndTask.
	 */
	public boolean clearTask() {
		boolean hasTask = false;
		Iterator<RdTask> tasks = mTasks.iterator();
		while (tasks.hasNext()) {
			RdTask task = tasks.next();
			task.stopTask();
			hasTask = true;
		}

		return hasTask;
	}

	boolean executeTask(TaskType taskType, ITaskObserver observer,
			String submitStr, Object... values) {
		// At most one task per TaskType is allowed, so a second request for a type already in the
		// list returns false without starting anything.
		int size = mTasks.size();
		for (int i = 0; i < size; i++) {
			RdTask task = mTasks.get(i);
			if (task.getTaskType().equals(taskType))
				return false;
		}

		TaskParam param = new TaskParam();
		param.mContext = mActivity;
		param.mApp = mApp;
		param.mValues = values;
		RdTask task = new RdTask(taskType, param);
		task.attach(observer);
		task.execute();

		return true;
	}
}
