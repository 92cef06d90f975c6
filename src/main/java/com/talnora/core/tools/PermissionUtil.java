package com.talnora.core.tools;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {

	/**
	 * True when the phone-state and storage permissions are held; otherwise asks for the missing
	 * ones and returns false, and the answer comes to the activity's onRequestPermissionsResult.
	 */
	public static boolean requestPermissions_PHONE_STORAGE(Activity activity, int requestCode) {
		// Before Android 6, permissions are granted at install.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			return true;
		}
		List<String> missing = new ArrayList<String>();
		for (String permission : new String[] {Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE}) {
			if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
				missing.add(permission);
			}
		}
		if (missing.isEmpty()) {
			return true;
		}
		// Asks only for the missing permissions; requestCode comes back with the answer.
		activity.requestPermissions(missing.toArray(new String[missing.size()]), requestCode);
		return false;
	}

	public static boolean verifyPermissions(int[] grantResults) {
		// An empty result means the request was interrupted, so it counts as denied.
		if (grantResults.length == 0) {
			return false;
		}
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}
}
