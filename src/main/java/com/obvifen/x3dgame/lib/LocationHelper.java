/*
 * Starts and stops location updates on the main looper. Each fix overwrites the latitude and
 * longitude and raises sPendingUpdate: first the last known fix, then each listener callback. init
 * must run first, since manager uses sContext. Both values read 0 until the first fix.
 */
package com.obvifen.x3dgame.lib;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * The device's location for the game, which polls isPendingUpdate, reads the values and clears
 * the flag.
 */
public class LocationHelper {
	private static final String TAG = "LocationHelper";
	private static Context sContext;
	private static volatile double sLatitude, sLongitude;
	private static volatile boolean sPendingUpdate;
	private static final Handler sMain = new Handler(Looper.getMainLooper());

	private static final LocationListener sListener = new LocationListener() {
		public void onLocationChanged(Location location) {
			update(location);
		}

		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		public void onProviderEnabled(String provider) {
		}

		public void onProviderDisabled(String provider) {
		}
	};

	public static void init(Context context) {
		sContext = context;
	}

	private static void update(Location location) {
		if (location != null) {
			sLatitude = location.getLatitude();
			sLongitude = location.getLongitude();
			sPendingUpdate = true;
		}
	}

	private static LocationManager manager() {
		return (LocationManager) sContext.getSystemService(Context.LOCATION_SERVICE);
	}

	public static void startUpdatingLocation() {
		sMain.post(new Runnable() {
			public void run() {
				LocationManager lm = manager();
				// Uses the network provider when it is enabled, and GPS otherwise, whether or not
				// GPS is on.
				String provider = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER
						: LocationManager.GPS_PROVIDER;
				try {
					// Seeds the values at once from the cached fix; update ignores a null one.
					update(lm.getLastKnownLocation(provider));
					// Asks for a fix at most every second, with no minimum distance, delivered on
					// the main looper.
					lm.requestLocationUpdates(provider, 1000, 0, sListener, Looper.getMainLooper());
				} catch (SecurityException | IllegalArgumentException e) {
					Log.e(TAG, "startUpdatingLocation " + e);
				}
			}
		});
	}

	public static void stopUpdatingLocation() {
		sMain.post(new Runnable() {
			public void run() {
				manager().removeUpdates(sListener);
			}
		});
	}

	public static double getLatitude() {
		return sLatitude;
	}

	public static double getLongitude() {
		return sLongitude;
	}

	public static boolean isPendingUpdate() {
		return sPendingUpdate;
	}

	public static void setPendingUpdate(boolean p) {
		sPendingUpdate = p;
	}

	/** Metres between (laa, loa) and (lab, lob). */
	public static double calcGPSDistance(float laa, float loa, float lab, float lob) {
		float[] result = new float[1];
		// distanceBetween writes the metres into result[0].
		Location.distanceBetween(laa, loa, lab, lob, result);
		return result[0];
	}
}
