/*
 * Builds and shows a single-line text input dialog in one call, and returns the shown dialog so
 * the caller can keep or dismiss it.
 */
package com.calberel.lk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.galdavex.lk.R;

public class DialogUtil {

	/**
	 * cancelable controls both back-key cancel and outside-touch cancel. An empty or null title
	 * gets no custom title view.
	 */
	public static AlertDialog showInputDialogForText(Activity a, String title,
			boolean cancelable, TextWatcher watcher, String hint, String value,
			DialogInterface.OnClickListener listener, DialogInterface.OnClickListener cancelListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(a);

		// The OK button is always added with listener, while a cancel button appears only when
		// cancelListener is non-null.
		builder.setNegativeButton(R.string.ok, listener);
		if (cancelListener != null) {
			builder.setPositiveButton(android.R.string.cancel, cancelListener);
		}

		if (title != null && !title.equals("")) {
			View v = LayoutInflater.from(a).inflate(
					R.layout.custom_dialog_title, null);
			builder.setCustomTitle(v);
			// ViewUtil.setText acts only when the inflated root is a TextView, so any other root
			// leaves the title unset.
			ViewUtil.setText(v, title);
		}

		View v_btn = LayoutInflater.from(a).inflate(
				R.layout.custom_dialog_input_for_text, null);
		builder.setView(v_btn);
		// The input layout must give its field the id android.R.id.edit. getView casts the found
		// view to EditText.
		EditText edt = ViewUtil.getView(EditText.class, android.R.id.edit, v_btn);
		edt.setHint(hint);
		edt.setText(value);
		// This moves the caret to the end of the prefilled value, e.g. "abc" puts it at 3. A null
		// value skips this step.
		if (value != null) {
			edt.setSelection(value.length());
		}

		if (watcher != null) {
			edt.addTextChangedListener(watcher);
		}

		AlertDialog alert = builder.create();
		alert.setCancelable(cancelable);
		alert.setCanceledOnTouchOutside(cancelable);
		alert.show();
		return alert;
	}

}
