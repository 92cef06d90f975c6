/*
 * Serves as the single entry point for login, account management, logout and the floating role
 * button. getInstance creates one shared instance on first use. The platform login parameters are
 * kept in static fields, while display role names are stored per uid in "Efun.db" through
 * EfunDatabase. S2SAdvert.s2sRunEvery calls init to set the login switch. login stores the context
 * and listener, then opens AotuActivity, or PageContainer once logout has set the EfunAutoIsLogin
 * flag.
 */
package com.talnora.os.login.entrance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.control.Controls;
import com.talnora.os.control.EfunAutoIsLogin;
import com.talnora.os.control.EfunLoginUtil;
import com.talnora.os.control.SdkManager;
import com.talnora.os.ui.AotuActivity;
import com.talnora.os.ui.PageContainer;
import com.talnora.os.ui.view.widow.EfunWindowView;
import com.talnora.os.uicallback.EfunUICallBack;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;
import com.talnora.vk.util.VKManager;

public class EfunLoginPlatform {

    private static EfunLoginPlatform efunLoginPlatform;

    private String roleName;

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public static String plat_uid;
    public static String plat_userName;
    public static String plat_timeStamp;
    public static String plat_sign;
    public static String plat_loginType;

    private EfunLoginPlatform() {

    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static EfunLoginPlatform getInstance() {
        if (efunLoginPlatform == null) {
            efunLoginPlatform = new EfunLoginPlatform();
        }
        return efunLoginPlatform;
    }

    /**
     * 设置平台登录的参数
     * */
    public void setLoginParams(String plat_uid, String plat_userName, String plat_timeStamp, String plat_sign, String plat_loginType){
        // The plat_ fields are static, so these writes replace the values seen by every caller,
        // not just this instance.
        this.plat_uid = plat_uid;
        this.plat_userName = plat_userName;
        this.plat_timeStamp = plat_timeStamp;
        this.plat_sign = plat_sign;
        this.plat_loginType = plat_loginType;
    }

    /**
     * 保存uid对应的显示角色名
     * */
    public void setShowRoldeParams(Context mContext,String uid,String showRoleName){
        // The uid is the key in the Efun.db simple store, so saving again for the same uid
        // replaces the earlier role name; getShowRole reads it back by the same key.
        EfunDatabase.saveSimpleInfo(mContext,"Efun.db",uid,showRoleName);
    }

    public String getShowRole(Context mContext,String uid) {
        return EfunDatabase.getSimpleString(mContext,"Efun.db",uid);
    }

    /**
     * 初始化登录开关等配置
     *
     * */
    public void init(Context context, String cdnPreferredUrl, String cdnSpareUrl) {
        // Sets up the login switch through EfunLoginUtil; S2SAdvert passes the dynamic spare URL
        // as both URL arguments.
        EfunLoginUtil.getInstall().initLoginSwitch(context);
        Controls.instance().setTextViewColor(true);
    }

    /**
     * 登录
     *
     * @param mContext
     * @param onEfunLoginListener
     */
    public void login(Context mContext, OnEfunLoginListener onEfunLoginListener) {
        // VK is set up only when the efun_vk_app_id string resource is non-empty; in that case
        // mContext must be an Activity, or the cast throws ClassCastException.
        String vkAppId = EfunResourceUtil.findStringByName(mContext, "efun_vk_app_id");
        if (!TextUtils.isEmpty(vkAppId)) {
            VKManager.getInstance().init(((Activity) mContext));
        }
        // Context and listener are stored in Controls and SdkManager before either activity is
        // started.
        Controls.instance().setContext(mContext);
        SdkManager.setEfunLoginListener(onEfunLoginListener);
        // A default login is set only when no login bean is saved and isValuation is empty, so an
        // existing saved login is never replaced.
        if (EfunLoginUtil.getInstall().getLoginBean(mContext) == null && TextUtils.isEmpty(EfunLoginUtil.getInstall().isValuation)) {
            EfunLoginUtil.getInstall().setDefaultLogin(mContext);
        }

        // After logout() the flag is true, so PageContainer opens; otherwise AotuActivity opens.
        if (!EfunAutoIsLogin.getInstance().isLogout()) {
            Intent intent = new Intent(mContext, AotuActivity.class);
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, PageContainer.class);
            mContext.startActivity(intent);
        }
    }

    /**
     * 账户管理
     *
     * @param mContext
     * @param efunUiLogoutCallBack
     */
    public void accountSetting(Context mContext, EfunUICallBack.EfunUiLogoutCallBack efunUiLogoutCallBack) {
        Controls.instance().setContext(mContext);
        EfunUICallBack.getInstance().setEfunUiLogoutCallBack(efunUiLogoutCallBack);
        // Sets the platform login type in Controls before starting PageContainer, the same
        // container login() opens after a logout.
        Controls.instance().setPlatformLoginType(10001);
        Intent intent = new Intent(mContext, PageContainer.class);
        mContext.startActivity(intent);
    }

    /**
     * 退出
     *
     * @param mContext
     * @param efunUiLogoutCallBack
     */
    public void logout(Context mContext, EfunUICallBack.EfunUiLogoutCallBack efunUiLogoutCallBack) {
        // Clears LOGIN_TYPE_KEY to an empty string and raises the logout flag that login() checks;
        // the callback then runs on the calling thread, and a null callback throws
        // NullPointerException.
        EfunDatabase.saveSimpleInfo(mContext, "Efun.db", "LOGIN_TYPE_KEY", "");
        EfunAutoIsLogin.getInstance().setLogout(true);
        efunUiLogoutCallBack.callback();
    }

    //显示浮动按钮
    public void showRoleView(Context mContext) {
        // Creates the floating view through the EfunWindowView singleton.
        EfunWindowView.getInstances().createView();
    }
}
