package com.talnora.invite.ui.view.base;

import android.content.Context;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnora.invite.utils.FBControls;

/** A button whose text is a string key in the invite screen's language ("" shows no text). */
public class BaseButtonView extends RelativeLayout {

	private final TextView content;
	private String contentName = "";

	public BaseButtonView(Context context) {
		super(context);
		content = new TextView(context);
		content.setGravity(Gravity.CENTER);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(CENTER_IN_PARENT);
		addView(content, params);
	}

	public TextView getcontentIV() {
		return content;
	}

	/**
	 * Only stores the key; the shown text changes on the next invalidateView.
	 */
	public void setContentName(String key) {
		contentName = key;
	}

	/** Shows the text of the key last set. */
	public void invalidateView() {
		// An empty key shows no text without a lookup. Any other key is read in the current
		// language, so call again after the language changes.
		content.setText(contentName.isEmpty() ? "" : FBControls.instance().createString(getContext(), contentName));
	}
}
