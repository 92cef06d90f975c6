package com.talnora.app.support.widget.list.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.GridView;

import librarys.support.callback.OnPagingListener;

/** A grid that asks for the next page once its last row shows, one page at a time. */
public class GridListView extends GridView {
	private boolean enable;
	private boolean paging;
	private OnPagingListener listener;

	public GridListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int first, int visible, int total) {
				// Fires once the last item is visible. The paging flag blocks repeat calls from
				// later scroll events until completePaging. total > 0 skips an empty grid.
				if (enable && !paging && listener != null && total > 0 && first + visible >= total) {
					paging = true;
					listener.onPaging();
				}
			}
		});
	}

	/** The paging switch; off, the grid asks for no more pages. */
	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public void setOnPagingListener(OnPagingListener listener) {
		this.listener = listener;
	}

	/**
	 * Call this when a page has loaded or failed; until then the grid never asks again.
	 */
	public void completePaging() {
		paging = false;
	}
}
