package com.ixralor.hijrimini;

/**
 * The Moon's phase as the elongation of the Moon from the Sun along the ecliptic, from the mean
 * motions of the Sun and Moon with the Moon's main periodic terms (a low-precision method, good
 * to a few tenths of a degree, about half an hour of phase).
 */
public class PhaseOfMoon {

	/** Synodic month in days. */
	private static final double SYNODIC_MONTH = 29.530588853;

	private static final double DAY_MS = 86400000.0;

	/** 2000 January 1, 12h UTC (J2000.0) in milliseconds. */
	private static final long J2000 = 946728000000L;

	/**
	 * The Moon's phase angle in radians, 0..2π: 0 at new, π at full, below π waxing.
	 * 
	 * @param time
	 *            UTC time in milliseconds
	 */
	public static double MoonPhase(long time) {
		double d = (time - J2000) / DAY_MS;

		// Mean elements in degrees: the Sun's mean longitude and anomaly, the Moon's mean
		// longitude, anomaly, argument of latitude and mean elongation.
		double sunL = 280.460 + 0.9856474 * d;
		double sunM = Math.toRadians(357.528 + 0.9856003 * d);
		double moonL = 218.316 + 13.176396 * d;
		double moonM = Math.toRadians(134.963 + 13.064993 * d);
		double f = Math.toRadians(93.272 + 13.229350 * d);
		double e = Math.toRadians(297.850 + 12.190749 * d);

		double sunLongitude = sunL + 1.915 * Math.sin(sunM) + 0.020
				* Math.sin(2 * sunM);
		double moonLongitude = moonL + 6.289 * Math.sin(moonM)
				+ 1.274 * Math.sin(2 * e - moonM) + 0.658 * Math.sin(2 * e)
				+ 0.214 * Math.sin(2 * moonM) - 0.186 * Math.sin(sunM)
				- 0.114 * Math.sin(2 * f) - 0.059 * Math.sin(2 * moonM - 2 * e)
				- 0.057 * Math.sin(moonM - 2 * e + sunM)
				+ 0.053 * Math.sin(moonM + 2 * e)
				+ 0.046 * Math.sin(2 * e - sunM)
				+ 0.041 * Math.sin(moonM - sunM) - 0.035 * Math.sin(e)
				- 0.031 * Math.sin(moonM + sunM);

		double angle = Math.toRadians(moonLongitude - sunLongitude) % (2 * Math.PI);
		return angle < 0 ? angle + 2 * Math.PI : angle;
	}

	/**
	 * The UTC time nearest the given time at which the phase angle equals angle.
	 */
	public static long TimeOf(double angle, long time) {
		long t = time;
		for (int i = 0; i < 20; i++) {
			double diff = Math.IEEEremainder(angle - MoonPhase(t), 2 * Math.PI);
			long step = (long) (diff / (2 * Math.PI) * LMonth());
			t += step;
			if (Math.abs(step) < 1000) {
				break;
			}
		}
		return t;
	}

	/** The synodic month in milliseconds. */
	public static long LMonth() {
		return (long) (SYNODIC_MONTH * DAY_MS);
	}
}
