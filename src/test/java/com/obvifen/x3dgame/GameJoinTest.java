/*
 * Drives the SDK through X3DGameActivity's engine-facing methods under Robolectric, as the engine
 * would call them. Each test launches the game with GameHost, calls one job, plays the player's
 * part on whatever activities the app starts, and then checks engine messages, logs, stored data
 * and the requests that reach SdkServer. started() opens each started activity and records its
 * short name in names and the instance in opened. front() reads opened to find the top activity.
 * logIn builds on both to finish a login, waiting for the notice wall before it reads the result.
 */
package com.obvifen.x3dgame;

import static com.obvifen.x3dgame.X3DGameActivityTest.sent;
import static com.talnora.os.sdk.ads.S2SAdvertTest.logged;
import static com.talnora.platform.login.comm.SdkRequestsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.talnora.core.db.EfunDatabase;
import com.talnora.invite.activity.InviteActivity;
import com.talnora.os.control.Controls;
import com.talnora.os.login.entrance.EfunLoginPlatform;
import com.talnora.sdk.callback.EfunShareCallback;
import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.sdk.entrance.constant.EfunInvitationType;
import com.talnora.sdk.entrance.constant.EfunPayType;
import com.talnora.sdk.entrance.constant.EfunShareType;
import com.talnora.sdk.entrance.entity.EfunInvitationEntity;
import com.talnora.sdk.entrance.entity.EfunPayEntity;
import com.talnora.sdk.entrance.entity.EfunPlatformEntity;
import com.talnora.sdk.entrance.entity.EfunSettingEntity;
import com.talnora.sdk.entrance.entity.EfunShareEntity;
import com.talnora.sdk.entrance.entity.EfunTrackingEventEntity;
import com.talnora.sdk.entrance.entity.EfunWebPageEntity;
import com.talnora.sdkdata.entrance.EfunSDKData;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.SdkServer;

/** The SDK joined to the game: each job from X3DGameActivity as the engine calls it. */
@RunWith(RobolectricTestRunner.class)
public class GameJoinTest {
	/**
	 * Drives the game's lifecycle; the lifecycle test moves it to destroyed itself, which
	 * destroy() checks for.
	 */
	private ActivityController<X3DGameActivity> controller;
	private X3DGameActivity game;
	/**
	 * Every activity opened by started(), in start order; front() scans it from the end, so
	 * finished activities stay listed but are skipped.
	 */
	private final List<Activity> opened = new ArrayList<Activity>();
	/**
	 * Short class names in the same order as opened, so a name's index is also the index of its
	 * activity in opened; callers take a subList from a remembered size to see only the names
	 * added since then.
	 */
	private final List<String> names = new ArrayList<String>();

	@Before
	public void launch() throws Exception {
		// The recorded engine messages are cleared through a static call, so they are shared by
		// all tests; without this, sent() would also return messages from earlier tests.
		UnityPlayer.clearSentMessages();
		controller = GameHost.launch();
		game = controller.get();
	}

	@After
	public void destroy() {
		// Destroying an already destroyed activity again through the controller is avoided.
		if (!game.isDestroyed()) {
			controller.pause().stop().destroy();
		}
	}

	// Jobs

	@Test
	public void openLoginLogsInOnThePagesAndTheNoticeWallFollows() throws Exception {
		// Two calls in a row must between them start exactly AotuActivity then PageContainer, so
		// the second call adds no extra login pages.
		game.OpenLogin();
		game.OpenLogin();
		assertEquals(Arrays.asList("AotuActivity", "PageContainer"), started());
		JSONObject result = logIn("player" + System.nanoTime());
		JSONObject params = result.getJSONObject("params");
		assertEquals(1, result.getInt("state"));
		// keys() sorts the names, so this fixes the exact key set of the login params whatever
		// order the JSON holds them in.
		assertEquals("[sign, timestamp, uid, userid]", keys(params));
		assertEquals(EfunLoginPlatform.plat_uid, params.getString("uid"));
		assertEquals(params.getString("uid"), params.getString("userid"));
		assertEquals(EfunLoginPlatform.plat_sign, params.getString("sign"));
		// Login only counts as finished once the notice wall is the front activity.
		assertEquals("KRADSWebView", front().getClass().getSimpleName());
	}

	@Test
	public void logoutLeavesTheSdkLoginAndTheNextOpenLoginShowsTheLoginPage() throws Exception {
		logIn("player" + System.nanoTime());
		// After Logout the next OpenLogin starts PageContainer alone, without AotuActivity in
		// front of it.
		game.Logout("");
		game.OpenLogin();
		assertEquals(Arrays.asList("PageContainer"), started());
	}

	@Test
	public void openPayGoesToGooglePlayAndTheUnpaidResultIsLoggedAndSubmitted() throws Exception {
		String uid = logIn("player" + System.nanoTime()).getJSONObject("params").getString("uid");
		// The fifth argument, 4207, is the order key that SdkServer.SUBMITTED is later read by.
		game.OpenPay(1, 60, 4, 2, 9, 4207, "token", uid, "", "gem", 1f, "io", "extra", "gem.60", "60 gems", "S2");
		assertEquals(Arrays.asList("BillingActivity"), started());
		assertTrue(logged("efun", "===========failure=============="));
		// The submission arrives on another thread, so the test polls for the key instead of
		// reading it at once.
		await(() -> SdkServer.SUBMITTED.containsKey("4207"));
		String submitted = SdkServer.SUBMITTED.get("4207");
		// Each fragment must appear somewhere in the submitted text; code=-1 marks the unpaid
		// outcome together with the failure line logged above.
		for (String field : new String[] {"pay ", "code=-1", "platform=google", "payMoney=4.99", "productId=gem.60", "userId=" + uid}) {
			assertTrue(submitted, submitted.contains(field));
		}
	}

	@Test
	public void setUserInfoAfterLoginShowsTheSupportCentreButtonWithTheRole() throws Exception {
		game.setUserInfo(1, 30, 0, "7", "Knight", "2", "S2", 0, "");
		// Before any login, setUserInfo adds no floating button.
		assertNull(floatingButton());
		String uid = logIn("player" + System.nanoTime()).getJSONObject("params").getString("uid");
		game.setUserInfo(1, 30, 0, "7", "Knight", "2", "S2", 0, "");
		// The button is added through posted main-thread work, so the looper must run before it
		// can be seen.
		GameHost.idle();
		assertNotNull(floatingButton());
		// The role name is stored in Efun.db under the logged-in uid.
		assertEquals("Knight", EfunDatabase.getSimpleString(game, "Efun.db", uid));
	}

	@Test
	public void finishingTheGuideIsTrackedAndOtherStatisticsAreNot() {
		// Neither a type other than 1 nor a value other than "10" logs the guide event; only the
		// pair (1, "10") does.
		game.SendStatistic(2, "10");
		game.SendStatistic(1, "9");
		assertFalse(logged("AppsFlyer", "event newRole_finishguide value "));
		game.SendStatistic(1, "10");
		assertTrue(logged("AppsFlyer", "event newRole_finishguide value "));
	}

	@Test
	public void functionSeventeenSharesOnFacebookAndSixteenOpensTheInviteScreen() {
		// Function 17 shares, and in this environment the share fails and logs that failure under
		// the "vk" tag.
		game.CallPlatformFunc(17, "", 0);
		assertTrue(logged("vk", "分享失败"));
		// setUserInfo has to come first, because the invite screen reads the role from it:
		// arguments 4, 5 and 6 (7, Knight, 2) become the role id, role name and server code of
		// InviteActivity.fullFriends.
		game.setUserInfo(1, 30, 0, "7", "Knight", "2", "S2", 0, "");
		game.CallPlatformFunc(16, "", 0);
		assertEquals(Arrays.asList("InviteActivity"), started());
		assertEquals("7 Knight 2", InviteActivity.fullFriends.getRoleId() + " " + InviteActivity.fullFriends.getRoleName() + " " + InviteActivity.fullFriends.getServerCode());
	}

	@Test
	public void backKeyQuitsOnASecondPressAndEachPressCallsTheStoredExitCallback() {
		// Function 4 stores the call id 77 as the exit callback that each back press reports.
		game.CallPlatformFunc(4, "", 77);
		back();
		// The first back press only toasts and keeps the game running.
		assertEquals("再按一次返回键退出程序", ShadowToast.getTextOfLatestToast());
		assertTrue(sent("QuitGame").isEmpty());
		back();
		assertEquals(Arrays.asList("quit"), sent("QuitGame"));
		// CallScriptFunc is sent once per press, two in all, and the second carries the stored
		// callid 77.
		assertEquals(2, sent("PlatformInterfaceManager_CallScriptFunc").size());
		assertTrue(sent("PlatformInterfaceManager_CallScriptFunc").get(1).contains("\"callid\":77"));
	}

	@Test
	public void lifecyclePausesResumesAndDestroysThePlatform() throws Exception {
		logIn("player" + System.nanoTime());
		game.setUserInfo(1, 30, 0, "7", "Knight", "2", "S2", 0, "");
		// The floating button follows the lifecycle: pause removes it, resume restores it, and
		// destroy removes it for good.
		controller.pause();
		assertNull(floatingButton());
		controller.resume();
		assertNotNull(floatingButton());
		controller.pause().stop().destroy();
		assertNull(floatingButton());
		// Calling onResume on a destroyed game must not bring the button back.
		EfunSDK.getInstance().onResume(game);
		assertNull(floatingButton());
	}

	@Test
	public void otherSdkEntriesReachTheirModules() throws Exception {
		// getInstance returns an EfunSDKData here, which gives access to the share, invite,
		// setting, web page and tracking entries.
		EfunSDKData sdk = (EfunSDKData) EfunSDK.getInstance();
		final List<String> shares = new ArrayList<String>();
		for (EfunShareType type : new EfunShareType[] {EfunShareType.EFUN_SHARE_TWITTER, EfunShareType.EFUN_SHARE_VK, EfunShareType.EFUN_SHARE_LINE}) {
			EfunShareEntity share = new EfunShareEntity();
			share.setShareType(type);
			share.setShareLinkUrl("pic.png");
			share.setEfunCallBack(new EfunShareCallback() {
				@Override
				public void onShareSuccess(Bundle bundle) {
					shares.add("success");
				}

				@Override
				public void onShareFail(Bundle bundle) {
					shares.add("fail");
				}
			});
			sdk.efunShare(game, share);
		}
		// Of the three share types, exactly two call back, both with failure; the third calls back
		// neither way.
		assertEquals(Arrays.asList("fail", "fail"), shares);
		// The remaining share starts a view intent whose data is the link appended to the share
		// address, checked here as the most recent start.
		assertEquals("http://line.naver.jp/R/image/pic.png", shadowOf(game).getNextStartedActivity().getDataString());

		EfunInvitationEntity invite = new EfunInvitationEntity();
		invite.setInvitationType(EfunInvitationType.EFUN_INVITE_VK);
		invite.setUserId("100001");
		sdk.efunInvitation(game, invite);
		// An invite to this type only logs that it is unavailable, along with the user id.
		assertTrue(logged("EfunFBInviteEntry", "VK invite is unavailable (user 100001"));

		sdk.efunSystemSetting(game, new EfunSettingEntity());
		assertEquals(10001, Controls.instance().getPlatformLoginType());
		EfunWebPageEntity page = new EfunWebPageEntity();
		// The first call has no URL and starts PageContainer; the second, with a URL, starts
		// WebClient.
		sdk.efunOpenWebPage(game, page);
		page.setWebUrl("http://127.0.0.1/page");
		sdk.efunOpenWebPage(game, page);
		assertEquals(Arrays.asList("PageContainer", "WebClient"), started());
		// Nothing has gone through started() earlier in this test, so opened holds just these two
		// and index 1 is WebClient; it carries the URL as the activityUrl extra.
		assertEquals("http://127.0.0.1/page", opened.get(1).getIntent().getStringExtra("activityUrl"));

		EfunTrackingEventEntity red = new EfunTrackingEventEntity();
		red.setEvent("RedPeople_Event");
		red.setUserId("100001");
		red.setServerCode("2");
		sdk.efunTrackingEvent(game, red);
		// This event is sent to the server as user id 100001 with server code 2, and is not logged
		// as a tracking event.
		await(() -> "2".equals(SdkServer.RED_ROLES.get("100001")));
		assertFalse(logged("AppsFlyer", "event RedPeople_Event value "));

		EfunPlatformEntity platform = new EfunPlatformEntity();
		// The order alternates showing and hiding (1 show, 4 hide, 5 show, 2 hide, 7 show, 3 hide,
		// 8 show, 6 hide), so every status changes the button's state and the check after each one
		// is meaningful.
		for (int statu : new int[] {1, 4, 5, 2, 7, 3, 8, 6}) {
			platform.setPlatformStatu(statu);
			sdk.efunPlatformByStatu(game, platform);
			assertEquals("status " + statu, statu == 1 || statu == 5 || statu == 7 || statu == 8, floatingButton() != null);
		}
	}

	// Rules

	@Test
	public void payBeforeAnyLoginDoesNothing() {
		Controls.instance().setAssignLanguage("");
		EfunPayEntity pay = new EfunPayEntity();
		pay.setPayType(EfunPayType.PAY_GOOGLE);
		// With no login yet, a Google Play payment starts no activity at all.
		EfunSDK.getInstance().efunPay(game, pay);
		assertTrue(started().isEmpty());
	}

	@Test
	public void roleUpdatesFromTheEngineThreadEachReachTheSdk() throws Exception {
		String uid = logIn("player" + System.nanoTime()).getJSONObject("params").getString("uid");
		// Both role updates come from a thread other than the main one; the later role, Paladin,
		// must be the one stored.
		Thread engine = new Thread(() -> {
			game.setUserInfo(1, 30, 0, "7", "Knight", "2", "S2", 0, "");
			game.setUserInfo(1, 31, 0, "7", "Paladin", "2", "S2", 0, "");
		});
		engine.start();
		engine.join();
		// The updates reach the SDK through main-thread work, which only runs once the looper
		// idles after join.
		GameHost.idle();
		assertEquals("Paladin", EfunDatabase.getSimpleString(game, "Efun.db", uid));
		assertNotNull(floatingButton());
	}

	@Test
	public void leavingTheLoginPagesLetsTheNextOpenLoginShowThemAgain() {
		game.OpenLogin();
		started();
		// Leaving the front login page with back must reset the state, so the next OpenLogin
		// starts PageContainer again.
		front().onBackPressed();
		game.OpenLogin();
		assertTrue(started().contains("PageContainer"));
	}

	// Helpers

	/** The player logs in with an account on the login pages (opened first unless in front); the game's login result, once the notice wall opened. */
	private JSONObject logIn(String name) throws Exception {
		// The login pages are only opened when the game itself is in front; if a login page is
		// already showing, it is used as it is.
		if (front() == game) {
			game.OpenLogin();
			started();
		}
		// The same label is tapped before typing and again after; type fills the first two visible
		// text fields with the name and the password.
		GameHost.tap(front(), "登录");
		GameHost.type(front(), name, "secret");
		GameHost.tap(front(), "登录");
		int from = names.size();
		// The condition calls started() for its side effect of opening newly started activities
		// (the null check always passes), and waits until KRADSWebView is among the names added
		// since from.
		await(() -> started() != null && names.subList(from, names.size()).contains("KRADSWebView"));
		// Takes the first login result of the test, which is why each test logs in only once.
		return new JSONObject(sent("PlatformHelper_OnLoginResult").get(0));
	}

	/** Opens each activity that the app started since the last call, as Android would; their names. */
	private List<String> started() {
		int from = names.size();
		// Repeats until a batch comes back empty, because opening one activity can start others
		// that also need opening.
		for (List<Intent> batch; !(batch = GameHost.started(game)).isEmpty();) {
			for (Intent intent : batch) {
				// Keeps only what follows the last dot, e.g. ".login.PageContainer" becomes
				// "PageContainer".
				names.add(intent.getComponent().getShortClassName().replaceAll(".*\\.", ""));
				opened.add(GameHost.open(intent));
			}
		}
		// Returns a copy, so later additions to names do not change what the caller holds.
		return new ArrayList<String>(names.subList(from, names.size()));
	}

	private Activity front() {
		return GameHost.front(opened, game);
	}

	private Object floatingButton() {
		// The floating button is found by its "platform" tag on the game's window; null means it
		// is not shown.
		return game.getWindow().getDecorView().findViewWithTag("platform");
	}

	private void back() {
		// The key event goes straight to onKeyDown; the idle then runs the toast and any engine
		// messages that were posted.
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		GameHost.idle();
	}

	/**
	 * Sorting makes the string independent of the JSON's key order, e.g. "[sign, timestamp, uid,
	 * userid]".
	 */
	private static String keys(JSONObject json) {
		List<String> keys = new ArrayList<String>();
		json.keys().forEachRemaining(keys::add);
		Collections.sort(keys);
		return keys.toString();
	}
}
