/*
 * Dialog ids plus the calls that show a dialog by id and update progress; LoadScene uses
 * DIALOG_PROGRESS and SEARCH.
 */
package com.calberel.lk.interfaces;

public interface IDialogListener {

	int DIALOG_PROGRESS = 3;
	int ME_NAME = 2;
	int DIALOG_CATEGORIES = 4;
	int RANKING_LOCAL = 6;
	int RANKING_WEB = 5;
	int RANKING = 7;
	
	int SEARCH = 8;
	int SHARE = 9;
	
	void showProgress(int max, int current);

	void showDialog(int dialogId, IOperateListener listener, Object ... pObj);

}
