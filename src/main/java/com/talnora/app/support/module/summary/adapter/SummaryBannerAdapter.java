/*
 * Feeds the summary page's banner pager: refresh replaces the banner list and notifies the pager,
 * and the base ImagePagerAdapter loads each page from that banner's image URL.
 */
package com.talnora.app.support.module.summary.adapter;

import android.content.Context;

import com.talnora.app.support.widget.ImagePagerAdapter;

import java.util.ArrayList;

import librarys.entity.summary.Banner;

/** The summary page's banner images. */
public class SummaryBannerAdapter extends ImagePagerAdapter {
	private ArrayList<Banner> banners = new ArrayList<Banner>();

	public SummaryBannerAdapter(Context context) {
		super(context);
	}

	public void refresh(ArrayList<Banner> banners) {
		this.banners = banners;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return banners.size();
	}

	@Override
	protected String imageUrl(int position) {
		return banners.get(position).getImgUrl();
	}
}
