/*
 * Draws a red band across the top half of the view with white text in it. setMarks sets the text,
 * the text size and the minimum size, and setMarkTextSize changes the text size alone. Drawing
 * uses the view's current size, not the stored size field.
 */
package com.talnora.app.support.widget.gadget.button;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import librarys.utils.Screen;

/** A badge in the corner of a row with a short text, e.g. "claimed". */
public class MarkButton extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private String text = "";
	private int size;

	public MarkButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setMarkTextSize(5);
	}

	/** The text size as a percentage of the screen (Screen.countTextSize). */
	public void setMarkTextSize(int percent) {
		// The percentage goes through Screen.countTextSize, is read as sp and converted to pixels,
		// then halved.
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
				Screen.countTextSize(getContext(), percent), getResources().getDisplayMetrics()) / 2);
		invalidate();
	}

	public void setMarks(int textResId, int markTextSize, int sizeDimenResId) {
		text = getResources().getString(textResId);
		// getDimension returns pixels, truncated here to an int.
		size = (int) getResources().getDimension(sizeDimenResId);
		setMarkTextSize(markTextSize);
		setMinimumWidth(size);
		setMinimumHeight(size);
		requestLayout();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setColor(0xFFE53935);
		// The band covers the top half. The text baseline sits 6 px above the band's lower edge
		// and starts 4 px from the left.
		canvas.drawRect(0, 0, getWidth(), getHeight() / 2f, paint);
		paint.setColor(0xFFFFFFFF);
		canvas.drawText(text, 4, getHeight() / 2f - 6, paint);
	}
}
