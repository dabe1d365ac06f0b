package com.calberel.lk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calberel.lk.util.IContact;
import com.calberel.lk.utils.StrUtil;
import com.galdavex.lk.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Right-hand contact list. A row is checked when its "data1" number is in mNumbers. Both lists
 * must be set before the adapter is attached.
 */
public class ItemRightAdapter extends BaseAdapter implements IContact {
	TestActivity mTestActivity;
	CategoryShower mShower;
	ArrayList<HashMap<String, String>> mContacts;
	ArrayList<String> mNumbers;
	View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			HashMap<String, String> hashMap = (HashMap<String, String>) v.getTag(R.id.item);
			String number = StrUtil.getStr(hashMap, "data1");
			// A tap toggles the number in both the local list and the activity. remove drops only
			// the first matching entry. Rows sharing a number share one check state.
			if (mNumbers.contains(number)) {
				mNumbers.remove(number);
				mTestActivity.delete_contact(number);
			} else {
				mNumbers.add(number);
				mTestActivity.add_contact(number);
			}
			notifyDataSetChanged();
		}
	};
	public ItemRightAdapter(TestActivity atv, CategoryShower shower) {
		mTestActivity = atv;
		mShower = shower;
	}
	
	public void setItems(ArrayList<HashMap<String, String>> contacts) {
		mContacts = contacts;
	}

	public void setNumbers(ArrayList<String> selected) {
		mNumbers = selected;
	}
	
	@Override
	public int getCount() {
		// No null check, so setItems must be called first.
		return mContacts.size();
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
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			view = inflater.inflate(R.layout.dialog_categories_subitem, parent, false);
            holder = new ViewHolder();
            view.setTag(holder);
            holder.name = (TextView) view.findViewById(R.id.contact_name);
			holder.number = (TextView) view.findViewById(R.id.contact_number);
			holder.check = (CheckBox) view.findViewById(R.id.contact_check);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		HashMap<String, String> map = mContacts.get(position);
		String number = StrUtil.getStr(map, "data1");
		// The check box has no listener of its own. Its state changes only through the row click.
		holder.check.setChecked(mNumbers.contains(number));
		holder.name.setText(StrUtil.getStr(map, "display_name"));
		holder.number.setText(number);
		view.setTag(R.id.item, map);
		view.setOnClickListener(clickListener);
		return view;
	}
	
	class ViewHolder {
		TextView name;
		TextView number;
		CheckBox check;
	}

}
