/*
 * A list adapter for gift packs that can be claimed per game. Callers add Gift records with
 * appendGifts. getView inflates a portrait or landscape row, caches its child views in a
 * ViewHolder kept as the view's tag, and fills the row from the Gift at that position. Icons load
 * through Universal Image Loader, with one placeholder drawable used while loading, for an empty
 * URI and on failure, and with memory and disk caching. A tap on a row's "get" view is passed to
 * the giftGetNowOnClick callback with the row position.
 */
package com.talnora.app.support.module.person.gift.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnora.app.support.widget.GiftGameIconContainer;
import com.talnora.app.support.widget.gadget.button.MarkButton;
import com.talnora.core.tools.EfunResourceUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import librarys.entity.person.Gift;
import librarys.utils.Screen;
import librarys.utils.TimeFormat;

@SuppressWarnings("all")
public class GameGiftAdapter extends BaseAdapter {
	/**
	 * Value of Gift.getUserHasGot that marks a gift the user has already claimed; any other value
	 * hides the mark badge.
	 */
	public static final int USER_HAS_GOT = 1;
	private Context context;

	/**
	 * This list only grows, through appendGifts. A row's index here is also its item id and the
	 * position given to the callback.
	 */
	private ArrayList<Gift> gifts = new ArrayList<Gift>();

	private DisplayImageOptions options;
	/**
	 * Read once in the constructor, so every row this adapter inflates uses the layout chosen at
	 * that moment.
	 */
	private boolean isPortrait;
	private giftGetNowOnClick mGetNowOnClick;

	public GameGiftAdapter(Context context, giftGetNowOnClick giftGetNowOnClick) {
		this.context = context;
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(EfunResourceUtil.findDrawableIdByName(context, "efun_pf_game_bg"))
				.showImageOnFail(EfunResourceUtil.findDrawableIdByName(context, "efun_pf_game_bg"))
				.showImageOnLoading(EfunResourceUtil.findDrawableIdByName(context, "efun_pf_game_bg")).cacheInMemory(true)
				.cacheOnDisk(true).build();
		isPortrait = Screen.isPortrait(context);
		this.mGetNowOnClick=giftGetNowOnClick;
	}

	/**
	 * Adds to the end rather than replacing, so paged results can be appended one page at a time;
	 * a null argument makes addAll throw.
	 */
	public void appendGifts(ArrayList<Gift> gifts) {
		this.gifts.addAll(gifts);
		notifyDataSetChanged();
	}

	/**
	 * Redraws the visible rows without changing the list, e.g. after fields of a Gift already in
	 * the list were changed in place.
	 */
	public void refresh() {
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return gifts.size();
	}

	@Override
	public Object getItem(int position) {
		return gifts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Views are inflated and looked up only for a new row; a recycled view reuses the
		// ViewHolder stored in its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			if (isPortrait) {
				convertView = LayoutInflater.from(context)
						.inflate(EfunResourceUtil.findLayoutIdByName(context, "efun_pf_gift_game_item"), null);
			} else {
				convertView = LayoutInflater.from(context)
						.inflate(EfunResourceUtil.findLayoutIdByName(context, "efun_pf_gift_game_item_land"), null);
			}

			holder.giftName = (TextView) convertView
					.findViewById(EfunResourceUtil.findViewIdByName(context, "gift_name"));
			holder.markButton = (MarkButton) convertView
					.findViewById(EfunResourceUtil.findViewIdByName(context, "mark_button"));
			holder.mGameGiftItemContainer = (GiftGameIconContainer) convertView
					.findViewById(EfunResourceUtil.findViewIdByName(context, "game_gift_item_container"));
			holder.giftDes = (TextView) convertView.findViewById(EfunResourceUtil.findViewIdByName(context, "gift_des"));
			holder.giftGotRule = (TextView) convertView
					.findViewById(EfunResourceUtil.findViewIdByName(context, "gift_got_rule"));
			holder.gotGift = (TextView) convertView.findViewById(EfunResourceUtil.findViewIdByName(context, "get"));
			holder.gameName = (TextView) convertView.findViewById(EfunResourceUtil.findViewIdByName(context, "game_name"));
			holder.giftCount = (TextView) convertView
					.findViewById(EfunResourceUtil.findViewIdByName(context, "gift_count"));
			holder.activityEndTime = (TextView) convertView
					.findViewById(EfunResourceUtil.findViewIdByName(context, "activity_end_time"));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		final Gift gift = gifts.get(position);
		// Both branches set visibility because a recycled row may still show the badge from the
		// gift it displayed before.
		if (gift.getUserHasGot() == USER_HAS_GOT) {
			holder.markButton.setMarkTextSize(5);
			holder.markButton.setMarks(
					//已领取
					EfunResourceUtil.findStringIdByName(context,"efun_pf_gift_has_got"), 5, EfunResourceUtil
							.getResourcesIdByName(context, "dimen", "efun_pf_size_40"));
			holder.markButton.setVisibility(View.VISIBLE);
		} else {
			holder.markButton.setVisibility(View.GONE);
		}
		ImageLoader.getInstance().displayImage(gift.getIcon(), holder.mGameGiftItemContainer.getIconView(), options);
		holder.giftName.setText(gift.getGoodsName());
		holder.gameName.setText(gift.getGameName());
		//剩余礼包
		holder.giftCount.setText((gift.getTotal() - gift.getHasUse()) + "");
		holder.giftDes.setText(gift.getAwardDesc());
		holder.giftGotRule.setText(gift.getAwardRule());
		// A new listener is set on every bind so the captured position is this row's, not the one
		// the recycled view had before. The callback given to the constructor is called directly,
		// so it must not be null when a tap happens.
		holder.gotGift.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mGetNowOnClick.onClickItem(position);
			}
		});

		String endTime = gift.getActiveEndTime();
		// Keeps only the yyyy-MM-dd part of a "yyyy-MM-dd HH:mm:ss" value. Any exception, e.g.
		// text in another format, falls back to the raw string, and the finally block sets the
		// text in either case.
		try {
			endTime = TimeFormat.string2Date(gift.getActiveEndTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
		} catch (Exception e) {
			endTime = gift.getActiveEndTime();
		}finally{
			holder.activityEndTime.setText(endTime);
		}

		return convertView;
	}

	/**
	 * Holds the child views of one row so getView does not repeat findViewById when a view is
	 * recycled.
	 */
	public static class ViewHolder {
		private GiftGameIconContainer mGameGiftItemContainer;// game_gift_item_container//
		private TextView giftName;// gift_name//
		private MarkButton markButton;// mark_button//
		private TextView gameName;// game_name//
		private TextView giftCount;// gift_count//
		private TextView activityEndTime;// activity_end_time//
		private TextView giftDes;// gift_des//
		private TextView giftGotRule;// gift_got_rule//
		private TextView gotGift;// get//
		private TextView giftType;
	}

	/**
	 * Receives the position of the row whose "get" view was tapped.
	 */
	public interface giftGetNowOnClick {
		public void onClickItem(int position);
	}
}
