/*
 * Draws a stroked chevron centred over the TextView's normal content; setArrowStyle sets its
 * colour and rotation and redraws. The chevron's size follows the text size, and the view's
 * minimum width and height are twice that size.
 */
package com.talnora.app.support.widget.gadget.button;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.TextView;

/** A chevron pointing left at 0 degrees, turned clockwise by the degrees of its style. */
public class ArrowButton extends TextView {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int degrees;

	public ArrowButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		// Three density-independent pixels, converted to pixels.
		paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
		paint.setColor(getCurrentTextColor());
		setMinimumWidth((int) (getTextSize() * 2));
		setMinimumHeight((int) (getTextSize() * 2));
	}

	public void setArrowStyle(int color, int degrees) {
		paint.setColor(color);
		this.degrees = degrees;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		// s scales the chevron with the text: for 30 px text s is 10, so the arrow spans 5 px
		// either side of centre across and 10 px above and below, with the point on the left.
		float s = getTextSize() / 3;
		Path path = new Path();
		path.moveTo(cx + s / 2, cy - s);
		path.lineTo(cx - s / 2, cy);
		path.lineTo(cx + s / 2, cy + s);
		canvas.save();
		// Rotation is clockwise about the centre, so 90 points the tip up and 180 points it right.
		canvas.rotate(degrees, cx, cy);
		canvas.drawPath(path, paint);
		canvas.restore();
	}
}
