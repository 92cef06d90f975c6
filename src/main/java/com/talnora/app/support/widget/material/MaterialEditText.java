/*
 * Adds nothing to EditText; the attribute constructor lets layout XML inflate it with its styling.
 */
package com.talnora.app.support.widget.material;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** The profile form's text field. */
public class MaterialEditText extends EditText {

	public MaterialEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
