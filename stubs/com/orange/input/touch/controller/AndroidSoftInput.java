// Stand-in for the engine's AndroidSoftInput, written from the project's callers (LocalGameActivity): the soft keyboard's EditText, made with the device's context.
package com.orange.input.touch.controller;

import android.content.Context;
import android.widget.EditText;

public class AndroidSoftInput {

	private final Context mContext;
	private EditText mEditText;

	public AndroidSoftInput(Context pContext) {
		mContext = pContext;
	}

	public EditText getEditText() {
		if (mEditText == null) {
			mEditText = new EditText(mContext);
		}
		return mEditText;
	}
}
