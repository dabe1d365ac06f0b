package com.calberel.lk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.calberel.lk.interfaces.IOperateListener;
import com.galdavex.lk.R;

public class ProgressShower {

	private TestActivity mActivity;
	private View mView;
	private ViewGroup.LayoutParams mParams;
	private boolean isShow;
	private ProgressBar mProgressBar;
	private IOperateListener mOperateListener;
	
	public ProgressShower(TestActivity atv) {
		if (mActivity == null) {
			mActivity = atv;
			mView = LayoutInflater.from(mActivity).inflate(R.layout.progress, null);
			mParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			isShow = false;
			initView(mView);
		}
	}
	
	void initView(View v) {
		mProgressBar = (ProgressBar) v.findViewById(R.id.dialog_progress);
	}
	
	public void setProgress(int max, int index) {
		if (mProgressBar != null) {
			mProgressBar.setMax(max);
			mProgressBar.setProgress(index);
		}
		// Reaching the max closes the overlay. For example, setProgress(10, 10) dismisses.
		if (max == index) dismiss();
	}

	public boolean isShow() { return isShow; }
	/**
	 * The view is added only once. While it is shown, further calls keep the first listener.
	 */
	public void show(IOperateListener l) {
		if (!isShow) {
			mOperateListener = l;
			isShow = true;
			mActivity.addContentView(mView, mParams);
		}
	}
	
	public void dismiss() {
		if (isShow) {
			// Cleared before the removal and callbacks, so a dismiss re-entered from onClose does
			// nothing.
			isShow = false;
			((ViewGroup) mView.getParent()).removeView(mView);
			mActivity.dismissShower();
			if (mOperateListener != null) mOperateListener.onClose();
		}
	}
}
