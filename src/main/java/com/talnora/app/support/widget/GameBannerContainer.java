/*
 * Holds a ViewPager whose height is fixed at construction to 9/16 of the screen width; callers
 * take the pager to set its adapter and can read that height. E.g. a 1080 px wide screen gives 607
 * px after integer division.
 */
package com.talnora.app.support.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A game's banner pager, 16:9 of the screen width. */
public class GameBannerContainer extends FrameLayout {
	private final ViewPager viewPager;
	private final int viewPagerHeight;

	public GameBannerContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewPagerHeight = context.getResources().getDisplayMetrics().widthPixels * 9 / 16;
		viewPager = new ViewPager(context);
		// The generated id lets the ViewPager save and restore its state.
		viewPager.setId(generateViewId());
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, viewPagerHeight));
	}

	public ViewPager getViewPager() {
		return viewPager;
	}

	public int getViewPagerHeight() {
		return viewPagerHeight;
	}
}
