/*
 * init stores the context and reads the JPUSH_APPKEY meta-data, and must come before initJpush and
 * every other call, since all of them use sContext. Local notifications reuse PushService.show and
 * pendingShow, so an alarm set here fires through PushService and is skipped while the game is in
 * the foreground. sLocalIds records the ids for ClearLocalNotification.
 */
package com.obvifen.x3dgame.lib;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.obvifen.x3dgame.PushService;

import cn.jpush.android.api.JPushInterface;

import java.util.HashSet;
import java.util.Set;

/**
 * JPush for the game: remote push through the JPush service, and its local notifications posted
 * here, at once or at their broadcast time.
 */
public class JpushHelper {
	private static final String TAG = "JpushHelper";
	private static Context sContext;
	private static String sAppKey;
	private static boolean sHasInit = false;
	private static final Set<Integer> sLocalIds = new HashSet<Integer>();

	public static void init(Context context) {
		sContext = context;
		try {
			Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			// A manifest without meta-data leaves the key null.
			sAppKey = meta == null ? null : meta.getString("JPUSH_APPKEY");
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "init " + e);
		}
	}

	public static void initJpush() {
		JPushInterface.init(sContext, sAppKey);
		sHasInit = true;
	}

	public static boolean HasInit() {
		return sHasInit;
	}

	public static void stopJpush() {
		JPushInterface.stopPush(sContext);
	}

	public static void resumeJpush() {
		JPushInterface.resumePush(sContext);
	}

	public static String getRegistationID() {
		return JPushInterface.getRegistrationID(sContext);
	}

	/** tag is a comma-separated list of tags. */
	public static void setTag(String tag) {
		Set<String> tags = new HashSet<String>();
		// Entries are trimmed and blanks are dropped: "a, b,,a" sends {a, b}.
		for (String t : tag.split(",")) {
			if (!t.trim().isEmpty()) {
				tags.add(t.trim());
			}
		}
		JPushInterface.setTags(sContext, tags);
	}

	public static void setAlias(String alias) {
		JPushInterface.setAlias(sContext, alias);
	}

	/** days: comma-separated weekdays 0-6 (0 is Sunday); startTime and endTime: hours 0-23. */
	public static void setPushTime(String days, String startTime, String endTime) {
		try {
			Set<Integer> weekDays = new HashSet<Integer>();
			for (String d : days.split(",")) {
				// A non-number throws NumberFormatException, which the catch below also takes.
				int day = Integer.parseInt(d.trim());
				// A weekday outside 0..6, as in "1,7", sends the whole call to the catch, so JPush
				// gets nothing.
				if (day < 0 || day > 6) {
					throw new IllegalArgumentException("weekday " + day);
				}
				weekDays.add(day);
			}
			int start = Integer.parseInt(startTime.trim());
			int end = Integer.parseInt(endTime.trim());
			if (start < 0 || start > 23 || end < 0 || end > 23) {
				throw new IllegalArgumentException("hours " + start + "-" + end);
			}
			JPushInterface.setPushTime(sContext, weekDays, start, end);
		} catch (RuntimeException e) {
			Log.e(TAG, "setPushTime ignored: " + e);
		}
	}

	/** broadcastTime is in ms since the epoch; a time already past shows at once. */
	public static void CreateJPushLocalNotification(long style, String content, String title, long id_handler, long broadcastTime) {
		// Keeps the low 32 bits: 4294967297 becomes 1.
		int id = (int) id_handler;
		sLocalIds.add(id);
		if (broadcastTime <= System.currentTimeMillis()) {
			PushService.show(sContext, id, title, content);
		} else {
			AlarmManager am = (AlarmManager) sContext.getSystemService(Context.ALARM_SERVICE);
			// The id is the PendingIntent's request code, so a second notification with the same
			// id replaces the waiting alarm and its text.
			am.set(AlarmManager.RTC_WAKEUP, broadcastTime,
					PushService.pendingShow(sContext, id, title, content));
		}
	}

	public static void RemoveLocalNotificationById(long id_handler) {
		int id = (int) id_handler;
		AlarmManager am = (AlarmManager) sContext.getSystemService(Context.ALARM_SERVICE);
		// Cancels both the alarm still waiting and the notification already shown for the id.
		am.cancel(PushService.pendingShow(sContext, id, null, null));
		((NotificationManager) sContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
		sLocalIds.remove(id);
	}

	public static void ClearLocalNotification() {
		// Iterates a copy because RemoveLocalNotificationById removes from sLocalIds.
		for (Integer id : new HashSet<Integer>(sLocalIds)) {
			RemoveLocalNotificationById(id);
		}
	}

	public static void jpush_onPause() {
		JPushInterface.onPause(sContext);
	}

	public static void jpush_onResume() {
		JPushInterface.onResume(sContext);
	}
}
