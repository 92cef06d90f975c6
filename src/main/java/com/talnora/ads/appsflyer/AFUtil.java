package com.talnora.ads.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

/** What EfunAF has reported, kept in the preferences file "efun_af". */
public class AFUtil {

	private static SharedPreferences prefs(Context c) {
		return c.getSharedPreferences("efun_af", Context.MODE_PRIVATE);
	}

	static boolean getAddRegState(Context c, String type) {
		// One flag per type under "reg_" + type, false until set.
		return prefs(c).getBoolean("reg_" + type, false);
	}

	static void setAddRegState(Context c, String type, boolean v) {
		prefs(c).edit().putBoolean("reg_" + type, v).commit();
	}

	static boolean getNextDayLoginState(Context c) {
		return prefs(c).getBoolean("next_day_login", false);
	}

	static void setNextDayLoginState(Context c, boolean v) {
		prefs(c).edit().putBoolean("next_day_login", v).commit();
	}

	/** The first login's time, 0 when none was saved. */
	static long getNextDayLoginTime(Context c) {
		return prefs(c).getLong("first_login_time", 0);
	}

	static void setNextDayLoginTime(Context c, long millis) {
		prefs(c).edit().putLong("first_login_time", millis).commit();
	}

	/** True when today (local calendar) is the day after the day of firstMillis. */
	static boolean isTimeSatisfy(Context c, long firstMillis) {
		// add rolls over years: a first login on 31 December gives 1 January of the next year,
		// which is why the year is compared too. Both calendars use the default time zone.
		Calendar nextDay = Calendar.getInstance();
		nextDay.setTimeInMillis(firstMillis);
		nextDay.add(Calendar.DAY_OF_YEAR, 1);
		Calendar today = Calendar.getInstance();
		return today.get(Calendar.YEAR) == nextDay.get(Calendar.YEAR)
				&& today.get(Calendar.DAY_OF_YEAR) == nextDay.get(Calendar.DAY_OF_YEAR);
	}
}
