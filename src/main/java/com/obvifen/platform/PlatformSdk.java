/*
 * Bridges a Unity game to the Efun SDK. The game calls the overridden _Qd methods and numbered
 * platform functions, and this class turns them into SDK calls, most of them posted to the
 * activity's UI thread. Login runs from _QdopenLogin through the SDK listener and loginSucc to
 * PlatformHelper.loginResult. m_LoginState blocks repeat requests and gates the float-view status
 * calls. _QdsetUserInfo caches role and server data that the invitation and pay paths read later,
 * and builds the platform entity that setEfunFloatViewStatus sends and then clears.
 */
package com.obvifen.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.talnora.core.callback.EfunPayCallBack;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.os.uicallback.EfunUICallBack;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;
import com.talnora.sdk.callback.EfunInviteCallBack;
import com.talnora.sdk.callback.EfunShareCallback;
import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.sdk.entrance.constant.EfunChannelType;
import com.talnora.sdk.entrance.constant.EfunInvitationType;
import com.talnora.sdk.entrance.constant.EfunPayType;
import com.talnora.sdk.entrance.constant.EfunShareType;
import com.talnora.sdk.entrance.entity.EfunAdsWallEntity;
import com.talnora.sdk.entrance.entity.EfunInvitationEntity;
import com.talnora.sdk.entrance.entity.EfunLoginEntity;
import com.talnora.sdk.entrance.entity.EfunLogoutEntity;
import com.talnora.sdk.entrance.entity.EfunPayEntity;
import com.talnora.sdk.entrance.entity.EfunPlatformEntity;
import com.talnora.sdk.entrance.entity.EfunShareEntity;
import com.talnora.sdk.entrance.entity.EfunTrackingEventEntity;
import com.talnora.sy.se.R;
import com.talnora.web.ads.inter.EfunAdsWeb;
import com.obvifen.x3dgame.lib.IQdSDKAbstract;
import com.obvifen.x3dgame.lib.PlatformHelper;
import com.obvifen.x3dgame.lib.PlatformInterface;
import com.obvifen.x3dgame.lib.PlatformInterfaceManager;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

public class PlatformSdk extends IQdSDKAbstract {
	/**
	 * Window in milliseconds for the confirming back press in _QddoSdkQuit; a press that comes
	 * later than this only shows the toast again.
	 */
	private static final int BACK_PRESSED_INTERVAL = 3000;
	private final static String TAG = PlatformSdk.class.getName();

	/**
	 * Activity stored by _Qdinit; every UI post and SDK call goes through it, so no method here
	 * works before the constructor has run.
	 */
	private Activity m_Context = null;
	private EfunSDK  m_EfunSDK = null;
	/**
	 * One login entity shared by all requests; _Qdinit attaches its callback once, and each
	 * _QdopenLogin reuses it.
	 */
	private EfunLoginEntity m_EfunLoginEntity = new EfunLoginEntity();
	private EfunLogoutEntity m_EfunLogoutEntity = new EfunLogoutEntity();
	
	/**
	 * Entity for efunPlatformByStatu. _QdsetUserInfo and the logout callback replace it, and
	 * setEfunFloatViewStatus sets it to null once it has been sent.
	 */
	private EfunPlatformEntity m_EfunPlatformEntity = new EfunPlatformEntity();

	/**
	 * 0 means idle or failed, 2 means a login request is open, and 1 is set by loginSucc.
	 * _QdopenLogin starts only at 0 or below, and setEfunFloatViewStatus sends only at 1.
	 */
	private int m_LoginState = 0;

	private boolean m_InPay = false;
	/**
	 * Role and server values cached by _QdsetUserInfo for the invitation entity, and for the pay
	 * entity in the case of m_RoleLevel; they stay empty or 0 until then.
	 */
	private String m_ServerId = "";
	private String m_RoleId = "";
	private String m_RoleName = "";
	private int m_RoleLevel = 0;
	/**
	 * Filled from the login result in the login listener, not from _QdsetUserInfo.
	 */
	private String m_UserId = "";
	
	/**
	 * Time of the last back press that showed the exit toast; because it starts at 0, the first
	 * press always just shows the toast.
	 */
	private long currentBackPressedTime = 0;
	/**
	 * Posts the toast to the UI thread, so callers such as loginSucc can use it from any thread.
	 */
	private void toastUser(final String text) {
		m_Context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(m_Context, text, Toast.LENGTH_LONG).show();
			}
		});
	}
	
	/**
	 * Script callback id stored by platform function 4; while it stays 0, _QddoSdkQuit does not
	 * call back into the script.
	 */
	int exitCallback = 0;
	/**
	 * Field initializers have already run when _Qdinit is called here, so the listeners and
	 * interfaces it registers are not null.
	 */
	public PlatformSdk(Activity context) {
		_Qdinit(context);
	}
	
	
	/**
	 * _Qdinit attaches this listener to m_EfunLoginEntity, so it receives the result of every
	 * _QdopenLogin request.
	 */
	OnEfunLoginListener m_EfunOnLoginListener = new OnEfunLoginListener() {

		@Override
		public void onFinishLoginProcess(LoginParameters loginParameters) {
			// Codes 1000 and 1006 are both treated as success. Any other code (1101 is a cancel)
			// resets the state to 0 so that _QdopenLogin can start again.
			if ("1000".equals(loginParameters.getCode())
					|| "1006".equals(loginParameters.getCode())) {
				// Stored before loginSucc so that invitations sent after login carry this user id.
				m_UserId = String.valueOf(loginParameters.getUserId());
				loginSucc(loginParameters);
				// The ads wall opens only on the success path.
				adsWall();// 显示网页
			} else {
				m_LoginState = 0;
			}
		}
	};
	EfunPayCallBack m_EfunOnPayListener = new EfunPayCallBack() {
		
		@Override
		public void onPaySuccess(Bundle bundle) {
			Log.i(TAG, "EfunPay Success.");
		}
		
		@Override
		public void onPayFailure(Bundle bundle) {
			Log.i(TAG, "EfunPay Failure.");
		}
	};
	
	/**
	 * Platform function 17 does not use data or callback. It posts a Facebook share with a fixed
	 * link, caption, text and picture, and returns an empty string at once, before the share has
	 * run.
	 */
	PlatformInterface m_ShareInterface = new PlatformInterface() {
		
		@Override
		public String PlatformFunc(String data, int callback) {
			// 直接掉接口
			m_Context.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					EfunShareEntity efunShareEntity = new EfunShareEntity();
					// Share success and failure are only logged; nothing is reported back to the
					// script.
					efunShareEntity.setEfunCallBack(new EfunShareCallback() {

						@Override
						public void onShareSuccess(Bundle arg0) {
							Log.d("vk","分享成功");
							
						}

						@Override
						public void onShareFail(Bundle arg0) {
							Log.d("vk","分享失败");
						}
					});

					efunShareEntity
							.setShareLinkUrl("https://game-page.example/share");
					efunShareEntity.setShareCaption("Knights Saga");
					efunShareEntity
							.setShareDescrition("公平的游戏才好玩！独创全民VIP免费领！《破晓之战》史诗级魔幻题材3D ARPG手游！战士、射手、法师、牧师千人同屏激斗国战不得不玩！我在战场，等你来战！");
					efunShareEntity.setShareLinkName("Knights Saga");
					efunShareEntity
							.setSharePictureUrl("http://images.example/share_image.png");
					efunShareEntity.setShareType(EfunShareType.EFUN_SHARE_FACEBOOK);
					EfunSDK.getInstance().efunShare(m_Context, efunShareEntity);
				}
			});
			
			
			return "";
		}
	};
	
	/**
	 * Platform function 16 posts a Facebook invitation and returns an empty string before the
	 * invitation runs.
	 */
	PlatformInterface m_InvitationInterface = new PlatformInterface() {
		
		@Override
		public String PlatformFunc(String data, int callback) {
            m_Context.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					// The invitation takes the user id from login and the role and server ids from
					// the stored fields. Those stay empty strings until _QdsetUserInfo sets them.
					EfunInvitationEntity invitationEntity= new EfunInvitationEntity();					
					// Closing the invite is only logged, with no script callback.
					invitationEntity.setEfunCallBack(new EfunInviteCallBack() {
							
						@Override
						public void onCloseInvite(Bundle arg0) {
							Log.i("efunInvitation callbcak", "onCloseInvite");
						}
					});
				   //通过Facebook邀请
				   invitationEntity.setInvitationType(EfunInvitationType.EFUN_INVITE_FACEBOOK); 
				   //设置用户ID
				   invitationEntity.setUserId(m_UserId);  
				   //设置角色ID
				   invitationEntity.setRoleId(m_RoleId);
				   //玩家的服务器ID
				   invitationEntity.setServerCode(m_ServerId);
				   //设置角色名字
				   invitationEntity.setRoleName(m_RoleName);
				   EfunSDK.getInstance().efunInvitation(m_Context, invitationEntity);
				}
			});
			
			return "";
		}
	};

	// 退出确认对话框
	private Runnable m_ExitDialogHandler = new Runnable() {
		@Override
		public void run() {
			// Builds a two-button confirm dialog from string resources; AlertDialog has to be
			// built and shown on a looper thread such as the UI thread.
			AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
			builder.setMessage(R.string.exit_dialog_message);
			builder.setTitle(R.string.exit_dialog_title);
			builder.setPositiveButton(R.string.exit_dialog_yes, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					Log.e("x3dgame", "GameMain -- > QuitGame");
					// The yes button first shuts the SDK down through _Qdexit, then sends QuitGame
					// to the Unity object GameMain.
					_Qdexit();
					UnityPlayer.UnitySendMessage("GameMain", "QuitGame", "quit");
				}
			});
			builder.setNegativeButton(R.string.exit_dialog_no, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.create().show();
		}
	};

	@Override
	public void _Qdinit(Activity context) {

		m_EfunSDK = EfunSDK.getInstance();
		m_Context = context;
		
		// Numbers the script side calls: 17 shares, 16 invites and 4 stores the exit callback.
		PlatformInterfaceManager.Instance().RegistPlatformFunc(17, m_ShareInterface);
		PlatformInterfaceManager.Instance().RegistPlatformFunc(16, m_InvitationInterface);
		PlatformInterfaceManager.Instance().RegistPlatformFunc(4, new PlatformInterface(){
			@Override
			public String PlatformFunc(String data, int callback) {
				// Only records the callback id for _QddoSdkQuit; the return value is null, not a
				// string.
				exitCallback = callback;
				return null;
			}
		});


		
		EfunLogUtil.enableDebug(true);
		EfunLogUtil.enableInfo(true);

		//接入渠道
		//google
		m_EfunSDK.efunChannelType(m_Context, EfunChannelType.CHANNEL_GOOGLE);
 
		
		EfunSDK.getInstance().efunAds(m_Context);
		
		
		// The login callback is attached at the end of init; _QdopenLogin depends on it being in
		// place before the first request.
		m_EfunLoginEntity.setEfunCallBack(m_EfunOnLoginListener);
	}

	@Override
	public boolean _QdisSdkQuit() {
		return true;
	}

	@Override
	public void _QddoSdkQuit(final Runnable run) {
		// The script is told on every back press, including the first press that only shows the
		// toast.
		if(exitCallback != 0){
			Log.i(TAG, "exitCallbac = "+exitCallback);
			PlatformInterfaceManager.Instance().CallScriptFunc(exitCallback, "");
		}

		m_Context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Example: a press at time T shows the toast and records T. A press at T+2000 is
				// within 3000 ms, so run is executed. A press at T+3500 instead shows the toast
				// again and records T+3500.
				if ((System.currentTimeMillis() - currentBackPressedTime) > BACK_PRESSED_INTERVAL) {
					currentBackPressedTime = System.currentTimeMillis();
					Toast.makeText(m_Context, "再按一次返回键退出程序", Toast.LENGTH_SHORT).show();
				} else {
					run.run();
				}
			}
		});
	}

	@Override
	public void _Qdexit() {
		Log.i(TAG, "Qdexit.............");
		// All SDK teardown happens here, because _QdonDestory is empty.
		EfunSDK.getInstance().onDestroy(m_Context);
	}

	@Override
	public void _QdonDestory() {
	}

	@Override
	public void _QdonResume() {
		// Forwards resume to the SDK with the stored activity, as _QdonPause and
		// _QdonActivityResult do for their events.
		EfunSDK.getInstance().onResume(m_Context);
		
	}

	@Override
	public void _QdonPause() {
		EfunSDK.getInstance().onPause(m_Context);
	}

	@Override
	public void _QdonActivityResult(int requestCode, int resultCode, Intent data) {
		EfunSDK.getInstance().onActivityResult(m_Context,requestCode, resultCode, data);
	}


	@Override
	public void _QdopenLogin() {
		// State 2 is set before the post, so a second call made before the listener answers is
		// ignored. State 1 after a success also blocks new calls until the logout callback resets
		// the state to 0.
		if (m_LoginState <= 0) {
			m_LoginState = 2;
			m_Context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					EfunSDK.getInstance().efunLogin(m_Context, m_EfunLoginEntity);
				}
			});
		}
	}

	@Override
	public void _Qdlogout(String username) {
		EfunLogoutEntity logoutEntity = new EfunLogoutEntity();
		logoutEntity.setEfunCallBack(new EfunUICallBack.EfunUiLogoutCallBack() {

			@Override
			public void callback() {
				// A fresh entity is created here because setEfunFloatViewStatus nulls
				// m_EfunPlatformEntity after sending it. The state is set to 0 only after the
				// status 6 call, which the login check would otherwise skip.
				m_EfunPlatformEntity = new EfunPlatformEntity();
				setEfunFloatViewStatus(6); // 切换账号
				m_LoginState = 0;
			}
		});
		// The state is not changed here; it changes only inside the callback, so until the SDK
		// calls it the player still counts as logged in.
		m_EfunSDK.efunLogout(m_Context, logoutEntity);
	}

	@Override
    public void _Qdlogin(String username, String password, String udid, Object platform) {

    }

	@Override
	public int _QdgetLoginState(String arg) {
		return 0;
	}

	@Override
	public String _QdgetError(String arg) {
		return null;
	}


	@Override
	public String _QdgetChannelId() {
		return "";
	}

	@Override
	public String _QdgetPlatformAppId() {
		return "";
	}

	@Override
	public void _QdSendStatistic(int type, String msg) {

		// Every statistic is logged; only type 1 with msg 10 sends the tracking event.
		Log.i(TAG, String.format("SendStatistic:type=%d,msg=%s", type, msg));

		// parseInt runs only when type is 1, because && short-circuits; a non-numeric msg in that
		// case throws NumberFormatException to the caller.
		if(type == 1 && Integer.parseInt(msg) == 10)
		{
			EfunTrackingEventEntity trackingEventEntity= new EfunTrackingEventEntity();
			trackingEventEntity.setEvent("newRole_finishguide");
			EfunSDK.getInstance().efunTrackingEvent(m_Context, trackingEventEntity);
		}

	}

	@Override
	public void _QdopenUserPanel() {
		
	}
	
	@Override
	public void _QdopenPay(int chargeId, int amount, int price, int pid,
						   int sid, int rid, String platformUserId, String platformUserName, String serverName,
						   String moneyName, float exchange, String roleName, String extra,
						   String ext1, String ext2, String ext3) {
		Log.i(TAG, "----------------OpenPay---------------");
		// The credit id and the role id are both taken from rid; the numbers become strings by
		// concatenation with "".
		final String efunCreditId = rid + "";
		// int plus float: a price of 4 gives 4.99f, which becomes the string "4.99".
		final String efunPayMoney = price + 0.99f + "";
		final String efunPayStone = amount + "";
		// The product id comes from ext2 and the remark from extra; ext1 and ext3 are not read.
		final String efunProductId = ext2;
		final String efunRemark = extra;
		final String efunRoleId = rid + "";
		// The level comes from the last _QdsetUserInfo call, so it is 0 if no role info has been
		// set.
		final String efunRoleLevel = m_RoleLevel + "";
		final String efunRoleName = roleName;
		final String efunUserId = platformUserId;
		final String efunServerCode = sid+"";
		final String efunServerName = serverName;
		Log.i(TAG, "CreditId="+efunCreditId);
		Log.i(TAG, "ProductId="+efunProductId);
		Log.i(TAG, "PayMoney="+efunPayMoney);
		Log.i(TAG, "PayStone="+efunPayStone);
		Log.i(TAG, "UserId="+efunUserId);
		EfunPayEntity efunPayEntity = new EfunPayEntity();

		efunPayEntity.setEfunCallBack(new EfunPayCallBack() {

			@Override
			public void onPaySuccess(Bundle arg0) {
				Log.i("efun", "===========success==============");
				
			}

			@Override
			public void onPayFailure(Bundle arg0) {
				Log.i("efun", "===========failure==============");
			}
		});

		efunPayEntity.setCreditId(efunCreditId);
		efunPayEntity.setPayMoney(efunPayMoney);
		efunPayEntity.setPayStone(efunPayStone);
		efunPayEntity.setPayType(EfunPayType.PAY_GOOGLE);

		efunPayEntity.setProductId(efunProductId);
		efunPayEntity.setRemark(efunRemark);
		efunPayEntity.setRoleId(efunRoleId);
		efunPayEntity.setRoleLevel(efunRoleLevel);
		efunPayEntity.setRoleName(efunRoleName);
		efunPayEntity.setUserId(efunUserId);
		efunPayEntity.setServerCode(efunServerCode);
		efunPayEntity.setServerName(efunServerName);
		// Unlike login and share, the pay call is not posted to the UI thread; it runs on the
		// caller's thread.
		m_EfunSDK.efunPay(m_Context, efunPayEntity);
	}
	
	@Override
	public void _QdplayAnimation() {
		
	}
	
	@Override
	public void _QdsetUserInfo(final int pid,final int sid, final int rid, final String platformUserId,
			 String platformUserName, String serverName, String roleName,
			final int roleLevel, String extraInfo) {

		final String efunRoleId = rid + "";
		final String efunRoleName = roleName;
		final String efunServerID = sid + "";
		final String efunUserid = platformUserId;
		final String efunRoleLevel = roleLevel+"";

		// Caches role data for later invitations and payments before the entity is built.
		m_RoleLevel = roleLevel;
		m_RoleId = efunRoleId;
		m_ServerId = efunServerID;
		m_RoleName = efunRoleName;

		//日志接入:更新角色
		m_EfunPlatformEntity = new EfunPlatformEntity();
		m_EfunPlatformEntity.setCreditId(efunRoleId); 	// 角色id
		m_EfunPlatformEntity.setRoleId(efunRoleId);	    //设置游戏内该用户角色ID
		m_EfunPlatformEntity.setRoleLevel(efunRoleLevel);//设置游戏内该用户等级
		m_EfunPlatformEntity.setRoleName(efunRoleName);  //设置游戏内该用户角色名称
		m_EfunPlatformEntity.setServerCode(efunServerID); //设置游戏内该用户服务器ID
		m_EfunPlatformEntity.setUserId(efunUserid);
		// Sent only when logged in; otherwise the entity stays in place until the next call or the
		// logout callback replaces it.
		setEfunFloatViewStatus(8); // 创建角色
		
	}

	@Override
	public void _QdshowDialog(String pTitle, String pMessage) {

	}

	private void loginSucc(LoginParameters params) {
		// Set before the result runnable reads m_LoginState, so the script receives 1.
		m_LoginState = 1;

		Bundle bundle = new Bundle();
		bundle.putString("timestamp", String.valueOf(params.getTimestamp()));
		// uid and userid carry the same user id.
		bundle.putString("userid", String.valueOf(params.getUserId()));
		bundle.putString("sign", params.getSign());
		bundle.putString("uid", String.valueOf(params.getUserId()));

		ArrayList<String> keys = new ArrayList<String>();
		final ArrayList<String> keyValueList = new ArrayList<String>();
		Set<String> keySet = bundle.keySet();
		for (String key : keySet) {
			keys.add(key);
		}
		// After sorting, the keys run sign, timestamp, uid, userid, so keyValues alternates key
		// and value: [sign, s, timestamp, t, uid, u, userid, u].
		Collections.sort(keys);

		StringBuilder sb = new StringBuilder();
		sb.append("Login send params:\n");
		for (int i = 0; i < keys.size(); i++) {
			String key = keys.get(i);
			String value = (String) bundle.get(key);
			keyValueList.add(key);
			keyValueList.add(value);
			// The sign value is masked in the log output only. The real value still goes into
			// keyValueList.
			sb.append(String.format("[%s:%s]\n", key, "sign".equals(key) ? "***" : value));
		}

		Log.i(TAG, sb.toString());

		final String[] keyValues = keyValueList.toArray(new String[keyValueList.size()]);



		m_Context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The three middle arguments are empty strings; all login data goes in keyValues.
				PlatformHelper.loginResult( m_LoginState, "", "", "", keyValues);
			}
		});
		toastUser("Success Login.");
	}

	private void setEfunFloatViewStatus(int status) {
		// Status calls made before login only log, and the entity is kept for a later call.
		if (m_LoginState != 1) {
			Log.d(TAG, "setEfunFloatViewStatus. Not login.");
		} else {
			m_EfunPlatformEntity.setPlatformStatu(status);
			// The entity is cleared once it has been handed on. The next call therefore needs a
			// fresh one from _QdsetUserInfo or the logout callback, or setPlatformStatu will hit
			// null.
			final EfunPlatformEntity entity = m_EfunPlatformEntity;
			// The value is copied to a local final first, because the field is cleared before the
			// posted runnable reads it.
			m_EfunPlatformEntity= null;
			m_Context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					EfunSDK.getInstance().efunPlatformByStatu(m_Context, entity);
				}
			});
		}
	}

	private String md5(String s) {
		return "";
	}

	public void adsWall() {
		m_Context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The ads-wall entity is built on the UI thread; its close callback does nothing.
				EfunAdsWallEntity adsWallEntity = new EfunAdsWallEntity();
				adsWallEntity.setEfunCallBack(new EfunAdsWeb.CloseCallBack() {

					@Override
					public void webViewClosed() {
					}
				});
				m_EfunSDK.efunAdsWall(m_Context, adsWallEntity);
			}
		});
	}

}
