/*
 * Lays out a centred title whose height and text size come from getTitleSize and whose side
 * margins come from getBackSize. It adds an empty placeholder on the right when hasSetButton is
 * true. The constructor calls the abstract methods, so overrides must not rely on subclass fields.
 */
package com.talnora.os.ui.view.base;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;

/** A page title: the centred text lang_titleName(), with room for a back and a "set" button. */
public abstract class BaseTitleView extends RelativeLayout {

	public BaseTitleView(Context context) {
		super(context);
		int[] back = getBackSize();
		TextView title = new TextView(context);
		title.setText(BaseFrameLayout.findText(context, titleName()));
		title.setGravity(Gravity.CENTER);
		title.setTextColor(getResources().getColor(EfunResourceUtil.findColorIdByName(context, "ui_titlecolor"), null));
		// The text is 70% of the title height in pixels: a 60 px title gets 42 px text.
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTitleSize()[1] * 0.7f);
		title.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context, "efun_ui_mobile_top_title"));
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, getTitleSize()[1]);
		// Both side margins equal the back button width, keeping the text clear of a button on
		// either side.
		params.setMargins(back[0], 0, back[0], 0);
		params.addRule(CENTER_IN_PARENT);
		addView(title, params);
		if (hasSetButton()) {
			params = new LayoutParams(getSetSize()[0], getSetSize()[1]);
			params.addRule(ALIGN_PARENT_RIGHT);
			params.addRule(CENTER_VERTICAL);
			addView(new View(context), params);
		}
	}

	public abstract String titleName();

	public abstract int[] getTitleSize();

	public abstract int[] getBackSize();

	public abstract int[] getSetSize();

	public abstract boolean hasSetButton();
}
