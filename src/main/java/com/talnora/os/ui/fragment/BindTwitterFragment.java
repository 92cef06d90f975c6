/*
 * Binds an entered account to a Twitter login. The form is checked with the same rules as the
 * free-account bind, and the values are saved in Controls with request_permission_function set to
 * 36. Then phone and storage permission is requested with code 21. If the permission is already
 * granted, the Twitter login runs, and on success the four form values plus the Twitter user id go
 * out as SDK request type 13.
 */
package com.talnora.os.ui.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.ef.twitter.EfTwitterProxy;
import com.ef.twitter.User;
import com.talnora.core.tools.PermissionUtil;
import com.talnora.os.control.Controls;
import com.talnora.os.control.SdkManager;
import com.talnora.os.ui.PageContainer;
import com.talnora.os.ui.view.BindTwitterView;
import com.talnora.os.ui.view.base.EfunTwitterButton;

public class BindTwitterFragment extends BaseFragment {
    private BindTwitterView mBindView;
    private String[] values;
    private String[] tw_values;
    /**
     * Read from Controls when the fragment is constructed, not on click; if it was null then, a
     * valid bind only logs an error.
     */
    private EfunTwitterButton twitterLoginButton = Controls.instance().getTwitterLoginButton();


    @Override
    protected View getContentView() {
        return new BindTwitterView(mContext);
    }

    @Override
    protected void initViews() {

        mBindView = (BindTwitterView) mView;
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initListeners() {
        mBindView.getBindBtn().setOnClickListener(this);
        mBindView.getfinishBingTWBtn().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mBindView.getBindBtn() == v) {
            values = mBindView.getInputLayoutView().getContentValues();
            // These are the same four-field rules as BindAccountFragment.check, written inline,
            // and values[0] to values[3] are read without a length check.
            if (TextUtils.isEmpty(values[0].trim())) {
                toast("toast_empty_account");
            } else if (TextUtils.isEmpty(values[1].trim())) {
                toast("toast_empty_password");
            } else if (TextUtils.isEmpty(values[2].trim())) {
                toast("toast_empty_confirm_password");
            } else if (!values[1].equals(values[2])) {
                toast("toast_frond_behind_password_different");
            } else if ((!TextUtils.isEmpty(values[3].trim())) && !values[3].trim().matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*")) {
                toast("toast_email_match");
            } else {
                    // Kept in a field because the asynchronous success callback below reads it
                    // after onClick has returned.
                    tw_values = mBindView.getInputLayoutView().getContentValues();
                    Controls.instance().setTwvalues(tw_values);
                    // Set before the permission request, so it is in place whether or not
                    // permission is granted on this click.
                    PageContainer.request_permission_function = 36;
                    // When this returns false, no Twitter login starts on this click.
                    if (PermissionUtil.requestPermissions_PHONE_STORAGE((Activity) mContext, 21)) {

                        if (twitterLoginButton != null) {
                            twitterLoginButton.loginWithTwitter(new EfTwitterProxy.TwitterCallback() {

                                @Override
                                public void success(User user) {
                                    // Five values are sent: the four form fields, then the Twitter
                                    // id as a string, so id 12345 becomes "12345".
                                    String[] value = new String[]{tw_values[0],tw_values[1],tw_values[2],tw_values[3],user.getId() + ""};
                                    SdkManager.Request request = new SdkManager.Request();
                                    request.setRequestType(13);
                                    request.setContentValues(value);
                                    mManager.sdkRequest(mContext, request);
                                }

                                @Override
                                public void failure(String exception) {
                                    // The failure text from the Twitter callback is shown as it
                                    // arrives, without the localized toast lookup.
                                    Toast.makeText(mContext, exception, Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            Log.e("efun", "twitterLoginButton is null");
                        }
                    }

            }

        } else if (v == mBindView.getfinishBingTWBtn()) {
            finishFragment();
        }
    }


}
