/*
 * Adds the underline flag to the existing paint flags with OR, keeping any flags already set.
 */
package com.talnora.os.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.widget.TextView;

/** Underlined text. */
public class UnLineTextView extends TextView {

	public UnLineTextView(Context context) {
		super(context);
		getPaint().setFlags(getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
	}
}
