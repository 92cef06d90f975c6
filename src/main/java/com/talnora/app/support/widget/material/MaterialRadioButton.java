/*
 * Adds nothing to RadioButton; its attribute constructor lets a layout XML file inflate it with
 * attributes.
 */
package com.talnora.app.support.widget.material;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/** The profile form's radio button. */
public class MaterialRadioButton extends RadioButton {

	public MaterialRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
