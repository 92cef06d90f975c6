package com.obvifen.x3dgame.lib;

import android.content.ComponentName;
import android.os.IBinder;

import com.obvifen.x3dgame.PushService;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's local notifications, through the bound PushService. Calls made while it is not bound
 * wait in order and run once it is.
 */
public class NotificationHelper {
	private interface Call {
		void run(PushService service);
	}

	private static PushService sService;
	private static String sProcName;
	/**
	 * Guarded by the class lock.
	 */
	private static final List<Call> sPending = new ArrayList<Call>();

	public static synchronized void setNotificationService(ComponentName name, IBinder service) {
		// A binder of another type leaves sService null, and calls keep waiting.
		sService = service instanceof PushService.LocalBinder ? ((PushService.LocalBinder) service).getService() : null;
		if (sService != null && sProcName != null) {
			sService.setForegroundProcName(sProcName);
		}
		// Runs calls queued while unbound, in order.
		replay();
	}

	public static synchronized void setForgroundProcName(String procName) {
		sProcName = procName;
		if (sService != null) {
			sService.setForegroundProcName(procName);
		}
	}

	private static synchronized void call(Call c) {
		// Always queued first, so order is the same whether bound or not.
		sPending.add(c);
		replay();
	}

	/**
	 * Called only from synchronized methods. Calls run on the caller's thread, holding the class
	 * lock.
	 */
	private static void replay() {
		if (sService != null) {
			for (Call c : sPending) {
				c.run(sService);
			}
			sPending.clear();
		}
	}

	/** delay and repeate are seconds; repeate 0 or less shows once. */
	public static void scheduleNotification(final int idx, final int delay, final String msgTitle, final String msgBody,
			final int repeate) {
		call(new Call() {
			public void run(PushService s) {
				s.schedule(idx, delay, msgTitle, msgBody, repeate);
			}
		});
	}

	public static void unscheduleNotification(final int idx) {
		call(new Call() {
			public void run(PushService s) {
				s.unschedule(idx);
			}
		});
	}

	public static void unscheduleAllNotifications() {
		call(new Call() {
			public void run(PushService s) {
				s.unscheduleAll();
			}
		});
	}

	/** The player is back in the game: runs what waited and clears the notifications shown. */
	public static void readyForNotificationService() {
		call(new Call() {
			public void run(PushService s) {
				s.clearShown();
			}
		});
	}

	/** The activity unbinds the service itself; this only forgets it. */
	public static synchronized void unbindService() {
		// Later calls queue until setNotificationService brings a service again.
		sService = null;
	}
}
