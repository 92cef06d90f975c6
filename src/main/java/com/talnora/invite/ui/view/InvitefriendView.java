/*
 * Lays out the friends tab vertically: a select-all row of an icon and localized text, a
 * three-column grid that takes the free height, and a send button at the bottom. The getters
 * expose the grid, the icon and the button so the owner can wire them.
 */
package com.talnora.invite.ui.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.invite.utils.EfunUiScreenUtil;
import com.talnora.invite.utils.FBControls;

/** The friends tab: select all, the grid of invitable friends, and the send button. */
public class InvitefriendView extends LinearLayout {

	/** The screen's height in pixels. */
	public int iHeight;
	private final ImageView imageView;
	private final GridView gridView;
	private final Button invitebtn;

	public InvitefriendView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		// The context must be an Activity, or the cast throws. The height is read once here and is
		// not updated on rotation.
		iHeight = new EfunUiScreenUtil((Activity) context).getPxHeight();
		LinearLayout top = new LinearLayout(context);
		top.setGravity(Gravity.CENTER_VERTICAL);
		imageView = new ImageView(context);
		// The icon starts as the unchecked image; nothing here swaps it.
		imageView.setImageResource(EfunResourceUtil.findDrawableIdByName(context, "efun_social_select_all_friends_unchecked"));
		top.addView(imageView);
		TextView selectAll = new TextView(context);
		selectAll.setText(FBControls.instance().createString(context, "com_talnora_invite_invite_selectall"));
		top.addView(selectAll);
		addView(top);
		gridView = new GridView(context);
		gridView.setNumColumns(3);
		// A height of 0 with weight 1 lets the grid fill the space between the select-all row and
		// the send button.
		addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		invitebtn = new Button(context);
		invitebtn.setText(FBControls.instance().createString(context, "com_talnora_invite_invite_send"));
		invitebtn.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context, "efun_social_send_invitation_normal"));
		addView(invitebtn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public GridView getGridView() {
		return gridView;
	}

	public Button getInvitebtn() {
		return invitebtn;
	}

	public ImageView getImageView() {
		return imageView;
	}
}
