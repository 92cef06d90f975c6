/*
 * Stand-in for the Facebook SDK's profile-picture widget: it shows the blank portrait and keeps the
 * profile id it is given as its content description (no picture is fetched from Facebook).
 */
package com.facebook.login.widget;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talnora.core.tools.EfunResourceUtil;

public class ProfilePictureView extends FrameLayout {

	public ProfilePictureView(Context context) {
		super(context);
		ImageView image = new ImageView(context);
		image.setImageResource(EfunResourceUtil.findDrawableIdByName(context, "com_facebook_profile_picture_blank_portrait"));
		addView(image);
	}

	public void setProfileId(String profileId) {
		setContentDescription(profileId);
	}
}
