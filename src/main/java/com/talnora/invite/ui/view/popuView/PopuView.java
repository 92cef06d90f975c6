/*
 * Builds a horizontal row of three Facebook profile picture views on a bubble background, and the
 * getters hand them out one by one.
 */
package com.talnora.invite.ui.view.popuView;

import android.content.Context;
import android.widget.LinearLayout;

import com.facebook.login.widget.ProfilePictureView;
import com.talnora.core.tools.EfunResourceUtil;

/** A bubble with the pictures of up to three friends. */
public class PopuView extends LinearLayout {

	private final ProfilePictureView[] icons = new ProfilePictureView[3];

	public PopuView(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context, "efun_social_reward_box_bubble"));
		for (int i = 0; i < icons.length; i++) {
			icons[i] = new ProfilePictureView(context);
			// Width 0 with weight 1 splits the bubble into three equal parts, each as tall as the
			// row.
			addView(icons[i], new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
	}

	public ProfilePictureView getFbicon1() {
		return icons[0];
	}

	public ProfilePictureView getFbicon2() {
		return icons[1];
	}

	public ProfilePictureView getFbicon3() {
		return icons[2];
	}
}
