/*
 * Builds a vertical stack of single-line text fields. Their count, hints, password masking and IME
 * actions come from the subclass's arrays, each read at the field's position. The constructor
 * calls these abstract methods, so every array needs at least inputNums() entries.
 * setContentValues and getContentValues use the same field order.
 */
package com.talnora.os.ui.view.base;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.talnora.core.tools.EfunResourceUtil;

/** A column of inputNums() text fields with the given hints, masking and IME actions. */
public abstract class BaseInputView extends LinearLayout {
	private final EditText[] inputs;

	public BaseInputView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context, inputBackground()));
		int hintColor = EfunResourceUtil.findColorIdByName(context, "ui_inputhint");
		inputs = new EditText[inputNums()];
		for (int i = 0; i < inputs.length; i++) {
			inputs[i] = new EditText(context);
			inputs[i].setSingleLine(true);
			inputs[i].setHint(BaseFrameLayout.findText(context, setInputHints()[i]));
			// Zero is not a valid resource id, so the default hint colour stays when the lookup
			// gives 0.
			if (hintColor != 0) {
				inputs[i].setHintTextColor(getResources().getColor(hintColor, null));
			}
			// Password fields add the PASSWORD variation to plain text, which masks what is typed.
			inputs[i].setInputType(InputType.TYPE_CLASS_TEXT | (passwordTypes()[i] ? InputType.TYPE_TEXT_VARIATION_PASSWORD : 0));
			inputs[i].setImeOptions(setInputImeOptions()[i]);
			addView(inputs[i], new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	public abstract int[] setInputImeOptions();

	public abstract String[] setInputHints();

	public abstract boolean[] passwordTypes();

	public abstract int inputNums();

	public abstract String inputBackground();

	/** Fills the first fields with these texts. */
	public void setContentValues(String... values) {
		// Values beyond the field count are ignored, and fields past the last value keep their
		// text.
		for (int i = 0; i < values.length && i < inputs.length; i++) {
			inputs[i].setText(values[i]);
		}
	}

	/** The texts of the fields, "" for an empty one. */
	public String[] getContentValues() {
		String[] values = new String[inputs.length];
		for (int i = 0; i < inputs.length; i++) {
			values[i] = inputs[i].getText().toString();
		}
		return values;
	}
}
