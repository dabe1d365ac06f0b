package com.calberel.lk;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.galdavex.lk.R;

/**
 * Ranking rows over a cursor of contacts rows (_id, data1, display_name, local_hit), in the
 * cursor's order, laid out like RankingAdapter's: a 1-based rank, the number in full, the name
 * and the local hits.
 */
public class RankingLocalAdapter extends CursorAdapter {

	public RankingLocalAdapter(Context context, Cursor c, boolean autoRequery) {
		super(context, c, autoRequery);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.ranking_item, parent, false);
		ViewHolder holder = new ViewHolder();
		view.setTag(holder);
		holder.index = (TextView) view.findViewById(R.id.ranking_index);
		holder.number = (TextView) view.findViewById(R.id.ranking_number);
		holder.name = (TextView) view.findViewById(R.id.ranking_name);
		holder.times = (TextView) view.findViewById(R.id.ranking_times);
		return view;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		ViewHolder holder = (ViewHolder) view.getTag();
		holder.index.setText(String.valueOf(cursor.getPosition() + 1));
		holder.number.setText(cursor.getString(cursor.getColumnIndex("data1")));
		holder.name.setText(cursor.getString(cursor.getColumnIndex("display_name")));
		// getLong reads a missing or empty count as 0.
		holder.times.setText(cursor.getLong(cursor.getColumnIndex("local_hit")) + "次");
	}

	class ViewHolder {
		TextView index;
		TextView number;
		TextView name;
		TextView times;
	}
}
