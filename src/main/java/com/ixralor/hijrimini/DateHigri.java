package com.ixralor.hijrimini;

import java.util.Calendar;

/**
 * Gregorian to Hijri conversion in the arithmetic (tabular) Islamic calendar, with the civil
 * epoch 1 Muharram 1 = Julian day number 1948440 and leap years 2, 5, 7, 10, 13, 16, 18, 21,
 * 24, 26 and 29 of each 30-year cycle.
 */
public class DateHigri {

	private static final int EPOCH = 1948440;

	/** Spelt as the month texts of HijriMiniActivity spell them. */
	static final String[] HIJRI_MONTHS = { "Muharram", "Safar", "Rabi-Al-Awaal",
			"Rabi-Al-Thani", "Jummad-Al\u2013Awwal", "Jumada-Al-Thani", "Rajab",
			"Shaban", "Ramadaan", "Shawwal", "Zul-Qa-dah", "Zul-Hijjah" };

	/**
	 * The Hijri date of a Gregorian date (month 0-based, as Calendar counts it) moved adjust days
	 * later, e.g. "1 Ramadaan 1445".
	 */
	public static String writeIslamicDate(int year, int month, int day, int adjust) {
		int[] h = toHijri(julianDay(year, month + 1, day) + adjust);
		return h[2] + " " + HIJRI_MONTHS[h[1] - 1] + " " + h[0];
	}

	/**
	 * The age from a Gregorian date (month 0-based) to today in Hijri years, months and days, both
	 * dates moved adjust days later. The leap flag is not needed: the day count of the Gregorian
	 * date already holds it.
	 */
	public static String HijriAge(int year, int month, int day, int leap, int adjust) {
		Calendar today = Calendar.getInstance();
		int[] birth = toHijri(julianDay(year, month + 1, day) + adjust);
		int[] now = toHijri(julianDay(today.get(Calendar.YEAR),
				today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH)) + adjust);

		// Borrowing as HijriMiniActivity.DateDifference does: 30 days a month, 12 months a year.
		int days, months, years;
		if (birth[2] > now[2]) {
			days = now[2] + 30 - birth[2];
			birth[1]++;
		} else {
			days = now[2] - birth[2];
		}
		if (birth[1] > now[1]) {
			months = now[1] + 12 - birth[1];
			birth[0]++;
		} else {
			months = now[1] - birth[1];
		}
		years = now[0] - birth[0];

		if (years < 0) {
			return "Not Born Yet.";
		}
		return years + " Years " + months + " Months " + days + " Days";
	}

	/** Julian day number of a Gregorian date, month 1-based. */
	private static int julianDay(int year, int month, int day) {
		int a = (14 - month) / 12;
		int y = year + 4800 - a;
		int m = month + 12 * a - 3;
		return day + (153 * m + 2) / 5 + 365 * y + y / 4 - y / 100 + y / 400 - 32045;
	}

	/** Julian day number of a Hijri date, month 1-based. */
	private static int hijriToJulianDay(int year, int month, int day) {
		return day + (59 * (month - 1) + 1) / 2 + (year - 1) * 354
				+ (3 + 11 * year) / 30 + EPOCH - 1;
	}

	/** { year, month (1-based), day } of a Julian day number. */
	private static int[] toHijri(int jd) {
		int year = (int) Math.floor((30.0 * (jd - EPOCH) + 10646) / 10631);
		int sinceFirst = jd - 29 - hijriToJulianDay(year, 1, 1);
		int month = Math.min(12, (int) Math.ceil(sinceFirst / 29.5) + 1);
		int day = jd - hijriToJulianDay(year, month, 1) + 1;
		return new int[] { year, month, day };
	}
}
