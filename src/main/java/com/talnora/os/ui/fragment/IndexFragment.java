/*
 * Entry screen that offers account login, a quick play-now request, and social login through
 * Facebook, Google, Twitter and VK. A social button gets a listener only when EfunLoginUtil holds
 * an order for that provider and the view has the button. Each social path asks for phone and
 * storage permission with code 21 and sets PageContainer.request_permission_function to its own
 * number. Only when permission is already granted does it run the provider login, save the
 * provider id in the Efun.db simple store and send an SdkManager request with that id. While a VK
 * order is set, onResume and onDestroy are also forwarded to VKManager.
 */
package com.talnora.os.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.ef.twitter.EfTwitterProxy;
import com.ef.twitter.User;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.PermissionUtil;
import com.talnora.google.GoogleSignIn;
import com.talnora.os.control.Controls;
import com.talnora.os.control.EfunLoginUtil;
import com.talnora.os.control.SdkManager;
import com.talnora.os.ui.PageContainer;
import com.talnora.os.ui.view.IndexView;
import com.talnora.os.ui.view.base.EfunTwitterButton;
import com.talnora.vk.callback.VKLoginCallback;
import com.talnora.vk.util.VKManager;
import com.facebook.efun.EfunFacebookProxy;

public class IndexFragment extends BaseFragment {
    private IndexView mLoginView;
    private String TWITTER_KEY = "";
    private EfunTwitterButton twitterLoginButton;
    private GoogleSignIn googleSignIn = null;

    @Override
    protected View getContentView() {
        //此处为基类提供的抽象方法，所以可以直接调用
        return new IndexView(mContext);
    }

    @Override
    protected void initViews() {
        //此处为基类提供的抽象方法，所以可以直接调用
        mLoginView = (IndexView) mView;

    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initListeners() {
        //此处为基类提供的抽象方法，所以可以直接调用
        mLoginView.getLoginBtn().setOnClickListener(this);
        mLoginView.getPlayNow().setOnClickListener(this);
        // The order fields can be seeded on the account screen; a null order leaves its button
        // without a listener, so clicking it does nothing.
        if (EfunLoginUtil.getInstall().fbOrder != null && mLoginView.getFacebookBtn() != null) {
            mLoginView.getFacebookBtn().setOnClickListener(this);
        }
        if (EfunLoginUtil.getInstall().twitterOrder != null && mLoginView.getTwitter() != null) {
            mLoginView.getTwitter().setOnClickListener(this);
        }

        if (EfunLoginUtil.getInstall().googleOrder != null && mLoginView.getGoogleBtn() != null) {
            mLoginView.getGoogleBtn().setOnClickListener(this);
        }

        if (EfunLoginUtil.getInstall().vkOrder != null && mLoginView.getVK() != null) {
            mLoginView.getVK().setOnClickListener(this);
        }

    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity; a getter that returns null matches no clicked view.
        if (v == mLoginView.getLoginBtn()) {
            startFragment(new LoginFragment(), "LOGIN");
        } else if (v == mLoginView.getFacebookBtn()) {
            // Facebook sets its number, 32, only when permission is not yet granted. Twitter and
            // VK set theirs before asking.
            if (!PermissionUtil.requestPermissions_PHONE_STORAGE((Activity) mContext, 21)) {
                PageContainer.request_permission_function = 32;
            } else {
                Controls.instance().getEfunFacebookProxy().toString();
                // The progress dialog stays up until the business id call answers or the login
                // fails or is cancelled, and each of those branches calls dismiss.
                showDialog();
                Controls.instance().getEfunFacebookProxy().fbLogin((Activity) mContext, new EfunFacebookProxy.EfunFbLoginCallBack() {
                    @Override
                    public void onSuccess(final EfunFacebookProxy.User user) {
                        Log.i("efun", "facebook:Success Login");

                        // The business id is fetched only after login succeeds. Both it and the
                        // Facebook user id are saved before request type 3 is sent with the user
                        // id alone.
                        Controls.instance().getEfunFacebookProxy().requestBusinessId(getActivity(), new EfunFacebookProxy.EfunFbBusinessIdCallBack() {
                            @Override
                            public void onSuccess(String businessId) {
                                Log.i("efun", "facebook:Success Login get businessId");
                                dismiss();
                                EfunDatabase.saveSimpleInfo(mContext, "Efun.db", "EFUN_APP_BUSINESS_IDS", businessId);
                                EfunDatabase.saveSimpleInfo(mContext, "Efun.db", "efunfbid", user.getUserId());

                                String[] values = new String[]{user.getUserId()};
                                final SdkManager.Request request = new SdkManager.Request();
                                request.setRequestType(3);
                                request.setContentValues(values);
                                mManager.sdkRequest(mContext, request);
                            }

                            @Override
                            public void onError() {
                                // An error here, or an error or cancel from the login, gives the
                                // same localized Facebook error toast.
                                dismiss();
                                toast("toast_facebook_login_Error");
                            }
                        });
                    }

                    @Override
                    public void onError(String error) {
                        dismiss();
                        toast("toast_facebook_login_Error");
                    }

                    @Override
                    public void onCancel() {
                        dismiss();

                        toast("toast_facebook_login_Error");
                    }
                });
            }
        } else if (v == mLoginView.getPlayNow()) {
            EfunDatabase.getSimpleString(mContext, "Efun.db", "ADS_PARTNER_NAME");
            // Status 1 is set on Controls before request type 2, which carries no content values.
            Controls.instance().setStatus(1);

            SdkManager.Request request = new SdkManager.Request();
            request.setRequestType(2);
            mManager.sdkRequest(mContext, request);
        } else if (v == mLoginView.getGoogleBtn()) {
            if (!PermissionUtil.requestPermissions_PHONE_STORAGE((Activity) mContext, 21)) {
                // Google uses permission function 34 and, like Facebook, sets it only when
                // permission is not yet granted.
                PageContainer.request_permission_function = 34;
            } else {
                Controls.instance().getGoogleSignIn().startSignIn(new GoogleSignIn.GoogleSignInCallBack() {

                    @Override
                    public void success(String userId, String name, String type) {
                        // The Google id is saved even when empty, but request type 5 is sent only
                        // for a non-empty id.
                        EfunDatabase.saveSimpleInfo(mContext, "Efun.db", "efungoogleid", userId);
                        Log.d("msj", "google+ id: " + userId);
                        if (!TextUtils.isEmpty(userId)) {
                            String[] values = new String[]{userId};
                            SdkManager.Request request = new SdkManager.Request();
                            request.setRequestType(5);
                            request.setContentValues(values);
                            mManager.sdkRequest(mContext, request);
                        }
                    }

                    @Override
                    public void failure() {
                    }
                });


            }


        } else if (v == mLoginView.getTwitter()) {
            // Twitter uses permission function 33 and logs in through the view's own button. On
            // success, the id is saved as efuntwitterid and sent as request type 6.
            PageContainer.request_permission_function = 33;
            if (PermissionUtil.requestPermissions_PHONE_STORAGE((Activity) mContext, 21)) {

                mLoginView.getTwitter().loginWithTwitter(new EfTwitterProxy.TwitterCallback() {

                    @Override
                    public void success(User user) {
                        String efunTwitterId = user.getId() + "";
                        EfunDatabase.saveSimpleInfo(mContext, "Efun.db", "efuntwitterid", efunTwitterId);

                        String[] values = new String[]{efunTwitterId};
                        SdkManager.Request request = new SdkManager.Request();
                        request.setRequestType(6);
                        request.setContentValues(values);
                        mManager.sdkRequest(mContext, request);
                    }

                    @Override
                    public void failure(String exception) {
                        Toast.makeText(mContext, exception, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else if (v == mLoginView.getVK()) {
            PageContainer.request_permission_function = 38;
            if (PermissionUtil.requestPermissions_PHONE_STORAGE((Activity) mContext, 21)) {
                // VK uses permission function 38. Only the finish callback is handled, and it
                // saves vkId as efunvkid before sending request type 15.
                VKManager.getInstance().login(new VKLoginCallback.VKLoginListener() {
                    @Override
                    public void onLoginFinish(String vkId) {
                        final String[] value = new String[]{vkId};
                        EfunDatabase.saveSimpleInfo(mContext, "Efun.db", "efunvkid", value[0]);
                        SdkManager.Request request = new SdkManager.Request();
                        request.setRequestType(15);
                        request.setContentValues(value);
                        mManager.sdkRequest(mContext, request);


                    }
                });
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This uses the same vkOrder check as listener setup, so VKManager gets lifecycle calls
        // only when VK is configured.
        if (EfunLoginUtil.getInstall().vkOrder != null) {
            VKManager.getInstance().onResume((Activity) mContext);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This matches the onResume guard; if vkOrder is set, VKManager receives onDestroy with
        // the same activity.
        if (EfunLoginUtil.getInstall().vkOrder != null) {
            VKManager.getInstance().onDestroy((Activity) mContext);
        }
    }

}
