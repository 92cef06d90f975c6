/*
 * Builds a screen with four text fields and a bind button on top of BaseFrameLayout. Both
 * constructors call init, which puts the fields from getInputLayout into a ScrollView and adds it,
 * then the button, to the inherited linearLayout. Sizes come from the inherited mHeight times
 * per-index fractions in Constant.ViewSize. getTitleView supplies title and icon sizes to the base
 * class, and the getters expose the fields, the bind button and the inherited back button.
 */
package com.talnora.os.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.talnora.os.constant.Constant;
import com.talnora.os.ui.view.base.BaseButtonView;
import com.talnora.os.ui.view.base.BaseFrameLayout;
import com.talnora.os.ui.view.base.BaseInputView;
import com.talnora.os.ui.view.base.BaseTitleView;

public class BindVKView extends BaseFrameLayout {

	private BaseInputView mInputLayoutView;
	private BaseButtonView mBindVKBtn;
	private RelativeLayout.LayoutParams layoutParams;

	public BindVKView(Context context) {
		super(context);
		init();
	}

	public BindVKView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// One input row's height, a fraction of mHeight picked by index; for example mHeight 1000
		// and a fraction of 0.08 give 80 px.
		int height = (int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);
		// add the input Account and password and email address view
		// the inputs are placed inside a scroll view
		mInputLayoutView = getInputLayout();
        if (isPortrait) {
            params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.topMargin = marginSize * 3;
            // setMargins sets the final portrait margins: a third of marginSize on each side and a
            // top gap of one row height.
            params.setMargins(marginSize / 3, height, marginSize / 3, 0);
        } else {
            // In landscape the block is eight row heights wide and centred, so an 80 px row gives
            // 640 px, with a top gap of a twelfth of mHeight.
            params = new LinearLayout.LayoutParams(
                    height * 8, LayoutParams.WRAP_CONTENT);
            params.setMargins(marginSize / 3, mHeight / 12, marginSize / 3, 0);
            params.gravity = Gravity.CENTER_HORIZONTAL;
        }
		ScrollView scrollView = new ScrollView(mContext);
		// Fill viewport stretches the fields to the scroll view's height when they are shorter;
		// when taller they scroll.
		scrollView.setFillViewport(true);
		linearLayout.addView(scrollView, params);
		scrollView.addView(mInputLayoutView);

		// add the bind VK button
		mBindVKBtn = new BaseButtonView(mContext);
		mBindVKBtn.setContentName("button_bind_vk_btn");
		mBindVKBtn.setBackgroundResource(createDrawable("efun_ui_mobile_btn_selecter"));
		mBindVKBtn.invalidateView();
		height = (int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);
        if (isPortrait){
            params = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, height);
        } else {
            params = new LinearLayout.LayoutParams(
                    height * 8, height);
            params.gravity = Gravity.CENTER_HORIZONTAL;
        }
        params.setMargins(marginSize / 3, marginSize/2 , marginSize / 3, 0);
		linearLayout.addView(mBindVKBtn, params);
	}

	private BaseInputView getInputLayout() {
		// Anonymous subclass with four fields: account, password, confirmation and email; each
		// array below lines up index by index with those fields.
		BaseInputView inputView = new BaseInputView(mContext) {
			@Override
			public int[] setInputImeOptions() {
				// Next moves focus through the first three fields and the last shows Done.
				return new int[] { EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_NEXT,
						EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE };
			}

			@Override
			public String[] setInputHints() {
				return new String[] { "hint_account", "hint_password", "hint_confirn_password",
						"hint_email_address" };
			}

			@Override
			public boolean[] passwordTypes() {
				// A new Java boolean array starts all false, so only indices 1 and 2, the password
				// and its confirmation, are masked.
				boolean[] masked = new boolean[4];
				masked[1] = true;
				masked[2] = true;
				return masked;
			}

			@Override
			public int inputNums() {
				return 4;
			}

			@Override
			public String inputBackground() {
				return "efun_ui_input_4_bg";
			}
		};
		return inputView;
	}

	/**
	 * get the view title attribute
	 */
	@Override
	public BaseTitleView getTitleView() {
		// The size methods share the width and height fields, so each call overwrites them before
		// returning a fresh array.
		return new BaseTitleView(mContext) {
			int width = 0;
			int height = 0;

			@Override
			public String titleName() {
				return "button_bind_mac_btn";
			}

			@Override
			public int[] getTitleSize() {
				height = (int) (mHeight * Constant.ViewSize.TITLE_NAME_HEIGHT[index]);
				// Title width is derived from its height: a 50 px height and a ratio of 4 give 200
				// px.
				width = (int) (height * Constant.ViewSize.TITLE_LOGIN_WIDTH[index]);
				return new int[] { width, height };
			}

			@Override
			public int[] getBackSize() {
				height = (int) (mHeight * Constant.ViewSize.TITLE_BACK_HEIGHT[index]);
				width = height;
				return new int[] { width, height };
			}

			@Override
			public int[] getSetSize() {
				height = (int) (mHeight * Constant.ViewSize.TITLE_SET_HEIGHT[index]);
				width = height;
				return new int[] { width, height };
			}

			@Override
			public boolean hasSetButton() {
				return true;
			}
		};
	}

	/**
	 * if return is false, so it has not the layout content; cancel the create
	 * view in the parent view
	 */
	@Override
	protected boolean getLayoutContent() {
		return true;
	}

	/**
	 * Returns the back button inherited from the base class, not a separate finish button.
	 */
	public BaseButtonView getfinishBingAccountBtn() {
		return backViewBtn;
	}

	public BaseButtonView getBindVKBtn() {
		return mBindVKBtn;
	}

	public BaseInputView getInputLayoutView() {
		return mInputLayoutView;
	}

	public BaseInputView getmInputLayoutView() {
		return mInputLayoutView;
	}

	@Override
	protected boolean getBackBtn() {
		return true;
	}

	@Override
	public String getTitleName() {
		return "button_bind_vk_btn"; 
	}

}
