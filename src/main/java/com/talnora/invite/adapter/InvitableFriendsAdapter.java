/*
 * Each call reads the left list from FullFriends anew, so changes there show on the next redraw.
 * getView reuses or inflates a cell, shows the picture through Universal Image Loader or a blank
 * portrait, and draws the tick from the friend's selected flag. The cell's click flips that flag
 * and keeps the invite list in step before redrawing.
 */
package com.talnora.invite.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.invite.entity.FacebookFriend;
import com.talnora.invite.entity.FullFriends;

import java.util.List;

/**
 * The grid of friends not yet invited (read live from FullFriends): picture, name and a tick. A
 * tap selects or deselects a friend and adds it to or removes it from the invite list.
 */
public class InvitableFriendsAdapter extends BaseAdapter {

	private final FullFriends friends;
	private final Activity activity;
	/**
	 * The height the grid fills; each cell gets a sixth of it by integer division, so 600 gives
	 * rows of 100.
	 */
	private final int height;

	public InvitableFriendsAdapter(FullFriends friends, Activity activity, int height) {
		this.friends = friends;
		this.activity = activity;
		this.height = height;
	}

	/**
	 * Not cached, so count and items always match the list FullFriends holds now.
	 */
	private List<FacebookFriend> left() {
		return friends.getInvitableFriends().getLeftInvitableFriend();
	}

	@Override
	public int getCount() {
		return left().size();
	}

	@Override
	public Object getItem(int position) {
		return left().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View cell = convertView != null ? convertView : activity.getLayoutInflater().inflate(
				EfunResourceUtil.findLayoutIdByName(activity, "com_talnora_invite_fragment_invitable_friend_item"), parent, false);
		// Set on every call, recycled cells included, so reused cells keep the row height.
		cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height / 6));
		final FacebookFriend friend = left().get(position);
		((TextView) find(cell, "view_invite_fragment_invitable_friends_item_name")).setText(friend.getName());
		ImageView picture = (ImageView) find(cell, "com_talnora_invite_friendlist_fragment_friendpic");
		// A null or empty URL both fall back to the blank portrait.
		if (friend.getPicture() == null || friend.getPicture().isEmpty()) {
			picture.setImageResource(EfunResourceUtil.findDrawableIdByName(activity, "com_facebook_profile_picture_blank_portrait"));
		} else {
			// The loader must be initialized before it displays; this does it on first need.
			if (!ImageLoader.getInstance().isInited()) {
				ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(activity));
			}
			ImageLoader.getInstance().displayImage(friend.getPicture(), picture);
		}
		View choose = find(cell, "view_invite_fragment_invitable_friends_item_choose");
		choose.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(activity,
				friend.isSelected() ? "efun_social_friend_inviting_cell_selected" : "efun_social_friend_inviting_cell_unselected"));
		find(cell, "view_invite_fragment_invitable_friends_item_choose_image").setVisibility(friend.isSelected() ? View.VISIBLE : View.INVISIBLE);
		// A new listener on every bind, so a recycled cell acts on the friend it now shows.
		cell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				friend.setSelected(!friend.isSelected());
				// Removing first, then adding only when now selected, keeps the friend in the list
				// at most once; with no equals, removal matches the same object.
				friends.getInvitableFriends().getInviteList().remove(friend);
				if (friend.isSelected()) {
					friends.getInvitableFriends().getInviteList().add(friend);
				}
				notifyDataSetChanged();
			}
		});
		return cell;
	}

	private View find(View cell, String id) {
		return cell.findViewById(EfunResourceUtil.findViewIdByName(activity, id));
	}
}
