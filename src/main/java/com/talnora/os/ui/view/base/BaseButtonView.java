/*
 * The setters only store values. Each invalidateView call clears the children and rebuilds them,
 * so a setter called later needs another invalidateView. Image mode replaces all text styling, and
 * googleIsRight appends the Google drawable after the text.
 */
package com.talnora.os.ui.view.base;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;

/**
 * A clickable button of the login pages. It shows the string lang_contentName, or, after
 * setImagetoNull("efun"), the drawable named contentName and no text. invalidateView() applies the
 * settings.
 */
public class BaseButtonView extends LinearLayout {
	private String contentName;
	private String imageFlag;
	private String textSize;
	private String colorName;
	private boolean setTextBg;
	private boolean googleIsRight;

	public BaseButtonView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setClickable(true);
	}

	public void setContentName(String contentName) {
		this.contentName = contentName;
	}

	public void setImagetoNull(String flag) {
		this.imageFlag = flag;
	}

	public void setTextSize(String textSize) {
		this.textSize = textSize;
	}

	public void setSetTextBg(boolean setTextBg) {
		this.setTextBg = setTextBg;
	}

	public void setContentNameColor(String colorName) {
		this.colorName = colorName;
	}

	public void setGoogleIsRigth(boolean googleIsRight) {
		this.googleIsRight = googleIsRight;
	}

	public void invalidateView() {
		removeAllViews();
		Context context = getContext();
		// Image mode returns early, so text size, color, background and the Google image are all
		// ignored.
		if ("efun".equals(imageFlag)) {
			addImage(contentName);
			return;
		}
		TextView text = new TextView(context);
		text.setText(BaseFrameLayout.findText(context, contentName));
		text.setGravity(Gravity.CENTER);
		// Only the value "efun" gives 12 sp; any other value, null included, gives 16 sp.
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, "efun".equals(textSize) ? 12 : 16);
		// With no color name, or an unknown one that resolves to id 0, the TextView keeps its
		// default color.
		int color = colorName == null ? 0 : EfunResourceUtil.findColorIdByName(context, "ui_" + colorName);
		if (color != 0) {
			text.setTextColor(getResources().getColor(color, null));
		}
		if (setTextBg) {
			text.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context, "efun_ui_other_button"));
		}
		addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// The Google drawable sits to the right of the text because it is added after it.
		if (googleIsRight) {
			addImage("efun_ui_google_btn");
		}
	}

	/** Adds the drawable of that name; an undeclared name (id 0) shows nothing. */
	private void addImage(String name) {
		int id = EfunResourceUtil.findDrawableIdByName(getContext(), name);
		if (id != 0) {
			ImageView image = new ImageView(getContext());
			image.setImageResource(id);
			image.setScaleType(ImageView.ScaleType.FIT_CENTER);
			// Weight 1 with MATCH_PARENT lets the image take the space left in the row.
			addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1));
		}
	}
}
