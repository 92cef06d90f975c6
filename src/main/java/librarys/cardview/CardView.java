/*
 * A FrameLayout whose constructor sets a white GradientDrawable background with a 1-pixel light
 * grey border and 8dp corners.
 */
package librarys.cardview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A card: its content on a white rounded background. */
public class CardView extends FrameLayout {

	public CardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		GradientDrawable background = new GradientDrawable();
		background.setColor(Color.WHITE);
		background.setStroke(1, 0xFFDDDDDD);
		// Scaled by screen density: at density 2 the radius is 16 pixels, while the stroke stays 1
		// pixel at any density.
		background.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
		setBackground(background);
	}
}
