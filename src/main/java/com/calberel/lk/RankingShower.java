package com.calberel.lk;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.calberel.lk.data.Customer;
import com.calberel.lk.data.OtherContacts;
import com.calberel.lk.game.ContactWrapper;
import com.calberel.lk.interfaces.IDialogListener;
import com.calberel.lk.interfaces.IOperateListener;
import com.calberel.lk.util.IContact;
import com.galdavex.lk.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Full-screen ranking overlay added on top of the activity content.
 */
public class RankingShower implements IContact {

	private TestActivity mActivity;
	private View mView;
	private ViewGroup.LayoutParams mParams;
	private boolean isShow;
	private ListView mListView;
	private IOperateListener mOperateListener;

	public RankingShower(TestActivity atv, int type) {
		if (mActivity == null) {
			mActivity = atv;
			mView = LayoutInflater.from(mActivity).inflate(R.layout.ranking, null);
			mParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			isShow = false;
			initView(mView, type);
		}
	}

	void initView(View v, int type) {
		Button btn = (Button) v.findViewById(R.id.ranking_close);
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		ImageView title = (ImageView) v.findViewById(R.id.ranking_title);
		// RANKING, RANKING_LOCAL or RANKING_WEB picks the title image. Any other value keeps the layout's default.
		if (type == IDialogListener.RANKING) {
			title.setImageResource(R.drawable.alert_msg_03);
		} else if (type == IDialogListener.RANKING_LOCAL) {
			title.setImageResource(R.drawable.alert_msg_04);
		} else if (type == IDialogListener.RANKING_WEB) {
			title.setImageResource(R.drawable.alert_msg_01);
		}

		mListView = (ListView) v.findViewById(R.id.ranking_list);
	}

	RankingAdapter mRankingAdapter = new RankingAdapter();
	
	public void setWebCustomer(ArrayList<Customer> customers) {
		ArrayList<HashMap<String, String>> models = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < customers.size(); i++) {
			HashMap<String, String> item = new HashMap<String, String>();
			Customer customer = customers.get(i);
			item.put("hitcount", String.valueOf(customer.getHitcount()));
			item.put("data1", customer.getUsername());
			models.add(item);
		}
		// Customer usernames are shown in full. Other contacts' numbers are masked.
		mRankingAdapter.setHideNumber(false);
		setItems(models, false);
	}
	
	public void setWebItems(ArrayList<OtherContacts> contacts) {
		ArrayList<HashMap<String, String>> models = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < contacts.size(); i++) {
			HashMap<String, String> item = new HashMap<String, String>();
			OtherContacts contact = contacts.get(i);
			item.put("hitcount", String.valueOf(contact.getHitcount()));
			item.put("data1", contact.getData1());
			models.add(item);
		}
		mRankingAdapter.setHideNumber(true);
		// Web lists are shown in the order given, unsorted.
		setItems(models, false);
	}

	public void setItems(Cursor cursor) {
		// Cursor-backed list. dismiss closes this cursor.
		mListView.setAdapter(new RankingLocalAdapter(mActivity, cursor, true));
	}

	private void setItems(ArrayList<HashMap<String, String>> items, boolean isSort) {
		mRankingAdapter.setItems(isSort ? sort(items) : items);
		mListView.setAdapter(mRankingAdapter);
	}
	
	// 按积分从高到低排序
	ArrayList<HashMap<String, String>> sort(ArrayList<HashMap<String, String>> items) {
		ArrayList<HashMap<String, String>> rtn = new ArrayList<HashMap<String, String>>();
		int size = items.size();
		long[] values = new long[size];
		int[] indexes = new int[size];
		for (int i = 0; i < size; i++) {
			HashMap<String, String> item = items.get(i);
			values[i] = ContactWrapper.getScoresValue(item);
			indexes[i] = i;
		}
		for (int i = 0; i < size; i++) {
			for (int j = 0; j < size - i - 1; j++) {
				// A strict comparison leaves equal scores in place, so the ascending pass is
				// stable.
				if (values[j] > values[j + 1]) {
					long tmp = values[j];
					values[j] = values[j + 1];
					values[j + 1] = tmp;
					int tmp1 = indexes[j];
					indexes[j] = indexes[j + 1];
					indexes[j + 1] = tmp1;
				}
			}
		}
		for (int i = size - 1; i >= 0; i--) {
			rtn.add(items.get(indexes[i]));
		}
		return rtn;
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
			// Cleared first, so a dismiss re-entered from onClose does nothing.
			isShow = false;
			BaseAdapter adapter = (BaseAdapter) mListView.getAdapter();
			// Only the cursor adapter owns a resource to release. Map-backed adapters are left as
			// they are.
			if (adapter != null && adapter instanceof RankingLocalAdapter) {
				Cursor cursor = ((RankingLocalAdapter) adapter).getCursor();
				if (cursor != null && !cursor.isClosed()) cursor.close();
			}
			((ViewGroup) mView.getParent()).removeView(mView);
			mActivity.dismissShower();
			if (mOperateListener != null)
				mOperateListener.onClose();
		}
	}
}
