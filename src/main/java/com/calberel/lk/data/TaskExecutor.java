package com.calberel.lk.data;

import com.calberel.lk.app.interfaces.ITaskExecutor;
import com.calberel.lk.app.interfaces.ITaskObserver;
import com.calberel.lk.app.task.TaskType;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Starts each task through the helper with its values in the order DataProvider reads them
 * (a category before a number). Call it on the main thread.
 */
public class TaskExecutor implements ITaskExecutor {
	private TaskHelper mTaskHelper;
	private ITaskObserver mObserver;

	public TaskExecutor(TaskHelper helper, ITaskObserver observer) {
		mTaskHelper = helper;
		mObserver = observer;
	}

	@Override
	public void init_contacts(TaskType type) {
		execute(type);
	}

	@Override
	public void find_categories(TaskType type) {
		execute(type);
	}

	@Override
	public void find_contacts(TaskType type) {
		execute(type);
	}

	@Override
	public void find_relationship(TaskType type, String category) {
		execute(type, category);
	}

	@Override
	public void new_category(TaskType type, String name) {
		execute(type, name);
	}

	public void delete_category(TaskType type, String category) {
		execute(type, category);
	}

	@Override
	public void add_contact(TaskType type, String phone, String category) {
		execute(type, category, phone);
	}

	@Override
	public void delete_contact(TaskType type, String phone, String category) {
		execute(type, category, phone);
	}

	@Override
	public void delete_contacts(TaskType type, ArrayList<HashMap<String, String>> contacts) {
		execute(type, contacts);
	}

	@Override
	public void save_contact(TaskType type, HashMap<String, String> contact) {
		execute(type, contact);
	}

	private void execute(TaskType type, Object... values) {
		mTaskHelper.executeTask(type, mObserver, null, values);
	}
}
