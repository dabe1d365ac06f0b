package com.calberel.lk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calberel.lk.game.ContactWrapper;
import com.galdavex.lk.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Ranking rows with a 1-based rank, a number, a name and a score. Numbers can be partly masked.
 */
public class RankingAdapter extends BaseAdapter {
	
	private ArrayList<HashMap<String, String>> mItems = null;
	
	private boolean isHideNumber;
	
	public void setItems(ArrayList<HashMap<String, String>> items) {
		mItems = items;
	}

	public void setHideNumber(boolean hideNumber) { this.isHideNumber = hideNumber; }

	@Override
	public int getCount() {
		return mItems == null ? 0 : mItems.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int index, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			view = inflater.inflate(R.layout.ranking_item, parent, false);
            holder = new ViewHolder();
			view.setTag(holder);
			holder.index = (TextView) view.findViewById(R.id.ranking_index);
			holder.number = (TextView) view.findViewById(R.id.ranking_number);
			holder.name = (TextView) view.findViewById(R.id.ranking_name);
			holder.times = (TextView) view.findViewById(R.id.ranking_times);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		HashMap<String, String> map = mItems.get(index);
		// The position is zero-based, so it is shown plus one.
		holder.index.setText(String.valueOf(index + 1));
		holder.number.setText(hideNumber(ContactWrapper.getPhoneNumber(map)));
		holder.name.setText(ContactWrapper.getName(map));
		holder.times.setText(ContactWrapper.getScores(map) + "次");

		return view;
	}

	/**
	 * Reused between calls. toString copies the result before the next call clears the buffer.
	 */
	StringBuffer buffer = new StringBuffer();
	// 隐藏号码的第4到第7位
	private String hideNumber(String number) {
		if (isHideNumber) {
			buffer.delete(0, buffer.length());
			int len = number.length();
			for (int i = 0; i < len; i++) {
				// Masks characters 3..6 (the 4th to 7th). For example, "13812345678" becomes
				// "138****5678". Shorter numbers mask only what exists. number must not be null
				// when masking.
				if (2 < i && i < 7)
					buffer.append('*');
				else
					buffer.append(number.charAt(i));
			}
			number = buffer.toString();
		}
		return number;
	}

	class ViewHolder {
		TextView index;
		TextView number;
		TextView name;
		TextView times;
	}
}
