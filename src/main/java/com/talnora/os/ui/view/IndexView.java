/*
 * Builds the landing screen: a logo, a play-now button, a login button, a dashed divider with a
 * centred label, and a row of third-party login icons, all added to the inherited mContainerLayout
 * in that order. The constructors run init, which calls initButtonViews to create the buttons and
 * fill an ordered icon map from the slot numbers held by the shared EfunLoginUtil.getInstall()
 * object, then lays everything out and hands the map to addThirdLogin. Sizes scale from the
 * inherited mHeight through per-index fractions in Constant.ViewSize, with full-width views in
 * portrait and centred fixed-width views in landscape. The Twitter icon is a shared instance from
 * Controls that is moved into this view.
 */
package com.talnora.os.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.constant.Constant;
import com.talnora.os.control.Controls;
import com.talnora.os.control.EfunLoginUtil;
import com.talnora.os.ui.view.base.BaseButtonView;
import com.talnora.os.ui.view.base.BaseFrameLayout;
import com.talnora.os.ui.view.base.BaseInputView;
import com.talnora.os.ui.view.base.EfunTwitterButton;
import com.talnora.os.util.res.drawable.DashedLineView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * the index page view
 */
public class IndexView extends BaseFrameLayout {

	private BaseInputView mInputLayoutView;
	private RelativeLayout.LayoutParams layoutParams;
	private BaseButtonView mFacebookBtn;
	private BaseButtonView googleBtn;
	private BaseButtonView bahaBtn;
	private EfunTwitterButton twitterLoginButton;
	private BaseButtonView mVKBtn;
	private BaseButtonView mTwitter;
	private BaseButtonView otherBtn;
	private BaseButtonView playnow;
	private BaseButtonView mLoginBtn;
	/**
	 * Icons keyed 1 to count in slot order; a LinkedHashMap iterates in insertion order, so the
	 * icons appear in that order.
	 */
	private Map<Integer, Object> map;
	/**
	 * Icons per line when the phone-portrait layout splits them into two lines.
	 */
	private static final int LINE_ITEM_TOTAL_SUM = 5;
	private BaseButtonView mFreeBtn;
	private UnLineTextView retriveIV;
	private UnLineTextView registerIV;

	public IndexView(Context context) {
		super(context);
		init();
	}

	public IndexView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {

		// add the min efunlogo
		int mHeight = (int) this.mHeight;
		int height = (int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);
		efunlogo = new BaseButtonView(mContext);
		efunlogo.setContentName("efun_ui_logo");
		efunlogo.setImagetoNull("efun");
		efunlogo.invalidateView();
		if (isPortrait) {
			params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height * 3);
			params.setMargins(marginSize, marginSize, marginSize, marginSize);
		} else {
			// The landscape logo is five row heights wide and about 2.22 tall: a 40 px row gives
			// 200 by 88 px.
			params = new LinearLayout.LayoutParams(height * 5, (int) (height * 2.222222222));
			params.gravity = Gravity.CENTER_HORIZONTAL;
			params.setMargins(marginSize * 3, marginSize * 3, marginSize * 3, 0);
		}
		mContainerLayout.addView(efunlogo, params);

		// Creates playnow, mLoginBtn and the icon map; without it the addView calls below would
		// get null views.
		initButtonViews();

		// add the play now btn
		height = (int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);
		if (isPortrait) {
			params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
			params.setMargins(0, marginSize, 0, 0);
		} else {
			params = new LinearLayout.LayoutParams(height * 8, height);
			params.gravity = Gravity.CENTER_HORIZONTAL;
		}
		mContainerLayout.addView(playnow, params);
		
		// add the login btn
		height = (int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);
		if (isPortrait) {
			params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
			params.setMargins(0, marginSize, 0, marginSize);
		} else {
			params = new LinearLayout.LayoutParams(height * 8, height);
			params.gravity = Gravity.CENTER_HORIZONTAL;
			params.setMargins(0, marginSize, 0, marginSize);
		}
		mContainerLayout.addView(mLoginBtn, params);

		// the line and the text
		height = (int) (mHeight * Constant.ViewSize.OTHER_LOGIN_TITLE_HEIGHT[index]);
		RelativeLayout relativeLayout = new RelativeLayout(mContext);
      
        // The divider row is one and a half label heights tall; a 20 px label height gives 30 px.
        layoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, (int) (height * 1.5));
        mContainerLayout.addView(relativeLayout, layoutParams);

		/**
		 * add the dashed line view, shifted down by three quarters of height
		 */
        layoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, (int) (height * 1.5));
        // Pushes the dashed line down three quarters of the label height, 15 px for 20 px; the
        // label is added after it, so it is drawn over the line.
        layoutParams.setMargins(0, height * 3 / 4, 0, 0);
        DashedLineView dashedLineView = new DashedLineView(mContext);
        relativeLayout.addView(dashedLineView, layoutParams);
        
        otherBtn = new BaseButtonView(mContext);
        otherBtn.setContentName("efun_other_login");
        otherBtn.setTextSize("efun");
        otherBtn.setSetTextBg(true);
        // The label colour changes only when Controls reports true; otherwise the button keeps its
        // own colour.
        if (Controls.instance().getTextViewColor()) {
            otherBtn.setContentNameColor("threelogin");
        }
        otherBtn.setBackgroundResource(createDrawable("efun_ui_other_button"));
        otherBtn.invalidateView();
        layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // Side margins of twice the text size keep the label away from the row edges.
        layoutParams.leftMargin = (int) (mTextSize * 2);
        layoutParams.rightMargin = (int) (mTextSize * 2);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        relativeLayout.addView(otherBtn, layoutParams);
        
        LinearLayout third_login_Layout = new LinearLayout(mContext);
        // Fills the row from the map built in initButtonViews; with an empty map the layout stays
        // empty but is still added.
        addThirdLogin(third_login_Layout, map);
        params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.topMargin = (int) ((int) mTextSize * 0.3);
        mContainerLayout.addView(third_login_Layout, params);

	}

	private void addThirdLogin(LinearLayout itemGroup, Map<Integer, Object> buttonMap) {
		// A null or empty map leaves itemGroup untouched.
		if (buttonMap == null || buttonMap.isEmpty())
			return;

		// Side length of each square icon, a fraction of mHeight.
		int loginItemHeight = (int) (mHeight * Constant.ViewSize.THIRD_LOGIN_BUTTON_HEIGHT[index]);
		itemGroup.setOrientation(LinearLayout.HORIZONTAL);

		/**
		 * google button
		 * */
		LinearLayout.LayoutParams googleLoginItemParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				loginItemHeight);

		// All icons share this one square params object, except the Google button in recommend
		// mode, which uses the wrap-width params above.
		LinearLayout.LayoutParams loginItemParams = new LinearLayout.LayoutParams(loginItemHeight, loginItemHeight);
		// Phones get a wider left gap (half of marginSize) than other devices (a fifth); the right
		// gap is a tenth either way.
		if (isPhone) {
			loginItemParams.setMargins(marginSize / 2, 0, marginSize / 10, 0);
		} else {
			loginItemParams.setMargins(marginSize / 5, 0, marginSize / 10, 0);
		}

		// detach the shared twitter button from its previous parent before adding it again
		if (Controls.instance().getTwitterLoginButton() != null && Controls.instance().getTwitterLoginButton().getParent() != null) {
			// The Twitter button is one shared instance; Android throws IllegalStateException when
			// adding a view that already has a parent, so it is first removed from any earlier
			// one.
			ViewGroup parent = (ViewGroup) Controls.instance().getTwitterLoginButton().getParent();
			parent.removeView(Controls.instance().getTwitterLoginButton());
		}

		if (isPhone && isPortrait) {
			// With more than five entries the icons split: the first five non-null ones go in line
			// one, the rest in line two, stacked vertically.
			if (buttonMap.size() > LINE_ITEM_TOTAL_SUM) {
				itemGroup.setOrientation(LinearLayout.VERTICAL);
				LinearLayout.LayoutParams itemLineParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT, 1);

				LinearLayout itemLineOne = new LinearLayout(mContext); 
				LinearLayout itemLineTwo = new LinearLayout(mContext);

				itemLineOne.setOrientation(LinearLayout.HORIZONTAL);
				itemLineTwo.setOrientation(LinearLayout.HORIZONTAL);

				int itemSum = 0;
				for (Map.Entry<Integer, Object> entity : buttonMap.entrySet()) {
					if (entity.getValue() != null) {
						if (itemSum < LINE_ITEM_TOTAL_SUM) {
							itemLineOne.addView((BaseButtonView) entity.getValue(), loginItemParams);
						} else {
							itemLineTwo.addView((BaseButtonView) entity.getValue(), loginItemParams);
						}
						// Only non-null buttons advance the counter, so null entries take no place
						// in either line.
						itemSum = itemSum + 1;
					}
				}
				itemGroup.addView(itemLineOne, itemLineParams);
				itemLineParams.setMargins(0, marginSize / 2, 0, marginSize / 10);
				itemGroup.addView(itemLineTwo, itemLineParams);

			} else {
				itemGroup.setOrientation(LinearLayout.HORIZONTAL);
				for (Map.Entry<Integer, Object> entity : buttonMap.entrySet()) {
					if (entity.getValue() != null) {
						// In recommend mode the Google button is matched by reference and gets the
						// wrap-width params; Twitter and other icons stay square.
						if (Controls.instance().getShowGoogleRecommend()) {
							if (entity.getValue() instanceof EfunTwitterButton) {
								itemGroup.addView((EfunTwitterButton) entity.getValue(),
										loginItemParams);
							} else {
								if (entity.getValue() == googleBtn) {
									itemGroup.addView((BaseButtonView) entity.getValue(),
											googleLoginItemParams);
								} else {
									itemGroup.addView((BaseButtonView) entity.getValue(),
											loginItemParams);
								}
							}
						} else {
							if (entity.getValue() instanceof EfunTwitterButton) {
								itemGroup.addView((EfunTwitterButton) entity.getValue(),
										loginItemParams);
							} else {
								itemGroup.addView((BaseButtonView) entity.getValue(), loginItemParams);
							}
						}
					}
				}
			}
		} else {
			// Tablets and landscape phones put every icon in one horizontal line, with the same
			// Google rule as above.
			for (Map.Entry<Integer, Object> entity : buttonMap.entrySet()) {
				if (entity.getValue() != null) {
					if (Controls.instance().getShowGoogleRecommend()) {
						if (entity.getValue() instanceof EfunTwitterButton) {
							itemGroup.addView((EfunTwitterButton) entity.getValue(), loginItemParams);
						} else {
							if (entity.getValue() == googleBtn) {
								itemGroup.addView((BaseButtonView) entity.getValue(),
										googleLoginItemParams);
							} else {
								itemGroup.addView((BaseButtonView) entity.getValue(), loginItemParams);
							}
						}
					} else {
						if (entity.getValue() instanceof EfunTwitterButton) {
							itemGroup.addView((EfunTwitterButton) entity.getValue(), loginItemParams);
						} else {
							itemGroup.addView((BaseButtonView) entity.getValue(), loginItemParams);
						}
					}
				}
			}
		}
	}

	/*
	 * create the login, play now and third-party login buttons
	 */
	private void initButtonViews() {

        int mHeight = (int) (this.mHeight * 0.85);
        // Half the common button height, taken from 85 percent of mHeight; only the width i is
        // derived from it.
        int height = (int) (mHeight * Constant.ViewSize.COMMON_BUTTON_HEIGHT[index]) / 2;
        int i = (int) (height * Constant.ViewSize.COMMON_BUTTON_LOGIN_WIDTH[index]);

		// add the login btn
			mLoginBtn = new BaseButtonView(mContext);
			mLoginBtn.setContentName("button_login_btn");
			mLoginBtn.setBackgroundResource(createDrawable("efun_ui_mobile_btn_selecter"));
			mLoginBtn.invalidateView();

		// add the play now btn
			playnow = new BaseButtonView(mContext);
			playnow.setContentName("button_mac");
			playnow.setBackgroundResource(createDrawable("efun_ui_mobile_btn_selecter"));
			playnow.invalidateView();
		
		// add the third-party login btns in their configured order
		map = new LinkedHashMap<Integer, Object>();
		int count = 0;
		version = EfunLocalUtil.getVersionName(mContext);
		appPlatform = EfunResConfiguration.getAppPlatform(mContext);
		// With no saved login bean and an empty isValuation, default slots are written into the
		// shared EfunLoginUtil object: Facebook 1, Google 2, Twitter 3 only when twitter_API_KEY
		// is set, VK 5 only when efun_vk_app_id is set; slot 4 stays empty. Otherwise the slots
		// already stored are used.
		if (EfunLoginUtil.getInstall().getLoginBean(mContext) == null
				&& TextUtils.isEmpty(EfunLoginUtil.getInstall().isValuation)) {
			EfunLoginUtil.getInstall().fbOrder = 1;
			EfunLoginUtil.getInstall().googleOrder = 2;
			String twitterKey = EfunResourceUtil.findStringByName(mContext, "twitter_API_KEY");
			if (!TextUtils.isEmpty(twitterKey)) {
				EfunLoginUtil.getInstall().twitterOrder = 3;
			}
			String vkAppId = EfunResourceUtil.findStringByName(mContext, "efun_vk_app_id");
			if (!TextUtils.isEmpty(vkAppId)) {
				EfunLoginUtil.getInstall().vkOrder = 5;
			}
		}
		packageName = mContext.getPackageName();
		// Walks slots 1 to 5 and adds at most one icon per slot; if two providers share a slot,
		// the else-if chain picks Facebook, then Google, then Twitter, then VK. The defaults with
		// a Twitter key but no VK id give keys 1, 2, 3 for Facebook, Google and Twitter and a
		// count of 3.
		for (int slot = 1; slot < 6; slot++) {
			if (EfunLoginUtil.getInstall().fbOrder != null && slot == EfunLoginUtil.getInstall().fbOrder) {
				count = count + 1;
				i = (int) (height * Constant.ViewSize.THIRD_LOGIN_BUTTON_FACEBOOK_WIDTH[index]);
				mFacebookBtn = new BaseButtonView(mContext); 
				mFacebookBtn.setImagetoNull("efun");
				mFacebookBtn.setContentName("efun_ui_fb_btn");
				mFacebookBtn.invalidateView();
				map.put(count, mFacebookBtn);

			} else if (EfunLoginUtil.getInstall().googleOrder != null && slot == EfunLoginUtil.getInstall().googleOrder) {
				count = count + 1;
				i = (int) (height * Constant.ViewSize.THIRD_LOGIN_BUTTON_FACEBOOK_WIDTH[index]);
				googleBtn = new BaseButtonView(mContext);
				// Recommend mode shows Google as a labelled button with its own selector
				// background; otherwise it is an icon like the others.
				if (Controls.instance().getShowGoogleRecommend()) {
					googleBtn.setContentName("googlelogin");
					googleBtn.setGoogleIsRigth(true);
					googleBtn.setBackgroundResource(createDrawable("efun_ui_google_selecter"));
				} else {
					googleBtn.setImagetoNull("efun");
					googleBtn.setContentName("efun_ui_google_btn");
				}
				googleBtn.invalidateView();
				map.put(count, googleBtn);

			} else if (EfunLoginUtil.getInstall().twitterOrder != null && slot == EfunLoginUtil.getInstall().twitterOrder) {
				count = count + 1;
				// When Controls has no Twitter button the field stays null, so a null value is
				// stored and counted here, and addThirdLogin skips it.
				if (Controls.instance().getTwitterLoginButton() != null) {
					twitterLoginButton = Controls.instance().getTwitterLoginButton();
				} else {
					Log.e("efun", "twitterLoginButton is null");
				}
				map.put(count, twitterLoginButton);

			} else if (EfunLoginUtil.getInstall().vkOrder != null && slot == EfunLoginUtil.getInstall().vkOrder) {
				count = count + 1;
				i = (int) (height * Constant.ViewSize.THIRD_LOGIN_BUTTON_FACEBOOK_WIDTH[index]);
				mVKBtn = new BaseButtonView(mContext);
				mVKBtn.setImagetoNull("efun");
				mVKBtn.setContentName("efun_ui_mobile_vk_login_icon");
				mVKBtn.invalidateView();
				map.put(count, mVKBtn);
			}
		}
		// Logs the icon count and the four slot numbers.
		EfunLogUtil.logD("显示的第三方登录按钮个数： " + count + ", googleOreder="+EfunLoginUtil.getInstall().googleOrder + " ,fbOrder=" + EfunLoginUtil.getInstall().fbOrder
                    + " ,twitterOrder=" + EfunLoginUtil.getInstall().twitterOrder + " ,vkOrder=" + EfunLoginUtil.getInstall().vkOrder);

	}

	public BaseInputView getInputLayoutView() {
		return mInputLayoutView;
	}

	public BaseButtonView getPlayNow() {
		return playnow;
	}

	public BaseButtonView getLoginBtn() {
		return mLoginBtn;
	}

	public BaseButtonView getFacebookBtn() {
		return mFacebookBtn;
	}

	public BaseButtonView getFreeBtn() {
		return mFreeBtn;
	}

	public View getRetriveIV() {
		return retriveIV;
	}

	public View getRegisterIV() {
		return registerIV;
	}

	public BaseButtonView getGoogleBtn() {
		return googleBtn;
	}

	public EfunTwitterButton getTwitter() {
		return twitterLoginButton;
	}

	public BaseButtonView getVK() {
		return mVKBtn;
	}

	/**
	 * if return is false, so it has not the layout content; cancel the create
	 * view in the parent view
	 */
	@Override
	protected boolean getLayoutContent() {
		// Returns false; init places every child straight into mContainerLayout.
		return false;
	}

	@Override
	protected boolean getBackBtn() {
		return true;
	}

	@Override
	public String getTitleName() {
		return ""; 
	}
}
