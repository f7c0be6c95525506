/*
 * Checks that SunriseSunset, built for London's coordinates on the June solstice with a zero last
 * argument, returns sunrise and sunset as zero-padded 12-hour strings.
 */
package com.ixralor.hijrimini;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

public class SunriseSunsetTest {

	@Test
	public void londonAtMidsummer() {
		SunriseSunset london = new SunriseSunset(51.5, -0.12, new GregorianCalendar(2024, Calendar.JUNE, 21), 0);
		assertEquals("03:43 AM", london.getSunRiseTime());
		assertEquals("08:22 PM", london.getSunSetTime());
	}
}
