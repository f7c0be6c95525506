package com.ixralor.hijrimini;

import java.util.Calendar;
import java.util.Locale;

/**
 * Sunrise and sunset of a date at a place by the standard sunrise equation: the moment the Sun's
 * centre stands 0.833° below the horizon (refraction and the Sun's radius), as local clock time.
 */
public class SunriseSunset {

	private static final double ZENITH = 90.833;

	private final double latitude, longitude;
	private final int dayOfYear;
	private final double utcBias;

	/**
	 * @param latitude
	 *            degrees, north positive
	 * @param longitude
	 *            degrees, east positive
	 * @param calendar
	 *            the date
	 * @param utcBias
	 *            hours from UTC of the local clock
	 */
	public SunriseSunset(double latitude, double longitude, Calendar calendar,
			double utcBias) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
		this.utcBias = utcBias;
	}

	public String getSunRiseTime() {
		return format(localHour(true));
	}

	public String getSunSetTime() {
		return format(localHour(false));
	}

	/** The local hour (0..24) of sunrise or sunset. */
	private double localHour(boolean rising) {
		double lngHour = longitude / 15;
		double t = dayOfYear + ((rising ? 6 : 18) - lngHour) / 24;

		// The Sun's mean anomaly, true longitude and right ascension (hours) at that moment.
		double m = 0.9856 * t - 3.289;
		double l = normalize(m + 1.916 * sin(m) + 0.020 * sin(2 * m) + 282.634, 360);
		double ra = normalize(Math.toDegrees(Math.atan(0.91764 * Math.tan(Math.toRadians(l)))), 360);
		ra += Math.floor(l / 90) * 90 - Math.floor(ra / 90) * 90;
		ra /= 15;

		double sinDec = 0.39782 * sin(l);
		double cosDec = Math.cos(Math.asin(sinDec));
		double cosH = (Math.cos(Math.toRadians(ZENITH)) - sinDec * sin(latitude))
				/ (cosDec * Math.cos(Math.toRadians(latitude)));
		double h = Math.toDegrees(Math.acos(cosH));
		if (rising) {
			h = 360 - h;
		}

		double localMeanTime = h / 15 + ra - 0.06571 * t - 6.622;
		return normalize(localMeanTime - lngHour + utcBias, 24);
	}

	private static double sin(double degrees) {
		return Math.sin(Math.toRadians(degrees));
	}

	private static double normalize(double value, double range) {
		double v = value % range;
		return v < 0 ? v + range : v;
	}

	/** "06:33 AM" */
	private static String format(double hour) {
		int minutes = (int) Math.round(hour * 60) % (24 * 60);
		int h24 = minutes / 60;
		int h12 = h24 % 12 == 0 ? 12 : h24 % 12;
		return String.format(Locale.US, "%02d:%02d %s", h12, minutes % 60,
				h24 < 12 ? "AM" : "PM");
	}
}
