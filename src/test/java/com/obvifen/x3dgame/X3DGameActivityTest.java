/*
 * Checks the game shell's own jobs through X3DGameActivity, calling the same public methods the
 * engine calls: device and network facts, battery, assets, clipboard, notifications, photos,
 * voice, location, push libraries, web pages and dialogs. Each test launches the game with
 * GameHost and, if the test has not already done so, destroys it afterwards. Results are read back
 * from the engine messages that sent() filters, from Robolectric shadows of system services
 * obtained through service(), and from the static fields of the push client classes. Requests that
 * go over the network reach a local HttpServer bound to a free port.
 */
package com.obvifen.x3dgame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import com.obvifen.x3dgame.lib.ImagePicker;
import com.obvifen.x3dgame.lib.WXVoiceHelper;
import com.obvifen.x3dgame.lib.WebViewHelper;
import com.sun.net.httpserver.HttpServer;
import com.talnora.sy.se.R;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.mipush.sdk.MiPushClient;

import cn.jpush.android.api.JPushInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The game shell's jobs, each through X3DGameActivity as the engine calls it. */
@RunWith(RobolectricTestRunner.class)
public class X3DGameActivityTest {
	/**
	 * Kept so tests can drive pause, stop and destroy themselves, and so one test can relaunch.
	 */
	private ActivityController<X3DGameActivity> controller;
	private X3DGameActivity activity;

	@Before
	public void launch() throws Exception {
		// The recorded engine messages are static, so they are cleared before each launch;
		// otherwise sent() and lifecycle() would see earlier tests.
		UnityPlayer.clearSentMessages();
		controller = GameHost.launch();
		activity = controller.get();
	}

	@After
	public void destroy() {
		// Skips a second destroy after a test has destroyed the activity itself.
		if (!activity.isDestroyed()) {
			controller.pause().stop().destroy();
		}
	}

	/**
	 * Also used by GameJoinTest. Returns the payload (the third element) of every message sent to
	 * the GameMain object with this method name, in the order the messages were sent.
	 */
	static List<String> sent(String method) {
		List<String> out = new ArrayList<String>();
		for (String[] m : UnityPlayer.getSentMessages()) {
			if (m[0].equals("GameMain") && m[1].equals(method)) {
				out.add(m[2]);
			}
		}
		return out;
	}

	/**
	 * A shortcut for shadowing system services of the running activity.
	 */
	private Object service(String name) {
		return activity.getSystemService(name);
	}

	@Test
	public void startBindsPushServiceRegistersReceiverAndLifecycleReachesGame() {
		// Launching must have started PushService, bound one connection to it, and registered one
		// battery-change receiver.
		assertEquals(PushService.class.getName(), shadowOf(activity.getApplication()).getNextStartedService().getComponent().getClassName());
		assertEquals(1, shadowOf(activity.getApplication()).getBoundServiceConnections().size());
		assertEquals(1, shadowOf(activity.getApplication()).getReceiversForIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)).size());
		controller.pause().stop().restart().resume();
		// The first three messages come from launch's setup; the rest follow the pause, stop,
		// restart and resume just driven, in that order.
		assertEquals(Arrays.asList("OnStart", "OnResume", "OnPause", "OnStop", "OnRestart", "OnStart", "OnResume"), lifecycle());
		controller.pause().stop().destroy();
		// Destroying the activity must unbind the service and unregister the receiver, leaving
		// both counts at zero.
		assertEquals(0, shadowOf(activity.getApplication()).getBoundServiceConnections().size());
		assertEquals(0, shadowOf(activity.getApplication()).getReceiversForIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)).size());
	}

	/**
	 * Matches any method name that starts with "On", whatever object the message was sent to.
	 */
	private static List<String> lifecycle() {
		List<String> out = new ArrayList<String>();
		for (String[] m : UnityPlayer.getSentMessages()) {
			if (m[1].startsWith("On")) {
				out.add(m[1]);
			}
		}
		return out;
	}

	@Test
	public void platformFunctionsAnswerByKey() {
		// The string form trims and parses its key, so " 1 " answers the same as key 1.
		assertEquals(activity.CallPlatformFunc(1, "", 0), activity.CallPlatformFuncByString(" 1 ", "", 0));
		assertEquals("1.0", activity.CallPlatformFunc(2, "{}", 0));
		assertEquals("", activity.CallPlatformFunc(3, "{}", 0));
		// Key 5 sets the push accept window from the four JSON fields and returns null.
		assertNull(activity.CallPlatformFunc(5, "{\"startHour\":8,\"startMin\":30,\"endHour\":22,\"endMin\":0}", 0));
		assertArrayEquals(new int[] { 8, 30, 22, 0 }, MiPushClient.sAcceptTime);
		// Neither incomplete JSON nor text that is not JSON changes the window that was set
		// before.
		activity.CallPlatformFunc(5, "{\"startHour\":9}", 0);
		activity.CallPlatformFunc(5, "not json", 0);
		assertArrayEquals(new int[] { 8, 30, 22, 0 }, MiPushClient.sAcceptTime);
		// An unknown key, or a key string that does not parse as a number, answers null.
		assertNull(activity.CallPlatformFunc(99, "", 0));
		assertNull(activity.CallPlatformFuncByString("two", "", 0));

		ActivityManager.RunningAppProcessInfo cheat = new ActivityManager.RunningAppProcessInfo("com.cheat.speedhack", 7, null);
		shadowOf((ActivityManager) service(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(cheat));
		// The list is colon-separated; "speedhack" occurs inside the running process name, so it
		// matches.
		assertTrue(activity.isRunningIllegalApp("gamehelper:speedhack"));
	}

	@Test
	public void illegalAppListMatchesSubstringsAndSkipsEmptyEntries() {
		ActivityManager.RunningAppProcessInfo proc = new ActivityManager.RunningAppProcessInfo("com.abc.helper", 7, null);
		shadowOf((ActivityManager) service(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(proc));
		// Entries match as substrings of process names: "abc" is found in "com.abc.helper" even
		// though "zzz" is not.
		assertTrue(activity.isRunningIllegalApp("zzz:abc"));
		// An empty list, or one whose entries are all empty, must never match; that is why an
		// empty entry is not treated as a substring of every name.
		assertFalse(activity.isRunningIllegalApp(""));
		assertFalse(activity.isRunningIllegalApp("::"));
		assertFalse(activity.isRunningIllegalApp("xyz"));
	}

	@Test
	public void deviceAndSystemFacts() {
		// The model is the manufacturer and the model joined by a single space.
		assertEquals(android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL, activity.getDeviceModel());
		assertNotNull(activity.getOsType());
		assertTrue(activity.getNumberOfCPUCores() > 0);
		assertTrue(activity.getVailMemory() >= 0);
		assertEquals(activity.getResources().getDisplayMetrics().densityDpi, activity.getDPI());
		assertTrue(activity.getScreenWidth() > 0 && activity.getScreenHeight() > 0 && activity.getScreenInches() > 0);
		assertEquals(String.valueOf(android.os.Build.VERSION.SDK_INT), activity.getSdkVersion());
		ConnectivityManager cm = (ConnectivityManager) service(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// Key 1 names the active network type, and gives "NONE" when there is no active network.
		assertEquals("WIFI", activity.CallPlatformFunc(1, "", 0));
		assertTrue(activity.isWifiConnected() && activity.isInternetConnected());
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
		assertTrue(activity.is4GConnected());
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals("NONE", activity.CallPlatformFunc(1, "", 0));
		activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 30)
				.putExtra(BatteryManager.EXTRA_SCALE, 200));
		GameHost.idle();
		// The level is scaled to a percentage: 30 * 100 / 200 = 15.
		assertEquals(15, activity.GetBatteryLevel());
		activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 40)
				.putExtra(BatteryManager.EXTRA_SCALE, 0));
		GameHost.idle();
		// A scale of 0 does not divide; the raw level, 40, is reported instead.
		assertEquals(40, activity.GetBatteryLevel());
	}

	@Test
	public void assetsExportAndKeepExistingFilesUnlessForced() throws Exception {
		assertEquals("level data\n", new String(activity.readBytesFromAssets("game/level.txt"), "UTF-8"));
		// A missing asset gives null rather than throwing.
		assertNull(activity.readBytesFromAssets("game/missing.txt"));
		File dest = new File(activity.getCacheDir(), "out/level.txt");
		assertTrue(activity.exportResourceFile2OtherPath("game/level.txt", dest.getPath(), false));
		assertTrue(activity.IsFileExist(dest.getPath()));
		Files.write(dest.toPath(), "changed".getBytes());
		// Without force, an existing file is left as it is and the call still reports success.
		assertTrue(activity.exportResourceFile2OtherPath("game/level.txt", dest.getPath(), false));
		assertEquals("changed", new String(Files.readAllBytes(dest.toPath())));
		// With force, the file is overwritten with the asset's content.
		assertTrue(activity.exportResourceFile2OtherPath("game/level.txt", dest.getPath(), true));
		assertEquals("level data\n", new String(Files.readAllBytes(dest.toPath())));
		assertFalse(activity.exportResourceFile2OtherPath("game/missing.txt", dest.getPath() + "2", false));

		// A directory is exported with its subdirectories under the external files dir, as
		// game/sub/more.txt shows.
		assertTrue(activity.exportResourceDirectory("game", true));
		File root = activity.getExternalFilesDir(null);
		assertTrue(new File(root, "game/sub/more.txt").exists());
		assertTrue(activity.exportResourceFile("game/level.txt", false));
		assertTrue(activity.IsFileExist(new File(root, "game/level.txt").getPath()));
		assertFalse(activity.IsFileExist(new File(root, "game/none.txt").getPath()));
	}

	@Test
	public void clipboardCopiesTextAndEmptyClipboardToastsNull() throws Exception {
		ClipboardManager clip = (ClipboardManager) service(Context.CLIPBOARD_SERVICE);
		clip.clearPrimaryClip();
		String[] fromEngine = {"unread"};
		// Read from a thread other than the main one, an empty clipboard also gives null.
		Thread engine = new Thread(() -> fromEngine[0] = activity.getTextFormClipBoard());
		engine.start();
		engine.join();
		assertNull(fromEngine[0]);
		assertNull(activity.getTextFormClipBoard());
		// A read from the main thread with an empty clipboard gives null and also shows this
		// toast.
		assertEquals("剪贴板为空", ShadowToast.getTextOfLatestToast());
		activity.copyToClipBoard("hello");
		// The copy is done through posted main-thread work, so the looper has to idle before the
		// text can be read back.
		GameHost.idle();
		assertEquals("hello", activity.getTextFormClipBoard());
	}

	@Test
	public void localNotificationsAreScheduledThroughTheBoundService() {
		AlarmManager am = (AlarmManager) service(Context.ALARM_SERVICE);
		// Each scheduled notification sets its own alarm, whether its repeat value is 0 or 86400.
		activity.scheduleNotification(1, 60, "Energy", "Your energy is full", 0);
		activity.scheduleNotification(2, 60, "Daily", "Come back", 86400);
		assertEquals(2, shadowOf(am).getScheduledAlarms().size());
		// Unscheduling by id removes only that alarm; unscheduleAllNotifications then removes the
		// rest.
		activity.unscheduleNotification(1);
		assertEquals(1, shadowOf(am).getScheduledAlarms().size());
		activity.unscheduleAllNotifications();
		assertEquals(0, shadowOf(am).getScheduledAlarms().size());

		PushService service = Robolectric.buildService(PushService.class).create().get();
		// ACTION_SHOW posts a notification built from the id, title and body extras.
		service.onStartCommand(new Intent(activity, PushService.class).setAction(PushService.ACTION_SHOW)
				.putExtra("id", 5).putExtra("title", "T").putExtra("body", "B"), 0, 1);
		NotificationManager nm = (NotificationManager) service(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(nm).getAllNotifications().size());
		// Getting ready for the notification service clears the notifications already shown.
		activity.readyForNotificationService();
		assertEquals(0, shadowOf(nm).getAllNotifications().size());
	}

	@Test
	public void photosArePickedIntoAFileForTheGame() throws Exception {
		// TakePhoto opens ImagePicker, which then asks the camera for its result.
		activity.TakePhoto("camera");
		Intent pick = shadowOf(activity).getNextStartedActivity();
		assertEquals(ImagePicker.class.getName(), pick.getComponent().getClassName());
		ImagePicker picker = Robolectric.buildActivity(ImagePicker.class, pick).setup().get();
		Intent camera = shadowOf(picker).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Bitmap shot = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		// The camera's "data" bitmap is written to a file, the path goes to the engine, and the
		// picker finishes.
		shadowOf(picker).receiveResult(camera, android.app.Activity.RESULT_OK, new Intent().putExtra("data", shot));
		assertTrue(picker.isFinishing());
		String path = sent("ImagePickerHelper_OnPickFinish").get(0);
		assertTrue(new File(path).length() > 0);

		activity.openPhotoLibrary();
		GameHost.idle();
		Intent library = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, library.getAction());
		Uri photo = Uri.parse("content://media/external/images/media/7");
		shadowOf(activity.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream("jpeg".getBytes()));
		// A photo picked from the library is copied byte for byte from its content URI into a file
		// whose path is sent to the engine.
		shadowOf(activity).receiveResult(library, android.app.Activity.RESULT_OK, new Intent().setData(photo));
		assertEquals("jpeg", new String(Files.readAllBytes(new File(sent("ImagePickerHelper_OnPickFinish").get(1)).toPath())));
		shadowOf(activity).receiveResult(library, android.app.Activity.RESULT_CANCELED, null);
		// A cancelled pick still reports to the engine, with an empty path.
		assertEquals("", sent("ImagePickerHelper_OnPickFinish").get(2));

		File dest = new File(activity.getCacheDir(), "small.jpg");
		assertTrue(activity.resizeJpegImage(path, dest.getPath(), 20, 100, 80));
		assertTrue(dest.exists());
		// A source that does not exist makes the resize report false.
		assertFalse(activity.resizeJpegImage(path + ".none", dest.getPath(), 20, 100, 80));

		File shotFile = new File(activity.getCacheDir(), "shot.png");
		try (FileOutputStream out = new FileOutputStream(shotFile)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		activity.updatePhoto(shotFile.getPath());
		GameHost.idle();
		// Saving a screenshot to the gallery deletes the source file, shows a toast and broadcasts
		// a media scan of the result.
		assertFalse(shotFile.exists());
		assertEquals("截图已保存到相册中", ShadowToast.getTextOfLatestToast());
		List<Intent> broadcasts = shadowOf(activity.getApplication()).getBroadcastIntents();
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, broadcasts.get(broadcasts.size() - 1).getAction());

		try (FileOutputStream out = new FileOutputStream(shotFile)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The output stream for the next inserted media entry throws, which simulates missing
		// storage permission.
		shadowOf(activity.getContentResolver()).registerOutputStreamSupplier(Uri.parse("content://media/external/images/media/2"), () -> {
			throw new SecurityException("no storage permission");
		});
		int scans = broadcasts.size();
		activity.updatePhoto(shotFile.getPath());
		GameHost.idle();
		// When the write fails, no scan broadcast is sent.
		assertEquals(scans, shadowOf(activity.getApplication()).getBroadcastIntents().size());
	}

	@Test
	public void voiceInputReportsItsResultToTheGame() throws Exception {
		// The test relaunches with the application's metadata set to null, so the voice helper
		// starts without it.
		controller.pause().stop().destroy();
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = null;
		controller = GameHost.launch();
		activity = controller.get();
		activity.setWXKey("key-1");
		// setWXKey stores the key in WXVoiceHelper's static field.
		assertEquals("key-1", WXVoiceHelper.screKey);
		WXVoiceHelper.VoiceStart();
		GameHost.idle();
		WXVoiceHelper.VoiceStop();
		GameHost.idle();
		// A start and stop with no recording path set reports a single empty result.
		assertEquals(Arrays.asList(""), sent("WXVoiceHelper_OnVoiceFinish"));

		File voice = new File(activity.getCacheDir(), "voice/v1.amr");
		activity.VoiceSetPath(voice.getPath());
		activity.VoiceStart();
		GameHost.idle();
		activity.VoiceStop();
		// The finish message arrives from background work, so the test polls up to 100 times, 20
		// ms apart, for the second report.
		for (int i = 0; i < 100 && sent("WXVoiceHelper_OnVoiceFinish").size() < 2; i++) {
			Thread.sleep(20);
			GameHost.idle();
		}
		assertEquals(2, sent("WXVoiceHelper_OnVoiceFinish").size());

		// Port 0 lets the system choose a free port, which is read back for the URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/v2.amr", exchange -> {
			exchange.sendResponseHeaders(200, 4);
			exchange.getResponseBody().write("amr!".getBytes());
			exchange.close();
		});
		server.start();
		try {
			File downloaded = new File(activity.getCacheDir(), "v2.amr");
			// The recording is downloaded from the URL into the given local path; the test polls
			// until all 4 bytes have arrived.
			activity.playRecord(downloaded.getPath(), "http://127.0.0.1:" + server.getAddress().getPort() + "/v2.amr");
			for (int i = 0; i < 100 && downloaded.length() < 4; i++) {
				Thread.sleep(20);
				GameHost.idle();
			}
			assertEquals("amr!", new String(Files.readAllBytes(downloaded.toPath())));
		} finally {
			// The server is stopped even when an assertion fails, so no listener is left behind.
			server.stop(0);
		}
		activity.endRecord();
		GameHost.idle();
	}

	@Test
	public void locationUpdatesAreHeldUntilTheGameReadsThem() {
		LocationManager lm = (LocationManager) service(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		// The flag is cleared first, so the next check proves that the simulated fix itself set
		// it.
		activity.setPendingUpdate(false);
		activity.startUpdatingLocation();
		GameHost.idle();
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(31.23);
		fix.setLongitude(121.47);
		shadowOf(lm).simulateLocation(fix);
		GameHost.idle();
		assertTrue(activity.isPendingUpdate());
		assertEquals(31.23, activity.getLatitude(), 1e-9);
		assertEquals(121.47, activity.getLongitude(), 1e-9);
		activity.setPendingUpdate(false);
		activity.stopUpdatingLocation();
		GameHost.idle();
		// Stopping updates must remove every request for the network provider.
		assertTrue(shadowOf(lm).getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());
		// One degree of latitude along the equator is about 110.6 km; a 500 m tolerance allows for
		// the formula used.
		assertEquals(110574, activity.calcGPSDistance(0f, 0f, 1f, 0f), 500);
	}

	@Test
	public void pushServicesKeepWhatTheGameSets() {
		activity.Jpush_Init();
		assertEquals("jpush-standin-regid", activity.Jpush_GetRegistationID());
		// Tags are split on commas and trimmed, so "vip, cn" becomes {vip, cn}.
		activity.Jpush_SetTag("vip, cn");
		assertEquals(new java.util.HashSet<String>(Arrays.asList("vip", "cn")), JPushInterface.sTags);
		activity.Jpush_SetPushTime("1,2,3", "8", "22");
		assertEquals(8, JPushInterface.sStartHour);
		// Neither call replaces the three days: one lists day 9, the other has an hour that is not
		// a number.
		activity.Jpush_SetPushTime("1,9", "8", "22");
		activity.Jpush_SetPushTime("1", "8", "x");
		assertEquals(3, JPushInterface.sWeekDays.size());
		activity.Jpush_Stop();
		assertTrue(JPushInterface.sStopped);
		activity.Jpush_Resume();
		assertFalse(JPushInterface.sStopped);

		NotificationManager nm = (NotificationManager) service(Context.NOTIFICATION_SERVICE);
		AlarmManager am = (AlarmManager) service(Context.ALARM_SERVICE);
		// A time of 0 shows the notification at once; a time in the future sets an alarm instead.
		activity.CreateJPushLocalNotification(0, "now", "Title", 11, 0);
		activity.CreateJPushLocalNotification(0, "later", "Title", 12, System.currentTimeMillis() + 3600000);
		assertEquals(1, shadowOf(nm).getAllNotifications().size());
		assertEquals(1, shadowOf(am).getScheduledAlarms().size());
		// Removing by id 11 takes away the notification shown at once; clearing takes away the
		// scheduled alarm.
		activity.RemoveLocalNotificationById(11);
		assertEquals(0, shadowOf(nm).getAllNotifications().size());
		activity.ClearLocalNotification();
		assertEquals(0, shadowOf(am).getScheduledAlarms().size());

		activity.MiPush_Init();
		assertEquals("mipush-standin-regid", activity.MiPush_GetRegID());
		activity.MiPush_SetAlias("hero");
		activity.MiPush_SetUserAccount("acc");
		// Alias and account each go into their own set, and unsetting removes them again.
		assertTrue(MiPushClient.sAliases.contains("hero") && MiPushClient.sAccounts.contains("acc"));
		activity.MiPush_UnSetAlias("hero");
		activity.MiPush_UnSetUserAccount("acc");
		assertTrue(MiPushClient.sAliases.isEmpty() && MiPushClient.sAccounts.isEmpty());
		activity.MiPush_Pause();
		assertTrue(MiPushClient.sPaused);
		activity.MiPush_Resume();
		activity.MiPush_Close();
		// Closing the client clears its registration id to "".
		assertEquals("", activity.MiPush_GetRegID());
	}

	@Test
	public void webPagesRequestsAndAlerts() throws Exception {
		activity.OpenBowser("http://127.0.0.1/news");
		GameHost.idle();
		Intent web = shadowOf(activity).getNextStartedActivity();
		WebViewHelper page = Robolectric.buildActivity(WebViewHelper.class, web).setup().get();
		// OpenBowser opens WebViewHelper, which loads the given URL in its webView; the close
		// button finishes it.
		assertEquals("http://127.0.0.1/news", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
		page.findViewById(R.id.close).performClick();
		assertTrue(page.isFinishing());

		activity.openLink("http://127.0.0.1/update");
		// openLink hands the URL to another app as a view intent.
		assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

		final CountDownLatch hit = new CountDownLatch(1);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/stat", exchange -> {
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
			hit.countDown();
		});
		server.start();
		try {
			activity.DoGetRequest("http://127.0.0.1:" + server.getAddress().getPort() + "/stat?e=login");
			// The GET request runs off the main thread, so the latch waits up to 10 s for the
			// server to be hit.
			assertTrue(hit.await(10, TimeUnit.SECONDS));
		} finally {
			server.stop(0);
		}

		activity.popUpdateAlertView("Update", "New version", "OK", "", "http://127.0.0.1/apk");
		AlertDialog forced = (AlertDialog) ShadowDialog.getLatestDialog();
		// With an empty second button label, the update dialog cannot be dismissed, and its
		// positive button opens the download URL.
		assertFalse(shadowOf(forced).isCancelable());
		forced.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		GameHost.idle();
		assertEquals(Uri.parse("http://127.0.0.1/apk"), shadowOf(activity).getNextStartedActivity().getData());
		activity.popUpdateAlertView("Update", "New version", "OK", "Later", "http://127.0.0.1/apk");
		// Giving a second button label makes the dialog cancelable.
		assertTrue(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).isCancelable());

		activity.showProgress("loading");
		GameHost.idle();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		activity.showProgress("again");
		GameHost.idle();
		// A second showProgress reuses the dialog that is already showing instead of opening
		// another one.
		assertTrue(progress == ShadowDialog.getLatestDialog());
		activity.closeProgress();
		GameHost.idle();
		assertFalse(progress.isShowing());
	}
}
