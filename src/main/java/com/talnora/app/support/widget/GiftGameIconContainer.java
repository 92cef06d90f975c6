/*
 * Wraps an ImageView in a frame whose 4-pixel padding over a grey background forms a border; the
 * caller loads the icon into the view returned by getIconView.
 */
package com.talnora.app.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** A framed game icon. */
public class GiftGameIconContainer extends FrameLayout {
	private final ImageView icon;

	public GiftGameIconContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		setPadding(4, 4, 4, 4);
		setBackgroundColor(0xFFDDDDDD);
		icon = new ImageView(context);
		addView(icon, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public ImageView getIconView() {
		return icon;
	}
}
