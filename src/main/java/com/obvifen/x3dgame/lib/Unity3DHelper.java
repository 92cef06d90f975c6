/*
 * Gives the game static access to device and system facts (network type, ids, CPU, memory,
 * storage, screen, addresses and the battery level held by BatteryReceiver). It also copies
 * packaged assets out to files, opens links, and shows a waiting dialog and an update alert. init
 * must run first, because most methods read the Activity kept in sActivity. showProgress and
 * closeProgress post their work with runOnUiThread and share the single sProgress dialog. Asset
 * export recurses through exportResourceDirectory down to exportResourceFile and
 * exportResourceFile2OtherPath, all built on the copy loop that SoundRecorderHelper also uses for
 * downloads.
 */
package com.obvifen.x3dgame.lib;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.talnora.sy.se.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Device and system facts, asset export, links, the waiting dialog and the update alert for the game.
 */
public class Unity3DHelper {
	private static final String TAG = "Unity3DHelper";
	/**
	 * Set by init; every method that reads it throws NullPointerException if init has not run.
	 */
	private static Activity sActivity;
	/**
	 * The waiting dialog currently shown, or null; written only inside runOnUiThread tasks.
	 */
	private static Dialog sProgress;

	public static void init(Activity activity) {
		sActivity = activity;
	}

	public static String GetNetWorkType() {
		NetworkInfo info = activeNetwork();
		// No active network, or one that is not connected, gives NONE before the type is checked.
		if (info == null || !info.isConnected()) {
			return "NONE";
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return "WIFI";
		}
		// Any connected type other than WiFi is graded by its mobile subtype, e.g.
		// NETWORK_TYPE_LTE gives 4G; subtypes not listed fall to UNKNOWN.
		switch (info.getSubtype()) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_IDEN:
		case TelephonyManager.NETWORK_TYPE_GSM:
			return "2G";
		case TelephonyManager.NETWORK_TYPE_UMTS:
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
		case TelephonyManager.NETWORK_TYPE_HSDPA:
		case TelephonyManager.NETWORK_TYPE_HSUPA:
		case TelephonyManager.NETWORK_TYPE_HSPA:
		case TelephonyManager.NETWORK_TYPE_EHRPD:
		case TelephonyManager.NETWORK_TYPE_HSPAP:
		case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
			return "3G";
		case TelephonyManager.NETWORK_TYPE_LTE:
		case TelephonyManager.NETWORK_TYPE_IWLAN:
		case TelephonyManager.NETWORK_TYPE_NR:
			return "4G";
		default:
			return "UNKNOWN";
		}
	}

	private static NetworkInfo activeNetwork() {
		ConnectivityManager cm = (ConnectivityManager) sActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null ConnectivityManager is treated the same as having no network.
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	public static boolean isWifiConnected() {
		return "WIFI".equals(GetNetWorkType());
	}

	public static boolean is2GConnected() {
		return "2G".equals(GetNetWorkType());
	}

	public static boolean is3GConnected() {
		return "3G".equals(GetNetWorkType());
	}

	public static boolean is4GConnected() {
		return "4G".equals(GetNetWorkType());
	}

	public static boolean isInternetConnected() {
		NetworkInfo info = activeNetwork();
		return info != null && info.isConnected();
	}

	public static String getDeviceId() {
		String id = Settings.Secure.getString(sActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
		// A null ANDROID_ID is mapped to an empty string, so this never returns null.
		return id == null ? "" : id;
	}

	public static String getDeviceModelWithManu() {
		return Build.MANUFACTURER + " " + Build.MODEL;
	}

	public static String getSdkVersion() {
		return String.valueOf(Build.VERSION.SDK_INT);
	}

	public static String getAndroidVersion() {
		return Build.VERSION.RELEASE;
	}

	public static int getNumberOfCPUCores() {
		File[] cpus = new File("/sys/devices/system/cpu/").listFiles();
		int count = 0;
		if (cpus != null) {
			for (File f : cpus) {
				// Counts only entries named cpu followed by digits, so cpu0 to cpu7 give 8 while
				// cpufreq or cpuidle are skipped; if none match, or the directory can't be listed,
				// the runtime's processor count is used.
				if (f.getName().matches("cpu[0-9]+")) {
					count++;
				}
			}
		}
		return count > 0 ? count : Runtime.getRuntime().availableProcessors();
	}

	public static int getCPUMaxFreqKHz() {
		int max = -1;
		// Keeps the largest cpuinfo_max_freq among the cores; cores whose file can't be read are
		// skipped, and -1 means none could be read.
		for (int i = 0; i < getNumberOfCPUCores(); i++) {
			File f = new File("/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq");
			try (BufferedReader r = new BufferedReader(new FileReader(f))) {
				// readLine returns null on an empty file; the resulting NullPointerException, like
				// a NumberFormatException, is caught as a RuntimeException.
				max = Math.max(max, Integer.parseInt(r.readLine().trim()));
			} catch (IOException | RuntimeException e) {
				// this core's frequency cannot be read
			}
		}
		return max;
	}

	public static long getNativeHeapAllocateSize() {
		try {
			// Any Throwable, Errors included, becomes 0; the two methods below follow the same
			// rule.
			return Debug.getNativeHeapAllocatedSize();
		} catch (Throwable e) {
			return 0;
		}
	}

	public static long getNativeHeapSize() {
		try {
			return Debug.getNativeHeapSize();
		} catch (Throwable e) {
			return 0;
		}
	}

	public static long getNativeHeapFreeSize() {
		try {
			return Debug.getNativeHeapFreeSize();
		} catch (Throwable e) {
			return 0;
		}
	}

	public static long getVailMemory() {
		ActivityManager am = (ActivityManager) sActivity.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(info);
		// availMem is the system-wide available memory in bytes, not this process's share.
		return info.availMem;
	}

	public static String getSdcardRootPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	public static boolean checkSDCardUsable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static long getSDCardAvailaleSize() {
		// Unmounted storage reports 0 instead of querying StatFs on the root path.
		if (!checkSDCardUsable()) {
			return 0;
		}
		return new StatFs(getSdcardRootPath()).getAvailableBytes();
	}

	public static byte[] readBytesFromAssets(String path) {
		try (InputStream in = sActivity.getAssets().open(path)) {
			// Buffers the whole asset in memory; null is returned when it can't be opened or read.
			java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
			copy(in, out);
			return out.toByteArray();
		} catch (IOException e) {
			Log.e(TAG, "readBytesFromAssets " + path + ": " + e);
			return null;
		}
	}

	static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		int n;
		// Runs until read returns -1 at end of stream; neither stream is closed here, so callers
		// own both.
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
	}

	/** An existing dest is kept unless forceWrite is set. */
	public static boolean exportResourceFile2OtherPath(String src, String dest, boolean forceWrite) {
		File out = new File(dest);
		// An existing file counts as success without copying unless forceWrite is set.
		if (out.exists() && !forceWrite) {
			return true;
		}
		if (out.getParentFile() != null) {
			out.getParentFile().mkdirs();
		}
		// try-with-resources closes both streams even when copy throws partway.
		try (InputStream in = sActivity.getAssets().open(src); OutputStream os = new FileOutputStream(out)) {
			copy(in, os);
			return true;
		} catch (IOException e) {
			Log.e(TAG, "export " + src + " to " + dest + ": " + e);
			return false;
		}
	}

	/** Exports to the root of the game's persistent data path. */
	public static boolean exportResourceFile(String src, boolean forceWrite) {
		// The destination mirrors the asset path under filesRoot, e.g. asset data/a.bin goes to
		// <root>/data/a.bin.
		return exportResourceFile2OtherPath(src, new File(filesRoot(sActivity), src).getAbsolutePath(), forceWrite);
	}

	static File filesRoot(Context context) {
		File dir = context.getExternalFilesDir(null);
		// getExternalFilesDir returns null when shared storage is unavailable, hence the fallback
		// to internal files.
		return dir != null ? dir : context.getFilesDir();
	}

	public static boolean exportResourceDirectory(String dir, boolean forceWrite) {
		String[] names;
		try {
			names = sActivity.getAssets().list(dir);
		} catch (IOException e) {
			Log.e(TAG, "exportResourceDirectory " + dir + ": " + e);
			return false;
		}
		// AssetManager.list gives an empty array for a plain file, so a path with no children is
		// exported as one file.
		if (names == null || names.length == 0) {
			return exportResourceFile(dir, forceWrite);
		}
		boolean ok = true;
		for (String name : names) {
			// Recurses into each child, joining with "/" unless dir is empty (the asset root); &=
			// keeps going after a failure so every entry is tried, and the result is false if any
			// entry failed.
			ok &= exportResourceDirectory(dir.isEmpty() ? name : dir + "/" + name, forceWrite);
		}
		return ok;
	}

	private static DisplayMetrics realMetrics() {
		DisplayMetrics m = new DisplayMetrics();
		// getRealMetrics includes system decorations such as the navigation bar, unlike the
		// resource metrics that getScreenMetricsWidth and getScreenMetricsHeight read.
		sActivity.getWindowManager().getDefaultDisplay().getRealMetrics(m);
		return m;
	}

	public static float getScreenWidth() {
		return realMetrics().widthPixels;
	}

	public static float getScreenHeight() {
		return realMetrics().heightPixels;
	}

	public static float getScreenMetricsWidth() {
		return sActivity.getResources().getDisplayMetrics().widthPixels;
	}

	public static float getScreenMetricsHeight() {
		return sActivity.getResources().getDisplayMetrics().heightPixels;
	}

	public static float getScreenInches() {
		DisplayMetrics m = realMetrics();
		double w = m.widthPixels / m.xdpi;
		double h = m.heightPixels / m.ydpi;
		// Diagonal from the physical density on each axis: 1080x2340 px at xdpi = ydpi = 400 gives
		// 2.7 and 5.85 in, and sqrt(7.29 + 34.22) is about 6.44.
		return (float) Math.sqrt(w * w + h * h);
	}

	public static int getDPI() {
		return sActivity.getResources().getDisplayMetrics().densityDpi;
	}

	public static String getLocalIpAddress() {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress a : Collections.list(ni.getInetAddresses())) {
					// Returns the first non-loopback IPv4 address in enumeration order; an empty
					// string means none was found or listing failed.
					if (!a.isLoopbackAddress() && a instanceof Inet4Address) {
						return a.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "getLocalIpAddress " + e);
		}
		return "";
	}

	public static String getMacAddress() {
		try {
			WifiManager wm = (WifiManager) sActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			// Any exception, like a null address, yields an empty string.
			String mac = wm.getConnectionInfo().getMacAddress();
			return mac == null ? "" : mac;
		} catch (Exception e) {
			return "";
		}
	}

	public static void openLink(String url) {
		try {
			// Only a missing handler app is caught here; other startActivity failures reach the
			// caller.
			sActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {
			Log.e(TAG, "openLink " + url + ": " + e);
		}
	}

	public static void showProgress(final String msg) {
		Log.d(TAG, "showProgress " + msg);
		sActivity.runOnUiThread(new Runnable() {
			public void run() {
				// A dialog that is already showing is kept, so repeated calls don't stack dialogs;
				// msg is only logged, never displayed.
				if (sProgress != null && sProgress.isShowing()) {
					return;
				}
				sProgress = new Dialog(sActivity, R.style.x3dgame_waiting_dialog);
				sProgress.setContentView(R.layout.x3dgame_waiting_dialog);
				// Not cancelable, so only closeProgress removes it.
				sProgress.setCancelable(false);
				ImageView img = (ImageView) sProgress.findViewById(R.id.x3dgame_waiting_img);
				img.startAnimation(AnimationUtils.loadAnimation(sActivity, R.anim.x3dgame_waiting_anim));
				sProgress.show();
			}
		});
	}

	public static void closeProgress() {
		sActivity.runOnUiThread(new Runnable() {
			public void run() {
				if (sProgress != null) {
					sProgress.dismiss();
					// Clearing the field lets the next showProgress build a fresh dialog.
					sProgress = null;
				}
			}
		});
	}

	/** Without a cancel text the dialog can't be dismissed: the update is forced. */
	public static void popUpdateAlertView(String title, String message, String okString, String cancelString,
			final String url) {
		// Unlike showProgress, this is not posted to the UI thread, so it runs on whatever thread
		// calls it.
		AlertDialog.Builder builder = new AlertDialog.Builder(sActivity);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(okString, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				openLink(url);
			}
		});
		// With a cancel text, the negative button just dismisses (null listener); OK always goes
		// to openLink with url.
		if (cancelString != null && !cancelString.isEmpty()) {
			builder.setNegativeButton(cancelString, null);
		} else {
			builder.setCancelable(false);
		}
		builder.create().show();
	}

	public static int getLevel() {
		// Returns the value last stored in BatteryReceiver's static field.
		return BatteryReceiver.sLevel;
	}
}
