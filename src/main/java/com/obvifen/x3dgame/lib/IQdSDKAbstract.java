/*
 * Abstract contract for a channel SDK; PlatformHelper stores one implementation from its init and
 * forwards each game call to the matching method here.
 */
package com.obvifen.x3dgame.lib;

import android.app.Activity;
import android.content.Intent;

/**
 * The contract of a channel SDK that PlatformHelper forwards the game's platform calls to.
 */
public abstract class IQdSDKAbstract {
	public abstract void _Qdinit(Activity context);

	public abstract boolean _QdisSdkQuit();

	/**
	 * PlatformHelper.doSdkQuit passes the game's quit callback here unchanged.
	 */
	public abstract void _QddoSdkQuit(Runnable run);

	public abstract void _Qdexit();

	/**
	 * PlatformHelper.exit calls this before _Qdexit.
	 */
	public abstract void _QdonDestory();

	public abstract void _QdonResume();

	public abstract void _QdonPause();

	public abstract void _QdonActivityResult(int requestCode, int resultCode, Intent data);

	public abstract void _QdopenLogin();

	public abstract void _Qdlogout(String username);

	public abstract void _Qdlogin(String username, String password, String udid, Object platform);

	public abstract int _QdgetLoginState(String arg);

	public abstract String _QdgetError(String arg);

	public abstract String _QdgetChannelId();

	public abstract String _QdgetPlatformAppId();

	public abstract void _QdSendStatistic(int type, String msg);

	public abstract void _QdopenUserPanel();

	/**
	 * From PlatformHelper.openPay, pid, sid and rid receive the product, server and role indexes,
	 * roleName receives the last name given to setUserInfo, and ext1 to ext3 receive ioid,
	 * productName and productDesc.
	 */
	public abstract void _QdopenPay(int chargeId, int amount, int price, int pid, int sid, int rid, String platformUserId,
			String platformUserName, String serverName, String moneyName, float exchange, String roleName, String extra,
			String ext1, String ext2, String ext3);

	public abstract void _QdplayAnimation();

	/**
	 * PlatformHelper always sends pid 0 and an empty platformUserName here.
	 */
	public abstract void _QdsetUserInfo(int pid, int sid, int rid, String platformUserId, String platformUserName,
			String serverName, String roleName, int roleLevel, String extraInfo);

	public abstract void _QdshowDialog(String pTitle, String pMessage);
}
