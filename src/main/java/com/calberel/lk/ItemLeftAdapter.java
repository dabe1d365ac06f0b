package com.calberel.lk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calberel.lk.utils.StrUtil;
import com.galdavex.lk.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Left-hand category list with an "all" header. An empty mCategoryId means "all" is selected.
 * Otherwise it holds the Id of the one checked row.
 */
public class ItemLeftAdapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener {
	TestActivity mTestActivity;
	CategoryShower mShower;
	ArrayList<HashMap<String, String>> mItems;
	String mCategoryId;
	CheckBox checkAll;
	RelativeLayout mCheckBtn;
	public ItemLeftAdapter(TestActivity atv, CategoryShower shower) {
		mTestActivity = atv;
		mShower = shower;
	}
	
	View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			HashMap<String, String> hm = (HashMap<String, String>) v.getTag(R.id.item);
			String id = StrUtil.getStr(hm, "Id");
			setCategoryId(id);
			notifyDataSetChanged();
			mShower.onSelectedCategory(id);
		}
	};

	/**
	 * Clears the selection only if the given id is the current one. id must not be null.
	 */
	public void compareId(String id) {
		if (mCategoryId != null && id.equals(mCategoryId)) setCategoryId(null);
	}

	/**
	 * A null or empty id selects "all": mCategoryId becomes "" and the header box is checked.
	 * initHeader must have run first, because checkAll is used here.
	 */
	public void setCategoryId(String id) {
		// Detached so that the setChecked calls below fire no change callback.
		checkAll.setOnCheckedChangeListener(null);
		if (id != null && id.length() > 0) {
			mCategoryId = id;
			checkAll.setChecked(false);
		} else {
			mCategoryId = "";
			checkAll.setChecked(true);
		}
		mTestActivity.saveCategoryId(mCategoryId);
	}
	
	public void setItems(ArrayList<HashMap<String, String>> hms) {
		mItems = hms;
	}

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
	
	public void initHeader(View v) {
		// Only the first header view passed in gets bound. Later calls are ignored.
		if (checkAll == null) {
			checkAll = (CheckBox) v.findViewById(R.id.left_check);
			mCheckBtn = (RelativeLayout) v.findViewById(R.id.check_all);
			mCheckBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Tapping "all" while "all" is already selected does nothing.
					if (mCategoryId != null && mCategoryId.length() > 0) {
						setCategoryId(null);
						notifyDataSetChanged();
					}
				}
			});
		}
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			view = inflater.inflate(R.layout.dialog_categories_list_item, parent, false);
            holder = new ViewHolder();
            view.setTag(holder);
 			holder.name = (TextView) view.findViewById(R.id.left_name);
			holder.check = (CheckBox) view.findViewById(R.id.left_check);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// Removed before setChecked so that binding a recycled row does not run onCheckedChanged
		// and change the selection.
		holder.check.setOnCheckedChangeListener(null);
		HashMap<String, String> hm = mItems.get(position);
		String name	= StrUtil.getStr(hm, "Name");
		String id = StrUtil.getStr(hm, "Id");
		holder.name.setText(name);
		// mCategoryId must be non-null here, so setCategoryId has to be called before the list is
		// drawn.
		holder.check.setChecked(mCategoryId.equals(id));
		holder.check.setTag(R.id.item, hm);
		holder.check.setOnCheckedChangeListener(this);
		view.setTag(R.id.item, hm);
		view.setOnClickListener(mOnClickListener);
		return view;
	}

	@Override
	public void onCheckedChanged(CompoundButton cb, boolean checked) {
		if (cb.getId() == R.id.left_check) {
			HashMap<String, String> hm = (HashMap<String, String>) cb.getTag(R.id.item);
			String id = StrUtil.getStr(hm, "Id");
			// Unchecking the selected row falls back to "all".
			if (checked)
				setCategoryId(id);
			else
				setCategoryId(null);
			notifyDataSetChanged();
		}
	}

}
