/*
 * Bridge between the game and its host app. It keeps an ordered list of activity listeners without
 * duplicates and passes resume and pause events to them in the order they were attached. It
 * forwards each settings, score, contact, progress and dialog request to a single IInitListener.
 * That listener must be set before any forwarding method runs, because each one calls it directly.
 */
package com.calberel.lk.game;

import com.calberel.lk.interfaces.IInitListener;
import com.calberel.lk.interfaces.IOperateListener;

import java.util.ArrayList;
import java.util.HashMap;

public class InitWrapper {

	/**
	 * 手机[Activity]的生命状态监听器
	 * 
	 */
	public interface OnActivityListener {

		/**
		 * 当系统调用 Activity.onResume() 或 Activity.onPause()时被调用
		 */
		public void onActivityResume();

		public void onActivityPause();
	}

	/**
	 * Attachment order is call order; attachActivityListener refuses any listener already present,
	 * comparing with equals.
	 */
	private ArrayList<OnActivityListener> mOnActivityListeners = new ArrayList<InitWrapper.OnActivityListener>();

	/**
	 * 初始化监听器，这里的监听器主是要针对游戏初始化过程中对应用端（即Activity）进行调用
	 */
	IInitListener mInitListener;

	/**
	 * 初始化监听器 <br>
	 */
	public void setIInitListener(IInitListener initListener) {
		mInitListener = initListener;
	}

	public void attachActivityListener(OnActivityListener onActivityListener) {
		if (!mOnActivityListeners.contains(onActivityListener))
			mOnActivityListeners.add(onActivityListener);
	}

	public void detachActivityListener(OnActivityListener onActivityListener) {
		mOnActivityListeners.remove(onActivityListener);
	}

	public void clearActivityListener() {
		mOnActivityListeners.clear();
	}

	public void onResume() {
		// The size is read on each pass, so a listener attached during the loop is also called,
		// and a listener detached during it can make the loop skip the one after it.
		for (int i = 0; i < mOnActivityListeners.size(); i++) {
			mOnActivityListeners.get(i).onActivityResume();
		}
	}

	public void onPause() {
		for (int i = 0; i < mOnActivityListeners.size(); i++) {
			mOnActivityListeners.get(i).onActivityPause();
		}
	}

	public void showDialog(int dialogType, IOperateListener operateListener, Object... objects) {
		mInitListener.showDialog(dialogType, operateListener, objects);
	}
 
	public void showProgress(int max, int current) {
		mInitListener.showProgress(max, current);
	}

	public long getNormalLevel() {
		return mInitListener.getNormalLevel();
	}

	public void setNormalLevelIndex(int levelIndex) {
		mInitListener.saveNormalLevelIndex(levelIndex);
	}

	public long getOtherLevel() {
		return mInitListener.getOtherLevel();
	}

	public void setOtherLevelIndex(int index) {
		mInitListener.saveOtherLevelIndex(index);
	}

	public boolean isMusicEnable() {
		return mInitListener.isMusicEnable();
	}

	public void setMusicEnable(boolean isMusicEnable) {
		mInitListener.setMusicEnable(isMusicEnable);
	}

	public boolean isSoundEnable() {
		return mInitListener.isSoundEnable();
	}

	public void setSoundEnable(boolean isSoundEnable) {
		mInitListener.setSoundEnable(isSoundEnable);
	}

	public HashMap<String, String> getContact() {
		return mInitListener.getContact();
	}

	public void saveContact(HashMap<String, String> contact) {
		mInitListener.saveContact(contact);
	}

	public void resetScores() {
		mInitListener.resetScores();
	}

	public void saveScores(int scores) {
		// The second argument to saveScores is fixed at true for every call made from here.
		mInitListener.saveScores(scores, true);
	}

	public String getUserName() {
		return mInitListener.getUserName();
	}

	public String getCategoryName() {
		return mInitListener.getCategoryName();
	}

}
