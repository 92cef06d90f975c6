package librarys.utils;

import android.content.Context;

import com.talnora.core.tools.EfunResourceUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** Date texts in the default locale and time zone; no method throws a checked exception. */
public class TimeFormat {

	/** src in fromPattern, written in toPattern; src itself when it does not parse. */
	public static String string2Date(String src, String fromPattern, String toPattern) {
		try {
			// Any failure, a null or bad pattern included, returns src unchanged.
			return new SimpleDateFormat(toPattern).format(new SimpleDateFormat(fromPattern).parse(src));
		} catch (Exception e) {
			return src;
		}
	}

	public static String long2Date(long millis, String pattern) {
		return new SimpleDateFormat(pattern).format(new Date(millis));
	}

	/** Reads "2001-03-05" or "2001-3-5"; today when the text does not parse. */
	public static Calendar getCalendarByInintData(String yyyyMMdd) {
		Calendar calendar = Calendar.getInstance();
		try {
			// "M" and "d" also read two digits, so both spellings parse; text after the date is
			// ignored.
			calendar.setTime(new SimpleDateFormat("yyyy-M-d").parse(yyyyMMdd));
		} catch (ParseException e) {
			// keeps today
		}
		return calendar;
	}

	/** Millis of src in pattern; 0 when it does not parse. */
	public static long string2Long(String src, String pattern) {
		try {
			// A real time of 0 millis and a failed parse give the same result.
			return new SimpleDateFormat(pattern).parse(src).getTime();
		} catch (Exception e) {
			return 0;
		}
	}

	/** "n minutes/hours/days ago" within 30 days, else the date. */
	public static String timeDifference(Context context, long millis) {
		// A time in the future counts as 0 minutes; e.g. 90 minutes gives 1 hour, 47 hours gives 1
		// day.
		long minutes = Math.max(0, (System.currentTimeMillis() - millis) / 60000);
		if (minutes < 60) {
			return minutes + EfunResourceUtil.findStringByName(context, "efun_pf_time_minutes_ago");
		} else if (minutes < 24 * 60) {
			return minutes / 60 + EfunResourceUtil.findStringByName(context, "efun_pf_time_hours_ago");
		} else if (minutes < 30 * 24 * 60) {
			return minutes / (24 * 60) + EfunResourceUtil.findStringByName(context, "efun_pf_time_days_ago");
		}
		// From 30 days on, the plain date in the default time zone.
		return long2Date(millis, "yyyy-MM-dd");
	}
}
