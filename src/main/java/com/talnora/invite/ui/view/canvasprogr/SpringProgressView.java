/*
 * Draws a progress bar by hand. The setters store colours and counts and request a redraw, and
 * onDraw paints a round-ended rectangle from the left edge whose width is the clamped share
 * current / max of the view's width.
 */
package com.talnora.invite.ui.view.canvasprogr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

/** A rounded bar filled to current / max (nothing when max is 0) with a gradient of two colours. */
public class SpringProgressView extends View {

	/**
	 * Colours are RGB triples of 0 to 255, so an array passed to a setter needs at least three
	 * entries.
	 */
	private int[] startColor = {57, 147, 213};
	private int[] endColor = {0, 135, 228};
	private float maxCount;
	private float currentCount;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SpringProgressView(Context context) {
		super(context);
	}

	public void setStartColor(int[] rgb) {
		startColor = rgb;
		invalidate();
	}

	public void setEndColor(int[] rgb) {
		endColor = rgb;
		invalidate();
	}

	public void setMaxCount(float maxCount) {
		this.maxCount = maxCount;
		invalidate();
	}

	public void setCurrentCount(float currentCount) {
		this.currentCount = currentCount;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (maxCount <= 0) {
			return;
		}
		// For example, a width of 200 with current 3 and max 4 gives 150 px; current 6 clamps to
		// 200, and a negative current clamps to 0.
		float width = getWidth() * Math.max(0, Math.min(1, currentCount / maxCount));
		float radius = getHeight() / 2f;
		paint.setShader(new LinearGradient(0, 0, width, 0, Color.rgb(startColor[0], startColor[1], startColor[2]),
				Color.rgb(endColor[0], endColor[1], endColor[2]), Shader.TileMode.CLAMP));
		canvas.drawRoundRect(new RectF(0, 0, width, getHeight()), radius, radius, paint);
	}
}
