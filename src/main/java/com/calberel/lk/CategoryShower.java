package com.calberel.lk;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.calberel.lk.app.task.TaskType;
import com.calberel.lk.interfaces.IOperateListener;
import com.calberel.lk.utils.DialogUtil;
import com.calberel.lk.utils.StrUtil;
import com.galdavex.lk.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Full-screen categories overlay. The left list is the categories under an "all" header; the
 * right list is the contacts, checked when their number belongs to the chosen category and shown
 * only while one is chosen. Every change is saved at once, so OK and back only close it. A long
 * click on a category deletes it.
 */
public class CategoryShower {

	private TestActivity mActivity;
	private View mView;
	private ViewGroup.LayoutParams mParams;
	private boolean isShow;
	private ListView mRightList;
	private IOperateListener mOperateListener;
	private ItemLeftAdapter mLeftAdapter;
	private ItemRightAdapter mRightAdapter;
	private ArrayList<HashMap<String, String>> mCategories = new ArrayList<HashMap<String, String>>();
	private ArrayList<String> mNumbers = new ArrayList<String>();
	/**
	 * The category whose numbers the right list shows, "" for "all". Null until show().
	 */
	private String mShownId;

	public CategoryShower(TestActivity atv) {
		if (mActivity == null) {
			mActivity = atv;
			mView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_categories, null);
			mParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			isShow = false;
			initView(mView);
		}
	}

	void initView(View v) {
		View.OnClickListener close = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		};
		((Button) v.findViewById(R.id.categories_ok)).setOnClickListener(close);
		((Button) v.findViewById(R.id.categories_back)).setOnClickListener(close);
		((Button) v.findViewById(R.id.categories_add)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showNewCategory();
			}
		});

		final View.OnLongClickListener delete = new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				HashMap<String, String> hm = (HashMap<String, String>) v.getTag(R.id.item);
				mActivity.getTaskExecutor().delete_category(TaskType.DELETE_CATEGORY, StrUtil.getStr(hm, "Id"));
				return true;
			}
		};
		mLeftAdapter = new ItemLeftAdapter(mActivity, this) {

			@Override
			public View getView(int position, View view, ViewGroup parent) {
				view = super.getView(position, view, parent);
				view.setOnLongClickListener(delete);
				return view;
			}
		};
		mLeftAdapter.setItems(mCategories);
		// The header must be bound and the selection set before the list is drawn.
		mLeftAdapter.initHeader(v);
		mLeftAdapter.setCategoryId(mActivity.mApp.getCategoryId());
		((ListView) v.findViewById(R.id.left)).setAdapter(mLeftAdapter);

		mRightAdapter = new ItemRightAdapter(mActivity, this);
		mRightAdapter.setItems(mActivity.mApp.getContactList());
		mRightAdapter.setNumbers(mNumbers);
		mRightList = (ListView) v.findViewById(R.id.right);
		mRightList.setAdapter(mRightAdapter);
	}

	void showNewCategory() {
		DialogUtil.showInputDialogForText(mActivity, mActivity.getString(R.string.categories_new), false, null, null, "", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				EditText edt = (EditText) ((AlertDialog) dialog).findViewById(android.R.id.edit);
				String name = edt.getText().toString().trim();
				// An empty name adds nothing, so OK also serves as cancel.
				if (name.length() > 0)
					mActivity.getTaskExecutor().new_category(TaskType.NEW_CATEGORY, name);
			}
		}, null);
	}

	/**
	 * Shows the numbers of the category id ("" for "all"). Called by ItemLeftAdapter on a row click
	 * and by TestActivity whenever the chosen category is saved; the same id twice loads once.
	 */
	public void onSelectedCategory(String id) {
		if (id == null) id = "";
		if (id.equals(mShownId)) return;
		mShownId = id;
		mNumbers.clear();
		mRightAdapter.notifyDataSetChanged();
		mRightList.setVisibility(id.length() > 0 ? View.VISIBLE : View.INVISIBLE);
		if (id.length() > 0)
			mActivity.getTaskExecutor().find_relationship(TaskType.FIND_RELATIONSHIP, id);
	}

	public String getShownCategoryId() {
		return mShownId == null ? "" : mShownId;
	}

	/**
	 * The result of a task this overlay started, from TestActivity.updateUISuccess.
	 */
	public void updateUI(TaskType task, Object result) {
		switch (task) {
		case FIND_CATEGORIES:
			mCategories.clear();
			mCategories.addAll((ArrayList<HashMap<String, String>>) result);
			mLeftAdapter.notifyDataSetChanged();
			break;
		case NEW_CATEGORY:
			mCategories.addAll((ArrayList<HashMap<String, String>>) result);
			mLeftAdapter.notifyDataSetChanged();
			break;
		case DELETE_CATEGORY:
			String id = result.toString();
			for (int i = mCategories.size() - 1; i >= 0; i--) {
				if (id.equals(StrUtil.getStr(mCategories.get(i), "Id")))
					mCategories.remove(i);
			}
			// A deleted chosen category falls back to "all".
			mLeftAdapter.compareId(id);
			mLeftAdapter.notifyDataSetChanged();
			break;
		case FIND_RELATIONSHIP:
			mNumbers.clear();
			mNumbers.addAll((ArrayList<String>) result);
			mRightAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

	public boolean isShow() { return isShow; }

	public void show(IOperateListener l) {
		if (!isShow) {
			mOperateListener = l;
			isShow = true;
			mActivity.addContentView(mView, mParams);
			mActivity.getTaskExecutor().find_categories(TaskType.FIND_CATEGORIES);
			onSelectedCategory(mActivity.mApp.getCategoryId());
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
