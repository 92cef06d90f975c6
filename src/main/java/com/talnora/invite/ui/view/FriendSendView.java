/*
 * Builds one tier row in code: a reward text centred vertically at the left, and two buttons added
 * with identical rules at the right edge, so they overlap. Button texts come from FBControls in
 * the screen's language. Callers fill the reward text and choose which button shows through the
 * getters, and TaskRewardView calls hideInvite on its last row.
 */
package com.talnora.invite.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.invite.utils.FBControls;

/** One invite-count tier: the reward text, and a claim and an invite button in the same spot. */
public class FriendSendView extends RelativeLayout {

	private final TextView rewardNameTxt;
	private final Button rewardCliam;
	private final Button invitebuttonView;

	public FriendSendView(Context context) {
		super(context);
		rewardNameTxt = new TextView(context);
		rewardNameTxt.setGravity(Gravity.CENTER_VERTICAL);
		LayoutParams text = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		text.addRule(CENTER_VERTICAL);
		addView(rewardNameTxt, text);
		// Both buttons share one spot, and the invite button, added second, draws over the claim
		// button while both are visible.
		rewardCliam = button(context, "efun_social_reward_box_cell_yellow", "com_talnora_invite_reward_claim");
		invitebuttonView = button(context, "efun_social_reward_box_cell_blue", "com_talnora_invite_taglist_invite");
	}

	private Button button(Context context, String background, String key) {
		Button button = new Button(context);
		button.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context, background));
		button.setText(FBControls.instance().createString(context, key));
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(ALIGN_PARENT_RIGHT);
		params.addRule(CENTER_VERTICAL);
		addView(button, params);
		return button;
	}

	public TextView getRewardNameTxt() {
		return rewardNameTxt;
	}

	public Button getRewardCliam() {
		return rewardCliam;
	}

	public Button getInvitebuttonView() {
		return invitebuttonView;
	}

	/** Hides the invite button (a fourth tier shows it only when there are four rewards). */
	FriendSendView hideInvite() {
		// GONE also frees the space, so the claim button stands alone at the right.
		invitebuttonView.setVisibility(View.GONE);
		return this;
	}
}
