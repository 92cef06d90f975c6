/*
 * Draws a grey dashed line, 2 px thick, with 8 px dashes and 6 px gaps.
 */
package com.talnora.os.util.res.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.view.View;

/** One horizontal dashed line across the view, vertically centred. */
public class DashedLineView extends View {
	private final Paint paint = new Paint();

	public DashedLineView(Context context) {
		super(context);
		paint.setColor(Color.GRAY);
		paint.setStrokeWidth(2);
		paint.setPathEffect(new DashPathEffect(new float[] { 8, 6 }, 0));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Recomputed on each draw, so the line follows size changes: a 20 px tall view draws it at
		// y = 10.
		float y = getHeight() / 2f;
		canvas.drawLine(0, y, getWidth(), y, paint);
	}
}
