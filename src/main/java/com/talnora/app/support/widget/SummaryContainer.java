/*
 * Builds the summary body in code: a ViewPager fixed at 9/16 of the screen width above a
 * SummaryList that wraps its content. Callers take the pager and the list from the getters to
 * attach adapters; the height getter returns the value computed once here.
 */
package com.talnora.app.support.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.talnora.app.support.widget.list.SummaryList;

/** The summary page's body: a banner pager (16:9 of the screen width) above the list. */
public class SummaryContainer extends LinearLayout {
	private final ViewPager viewPager;
	private final SummaryList summaryList;
	private final int viewPagerHeight;

	public SummaryContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// Integer arithmetic, e.g. a 720 px wide screen gives 720 * 9 / 16 = 405 px.
		viewPagerHeight = context.getResources().getDisplayMetrics().widthPixels * 9 / 16;
		viewPager = new ViewPager(context);
		viewPager.setId(generateViewId());
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, viewPagerHeight));
		summaryList = new SummaryList(context);
		addView(summaryList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public ViewPager getViewPager() {
		return viewPager;
	}

	public SummaryList getSummaryList() {
		return summaryList;
	}

	public int getViewPagerHeight() {
		return viewPagerHeight;
	}
}
