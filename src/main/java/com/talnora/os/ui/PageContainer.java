/*
 * Hosts the full-screen login and bind screens and connects third-party sign-in helpers to a
 * request interface loaded by reflection. onCreate sets up the Twitter, Facebook, Google and VK
 * helpers and stores them in the shared Controls singleton. It loads the SdkManager and
 * AdsEventListener classes named in string resources and places a StackFragment tagged "STACK",
 * whose child fragment manager holds the pages. Pages are pushed with addFragment, and
 * onBackPressed either pops them or sends request type 12 and closes. onRequestPermissionsResult
 * runs the login or bind flow chosen earlier through the static request_permission_function,
 * stores the returned id and sends a typed request through mManager. StatusObserver turns response
 * statuses into ad events, saved credentials, closing the screen, or going back to the "LOGIN"
 * page.
 */
package com.talnora.os.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.ef.twitter.EfTwitterProxy;
import com.ef.twitter.User;
import com.talnora.core.cipher.EfunCipher;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.PermissionUtil;
import com.talnora.google.GoogleSignIn;
import com.talnora.os.constant.Constant;
import com.talnora.os.control.AdsEventListener;
import com.talnora.os.control.Controls;
import com.talnora.os.control.EfunLoginUtil;
import com.talnora.os.control.SdkManager;
import com.talnora.os.ui.fragment.LoginFragment;
import com.talnora.os.ui.fragment.StackFragment;
import com.talnora.os.ui.view.ChildContent;
import com.talnora.os.ui.view.base.EfunTwitterButton;
import com.talnora.os.util.EfunUIHelper;
import com.talnora.vk.callback.VKLoginCallback;
import com.talnora.vk.util.VKManager;
import com.facebook.efun.EfunFacebookProxy;

import java.util.Observable;
import java.util.Observer;

/**
 * 主界面
 */
public class PageContainer extends FragmentActivity {

	/**
	 * Static and shared by every instance; callers set it to a function code before asking for
	 * permissions with request code 21, and the result handler reads it, then normally clears it
	 * to 0.
	 */
	public static int request_permission_function = 0;// 权限请求对应的功能

	private String TAG="PageContainer";

	/**
	 * Root view; its getLayoutId() is the container the STACK fragment is placed into.
	 */
	private ChildContent tabContent;
	/**
	 * Set in onCreate (non-multi-window path) or onResume (multi-window path); until then
	 * getCurrentStackFragment and addFragment cannot work.
	 */
	private FragmentManager manager; // fragment管理器
	private StackFragment stack; // 栈管理的Fragment

	/**
	 * Loaded by initSdkListener or injected with setSdkManager; every login flow sends its request
	 * through it.
	 */
	protected SdkManager mManager; // 请求逻辑接口
	protected AdsEventListener mEvent; // 自定义事件接口

	EfunFacebookProxy facebookProxy; // 引入FacebookSDK

	private String vkAppId;
	// 语言
	String language = null;

	// 定义Twitter的key和SECRET
	private String TWITTER_KEY = null; // API_KEY
	private String TWITTER_SECRET = null; // API_SECRET

	/**
	 * Stays null unless Twitter login is configured and both key and secret resources are
	 * non-empty.
	 */
	private EfunTwitterButton twitterLoginButton = null; // 自定义Twitter登入按钮

	private GoogleSignIn googleSignIn; // 调用GOOGLE SDK

	@Override
	@TargetApi(Build.VERSION_CODES.N)
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 隐藏状态栏
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// The ChildContent supplies the layout id used when the STACK fragment is committed.
		tabContent = new ChildContent(this, 789456);
		setContentView(tabContent);
		TWITTER_KEY = EfunResourceUtil.findStringByName(this,
				"twitter_API_KEY");
		TWITTER_SECRET = EfunResourceUtil.findStringByName(this,
				"twitter_API_SERCET");
		// 配置了Twitter登入且key与secret都存在时初始化Twitter登入按钮
		if (EfunLoginUtil.getInstall().twitterOrder != null
				&& !TextUtils.isEmpty(TWITTER_KEY)
				&& !TextUtils.isEmpty(TWITTER_SECRET)) {
			// Built only under the Twitter condition above, and the same object is stored in
			// Controls, so permission function 33 and 36 reach the same button.
			twitterLoginButton = new EfunTwitterButton(this);
			twitterLoginButton.initTwitter(TWITTER_KEY, TWITTER_SECRET);
			Controls.instance().setTwitterLoginButton(twitterLoginButton); // 保存对应的twitterLoginButton
		}

		// Lowercased and later used as a resource-name prefix, e.g. "ru_ru" looks up
		// "ru_ru_toast_facebook_login_Error"; FBLoginType also compares it with "ru_ru".
		language = Controls.instance().getAssignLanguage().toLowerCase();
		facebookProxy = new EfunFacebookProxy(this);
		facebookProxy.initFbSdk(this); // 初始化fb登入sdk
		Controls.instance().setEfunFacebookProxy(facebookProxy); // 保存对应的登入ef
		// Controls keeps this activity and the helpers so other classes can reach them;
		// onActivityResult and onDestroy read Google back through Controls rather than the local
		// field.
		Controls.instance().setActivity(this); // 保存对应的activity
		googleSignIn = new GoogleSignIn(this);
		Controls.instance().setGoogleSignIn(googleSignIn);

		vkAppId = EfunResourceUtil.findStringByName(this, "efun_vk_app_id");

		// 初始化自定义回调逻辑
		try {
			// Reflection failures are only printed, so mManager or mEvent may stay null and
			// creation continues.
			initSdkListener();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		// 初始化多分屏幕模式
		EfunUIHelper.getInstance().init(this);

		// 处理多分屏幕模式下的UI显示大小
		if (!EfunUIHelper.getInstance().isInMultiMode()) {
			// Window size ratios are written into the static Constant.ViewSize arrays, so they
			// apply to every later reader: split screen gets 0.95 of the height, otherwise 0.8;
			// width is 0.9 in both cases.
			if (EfunUIHelper.getInstance().isAndroid24()) {
				Log.i("mojin", "是否处于分屏：" + isInMultiWindowMode());
				EfunUIHelper.getInstance().setInMultiMode(isInMultiWindowMode());
				if (isInMultiWindowMode()) {
					Constant.ViewSize.BASE_LAYOUT_HEIGHT[0] = 0.95;
					Constant.ViewSize.BASE_LAYOUT_HEIGHT[1] = 0.95;
					Constant.ViewSize.BASE_LAYOUT_WIDTH[0] = 0.9;
					Constant.ViewSize.BASE_LAYOUT_WIDTH[1] = 0.9;
				} else {
					Constant.ViewSize.BASE_LAYOUT_HEIGHT[0] = 0.8;
					Constant.ViewSize.BASE_LAYOUT_HEIGHT[1] = 0.8;
					Constant.ViewSize.BASE_LAYOUT_WIDTH[0] = 0.9;
					Constant.ViewSize.BASE_LAYOUT_WIDTH[1] = 0.9;
				}
			}

			// Built here only when the UI helper does not already report multi-window mode. When
			// the block above has just set multi mode, onResume, which follows onCreate, replaces
			// this STACK again.
			stack = new StackFragment();
			manager = getSupportFragmentManager();
			FragmentTransaction transaction = manager.beginTransaction();
			// Every lookup in this class finds the stack by the "STACK" tag, so the tag must stay
			// the same everywhere.
			transaction.replace(tabContent.getLayoutId(), stack, "STACK");
			transaction.commit();

		}
		
	}

	@Override
	@TargetApi(Build.VERSION_CODES.N)
	public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
		Log.i("mojin", "onMultiWindowModeChanged");
		super.onMultiWindowModeChanged(isInMultiWindowMode);
	}
	
	

	/**
	 * 获取当前Fragment
	 * 
	 * @return
	 */
	public StackFragment getCurrentStackFragment() {
		// commit() only schedules the transaction, so this returns null if called before the STACK
		// transaction has run.
		return (StackFragment) manager.findFragmentByTag("STACK");
	}

	/**
	 * 添加Fragment
	 * 
	 * @param fragment
	 * @param tag
	 */
	public void addFragment(Fragment fragment, String tag) {

		// Pages go into the STACK fragment's child fragment manager, not the activity's, so their
		// back stack lives inside that fragment.
		FragmentManager stackManager = ((StackFragment) manager
				.findFragmentByTag("STACK")).getChildFragmentManager();

		FragmentTransaction transaction = stackManager.beginTransaction();
		// Arguments follow setCustomAnimations(enter, exit, popEnter, popExit): the two "go"
		// animations play when pushing and the two "back" ones when popping; ids are looked up by
		// resource name.
		transaction.setCustomAnimations(
				EfunResourceUtil.findAnimIdByName(this, "fragment_enter_go"),
				EfunResourceUtil.findAnimIdByName(this, "fragment_exit_go"),
				EfunResourceUtil.findAnimIdByName(this, "fragment_enter_back"),
				EfunResourceUtil.findAnimIdByName(this, "fragment_exit_back"));
		// The back-stack entry carries the tag as its name, so it can be found by name later; the
		// three-argument overload adds an unnamed entry.
		transaction.addToBackStack(tag);
		transaction.replace(stack.getChildFragment().getLayoutId(), fragment, tag);
		// Allowing state loss lets the push happen even after the activity state was saved, at the
		// cost of the entry being lost if state is restored.
		transaction.commitAllowingStateLoss();

	}

	/**
	 * 添加Fragment
	 * 
	 * @param fragment
	 * @param tag
	 * @param values
	 *            传入的数据
	 */
	public void addFragment(Fragment fragment, String tag, String values) {
		FragmentManager stackManager = ((StackFragment) manager
				.findFragmentByTag("STACK")).getChildFragmentManager();

		// The value is stored under key "data" and must be attached before the transaction adds
		// the fragment.
		Bundle bundle = new Bundle();
		bundle.putString("data", values);
		fragment.setArguments(bundle);
		FragmentTransaction transaction = stackManager.beginTransaction();

		// Unlike the two-argument overload, no custom animations are set and the back-stack entry
		// has no name.
		transaction.addToBackStack(null);
		transaction.replace(stack.getChildFragment().getLayoutId(), fragment, tag);
		transaction.commitAllowingStateLoss();

	}

	/**
	 * 回退
	 */
	public void onBackPressed() {
		// When the INDEX page is visible, back means leaving: request type 12 goes to mManager,
		// then the activity finishes; otherwise the StackFragment handles the step back.
		// super.onBackPressed is not called on either path.
		if (((StackFragment) manager.findFragmentByTag("STACK"))
				.getChildFragmentManager().findFragmentByTag("INDEX")
				.isVisible()) {

			SdkManager.Request request = new SdkManager.Request();
			request.setRequestType(12);
			mManager.sdkRequest(PageContainer.this, request);

			finish();
		} else {

			getCurrentStackFragment().goBack();
		}
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each helper sees every result and checks the request code itself; VK only under the same
		// vkOrder and app-id condition used in onResume and onDestroy, and Twitter only when the
		// button exists.
		if (Controls.instance().getGoogleSignIn() != null) {
			Controls.instance()
					.getGoogleSignIn()
					.handleActivityResult(this, requestCode, resultCode, data);
		}
		if(EfunLoginUtil.getInstall().vkOrder!=null&&!TextUtils.isEmpty(vkAppId)){
			VKManager.getInstance()
			.onActivityResult(this, requestCode, resultCode, data);
		}
		if (EfunLoginUtil.getInstall().twitterOrder != null
				&& twitterLoginButton != null) {
			twitterLoginButton.onActivityResult(requestCode, resultCode, data);

		}
		// No null check is needed because facebookProxy is always created in onCreate.
		facebookProxy.onActivityResult(this, requestCode, resultCode, data);
		// Only result codes 1002 and 1005 (to INDEX) and 10006 (to BIND_GOOGLE) are passed on to a
		// page; the page with that tag must be in the child manager, or findFragmentByTag returns
		// null.
		if (1002 == resultCode
				|| 1005 == resultCode) {
			getCurrentStackFragment().getChildFragmentManager()
					.findFragmentByTag("INDEX")
					.onActivityResult(requestCode, resultCode, data);
		} else if (10006 == resultCode) {
			getCurrentStackFragment().getChildFragmentManager()
					.findFragmentByTag("BIND_GOOGLE")
					.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	@TargetApi(Build.VERSION_CODES.N)
	protected void onResume() {
		Log.i("mojin", "onResume");
		super.onResume();
		// Repeats the sizing from onCreate, but only when multi mode is already recorded. It then
		// replaces STACK with a new StackFragment, whose child manager starts with none of the old
		// pages.
		if (EfunUIHelper.getInstance().isInMultiMode()) {
			if (EfunUIHelper.getInstance().isAndroid24()) {
				Log.i("mojin", "是否处于分屏：" + isInMultiWindowMode());
				EfunUIHelper.getInstance().setInMultiMode(isInMultiWindowMode());
				if (isInMultiWindowMode()) {
					Constant.ViewSize.BASE_LAYOUT_HEIGHT[0] = 0.95;
					Constant.ViewSize.BASE_LAYOUT_HEIGHT[1] = 0.95;
					Constant.ViewSize.BASE_LAYOUT_WIDTH[0] = 0.9;
					Constant.ViewSize.BASE_LAYOUT_WIDTH[1] = 0.9;
				} else {
					Constant.ViewSize.BASE_LAYOUT_HEIGHT[0] = 0.8;
					Constant.ViewSize.BASE_LAYOUT_HEIGHT[1] = 0.8;
					Constant.ViewSize.BASE_LAYOUT_WIDTH[0] = 0.9;
					Constant.ViewSize.BASE_LAYOUT_WIDTH[1] = 0.9;
				}
			}

			stack = new StackFragment();
			manager = getSupportFragmentManager();
			FragmentTransaction transaction = manager.beginTransaction();
			transaction.replace(tabContent.getLayoutId(), stack, "STACK");
			transaction.commit();
			
		}
		// Same condition as in onActivityResult and onDestroy, so VK receives lifecycle calls only
		// when it is configured.
		if(EfunLoginUtil.getInstall().vkOrder!=null&&!TextUtils.isEmpty(vkAppId)){
			VKManager.getInstance().onResume(this);
		}

	}
	/**
	 * Attached to an SdkManager.Response in initSdkListener. Statuses 1, 2, 3, 5, 6, 7, 12 and 15
	 * close the flow. Status 10 and statuses 9, 11, 13, 14 and 16 return to LOGIN, and any other
	 * status saves inputs with a reset password before returning.
	 */
	private class StatusObserver implements Observer {
		@Override
		public void update(Observable observable, Object data) {
			// The observable is always treated as SdkManager.Response; inputs may be null, in
			// which case nothing is saved.
			int status = ((SdkManager.Response) observable).getStatus();
			String code = ((SdkManager.Response) observable).getCode();
			String[] inputs = ((SdkManager.Response) observable).getInputs();
			Log.i("efun","=====================BackPageContainerActivtiy:"+Controls.instance().isBackPageContainerActivtiy()+"status:"+status+"REQUEST_BIND_MAC:10");
			// 登入类请求：上报事件、保存账号并关闭界面
			if (status == 1
					|| status == 7
					|| status == 2
					|| status == 3
					|| status == 5
					|| status == 6
					|| status == 15
					|| status == 12
			) {
				// Status 12 sends no event. Status 1 always counts as login. Other statuses use
				// the code: "1000" reports a registration, "1006" a login, and any other code
				// reports nothing. Example: status 3 with code "1006" calls loginEvent(this, 3).
				if (mEvent != null && status != 12) {
					if (status == 1) {
						mEvent.loginEvent(PageContainer.this,status);
					} else {
						if (code.equals("1000")) {
							mEvent.registerEvent(PageContainer.this,status);
						} else if (code.equals("1006")) {
							mEvent.loginEvent(PageContainer.this,status);
						}
					}
				}
				// Only statuses 1 and 7 store credentials, taking the account from inputs[0] and
				// the password from inputs[1].
				if (status == 1
						|| status == 7
						) {
					saveInputsByEfunDES(inputs);
				} 
		
			// Status 12 also reaches here and closes the activity; the only exception is platform
			// login type 10004.
			if(Controls.instance().getPlatformLoginType()!=10004){
				finishActivity();
			}
			} else if (status == 10) {
				// The flag is cleared after use, so only the first status 10 pushes a fresh LOGIN
				// page; later ones go back to LOGIN instead.
				if(Controls.instance().isMacLoginBackLogin()){
					addFragment(new LoginFragment(), "LOGIN");
					Controls.instance().setMacLoginBackLogin(false);
				}else{
					((StackFragment) getSupportFragmentManager().findFragmentByTag(
							"STACK")).goBack("LOGIN");
				}
			} else if (status == 11 
					|| status == 14
					|| status == 16												
					|| status == 13
					|| status == 9) {
				((StackFragment) getSupportFragmentManager().findFragmentByTag(
						"STACK")).goBack("LOGIN");
			} else {
				// Example: status 4 matches no branch, so inputs[0] and inputs[2] are saved, then
				// the stack returns to LOGIN.
				saveInputsByEfunDES(inputs, true);
				((StackFragment) getSupportFragmentManager().findFragmentByTag(
						"STACK")).goBack("LOGIN");
			} 
		
		}
	}

	/**
	 * 初始化回调接口
	 */
	private void initSdkListener() throws IllegalAccessException,
			InstantiationException, ClassNotFoundException {
		// Keeps an instance already set through setSdkManager; otherwise the class name comes from
		// the "efunLoginListenerName" string resource.
		if (null == mManager) {
			String requestlistener = EfunResourceUtil.findStringByName(
					PageContainer.this, "efunLoginListenerName");
			// Empty names and names not starting with "com." are skipped silently. forName throws
			// ClassNotFoundException for unknown classes, and newInstance needs an accessible
			// no-argument constructor.
			if (!TextUtils.isEmpty(requestlistener)
					&& requestlistener.startsWith("com.")) {
				@SuppressWarnings("unchecked")
				Class<SdkManager> clazz = (Class<SdkManager>) Class
						.forName(requestlistener);
				if (clazz != null) {
					mManager = clazz.newInstance();
					// Status 0 is set before the observer is attached, so that initial value never
					// reaches StatusObserver.
					SdkManager.Response response = new SdkManager.Response();
					response.setStatus(0, null);
					response.addObserver(new StatusObserver());
				}
			}

		}
		// Same loading rule for the event listener, read from the "efunEventListenerName"
		// resource.
		if (null == mEvent) {

			String eventlistener = EfunResourceUtil.findStringByName(
					PageContainer.this, "efunEventListenerName");
			if (!TextUtils.isEmpty(eventlistener)
					&& eventlistener.startsWith("com.")) {
				@SuppressWarnings("unchecked")
				Class<AdsEventListener> clazz = (Class<AdsEventListener>) Class
						.forName(eventlistener);
				if (clazz != null) {
					mEvent = clazz.newInstance();
				}
			}
		}

	}
	/**
	 * 保存输入的账号和密码（不重置密码）
	 */
	private void saveInputsByEfunDES(String[] inputs) {
		// false selects inputs[1] as the password.
		saveInputsByEfunDES(inputs, false);
	}
	/**
	 * 保存输入的数据
	 * 
	 * @param inputs
	 */
	private void saveInputsByEfunDES(String[] inputs, boolean isResetPassword) {
		// Null inputs save nothing; otherwise inputs needs at least two entries, or three when
		// isResetPassword is true.
		if (null != inputs) {
			String accountStr, passwordStr;
			// The DES variant is used when the game code is "ic", the data variant otherwise;
			// account and password always use the same variant.
			if (isIC()) {
				accountStr = EfunCipher.encryptEfunDES(inputs[0]);
				if (isResetPassword) {
				  passwordStr = EfunCipher.encryptEfunDES(inputs[2]);
				} else {
				  passwordStr = EfunCipher.encryptEfunDES(inputs[1]);
				}
			} else {
			    accountStr = EfunCipher.encryptEfunData(inputs[0]);
			    if (isResetPassword) {
				  passwordStr = EfunCipher.encryptEfunData(inputs[2]);
			    } else {
				  passwordStr = EfunCipher.encryptEfunData(inputs[1]);
			   }
		    }
		   // Both values go into "Efun.db" under fixed keys, so only the most recent pair is kept.
		   EfunDatabase.saveSimpleInfo(this, "Efun.db",
				"LOGIN_USERNAME", accountStr);
		   EfunDatabase.saveSimpleInfo(this, "Efun.db",
				"LOGIN_PASSWORD", passwordStr);
		}
	}
	/**
	 * Reads the game-code resource on every call; the match ignores case, so "IC" or "ic" returns
	 * true.
	 */
	public boolean isIC() {
		String gameCode = EfunResourceUtil.findStringByName(this,
				"efunGameCode");
		if (!TextUtils.isEmpty(gameCode)) {
			if (gameCode.equalsIgnoreCase("ic")) {
				return true;
			} else {
				return false;
			}
		} else {
			// A missing or empty game code throws, and the exception reaches whichever caller is
			// saving credentials.
			throw new NullPointerException("efunGameCode is null");
		}
	}
	


	public void finishActivity() {
		finish();
	}

	/**
	 * Setters let outside code supply listeners; initSdkListener loads by reflection only while a
	 * field is still null.
	 */
	public SdkManager getSdkManager() {
		return mManager;
	}

	public void setSdkManager(SdkManager mManager) {
		this.mManager = mManager;
	}

	public AdsEventListener getEvent() {
		return mEvent;
	}

	public void setEvent(AdsEventListener mEvent) {
		this.mEvent = mEvent;
	}

	@Override
	protected void onDestroy() {
		// Releases the helpers set up in onCreate; Google only if Controls holds one, VK under its
		// usual condition.
		Log.i("mojin", "onDestroy");
		super.onDestroy();
		// facebookProxy is always set in onCreate, so it is released here without a null check.
		facebookProxy.onDestroy(this);
		// 注销掉GOOGLE+ SDK
		if (Controls.instance().getGoogleSignIn() != null) {
			Controls.instance().getGoogleSignIn().handleActivityDestroy(this);
		}
		if(EfunLoginUtil.getInstall().vkOrder!=null&&!TextUtils.isEmpty(vkAppId)){
			VKManager.getInstance().onDestroy(this);
		}
	}

	
	@SuppressLint("NewApi")
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		Log.i(TAG, "onRequestPermissionsResult:requestCode:"+requestCode);
		Log.i(TAG, "onRequestPermissionsResult:permissions:"+permissions);
		// Only request code 21 starts an action; any other code just clears the pending function.
		switch (requestCode) {
		case 21:

				// 允许权限就可以调用对应的功能了
				if (!PermissionUtil.verifyPermissions(grantResults)) {
					// 用户拒绝了权限，提示用户
					String message = EfunResourceUtil.findStringByName(
							PageContainer.this, language + "_"
									+ "toast_account_permissions");
					Toast.makeText(PageContainer.this, message, Toast.LENGTH_SHORT).show();
					// After a denial the toast is shown, and only functions 30 and 31 stop here,
					// without clearing request_permission_function. Every other function continues
					// as if granted.
					if (request_permission_function == 30
							|| request_permission_function == 31) {
						return;
					}
				}

				// 32 and 35 run Facebook login and bind; 33 and 36 Twitter login (type 6) and bind
				// (type 13); 34 and 37 Google (types 5 and 14); 38 and 39 VK (types 15 and 16);
				// anything else calls startSdkRequest.
				if (request_permission_function == 32) {
					FBLoginType("fb");

				} else if (request_permission_function == 33) {
					// 请求调用twitter
					Controls.instance().getTwitterLoginButton()
							.loginWithTwitter(new EfTwitterProxy.TwitterCallback() {

								// The Twitter id is stored as text, then sent alone as request
								// type 6.
								public void success(User user) {
									EfunDatabase.saveSimpleInfo(
											PageContainer.this,
											"Efun.db",
											"efuntwitterid",
											user.getId() + "");

									String[] values = { user.getId() + "" };
									SdkManager.Request request = new SdkManager.Request();
									request.setRequestType(6);
									request.setContentValues(values);
									mManager.sdkRequest(PageContainer.this,
											request);
								}

								public void failure(String exception) {
									Toast.makeText(PageContainer.this,
											exception, Toast.LENGTH_LONG)
											.show();
								}
							});

				} else if (request_permission_function == 34) {

					Controls.instance()
							.getGoogleSignIn()
							.startSignIn(
									new GoogleSignIn.GoogleSignInCallBack() {
										@Override
										public void success(String googleId,
												String name, String type) {
											Log.d("msj", "google+ id: "
													+ googleId);
											EfunDatabase.saveSimpleInfo(
													PageContainer.this,
													"Efun.db",
													"efungoogleid", googleId);

											// The Google id is saved even when empty, but the
											// request is sent only for a non-empty id.
											if (!TextUtils.isEmpty(googleId)) {
												String[] values = { googleId };
												SdkManager.Request request = new SdkManager.Request();
												request.setRequestType(5);
												request.setContentValues(values);
												mManager.sdkRequest(
														PageContainer.this,
														request);
											}
										}
										@Override
										public void failure() {

										}
									});
				} else if (request_permission_function == 38) {
					// VK login: the user id is stored under "efunvkid" and sent alone as request
					// type 15.
					VKManager.getInstance().login(
							new VKLoginCallback.VKLoginListener() {

						@Override
						public void onLoginFinish(String user_id) {
							String[] value={ user_id };
							EfunDatabase.saveSimpleInfo(
							PageContainer.this,
							"Efun.db",
							"efunvkid", value[0]);
							SdkManager.Request request = new SdkManager.Request();
							request.setRequestType(15);
							request.setContentValues(value);
							mManager.sdkRequest(PageContainer.this, request);
						}
					});					
				} 
			else if (request_permission_function == 35) {
				FBLoginType("fbbind");
				}
				else if (request_permission_function == 37) {

					Controls.instance()
							.getGoogleSignIn()
							.startSignIn(
									new GoogleSignIn.GoogleSignInCallBack() {
										@Override
										public void success(String googleId,
												String name, String type) {
											Log.d("msj", "google+ id: "
													+ googleId);
											EfunDatabase.saveSimpleInfo(
													PageContainer.this,
													"Efun.db",
													"efungoogleid", googleId);
											// Needs at least four stored values from the bind
											// form. Example: id "g1" with {a, b, c, d} sends
											// {"g1", a, b, c, d} as type 14.
											String[] google_value = Controls.instance()
													.getGoogleVlues();
											if (!TextUtils.isEmpty(googleId)) {
												String[] values = new String[] { googleId,
														google_value[0], google_value[1],
														google_value[2], google_value[3] 
														};		
												SdkManager.Request request = new SdkManager.Request();
												request.setRequestType(14);
												request.setContentValues(values);
												mManager.sdkRequest(
														PageContainer.this,
														request);
											}
										}

										@Override
										public void failure() {

										}
									});
				}else if (request_permission_function == 39) {
					VKManager.getInstance().login(
							new VKLoginCallback.VKLoginListener() {

						@Override
						public void onLoginFinish(String user_id) {
							// Request type 16 sends the stored values with user_id added last.
							String[] values=Controls.instance()
							.getValues();
							// The array grows by one and the VK id goes last; e.g. {"a", "b"} with
							// id "42" becomes {"a", "b", "42"}.
							values = java.util.Arrays.copyOf(values, values.length + 1);
							values[values.length - 1] = user_id;
							SdkManager.Request request = new SdkManager.Request();
							request.setRequestType(16);
							request.setContentValues(values);
							mManager.sdkRequest(PageContainer.this, request);
						}
					});					
				} 
				
			else if (request_permission_function == 36) {

					// Uses the field; it is the same object Controls holds, and it is null unless
					// Twitter was configured in onCreate.
					twitterLoginButton.loginWithTwitter(new EfTwitterProxy.TwitterCallback() {
						@Override
						public void success(User user) {
							
							// The first four stored values come first and the Twitter id fifth,
							// sent as type 13.
							String[] tw_values=Controls.instance()
									.getTwvalues();
							String[] value = new String[] { tw_values[0],
									tw_values[1], tw_values[2],
									tw_values[3],
									user.getId() + "" };
							SdkManager.Request request = new SdkManager.Request();
							request.setRequestType(13);
							request.setContentValues(value);
							mManager.sdkRequest(PageContainer.this, request);
						}
						public void failure(String exception) {
							Toast.makeText(PageContainer.this, exception,
									Toast.LENGTH_SHORT).show();
						}
					});
				}else {
					// Covers 0, 30, 31 and any unlisted code when permission was granted.
					mManager.startSdkRequest();
			    }
				// Clearing prevents a later permission result from running the same flow again.
				request_permission_function = 0;
			break;
		default:
			request_permission_function = 0;
			break;
		}
	}

	/**
	 * fbType "fb" leads to a plain login request; "fbbind" leads to a bind request built from
	 * stored form values.
	 */
	public void FBLoginType(final String fbType) {
		final ProgressDialog dialog = new ProgressDialog(PageContainer.this);
		// Loading text is Russian only for language "ru_ru"; all other languages get English.
		if(language.equals("ru_ru")){
			dialog.setMessage("Загрузка...");
		}else{
			dialog.setMessage("Loading...");
		}

		// The back key can dismiss the dialog but touches outside it cannot; the login callbacks
		// still dismiss it later.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(true);
		dialog.show();
		// Looked up once and reused for the error, business-id error and cancel paths; the tips
		// text from onError is not shown.
		final String message = EfunResourceUtil.findStringByName(
				PageContainer.this, language + "_"
						+ "toast_facebook_login_Error");
		Controls.instance().getEfunFacebookProxy()
				.fbLogin(PageContainer.this, new EfunFacebookProxy.EfunFbLoginCallBack() {

					@Override
					public void onError(String tips) {
						// Dismissed first so the toast is not hidden behind the dialog.
						dialog.dismiss();
						Toast.makeText(PageContainer.this, message, Toast.LENGTH_LONG).show();

					}

					@Override
					public void onSuccess(final EfunFacebookProxy.User user) {
						// After Facebook login, the business id is fetched first. Only once it
						// arrives are both ids saved and request type 3 sent
						// (9, the bind, for "fbbind").
						Controls.instance()
								.getEfunFacebookProxy()
								.requestBusinessId(PageContainer.this,
										new EfunFacebookProxy.EfunFbBusinessIdCallBack() {

											@Override
											public void onSuccess(
													String businessId) {
												dialog.dismiss();
												EfunDatabase
														.saveSimpleInfo(
																PageContainer.this,
																"Efun.db",
																"EFUN_APP_BUSINESS_IDS",
																businessId);
												 EfunDatabase
														.saveSimpleInfo(
																PageContainer.this,
																"Efun.db",
																"efunfbid",
																user.getUserId());
												// Example: user id "100" with fbType "fb" sends
												// {"100"} as type 3; with "fbbind" and form {a, b,
												// c, d} it sends {"100", a, b, c, d} as type 9.
												String[] values = new String[] {
														user.getUserId() };

												SdkManager.Request request = new SdkManager.Request();
												request.setRequestType(3);
												if ("fbbind".equals(fbType)) {
													// The bind page's form, kept before the permission request, follows the id.
													String[] form = Controls.instance().getMacvalues();
													values = new String[] { user.getUserId(), form[0], form[1], form[2], form[3] };
													request.setRequestType(9);
												}
												request.setContentValues(values);
												mManager.sdkRequest(
														PageContainer.this,
														request);

											}

											@Override
											public void onError() {
												// On failure nothing is saved and no request is
												// sent.
												Toast.makeText(
														PageContainer.this,
														message,
														Toast.LENGTH_LONG)
														.show();
												dialog.dismiss();
											}

										});
					}

					@Override
					public void onCancel() {
						// A cancelled Facebook login is reported with the same toast as an error.
						dialog.dismiss();
						Toast.makeText(PageContainer.this, message, Toast.LENGTH_LONG)
								.show();

					}

				});
	}
	
}
