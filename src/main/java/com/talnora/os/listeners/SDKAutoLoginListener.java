/*
 * Dispatches login and account requests by request type, each call first reloading the game code,
 * language, ad and partner names and login URLs through initField, because initCommand copies
 * those fields into every command. Account login, guest (mac) login and third-party login each
 * build a command, configure it, run it asynchronously, and parse the response into
 * LoginParameters in a callback. On a success code the callbacks save the login type, hand uid,
 * user name, timestamp, sign and type to the EfunLoginPlatform singleton, clear the logout flag,
 * and notify the login listener and then sdkNotifyChange. On failure they toast and reopen
 * PageContainer unless the current activity already is one. Bind, change-password and
 * find-password requests only toast or notify, without finishing the activity.
 */
package com.talnora.os.listeners;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.talnora.core.beans.UrlBean;
import com.talnora.core.cipher.EfunCipher;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.EfunCommandExecute;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.os.control.Controls;
import com.talnora.os.control.EfunAutoIsLogin;
import com.talnora.os.control.SdkManager;
import com.talnora.os.login.entrance.EfunLoginPlatform;
import com.talnora.os.ui.PageContainer;
import com.talnora.os.ui.fragment.BindAccountFragment;
import com.talnora.os.util.EfunHelper;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.execute.EfunBaseCmd;
import com.talnora.platform.login.comm.execute.EfunChangePwdCmd;
import com.talnora.platform.login.comm.execute.EfunFindPwdCmd;
import com.talnora.platform.login.comm.execute.EfunThirdPlatLoginOrRegCmd2;
import com.talnora.platform.login.comm.execute.EfunUserBindCmd;
import com.talnora.platform.login.comm.execute.EfunUserLoginCmd;

import java.util.Timer;

/**
 * Description: SDK登录的自动登录监听器
 * 
 * 
 */
public class SDKAutoLoginListener extends SdkManager {


	/** 用户切换开关设为1的状态值 */
	public static int USERSWITCHENABLE = 1;

	private Timer timer;
	private Handler handler;

	// 广告Name
	private String advertisersName;
	// partner
	private String partnerName;

	/**
	 * The login callbacks declare local variables with these same names, so this class does not
	 * write these static fields; login values reach EfunLoginPlatform.setLoginParams instead.
	 */
	public static String plat_loginType;
	public static String plat_userName;
	public static String plat_timeStamp;
	public static String plat_sign;

	/**
	 * language is the lowercased form used to build resource keys; assignLanguage keeps the
	 * original case and is what commands receive.
	 */
	private String language;
	private String assignLanguage;
	private String preferredUrl;
	private String sparedUrl;
	private String gameCode;
	private String gameShortName;
	private String appPlatform;

	/**
	 * Reads configuration and the "Efun.db" simple store into fields, and runs before every
	 * request so that initCommand sees current values.
	 */
	void initField(Context context) {
		gameCode = EfunResConfiguration.getGameCode(context);//获取游戏Code
		gameShortName = gameCode;
		appPlatform = EfunResConfiguration.getAppPlatform(context);
		advertisersName = EfunDatabase.getSimpleString(context,"Efun.db", "ADS_ADVERTISERS_NAME");//获取广告的渠道名称
		partnerName = EfunDatabase.getSimpleString(context, "Efun.db","ADS_PARTNER_NAME");//获取partner名称
		// Controls must return a non-null assigned language here, because toLowerCase is called on
		// it directly.
		language = Controls.instance().getAssignLanguage().toLowerCase();
		assignLanguage = Controls.instance().getAssignLanguage();
		// The guest button text is looked up only to be logged; the guest dialog looks it up again
		// with the same key.
		String guestButtonKey = language + "_" + "button_mac";
		String guestButtonText = EfunResourceUtil.findStringByName(context, guestButtonKey);//获取游客登录的提示文字
		Log.i("playnew", "playnew:" + guestButtonText);
		// 获取动态url地址
		UrlBean urlBean = EfunDynamicUrl.getUrlBean(context);
		// Without a UrlBean the two URL fields keep whatever an earlier call stored, or null on
		// the first call.
		if (null != urlBean) {
			preferredUrl = urlBean.getEfunLoginPreferredUrl();
			sparedUrl = urlBean.getEfunLoginSpareUrl();
		}
	}
	
	/**
	 * 自有平台登录
	 * @param mContext
	 * @param username
	 * @param pwd
	 * @param advertisersName
	 * @param partnerName
	 */
	private void efunLogin(final Activity mContext, final String username,
			final String pwd, String advertisersName, String partnerName) {
		// Account and password login; success stores the encrypted credentials and the "efun"
		// login type.
		EfunUserLoginCmd loginCmd = new EfunUserLoginCmd(mContext, username, pwd, advertisersName,partnerName);
		// Configure the command before callbacks are attached and before it runs, so it carries
		// the progress text, URLs and game identifiers.
		initCommand(mContext, loginCmd);
		// Cancelling the progress dialog finishes the calling activity without reopening the login
		// page.
		loginCmd.setCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				mContext.finish();
			}
		});
		loginCmd.setCallback(new EfunCommandCallBack() {

			@Override
			public void cmdCallBack(EfunCommand command) {
				try {
					String res = command.getResponse();
					LoginParameters loginParams = EfunHelper.StrToLoginParameters(res);
					// A missing or empty code counts as a system error and always opens
					// PageContainer, even when the caller already is one.
					if (loginParams == null || loginParams.getCode() == null
							|| "".equals(loginParams.getCode())) {
						showToastSysError(mContext);
						startPageContainerActivity(mContext);
					} else {
						String result_code = loginParams.getCode();
						String result_message = loginParams.getMessage();
						// On success the activity always finishes; on failure it finishes only
						// outside PageContainer. A failed auto login from another activity
						// therefore closes it and opens PageContainer at the else branch, while a
						// failure inside PageContainer leaves the page open under the toast.
						if ("1000".equals(result_code) || !(mContext instanceof PageContainer)) {
							mContext.finish();
						}
						if ("1000".equals(result_code)) {
							// The saved-role view appears only when the user-switch setting equals
							// 1 and a local role name exists for this user id.
							if(USERSWITCHENABLE == Controls.instance().getUserSwitchEnable()){
								//查询本地角色
								String  roleName = EfunLoginPlatform.getInstance().getShowRole(mContext, loginParams.getUserId()+"");
								if(!TextUtils.isEmpty(roleName)){
									//显示角色信息界面
									EfunLoginPlatform.getInstance().setRoleName(roleName);
									EfunLoginPlatform.getInstance().showRoleView(mContext);
								}
							}
							// Username and password pass through EfunCipher.encryptEfunData before
							// being stored; LOGIN_TYPE_KEY records "efun" as the last login type.
							EfunDatabase.saveSimpleInfo(mContext,"Efun.db", "LOGIN_USERNAME",EfunCipher.encryptEfunData(username));//保存账号
							EfunDatabase.saveSimpleInfo(mContext,"Efun.db", "LOGIN_PASSWORD",EfunCipher.encryptEfunData(pwd));//保存密码
							EfunDatabase.saveSimpleInfo(mContext,"Efun.db", "LOGIN_TYPE_KEY", "efun");//保存类型
							EfunHelper.saveUserName(mContext, username);
							String plat_userName = EfunHelper.getUserName(mContext, username);
							String plat_timeStamp = loginParams.getTimestamp()+"";
							String plat_sign = loginParams.getSign();
							String plat_loginType = "efun";
							String plat_uid = loginParams.getUserId()+"";
							// Arguments go in the order uid, user name, timestamp, sign, type; the
							// same order is used by every branch below.
							EfunLoginPlatform.getInstance().setLoginParams(plat_uid, plat_userName, plat_timeStamp, plat_sign, plat_loginType);
							EfunAutoIsLogin.getInstance().setLogout(false);
							// The listener gets the parsed parameters before sdkNotifyChange
							// receives the code.
							getEfunLoginListener().onFinishLoginProcess(loginParams);
							sdkNotifyChange(result_code);
						}else{
							Toast.makeText(mContext, result_message, Toast.LENGTH_SHORT).show();
							if (!(mContext instanceof PageContainer)) {
								startPageContainerActivity(mContext);
							}
						}
					}
				} catch (Exception e) {
					// Any exception in the callback, including a parse failure, ends with the
					// login page opened.
					e.printStackTrace();
					startPageContainerActivity(mContext);
				}
			}
		});
		EfunCommandExecute.getInstance().asynExecute(mContext, loginCmd);
	}

	/**
	 * facebook, mac, google
	 * @param mContext
	 * @param userName
	 * @param advertisersName
	 * @param partnerName
	 * @param appPlatform
	 * @param platform 当前登录方式
	 */
	private void efunThirdPlatformLoginOrReg(final Activity mContext,final String userName, String advertisersName,
			String partnerName, final String appPlatform, final String platform) {
		// Business ids are read from the store and sent with every third-party or guest command.
		String businessids = EfunDatabase.getSimpleString(mContext,"Efun.db","EFUN_APP_BUSINESS_IDS");
		EfunThirdPlatLoginOrRegCmd2 cmd = new EfunThirdPlatLoginOrRegCmd2(mContext, userName,advertisersName, 
				partnerName, appPlatform, platform, businessids);
		initCommand(mContext, cmd);
		cmd.setCancelable(true);
		cmd.setCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				mContext.finish();
			}
		});
		cmd.setCallback(new EfunCommandCallBack() {

			@Override
			public void cmdCallBack(EfunCommand command) {
				try {
					String res = command.getResponse();
					final LoginParameters loginParams = EfunHelper.StrToLoginParameters(res);
					// The "mac" guest flow has its own finish and reopen handling; every other
					// platform shares the branch at the else below.
					if (platform.equals("mac")) {
						if (loginParams == null || loginParams.getCode() == null || "".equals(loginParams.getCode())) {
							showToastSysError(mContext);
							if (!(mContext instanceof PageContainer)) {
								startPageContainerActivity(mContext);
							}
						} else {
							final String result_code = loginParams.getCode();
							String result_message = loginParams.getMessage();
							// Codes 1000 and 1006 are both treated as a successful login.
							if ("1000".equals(result_code) || "1006".equals(result_code)) {
								// When status is 1, login parameters are saved first, but the
								// listener is notified only if the user picks the guest button in
								// the bind prompt.
								if (Controls.instance().getStatus() == 1) {
									if(USERSWITCHENABLE == Controls.instance().getUserSwitchEnable()){
										//查询本地角色
										String  roleName = EfunLoginPlatform.getInstance().getShowRole(mContext, loginParams.getUserId()+"");
										if(!TextUtils.isEmpty(roleName)){
											//显示角色信息界面
											EfunLoginPlatform.getInstance().setRoleName(roleName);
											EfunLoginPlatform.getInstance().showRoleView(mContext);
										}
									}
									EfunDatabase.saveSimpleInfo(mContext,"Efun.db", "LOGIN_TYPE_KEY", platform);//保存类型
									String plat_userName = EfunHelper.getUserName(mContext, userName);
									String plat_timeStamp = loginParams.getTimestamp()+"";
									String plat_sign = loginParams.getSign();
									String plat_loginType = "mac";
									String plat_uid = loginParams.getUserId()+"";
									EfunLoginPlatform.getInstance().setLoginParams(plat_uid, plat_userName, plat_timeStamp, plat_sign, plat_loginType);
									EfunAutoIsLogin.getInstance().setLogout(false);
									String guestButtonKey = language + "_" + "button_mac";
									//提醒绑定
									String bindButtonKey = language + "_" + "button_bind_mac_btn";
									String toastBind = EfunResourceUtil.findStringByName(mContext, language+"_"+"toast_bind_account");
									AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
									// The dialog cannot be dismissed by back or an outside touch,
									// so the user must choose one of the two buttons.
									builder.setCancelable(false);
									builder.setMessage(toastBind);
									// The neutral button reuses the guest login label, lowercased,
									// and completes the login exactly as the no-prompt branch
									// does.
									builder.setNeutralButton(EfunResourceUtil.findStringByName(mContext,guestButtonKey).toLowerCase(),new DialogInterface.OnClickListener() {
										
										public void onClick(DialogInterface dialog,
												int which) {
											dialog.dismiss();
											mContext.finish();
											getEfunLoginListener().onFinishLoginProcess(loginParams);
											sdkNotifyChange(result_code);
										}
									}).setPositiveButton(EfunResourceUtil.findStringByName(mContext,bindButtonKey),new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,
												int which) {
											dialog.dismiss();
											mContext.finish();
											Controls.instance().setMacLoginBackLogin(true);
											Controls.instance().setPlatformLoginType(10003);
											Intent intent = new Intent(mContext,PageContainer.class);
											mContext.startActivity(intent);
										}
									});
									builder.create().show();
								} else {
									if(USERSWITCHENABLE == Controls.instance().getUserSwitchEnable()){
										//查询本地角色
										String  roleName = EfunLoginPlatform.getInstance().getShowRole(mContext, loginParams.getUserId()+"");
										if(!TextUtils.isEmpty(roleName)){
											//显示角色信息界面
											EfunLoginPlatform.getInstance().setRoleName(roleName);
											EfunLoginPlatform.getInstance().showRoleView(mContext);
										}
									}
									// Without the bind prompt, the activity finishes before the
									// login data is saved and the listener is notified.
									mContext.finish();
									EfunDatabase.saveSimpleInfo(mContext,"Efun.db", "LOGIN_TYPE_KEY", platform);//保存类型
									String plat_userName = EfunHelper.getUserName(mContext, userName);
									String plat_timeStamp = loginParams.getTimestamp()+"";
									String plat_sign = loginParams.getSign();
									String plat_loginType = "mac";
									String plat_uid = loginParams.getUserId()+"";
									EfunLoginPlatform.getInstance().setLoginParams(plat_uid, plat_userName, plat_timeStamp, plat_sign, plat_loginType);
									EfunAutoIsLogin.getInstance().setLogout(false);
									getEfunLoginListener().onFinishLoginProcess(loginParams);
									sdkNotifyChange(result_code);
								}
							} else if ("1010".equals(result_code)) {
								//绑定账号
								mContext.finish();
								// Code 1010 sends the user straight to binding with the same flag
								// and type 10003 that the bind button sets.
								Controls.instance().setMacLoginBackLogin(true);
								Controls.instance().setPlatformLoginType(10003);
								startPageContainerActivity(mContext);
							} else {
								Toast.makeText(mContext, result_message, Toast.LENGTH_SHORT).show();
								if (!(mContext instanceof PageContainer)) {
									startPageContainerActivity(mContext);
								}
							}
						}
					}else{
						// This branch only shows messages; finishing or reopening the page is
						// decided once, after both outcomes.
						if(loginParams == null || loginParams.getCode() == null || "".equals(loginParams.getCode())){
							showToastSysError(mContext);
						}else{
							String result_code = loginParams.getCode();
							String result_message = loginParams.getMessage();
							if ("1000".equals(result_code) || "1006".equals(result_code)) {
								//查询本地角色
								if(USERSWITCHENABLE == Controls.instance().getUserSwitchEnable()){
									String  roleName = EfunLoginPlatform.getInstance().getShowRole(mContext, loginParams.getUserId()+"");
									if(!TextUtils.isEmpty(roleName)){
										//显示角色信息界面
										EfunLoginPlatform.getInstance().setRoleName(roleName);
										EfunLoginPlatform.getInstance().showRoleView(mContext);
									}
								}
								EfunDatabase.saveSimpleInfo(mContext,"Efun.db", "LOGIN_TYPE_KEY", platform);//保存类型
								String plat_userName = EfunHelper.getUserName(mContext, userName);
								String plat_timeStamp = loginParams.getTimestamp()+"";
								String plat_sign = loginParams.getSign();
								// Only "fb", "google", "vk" and "twitter" map to a type; any other
								// platform reaching here stores an empty login type.
								String login_type = "";
								if (platform.equals("fb")) {
									login_type = "fb";
								} else if (platform.equals("google")) {
									login_type = "google";
								} else if (platform.equals("vk")) {
									login_type = "vk";
								} else if (platform.equals("twitter")) {
									login_type = "twitter";
								}
								String plat_loginType = login_type;
								String plat_uid = loginParams.getUserId()+"";
								EfunLoginPlatform.getInstance().setLoginParams(plat_uid, plat_userName, plat_timeStamp, plat_sign, plat_loginType);
								EfunAutoIsLogin.getInstance().setLogout(false);
								getEfunLoginListener().onFinishLoginProcess(loginParams);
								sdkNotifyChange(result_code);
							}else{
								Toast.makeText(mContext, result_message, Toast.LENGTH_SHORT).show();
							}
						}
						// A failed login keeps the login page open, or opens it over the automatic login.
						if (loginParams != null && ("1000".equals(loginParams.getCode()) || "1006".equals(loginParams.getCode()))) {
							mContext.finish();
						} else if (!(mContext instanceof PageContainer)) {
							startPageContainerActivity(mContext);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					startPageContainerActivity(mContext);
				}
			}
		});
		EfunCommandExecute.getInstance().asynExecute(mContext, cmd);
	}

	/** Gives a command the progress message, the dynamic URLs, the language, the game code and the app platform. */
	private void initCommand(Context mContext, EfunBaseCmd cmd) {
		String cmdMsg;
		// Resource keys carry the lowercased language as a prefix, so a language of "en" reads
		// "en_progress_msg"; an empty language falls back to the bare key.
		if(!TextUtils.isEmpty(language)){
			cmdMsg = EfunResourceUtil.findStringByName(mContext, language+"_"+"progress_msg");
		}else{
			cmdMsg = EfunResourceUtil.findStringByName(mContext, "progress_msg");
		}
		cmd.setCommandMsg(cmdMsg);
		cmd.setPreferredUrl(preferredUrl);
		cmd.setSparedUrl(sparedUrl);
		cmd.setLanguage(assignLanguage);
		cmd.setGameCode(gameCode);
		cmd.setGameShortName(gameShortName);
		cmd.setAppPlatform(appPlatform);
	}

	/**
	 * 绑定、修改密码、找回密码: code 1000 notifies the page, any other code shows the server's message
	 * @param mContext
	 * @param cmd
	 */
	private void efunAccountRequest(final Activity mContext, EfunBaseCmd cmd) {
		// Unlike the login flows, this path sets no cancel listener and never finishes or reopens
		// an activity.
		initCommand(mContext, cmd);
		cmd.setCallback(new EfunCommandCallBack() {

			@Override
			public void cmdCallBack(EfunCommand command) {
				LoginParameters loginParams = EfunHelper.StrToLoginParameters(command.getResponse());
				if (loginParams == null || loginParams.getCode() == null || "".equals(loginParams.getCode())) {
					showToastSysError(mContext);
				} else if ("1000".equals(loginParams.getCode())) {
					// Success is reported only through sdkNotifyChange; the login listener is not
					// called for these requests.
					sdkNotifyChange(loginParams.getCode());
				} else {
					Toast.makeText(mContext, loginParams.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}
		});
		EfunCommandExecute.getInstance().asynExecute(mContext, cmd);
	}

	/**
	 * Toasts the network time-out text, using the same language-prefix rule as initCommand.
	 */
	public void showToastSysError(Context mContext) {
		String cmdMsg;
		if(!TextUtils.isEmpty(language)){
			cmdMsg = EfunResourceUtil.findStringByName(mContext, language+"_"+"notify_internet_time_out");
		}else{
			cmdMsg = EfunResourceUtil.findStringByName(mContext, "notify_internet_time_out");
		}
		Toast.makeText(mContext,cmdMsg,Toast.LENGTH_SHORT).show();
	}

	/**
	 * Opens the login page with a plain intent and no flags, so it stacks on whatever the context
	 * already shows.
	 */
	public void startPageContainerActivity(Context ctx) {
		Intent intent = new Intent(ctx, PageContainer.class);
		ctx.startActivity(intent);
	}


	/**
	 * Every type except 12 casts the context to Activity, so callers must pass an Activity. Types
	 * with no case here do nothing.
	 */
	@Override
	public void sdkRequest(Context context, Request request) {
		
		initField(context);
		
		// The layout of values depends on the request type; the cases below read fixed indices and
		// need arrays long enough for them.
		String values[] = request.getContentValues();
		
		switch(request.getRequestType()) {
		case 1:
			String username = values[0];
			String password = values[1];
			// Type 1 expects the username at index 0 and the password at index 1.
			efunLogin((Activity)context, username, password, advertisersName, partnerName);
			break;
		case 2:
			// Guest login takes the device MAC address as its user name and reads nothing from
			// values.
			efunThirdPlatformLoginOrReg((Activity)context, EfunLocalUtil.getLocalMacAddress(context), advertisersName, partnerName, "android", "mac");
			break;
		case 3:
			String fbId = values[0];
			efunThirdPlatformLoginOrReg((Activity) context, fbId, advertisersName, partnerName, "android", "fb");
			break;
		case 5:
			String googleId = values[0];
			efunThirdPlatformLoginOrReg((Activity) context, googleId, advertisersName, partnerName, "android", "google");
			break;
		case 6:
			String twitterId = values[0];
			efunThirdPlatformLoginOrReg((Activity) context, twitterId, advertisersName, partnerName, "android", "twitter");
			break;
		case 4:
			// Change password passes the first three values straight to EfunChangePwdCmd.
			efunAccountRequest((Activity) context, new EfunChangePwdCmd(context, values[0], values[1], values[2]));
			break;
		case 9:
			// For fb and google binding the platform id is at index 0 and the account fields are
			// at 1, 2 and 4; mac, twitter and vk binding read 0, 1 and 3, with the platform id at
			// 4 where one is used.
			efunAccountRequest((Activity) context, new EfunUserBindCmd(context, values[1], values[2], values[4], values[0], "fb"));
			break;
		case 10:
			// Mac binding uses the device MAC address as the platform id instead of a value from
			// the request.
			efunAccountRequest((Activity) context, new EfunUserBindCmd(context, values[0], values[1], values[3], EfunLocalUtil.getLocalMacAddress(context), "mac"));
			break;
		case 11:
			// Find password passes the first two values to EfunFindPwdCmd.
			efunAccountRequest((Activity) context, new EfunFindPwdCmd(context, values[0], values[1]));
			break;
		case 13:
			efunAccountRequest((Activity) context, new EfunUserBindCmd(context, values[0], values[1], values[3], values[4], "twitter"));
			break;
		case 14:
			efunAccountRequest((Activity) context, new EfunUserBindCmd(context, values[1], values[2], values[4], values[0], "google"));
			break;
		case 16:
			efunAccountRequest((Activity) context, new EfunUserBindCmd(context, values[0], values[1], values[3], values[4], "vk"));
			break;
		case 12:
			// Type 12 makes no network call: it notifies with a null code first, then hands the
			// listener parameters whose code is "1101".
			LoginParameters loginParams = new LoginParameters();
			loginParams.setCode("1101");
			sdkNotifyChange(null);
			getEfunLoginListener().onFinishLoginProcess(loginParams);
			break;
		case 15:
			String vkId = values[0];
			efunThirdPlatformLoginOrReg((Activity) context, vkId, advertisersName, partnerName, "android", "vk");
			break;
		}
	}

	/**
	 * Repeated requests are accepted and ignored.
	 */
	@Override
	public void repeatSdkRequest(Context context, Request request) {
		
	}

	/**
	 * No clause content is provided; callers receive null.
	 */
	@Override
	public String sdkClauseContent(Context context) {
		return null;
	}

}
