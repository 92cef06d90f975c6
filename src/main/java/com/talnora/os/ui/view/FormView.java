/*
 * The caller's arrays drive every part of the form. An anonymous BaseInputView answers its field
 * count, hints, masks and keyboard actions from them, and each button name becomes a full-width
 * button that getButton returns by the same position.
 */
package com.talnora.os.ui.view;

import android.content.Context;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import com.talnora.os.constant.Constant;
import com.talnora.os.ui.view.base.BaseButtonView;
import com.talnora.os.ui.view.base.BaseFrameLayout;
import com.talnora.os.ui.view.base.BaseInputView;

/**
 * A page of text fields and buttons (login, reset password, retrieve password): a title, one field
 * per hint (masked where masks says so) and one button per name, in order.
 */
public class FormView extends BaseFrameLayout {
	private final BaseInputView inputView;
	private final BaseButtonView[] buttons;

	public FormView(Context context, String title, final String[] hints, final boolean[] masks, String... buttonNames) {
		super(context);
		addTitle(createTitleView(title));
		inputView = new BaseInputView(context) {
			@Override
			public int[] setInputImeOptions() {
				int[] options = new int[hints.length];
				for (int i = 0; i < hints.length; i++) {
					// The last field gets Done and each earlier one gets Next, so three hints give
					// Next, Next, Done.
					options[i] = i == hints.length - 1 ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_NEXT;
				}
				return options;
			}

			@Override
			public String[] setInputHints() {
				return hints;
			}

			@Override
			public boolean[] passwordTypes() {
				return masks;
			}

			@Override
			public int inputNums() {
				return hints.length;
			}

			@Override
			public String inputBackground() {
				// The field count, clamped to 2..4, picks the background. One hint uses the 2
				// background, and four or more use the 4 background.
				return "efun_ui_input_" + Math.max(2, Math.min(4, hints.length)) + "_bg";
			}
		};
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(marginSize, marginSize, marginSize, 0);
		linearLayout.addView(inputView, params);
		int height = (int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);
		buttons = new BaseButtonView[buttonNames.length];
		for (int i = 0; i < buttonNames.length; i++) {
			buttons[i] = addButton(linearLayout, buttonNames[i], false, LayoutParams.MATCH_PARENT, height);
		}
	}

	public BaseInputView getInputLayoutView() {
		return inputView;
	}

	public BaseButtonView getButton(int i) {
		// There is no bounds check, so i must be below the number of button names passed in.
		return buttons[i];
	}

	public BaseButtonView getBackBtnView() {
		return backViewBtn;
	}

	@Override
	protected boolean getLayoutContent() {
		return true;
	}

	@Override
	protected boolean getBackBtn() {
		return true;
	}

	@Override
	public String getTitleName() {
		// The page's title is added in the constructor from its title argument instead.
		return "";
	}
}
