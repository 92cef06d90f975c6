/*
 * Builds a login page whose sizes are fractions of the screen. build reads the orientation and
 * picks row 0 (portrait) or 1 (landscape) of the Constant.ViewSize tables. From that row it
 * derives the container size, margin and text size. It then stacks a header with a title and an
 * optional back button, and, when the subclass asks, a content panel filling the rest of the
 * column. Subclasses choose these parts through getTitleName, getBackBtn and getLayoutContent, and
 * add their own controls with addButton. findText is shared with the input and title views to turn
 * a key into text.
 */
package com.talnora.os.ui.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.constant.Constant;
import com.talnora.os.control.Controls;
import com.talnora.os.util.EfunUIHelper;

/**
 * A login page: a centred column (mContainerLayout) sized from the screen, with a header holding
 * the title and the back button, and an optional content panel (linearLayout). Everything is built
 * in the constructor, so the overridables may read only the fields set here.
 */
public abstract class BaseFrameLayout extends FrameLayout {

	protected Context mContext;
	protected int mHeight;
	protected int mWidth;
	/**
	 * The row of every Constant.ViewSize table to use: 0 in portrait, 1 in landscape.
	 */
	protected int index;
	protected boolean isPortrait;
	protected boolean isPhone;
	protected int marginSize;
	protected float mTextSize;
	/**
	 * Set only when getLayoutContent() returns true, like linearLayout; both stay null otherwise.
	 */
	protected LinearLayout.LayoutParams params;
	protected LinearLayout mContainerLayout;
	protected LinearLayout linearLayout;
	protected FrameLayout header;
	protected BaseButtonView efunlogo;
	/**
	 * Null unless getBackBtn() returned true.
	 */
	protected BaseButtonView backViewBtn;
	protected String version;
	protected String appPlatform;
	protected String packageName;

	public BaseFrameLayout(Context context) {
		super(context);
		build(context);
	}

	public BaseFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		build(context);
	}

	/**
	 * Runs inside this class's constructor, before any subclass field initializers, so the
	 * abstract methods called here see subclass fields at their defaults.
	 */
	private void build(Context context) {
		mContext = context;
		EfunUIHelper helper = EfunUIHelper.getInstance();
		isPortrait = helper.isPortrait(null);
		index = isPortrait ? 0 : 1;
		// Both sizes are truncated to whole pixels.
		mHeight = (int) (helper.getPxHeight() * Constant.ViewSize.BASE_LAYOUT_HEIGHT[index]);
		mWidth = (int) (helper.getPxWidth() * Constant.ViewSize.BASE_LAYOUT_WIDTH[index]);
		// A smallest width below 600 dp counts as a phone in either orientation.
		isPhone = getResources().getConfiguration().smallestScreenWidthDp < 600;
		// Margin and text size scale with the page height: 1200 px gives a 30 px margin and 40 px
		// text, while 1010 px gives 25 because integer division drops the remainder.
		marginSize = mHeight / 40;
		mTextSize = mHeight / 30f;

		mContainerLayout = new LinearLayout(context);
		mContainerLayout.setOrientation(LinearLayout.VERTICAL);
		mContainerLayout.setBackgroundResource(createDrawable(isPortrait ? "efun_ui_mobile_portrait_bg" : "efun_ui_mobile_landscape_bg"));
		addView(mContainerLayout, new FrameLayout.LayoutParams(mWidth, mHeight, Gravity.CENTER));

		header = new FrameLayout(context);
		int headerHeight = (int) (mHeight * Constant.ViewSize.TITLE_BACK_HEIGHT[index]);
		// The header must exist before addTitle, which adds into it; headerHeight also sizes the
		// square back button.
		mContainerLayout.addView(header, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
		addTitle(getTitleView());
		if (getBackBtn()) {
			backViewBtn = new BaseButtonView(context);
			backViewBtn.setContentName("efun_ui_mobile_back_btn_selecter");
			backViewBtn.setImagetoNull("efun");
			backViewBtn.invalidateView();
			header.addView(backViewBtn, new FrameLayout.LayoutParams(headerHeight, headerHeight, Gravity.LEFT | Gravity.CENTER_VERTICAL));
		}
		if (getLayoutContent()) {
			linearLayout = new LinearLayout(context);
			linearLayout.setOrientation(LinearLayout.VERTICAL);
			linearLayout.setBackgroundResource(createDrawable(isPortrait ? "efun_ui_mobile_portrait_content" : "efun_ui_mobile_landscape_content"));
			// Height 0 with weight 1 makes the panel take all the height left under the header,
			// less its margins.
			params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1);
			params.setMargins(marginSize, marginSize, marginSize, marginSize);
			mContainerLayout.addView(linearLayout, params);
		}
	}

	/** Puts a title (if any) in the middle of the header. */
	protected void addTitle(BaseTitleView title) {
		if (title != null) {
			header.addView(title, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
		}
	}

	/** Adds a button (the drawable of that name alone when image, else its text on the button art) to parent. */
	protected BaseButtonView addButton(LinearLayout parent, String name, boolean image, int width, int height) {
		BaseButtonView button = new BaseButtonView(mContext);
		button.setContentName(name);
		if (image) {
			button.setImagetoNull("efun");
		} else {
			button.setBackgroundResource(createDrawable("efun_ui_mobile_btn_selecter"));
		}
		button.invalidateView();
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
		// No bottom margin, so stacked buttons are spaced one marginSize apart.
		lp.setMargins(marginSize, marginSize, marginSize, 0);
		parent.addView(button, lp);
		return button;
	}

	protected int createDrawable(String name) {
		return EfunResourceUtil.findDrawableIdByName(mContext, name);
	}

	/** The text of the string lang_key (the bare key when no language is set). */
	static String findText(Context context, String key) {
		String language = Controls.instance().getAssignLanguage().toLowerCase();
		// With language "EN" and key "login" the name looked up is "en_login"; an empty language
		// looks up the key unchanged.
		return EfunResourceUtil.findStringByName(context, language.length() == 0 ? key : language + "_" + key);
	}

	protected abstract boolean getLayoutContent();

	protected abstract boolean getBackBtn();

	public abstract String getTitleName();

	/** The title built from getTitleName(), or null when that is empty. */
	public BaseTitleView getTitleView() {
		return createTitleView(getTitleName());
	}

	/**
	 * A null or empty name gives null, so addTitle adds nothing. The anonymous view's constructor
	 * calls these overrides, which read mHeight and index; build sets both before it asks for the
	 * title.
	 */
	protected BaseTitleView createTitleView(final String name) {
		if (name == null || name.length() == 0) {
			return null;
		}
		return new BaseTitleView(mContext) {
			@Override
			public String titleName() {
				return name;
			}

			@Override
			public int[] getTitleSize() {
				// The width is the height scaled by TITLE_LOGIN_WIDTH, and both are truncated to
				// int.
				int height = (int) (mHeight * Constant.ViewSize.TITLE_NAME_HEIGHT[index]);
				return new int[] { (int) (height * Constant.ViewSize.TITLE_LOGIN_WIDTH[index]), height };
			}

			@Override
			public int[] getBackSize() {
				int height = (int) (mHeight * Constant.ViewSize.TITLE_BACK_HEIGHT[index]);
				return new int[] { height, height };
			}

			@Override
			public int[] getSetSize() {
				return getBackSize();
			}

			@Override
			public boolean hasSetButton() {
				// Being false, BaseTitleView adds no placeholder and never calls getSetSize.
				return false;
			}
		};
	}
}
