package com.calberel.lk;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calberel.lk.data.OtherContacts;
import com.calberel.lk.interfaces.IOperateListener;
import com.calberel.lk.util.IContact;
import com.galdavex.lk.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Full-screen search overlay. Results are shown through a RankingAdapter.
 */
public class SearchShower implements IContact {

	private TestActivity mActivity;
	private View mView;
	private ViewGroup.LayoutParams mParams;
	private boolean isShow;
	private ListView mListView;
	private IOperateListener mOperateListener;
	private EditText mEdit;
	
	public SearchShower(TestActivity atv) {
		if (mActivity == null) {
			mActivity = atv;
			// Search results show full numbers, never masked.
			mRankingAdapter.setHideNumber(false);
			mView = LayoutInflater.from(mActivity).inflate(R.layout.search, null);
			mParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			isShow = false;
			initView(mView);
		}
	}
	
	void initView(View v) {
			Button btn = (Button) v.findViewById(R.id.search_close);
			btn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
			
			ImageView title = (ImageView) v.findViewById(R.id.search_title);
			title.setImageResource(R.drawable.alert_msg_05);
			
			mListView = (ListView) v.findViewById(R.id.search_list);
			mEdit = (EditText) v.findViewById(R.id.search_edt);
			mEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				
				@Override
				public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
					// Any of these keyboard action keys starts a search. Returning false lets the
					// editor's default handling still run.
					if (actionId == EditorInfo.IME_ACTION_DONE||
							actionId == EditorInfo.IME_ACTION_GO||
							actionId == EditorInfo.IME_ACTION_NEXT||
							actionId == EditorInfo.IME_ACTION_NONE||
							actionId == EditorInfo.IME_ACTION_PREVIOUS||
							actionId == EditorInfo.IME_ACTION_SEARCH||
							actionId == EditorInfo.IME_ACTION_SEND||
							actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
						search();
					}
					return false;
				}
			});
			search = (Button) v.findViewById(R.id.search_search);
			search.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					search();
				}
			});
	}
	
	/**
	 * Null until initView runs, hence the check in search().
	 */
	Button search = null;
	/**
	 * Passes the raw text, even when it is empty, to the activity. Then it closes the keyboard and
	 * moves focus to the search button, away from the edit field.
	 */
	public void search() {
		String edtKey = mEdit.getText().toString();
		mActivity.findSpecialContacts(edtKey);
		mActivity.closeKeyboard();
		if (search != null) {
			search.requestFocusFromTouch();
		}
	}
	
	RankingAdapter mRankingAdapter = new RankingAdapter();
	
	public void setWebItems(ArrayList<OtherContacts> contacts) {
		ArrayList<HashMap<String, String>> models = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < contacts.size(); i++) {
			HashMap<String, String> item = new HashMap<String, String>();
			OtherContacts contact = contacts.get(i);
			item.put("hitcount", String.valueOf(contact.getHitcount()));
			item.put("data1", contact.getData1());
			models.add(item);
		}
		// Shown in the order given. No sorting is done here.
		setItems(models);
	}

	public void setItems(ArrayList<HashMap<String, String>> items) {
		mRankingAdapter.setItems(items);
		// The adapter is set again on every update, so each new result set starts from the top of
		// the list.
		mListView.setAdapter(mRankingAdapter);
	}
	
	public void show(IOperateListener l) {
		if (!isShow) {
			mOperateListener = l;
			isShow = true;
			mActivity.addContentView(mView, mParams);
		}
	}
	
	public void dismiss() {
		if (isShow) {
			isShow = false;
			((ViewGroup) mView.getParent()).removeView(mView);
			mActivity.dismissShower();
			if (mOperateListener != null) mOperateListener.onClose();
		}
	}
	
}
