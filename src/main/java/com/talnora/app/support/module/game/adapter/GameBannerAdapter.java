/*
 * Feeds a banner pager from a list of image URLs: refresh swaps in the caller's list and notifies
 * the pager, and the base ImagePagerAdapter asks getCount and imageUrl for each page it builds.
 */
package com.talnora.app.support.module.game.adapter;

import android.content.Context;

import com.talnora.app.support.widget.ImagePagerAdapter;

import java.util.ArrayList;

/** A game's banner images. */
public class GameBannerAdapter extends ImagePagerAdapter {
	private ArrayList<String> urls = new ArrayList<String>();

	public GameBannerAdapter(Context context) {
		super(context);
	}

	public void refresh(ArrayList<String> urls) {
		this.urls = urls;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return urls.size();
	}

	@Override
	protected String imageUrl(int position) {
		return urls.get(position);
	}
}
