/*
 * Posts the game's local notifications: schedule and unschedule set or cancel AlarmManager alarms
 * whose PendingIntent, built by pendingShow, starts this service with ACTION_SHOW. onStartCommand
 * then posts through show, unless the process named by setForegroundProcName is in the foreground.
 * Bound clients reach this instance through LocalBinder, while JpushHelper calls the static show
 * and pendingShow directly, so both share one space of notification ids. mScheduled holds only the
 * ids scheduled through this instance, for unscheduleAll.
 */
package com.obvifen.x3dgame;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.talnora.sy.se.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Posts the game's local notifications, now or at a time set with AlarmManager. Nothing is posted
 * while the game's process is in the foreground.
 */
public class PushService extends Service {
	private static final String TAG = "PushService";
	public static final String ACTION_SHOW = "com.obvifen.x3dgame.SHOW_NOTIFICATION";
	private static final String CHANNEL = "x3dgame";
	/**
	 * Hands out this very instance, so a client bound in the same process calls its methods
	 * directly.
	 */
	private final IBinder mBinder = new LocalBinder();
	private final Set<Integer> mScheduled = new HashSet<Integer>();
	private String mForegroundProcName;

	public class LocalBinder extends Binder {
		public PushService getService() {
			return PushService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent == null) {
			// A sticky service that the system restarts gets a null intent, and there is nothing
			// to show then.
			return START_STICKY;
		}
		// An alarm that fires while the game is open is dropped, not deferred; a repeating alarm
		// still fires again the next period.
		if (ACTION_SHOW.equals(intent.getAction()) && isInForeground()) {
			Log.d(TAG, "game in foreground, notification not shown");
		} else if (ACTION_SHOW.equals(intent.getAction())) {
			show(this, intent.getIntExtra("id", 0), intent.getStringExtra("title"), intent.getStringExtra("body"));
		} else {
			Log.d(TAG, "started by " + intent.getStringExtra("Name"));
		}
		return START_STICKY;
	}

	private boolean isInForeground() {
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> procs = am.getRunningAppProcesses();
		// With no process name set, or no process list, the game counts as in the background and
		// the notification is shown.
		if (procs != null && mForegroundProcName != null) {
			for (ActivityManager.RunningAppProcessInfo p : procs) {
				if (mForegroundProcName.equals(p.processName)
						&& p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					return true;
				}
			}
		}
		return false;
	}

	public static void show(Context context, int id, String title, String body) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder b;
		// Channels exist from API 26 on; creating the same channel id again on each call keeps a
		// single channel.
		if (Build.VERSION.SDK_INT >= 26) {
			nm.createNotificationChannel(new NotificationChannel(CHANNEL, context.getString(R.string.app_name),
					NotificationManager.IMPORTANCE_DEFAULT));
			b = new Notification.Builder(context, CHANNEL);
		} else {
			b = new Notification.Builder(context);
		}
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		b.setSmallIcon(R.drawable.app_icon)
				.setContentTitle(title == null || title.isEmpty() ? context.getString(R.string.app_name) : title)
				.setContentText(body).setAutoCancel(true);
		if (launch != null) {
			// The request code is the notification id, so each notification keeps its own launch
			// PendingIntent.
			b.setContentIntent(PendingIntent.getActivity(context, id, launch, PendingIntent.FLAG_IMMUTABLE));
		}
		nm.notify(id, b.build());
	}

	/** The alarm's intent that shows notification id through this service. */
	public static PendingIntent pendingShow(Context context, int id, String title, String body) {
		Intent intent = new Intent(context, PushService.class).setAction(ACTION_SHOW).putExtra("id", id)
				.putExtra("title", title).putExtra("body", body);
		// Alarms are matched by request code and intent, not by extras, so unschedule's null title
		// and body still find the alarm for an id, and FLAG_UPDATE_CURRENT lets a new schedule for
		// that id replace the old text.
		return PendingIntent.getService(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	/** Shows after delaySec seconds, then every repeatSec seconds when repeatSec is above 0. */
	public void schedule(int idx, int delaySec, String title, String body, int repeatSec) {
		AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		PendingIntent pi = pendingShow(this, idx, title, body);
		// The long multiply keeps large delays from overflowing int: 3600 s becomes 3,600,000 ms
		// past now.
		long at = System.currentTimeMillis() + delaySec * 1000L;
		if (repeatSec > 0) {
			am.setRepeating(AlarmManager.RTC_WAKEUP, at, repeatSec * 1000L, pi);
		} else {
			am.set(AlarmManager.RTC_WAKEUP, at, pi);
		}
		mScheduled.add(idx);
	}

	public void unschedule(int idx) {
		AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		am.cancel(pendingShow(this, idx, null, null));
		mScheduled.remove(idx);
	}

	public void unscheduleAll() {
		// Iterates a copy because unschedule removes from mScheduled.
		for (Integer idx : new HashSet<Integer>(mScheduled)) {
			unschedule(idx);
		}
	}

	public void setForegroundProcName(String name) {
		mForegroundProcName = name;
	}

	public void clearShown() {
		((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
	}
}
