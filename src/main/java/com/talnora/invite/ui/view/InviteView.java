/*
 * Assembles the whole invite screen in code as a vertical stack: a title bar with a centred
 * localized title and a close button at the right, a full-width count label, a bar of two equal
 * tabs, and a container that takes the remaining height. Texts come from FBControls in the
 * screen's language. The getters hand the buttons, the label and the container to the owner for
 * wiring and filling.
 */
package com.talnora.invite.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.invite.utils.FBControls;

/** The invite screen: title bar with close, the invite count, the reward and invite tabs, and the tab's page. */
public class InviteView extends LinearLayout {

	private final Button closeButton;
	private final TextView inviteCountPlayer;
	private final Button rewardTab;
	private final Button inviteTab;
	private final FrameLayout container;

	public InviteView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context, "efun_social_main_view_bg"));
		RelativeLayout title = new RelativeLayout(context);
		title.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context, "efun_social_title_view_background"));
		TextView titleText = new TextView(context);
		titleText.setText(FBControls.instance().createString(context, "com_talnora_invite_title"));
		titleText.setTextColor(Color.WHITE);
		RelativeLayout.LayoutParams center = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		center.addRule(RelativeLayout.CENTER_IN_PARENT);
		title.addView(titleText, center);
		closeButton = new Button(context);
		// The close label is the literal X, not a localized string.
		closeButton.setText("X");
		closeButton.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context,
				"com_talnora_invite_activity_main_title_close_selecter"));
		RelativeLayout.LayoutParams right = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		right.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		title.addView(closeButton, right);
		addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		inviteCountPlayer = new TextView(context);
		inviteCountPlayer.setGravity(Gravity.CENTER);
		inviteCountPlayer.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context, "efun_social_invite_label_count"));
		// The label starts empty; whoever holds the view sets the count text.
		addView(inviteCountPlayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		LinearLayout tabs = new LinearLayout(context);
		tabs.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context, "efun_social_tab_navigator_bar"));
		rewardTab = tab(context, tabs, "com_talnora_invite_taglist_reward");
		inviteTab = tab(context, tabs, "com_talnora_invite_taglist_invite");
		addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		container = new FrameLayout(context);
		// The container gets a generated id because a fragment transaction places a page into a
		// view by its id.
		container.setId(View.generateViewId());
		// A height of 0 with weight 1 gives the container all the height left after the title,
		// count and tab bars.
		addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	/**
	 * Adds a localized button to the tab bar. Width 0 with weight 1 gives each tab an equal share,
	 * so the two tabs split the bar in half.
	 */
	private static Button tab(Context context, LinearLayout tabs, String key) {
		Button tab = new Button(context);
		tab.setText(FBControls.instance().createString(context, key));
		tabs.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		return tab;
	}

	public TextView getInviteCountPlayer() {
		return inviteCountPlayer;
	}

	public Button getCloseButton() {
		return closeButton;
	}

	public Button getRewardTab() {
		return rewardTab;
	}

	public Button getInviteTab() {
		return inviteTab;
	}

	/** The page of the chosen tab goes here. */
	public FrameLayout getContainer() {
		return container;
	}
}
