/*
 * Builds the reward tab in code. Three tier areas sit side by side in equal columns, and each
 * stacks a segment box above a localized phase label; the box holds a progress bar with a percent
 * text centred over it. Below them come a dashed line, the main localized button, a centred text
 * and four tier rows, the last without its invite button. The parallel arrays are indexed by tier,
 * and the getters hand single views to the owner, which sets progress, percents and texts.
 */
package com.talnora.invite.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.invite.ui.view.base.BaseButtonView;
import com.talnora.invite.ui.view.canvasprogr.SpringProgressView;
import com.talnora.invite.utils.FBControls;

/**
 * The reward tab. Friends' pay rewards: three tier areas, each a progress segment (bar and percent)
 * over its label, a dashed line, the main button and the countdown. Then the four invite-count tiers.
 */
public class TaskRewardView extends LinearLayout {

	/**
	 * Index i of areas, segments, percents, bars and labels always belongs to the same tier, 0 to
	 * 2.
	 */
	private final RelativeLayout[] areas = new RelativeLayout[3];
	private final RelativeLayout[] segments = new RelativeLayout[3];
	private final TextView[] percents = new TextView[3];
	private final SpringProgressView[] bars = new SpringProgressView[3];
	private final TextView[] labels = new TextView[3];
	private final ImageView lineImageView;
	private final BaseButtonView taskInviteButtonView;
	private final TextView comfromReward;
	private final FriendSendView[] rows = new FriendSendView[4];

	public TaskRewardView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		LinearLayout pay = new LinearLayout(context);
		// Drawable names take their suffix from names and string keys take their word from phases.
		// The two differ only at index 2, so tier 2 uses
		// efun_social_reward_box_progress_blue_third and efun_invite_task_three_phase.
		String[] names = {"one", "two", "third"};
		String[] phases = {"one", "two", "three"};
		for (int i = 0; i < 3; i++) {
			areas[i] = new RelativeLayout(context);
			segments[i] = new RelativeLayout(context);
			// The segment needs an id so the label's BELOW rule can refer to it.
			segments[i].setId(generateViewId());
			segments[i].setBackgroundResource(drawable("efun_social_reward_box_progress_blue_" + names[i]));
			bars[i] = new SpringProgressView(context);
			segments[i].addView(bars[i], new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			percents[i] = new TextView(context);
			percents[i].setText("0%");
			RelativeLayout.LayoutParams center = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			center.addRule(RelativeLayout.CENTER_IN_PARENT);
			// The percent is added after the bar, so it draws over it, and it reads 0% until the
			// owner changes it.
			segments[i].addView(percents[i], center);
			areas[i].addView(segments[i], new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			labels[i] = new TextView(context);
			labels[i].setText(FBControls.instance().createString(context, "efun_invite_task_" + phases[i] + "_phase"));
			RelativeLayout.LayoutParams below = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			below.addRule(RelativeLayout.BELOW, segments[i].getId());
			areas[i].addView(labels[i], below);
			// Width 0 with weight 1 gives the three areas equal thirds of the row.
			pay.addView(areas[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		addView(pay, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		lineImageView = new ImageView(context);
		lineImageView.setBackgroundResource(drawable("efun_social_reward_box_dashed_blue"));
		// The dashed line is 4 pixels high, since layout sizes are given in pixels.
		addView(lineImageView, new LayoutParams(LayoutParams.MATCH_PARENT, 4));
		taskInviteButtonView = new BaseButtonView(context);
		taskInviteButtonView.setBackgroundResource(drawable("efun_social_reward_box_button_blue"));
		// setContentName only stores the key; invalidateView must follow for the text to appear.
		taskInviteButtonView.setContentName("com_talnora_invite_head_task_invite");
		taskInviteButtonView.invalidateView();
		addView(taskInviteButtonView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		comfromReward = new TextView(context);
		comfromReward.setGravity(Gravity.CENTER);
		addView(comfromReward);
		for (int i = 0; i < rows.length; i++) {
			rows[i] = new FriendSendView(context);
			addView(rows[i], new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		// Only the fourth row hides its invite button, which leaves the claim button showing
		// there.
		rows[3].hideInvite();
	}

	/**
	 * Looks up a drawable by name through the view's own context.
	 */
	private int drawable(String name) {
		return EfunResourceUtil.findDrawableIdByName(getContext(), name);
	}

	/**
	 * The area getters return a whole tier column, segment and label together, while
	 * getFristRelativeLayout and its kin return only the segment box.
	 */
	public RelativeLayout getTaskfristRelaLayout() {
		return areas[0];
	}

	public RelativeLayout getTasktwoRelaLayout() {
		return areas[1];
	}

	public RelativeLayout getTaskthreeRelaLayout() {
		return areas[2];
	}

	public FriendSendView getInviteOneView() {
		return rows[0];
	}

	public FriendSendView getInviteTwoViewa() {
		return rows[1];
	}

	public FriendSendView getInviteThreeViewb() {
		return rows[2];
	}

	public FriendSendView getInvitefourViewb() {
		return rows[3];
	}

	public RelativeLayout getFristRelativeLayout() {
		return segments[0];
	}

	public RelativeLayout getTwoRelativeLayout() {
		return segments[1];
	}

	public RelativeLayout getThreeRelativeLayout() {
		return segments[2];
	}

	public TextView getFristTextView() {
		return percents[0];
	}

	public TextView getTwoTextView() {
		return percents[1];
	}

	public TextView getThreeTextView() {
		return percents[2];
	}

	public SpringProgressView getoneProgressView() {
		return bars[0];
	}

	public SpringProgressView getTwoProgressView() {
		return bars[1];
	}

	public SpringProgressView getThreeProgressView() {
		return bars[2];
	}

	public BaseButtonView getTaskInviteButtonView() {
		return taskInviteButtonView;
	}

	public TextView getOnesTextView() {
		return labels[0];
	}

	public TextView getTwosTextView() {
		return labels[1];
	}

	public TextView getThreesTextView() {
		return labels[2];
	}

	public ImageView getLineImageView() {
		return lineImageView;
	}

	public TextView getComfromReward() {
		return comfromReward;
	}
}
