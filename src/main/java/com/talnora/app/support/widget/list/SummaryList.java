/*
 * Makes one child view per adapter row in a vertical LinearLayout and rebuilds them all on
 * refresh, so child indexes match adapter positions and getViewByPosition can return a row by
 * index.
 */
package com.talnora.app.support.widget.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.talnora.app.support.widget.list.app.base.BasePlatformAdater;
import com.talnora.app.support.widget.list.app.base.OnItemClickCallback;

/** A list that builds every row (it sits in a ScrollView), so each row can be measured. */
public class SummaryList extends LinearLayout {
	private BasePlatformAdater adapter;
	private OnItemClickCallback callback;

	public SummaryList(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public void setAdaper(BasePlatformAdater adapter) {
		this.adapter = adapter;
	}

	public void setOnItemClickListener(OnItemClickCallback callback) {
		this.callback = callback;
	}

	/**
	 * An adapter must be set first; each call drops the old rows and asks the adapter for new
	 * ones, passing no view to recycle.
	 */
	public void refresh() {
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			final View row = adapter.getView(i, null, this);
			row.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The callback is read at click time, so a listener set after refresh still
					// gets the clicks.
					if (callback != null) {
						callback.onItemClick(adapter, row, position);
					}
				}
			});
			addView(row);
		}
	}

	public View getViewByPosition(int position) {
		return getChildAt(position);
	}
}
