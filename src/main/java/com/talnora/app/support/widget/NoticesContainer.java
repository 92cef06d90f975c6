/*
 * Builds a notice card in code over a half-transparent backdrop. The card is a centred white
 * column holding a close image, the game icon, name, content and reward-time texts, a gift image,
 * two action texts and a check box. The getters expose each part so the caller fills the texts,
 * loads the icon and attaches the actions; this class holds no behaviour of its own.
 */
package com.talnora.app.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;

/** The notice card over the person page: a promoted game, its reward and its buttons. */
public class NoticesContainer extends FrameLayout {
	private final CheckBox changeIcon;
	private final ImageView backIV;
	private final ImageView giftIcon;
	private final ImageView gameIcon;
	private final TextView gameName;
	private final TextView gameContent;
	private final TextView changeTV;
	private final TextView haveALookTV;
	private final TextView rewardTime;

	public NoticesContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The backdrop fills the whole frame and dims what lies beneath; only the card is opaque.
		setBackgroundColor(getResources().getColor(EfunResourceUtil.findColorIdByName(context, "efun_pf_half_transparent")));
		LinearLayout card = new LinearLayout(context);
		card.setOrientation(LinearLayout.VERTICAL);
		card.setBackgroundColor(0xFFFFFFFF);
		card.setPadding(24, 24, 24, 24);
		// Each helper appends to the card, so the order of these calls is the card's top-to-bottom
		// order.
		backIV = image(card, "efun_pf_notices_close");
		gameIcon = image(card, "efun_pf_game_bg");
		gameName = text(card, null);
		gameContent = text(card, null);
		rewardTime = text(card, null);
		giftIcon = image(card, "efun_pf_notices_gift");
		changeTV = text(card, "efun_pf_notice_change_one");
		haveALookTV = text(card, "efun_pf_notice_have_a_look");
		changeIcon = new CheckBox(context);
		changeIcon.setText(EfunResourceUtil.findStringIdByName(context, "efun_pf_notice_close_today"));
		card.addView(changeIcon);
		addView(card, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	/**
	 * Appends a 64 by 64 pixel image showing the named drawable and returns it.
	 */
	private ImageView image(LinearLayout card, String drawable) {
		ImageView image = new ImageView(getContext());
		image.setImageResource(EfunResourceUtil.findDrawableIdByName(getContext(), drawable));
		card.addView(image, new LinearLayout.LayoutParams(64, 64));
		return image;
	}

	/**
	 * A null name leaves the text empty for the caller to fill; otherwise it shows the named
	 * string resource.
	 */
	private TextView text(LinearLayout card, String string) {
		TextView text = new TextView(getContext());
		if (string != null) {
			text.setText(EfunResourceUtil.findStringIdByName(getContext(), string));
		}
		text.setPadding(0, 8, 0, 8);
		card.addView(text);
		return text;
	}

	public CheckBox getChangeIcon() {
		return changeIcon;
	}

	public View getBackIV() {
		return backIV;
	}

	public View getGiftIcon() {
		return giftIcon;
	}

	public ImageView getGameIcon() {
		return gameIcon;
	}

	public TextView getGameName() {
		return gameName;
	}

	public TextView getGameContent() {
		return gameContent;
	}

	public View getChangeTV() {
		return changeTV;
	}

	public View getHaveALookTV() {
		return haveALookTV;
	}

	/** Shows the reward's end date. */
	public void setRewardTime(String time) {
		// Label and time are joined with no separator, so any space between them has to come from
		// the string resource.
		rewardTime.setText(EfunResourceUtil.findStringByName(getContext(), "efun_pf_gift_end_time") + time);
	}
}
