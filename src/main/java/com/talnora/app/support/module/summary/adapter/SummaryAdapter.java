/*
 * Flattens per-category summary lists into one row list for a ListView. Each appendSummarys call
 * takes the next category name from a fixed cycle and adds a header row and then the items, tagged
 * with that name. getView inflates a header or an item layout for each row and picks its text and
 * icon from the row's category.
 */
package com.talnora.app.support.module.summary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnora.app.support.widget.list.app.base.BasePlatformAdater;
import com.talnora.core.tools.EfunResourceUtil;

import java.util.ArrayList;

import librarys.entity.summary.Summary;

/** The summary rows: each non-empty category gets a header row, then its items. */
public class SummaryAdapter extends BasePlatformAdater {
	private static final String[] CATEGORIES = {"news", "notice", "guide", "event"};
	private final Context context;
	private final ArrayList<Summary> rows = new ArrayList<Summary>();
	/**
	 * Counts appendSummarys calls. The count modulo four picks the category, so an empty list
	 * still uses up its category, and a fifth call wraps back to "news".
	 */
	private int category;

	public SummaryAdapter(Context context) {
		this.context = context;
	}

	/** Called once per category, in the order news, notices, guides, events. */
	public void appendSummarys(ArrayList<Summary> list) {
		// E.g. on the third call category is 2, so name is "guide" and category becomes 3.
		String name = CATEGORIES[category++ % CATEGORIES.length];
		if (!list.isEmpty()) {
			rows.add(new Summary(name));
			for (Summary summary : list) {
				summary.setCategory(name);
				rows.add(summary);
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Summary summary = rows.get(position);
		View row = LayoutInflater.from(context).inflate(EfunResourceUtil.findLayoutIdByName(context,
				summary.isTitle() ? "efun_pf_summary_item_title" : "efun_pf_summary_item"), parent, false);
		TextView text = (TextView) row.findViewById(EfunResourceUtil.findViewIdByName(context, "summary_text"));
		// Header text is looked up as efun_pf_<category>, except that "event" maps to
		// efun_pf_events. The icon below still uses the raw name, e.g. efun_pf_summary_event_ico.
		String category = summary.getCategory().equals("event") ? "events" : summary.getCategory();
		text.setText(summary.isTitle() ? EfunResourceUtil.findStringByName(context, "efun_pf_" + category) : summary.getTitle());
		text.setCompoundDrawablesWithIntrinsicBounds(EfunResourceUtil.findDrawableIdByName(context,
				"efun_pf_summary_" + summary.getCategory() + "_ico"), 0, 0, 0);
		return row;
	}
}
