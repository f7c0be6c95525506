package com.ixralor.hijrimini;

import static org.junit.Assert.assertEquals;

import java.time.Instant;

import org.junit.Test;

public class PhaseOfMoonTest {

	private static final long HOUR = 3600000;

	/** The phase time nearest a day before the known one comes within an hour of it. */
	private static void assertPhaseAt(double angle, String known) {
		long time = Instant.parse(known).toEpochMilli();
		assertEquals(time, PhaseOfMoon.TimeOf(angle, time - 24 * HOUR), HOUR);
	}

	@Test
	public void timeOfFindsKnownPhases() {
		assertPhaseAt(0, "2024-03-10T09:00:00Z");
		assertPhaseAt(Math.PI / 2, "2024-03-17T04:11:00Z");
		assertPhaseAt(Math.PI, "2024-03-25T07:00:00Z");
		assertPhaseAt(3 * Math.PI / 2, "2024-03-03T15:23:00Z");
	}

	@Test
	public void timeOfTakesTheNearestOccurrence() {
		// Twelve days after the new moon the next one is nearer than the last.
		long time = Instant.parse("2024-03-22T09:00:00Z").toEpochMilli();
		assertEquals(Instant.parse("2024-04-08T18:21:00Z").toEpochMilli(), PhaseOfMoon.TimeOf(0, time + 6 * 24 * HOUR), HOUR);
		assertEquals(Instant.parse("2024-03-10T09:00:00Z").toEpochMilli(), PhaseOfMoon.TimeOf(0, time - 6 * 24 * HOUR), HOUR);
	}
}
