package com.ixralor.hijrimini;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

public class DateHigriTest {

	@Test
	public void convertsAcrossMonthAndYearEnds() {
		assertEquals("29 Shaban 1445", DateHigri.writeIslamicDate(2024, Calendar.MARCH, 10, 0));
		assertEquals("1 Ramadaan 1445", DateHigri.writeIslamicDate(2024, Calendar.MARCH, 11, 0));
		// 1445 is a leap year, so its Zul-Hijjah has 30 days; 1446's has 29.
		assertEquals("30 Zul-Hijjah 1445", DateHigri.writeIslamicDate(2024, Calendar.JULY, 7, 0));
		assertEquals("1 Muharram 1446", DateHigri.writeIslamicDate(2024, Calendar.JULY, 7, 1));
		assertEquals("29 Zul-Hijjah 1446", DateHigri.writeIslamicDate(2025, Calendar.JUNE, 26, 0));
		assertEquals("1 Muharram 1447", DateHigri.writeIslamicDate(2025, Calendar.JUNE, 27, 0));
		assertEquals("24 Ramadaan 1420", DateHigri.writeIslamicDate(2000, Calendar.JANUARY, 1, 0));
	}

	@Test
	public void ageBorrowsDaysAndMonths() {
		Calendar today = Calendar.getInstance();
		// An adjustment that keeps today's Hijri day below 29, so that the next day exists in
		// every month.
		int adjust = 0;
		while (Integer.parseInt(todayHijri(today, adjust)[0]) > 28) {
			adjust++;
		}
		String[] now = todayHijri(today, adjust);
		String nextDay = (Integer.parseInt(now[0]) + 1) + " ";

		// The day after today's Hijri day, in the month before and in the same month a year ago.
		assertEquals("0 Years 0 Months 29 Days", ageOfFirstDayBack(today, adjust, 1, nextDay));
		assertEquals("0 Years 11 Months 29 Days", ageOfFirstDayBack(today, adjust, 330,
				nextDay + now[1] + " " + (Integer.parseInt(now[2]) - 1)));
	}

	@Test
	public void futureDateIsNotBornYet() {
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DATE, 1);
		assertEquals("Not Born Yet.", DateHigri.HijriAge(tomorrow.get(Calendar.YEAR),
				tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DATE), 0, 0));
	}

	private static String[] todayHijri(Calendar today, int adjust) {
		return DateHigri.writeIslamicDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH),
				today.get(Calendar.DATE), adjust).split(" ");
	}

	/** The age of the first day, from daysBack days before today on, whose Hijri date starts so. */
	private static String ageOfFirstDayBack(Calendar today, int adjust, int daysBack, String start) {
		Calendar c = (Calendar) today.clone();
		c.add(Calendar.DATE, -daysBack);
		while (!DateHigri.writeIslamicDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DATE), adjust).startsWith(start)) {
			c.add(Calendar.DATE, -1);
		}
		return DateHigri.HijriAge(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE), 0, adjust);
	}
}
