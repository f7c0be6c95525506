/*
 * Drives the main screen end to end under Robolectric. Each test starts it through the splash, as
 * a launch from the home screen does, then acts only through its views: turning wheels, pressing
 * buttons, sending simulated locations and answering dialogs. It then checks the resulting texts,
 * images, stored preferences, toasts and started intents. The static fields valueSet and askme of
 * HijriMiniActivity and the default time zone live on across tests in one JVM, so setUp puts them
 * back before each test. The sun and moon texts expected below depend on that zone. launch,
 * setDate and deliverFix are also used by Start.
 */
package com.ixralor.hijrimini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.TextView;
import android.widget.VideoView;

import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;

import kankan.wheel.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen, started as the launcher starts it, and used through its views. */
@RunWith(RobolectricTestRunner.class)
public class HijriMiniActivityTest {

	/**
	 * Taken when JUnit builds the test instance, which happens before setUp runs; the tests
	 * compare its date with what the screen shows.
	 */
	private final Calendar today = Calendar.getInstance();

	@Before
	public void setUp() {
		// Mecca's zone: UTC+3 all year, so the sun times below are Mecca's clock.
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Riyadh"));
		// valueSet is static and outlives each activity, so every test begins from 0 rather than
		// from what an earlier screen left there.
		HijriMiniActivity.valueSet = 0;
		// askme is static too and is cleared for the same reason.
		HijriMiniActivity.askme = false;
	}

	/** Starts the splash, lets its video complete and starts the screen it asks for. */
	static ActivityController<HijriMiniActivity> launch() {
		// setupActivity takes the splash through create, start and resume.
		SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
		VideoView video = (VideoView) splash.findViewById(R.id.myvideoview);
		// Running the video's completion listener makes the splash start the main screen, as the
		// end of playback would.
		shadowOf(video).getOnCompletionListener().onCompletion(null);
		// getNextStartedActivity hands back the intent the splash started, and that intent is then
		// built into a real main screen.
		Intent next = shadowOf(splash).getNextStartedActivity();
		// setup() runs the main screen through onCreate, onStart and onResume, so its first texts
		// are already filled in.
		return Robolectric.buildActivity(HijriMiniActivity.class, next).setup();
	}

	/**
	 * Reads a view's shown text as a plain String.
	 */
	private static String text(HijriMiniActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * A wheel's shown value is read from its first child TextView.
	 */
	private static String wheelText(HijriMiniActivity a, int id) {
		return ((TextView) ((WheelView) a.findViewById(id)).getChildAt(0)).getText().toString();
	}

	/** Turns the wheels to a date (month 0-based) as a user would, and presses Set Date. */
	static void setDate(HijriMiniActivity a, int year, int month, int day) {
		((WheelView) a.findViewById(R.id.year)).setCurrentItem(year - Calendar.getInstance().get(Calendar.YEAR) + 500);
		((WheelView) a.findViewById(R.id.month)).setCurrentItem(month);
		((WheelView) a.findViewById(R.id.day)).setCurrentItem(day - 1);
		// button2 is Set Date. The year wheel was moved above to item year minus the current year
		// plus 500, so item 500 is the current year; in 2025, for example, 2024 is item 499.
		a.findViewById(R.id.button2).performClick();
	}

	/**
	 * Sends one GPS location to whatever listens on the application's location manager.
	 */
	static void deliverFix(double lat, double lon) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lon);
		// An accuracy of 5 m; locationFixIsStoredAndGivesSunTimes expects it stored as "5.0".
		fix.setAccuracy(5);
		fix.setTime(System.currentTimeMillis());
		// The shadow delivers this location to the listeners registered for the provider.
		shadowOf(locationManager()).simulateLocation(fix);
		// Runs the main looper so that work posted by the listener is done before the test reads
		// the views.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The application's location manager, whose shadow the tests drive.
	 */
	private static LocationManager locationManager() {
		return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(
				Context.LOCATION_SERVICE);
	}

	@Test
	public void mainScreenShowsTodayAtStart() {
		HijriMiniActivity a = launch().get();
		int y = today.get(Calendar.YEAR), m = today.get(Calendar.MONTH), d = today.get(Calendar.DATE);

		// With no date picked yet, the wheels stand on today.
		assertEquals(String.valueOf(d), wheelText(a, R.id.day));
		assertEquals(a.months[m], wheelText(a, R.id.month));
		assertEquals(String.valueOf(y), wheelText(a, R.id.year));
		// The adjustment starts at 0, so the Hijri text is today's plain conversion.
		assertEquals(DateHigri.writeIslamicDate(y, m, d, 0), text(a, R.id.hijri_date));
		// Picked day and today are the same day, so both the Gregorian and the Hijri age are zero.
		assertEquals("0 Years 0 Months 0 Days", text(a, R.id.age));
		assertEquals("0 Years 0 Months 0 Days", text(a, R.id.islamicAge));
		// Illumination and darkness add up to 100; "37 %" lit, for example, means "63 %" dark.
		int lit = Integer.parseInt(text(a, R.id.txtillution).replace(" %", ""));
		assertEquals((100 - lit) + " %", text(a, R.id.txtdarkness));
		// The title must be one of the eight phase names.
		assertTrue(text(a, R.id.moontitle).matches("New Moon|Full Moon|(Waxing|Waning) (Crescent|Gibbous)|(First|Third) Quarter"));
		// Phase date as day.month.year with the month 1-based, e.g. "[11.3.2024]".
		assertEquals("[" + d + "." + (m + 1) + "." + y + "]", text(a, R.id.phasedate));
		// (?s) lets .* run across the newline between the date and the time line.
		assertTrue(text(a, R.id.txtfullmoon).matches("(?s).*\\d\\d:\\d\\d:\\d\\d GMT"));
		assertTrue(text(a, R.id.txtnewmoon).matches("(?s).*\\d\\d:\\d\\d:\\d\\d GMT"));
		assertTrue(text(a, R.id.txtquatermoon).matches("(?s)(First|Last) Quarter: \\[.*GMT\\]"));
		// A created-from resource id that is not 0 shows the moon image came from a drawable
		// resource.
		assertNotEquals(0, shadowOf(a.findViewById(R.id.imageView1).getBackground()).getCreatedFromResId());
		assertNotEquals(0, shadowOf(a.findViewById(R.id.imageView12).getBackground()).getCreatedFromResId());
	}

	@Test
	public void setDateShowsThePickedDate() {
		HijriMiniActivity a = launch().get();
		// Mecca's coordinates; with setUp's UTC+3 zone, the sun times below are Mecca's clock.
		deliverFix(21.4225, 39.8262);

		setDate(a, 2024, Calendar.MARCH, 11);

		// The same conversion DateHigriTest checks.
		assertEquals("1 Ramadaan 1445", text(a, R.id.hijri_date));
		// The picked day lies whole years before today, so the count is neither 0 nor 1.
		assertTrue(text(a, R.id.age).matches("[2-9]\\d* Years \\d+ Months \\d+ Days"));
		assertTrue(text(a, R.id.islamicAge).matches("[2-9]\\d* Years \\d+ Months \\d+ Days"));
		// New moon fell on 10 March 2024 at about 09:00 UTC (see PhaseOfMoonTest), so the day
		// after still shows "New Moon" with 0 % lit.
		assertEquals("New Moon", text(a, R.id.moontitle));
		assertEquals("[11.3.2024]", text(a, R.id.phasedate));
		assertEquals("0 %", text(a, R.id.txtillution));
		assertEquals("06:33 AM", text(a, R.id.txtSunRiseTime));
		assertEquals("06:29 PM", text(a, R.id.txtSunSetTime));

		// 1 January of next year lies after today, so both ages read "Not Born Yet.".
		setDate(a, today.get(Calendar.YEAR) + 1, Calendar.JANUARY, 1);
		assertEquals("Not Born Yet.", text(a, R.id.age));
		assertEquals("Not Born Yet.", text(a, R.id.islamicAge));
	}

	@Test
	public void setDateShowsTheMoonOfThePickedDate() {
		// Days start at 05:00 UTC here, so only 25 March rounds to 100 % (in UTC the 26th does too).
		TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
		HijriMiniActivity a = launch().get();

		setDate(a, 2024, Calendar.MARCH, 25);
		// Full moon was about 07:00 UTC on 25 March 2024, which is 03:00 on the 25th in New York.
		assertEquals("100 %", text(a, R.id.txtillution));
		assertEquals("0 %", text(a, R.id.txtdarkness));
		assertEquals("Full Moon", text(a, R.id.moontitle));
		// moon15 is the image expected at full moon.
		assertEquals(R.drawable.moon15, shadowOf(a.findViewById(R.id.imageView1).getBackground()).getCreatedFromResId());
		assertTrue(text(a, R.id.txtfullmoon).matches("25 March 2024\n07:0\\d:\\d\\d GMT"));

		setDate(a, 2024, Calendar.MARCH, 18);
		// First quarter was 17 March at 04:11 UTC, so on the 18th the Moon has passed π/2 and is
		// waxing gibbous.
		assertEquals("Waxing Gibbous", text(a, R.id.moontitle));
	}

	@Test
	public void todayPutsTheWheelsBackOnToday() {
		HijriMiniActivity a = launch().get();
		String hijriToday = text(a, R.id.hijri_date);
		setDate(a, 2024, Calendar.MARCH, 11);

		// button1 is Today.
		a.findViewById(R.id.button1).performClick();

		assertEquals(String.valueOf(today.get(Calendar.DATE)), wheelText(a, R.id.day));
		assertEquals(a.months[today.get(Calendar.MONTH)], wheelText(a, R.id.month));
		assertEquals(String.valueOf(today.get(Calendar.YEAR)), wheelText(a, R.id.year));
		assertEquals(hijriToday, text(a, R.id.hijri_date));
		assertEquals("0 Years 0 Months 0 Days", text(a, R.id.age));
		// No location is stored yet.
		assertEquals("Unable To Retrieve Your Location. May be your GPS/Network Provider is not On.",
				ShadowToast.getTextOfLatestToast());

		// With a location, Today gives the same sun times as the fix gave for today.
		deliverFix(21.4225, 39.8262);
		// Read just after the location arrives, while the wheels still stand on today.
		String sunrise = text(a, R.id.txtSunRiseTime), sunset = text(a, R.id.txtSunSetTime);
		setDate(a, 2024, Calendar.MARCH, 11);
		a.findViewById(R.id.button1).performClick();
		// Joined into one string so that a mismatch shows both times at once.
		assertEquals(sunrise + " " + sunset, text(a, R.id.txtSunRiseTime) + " " + text(a, R.id.txtSunSetTime));
	}

	@Test
	public void dayWheelFollowsMonthAndYear() {
		HijriMiniActivity a = launch().get();
		WheelView year = (WheelView) a.findViewById(R.id.year);
		WheelView month = (WheelView) a.findViewById(R.id.month);
		WheelView day = (WheelView) a.findViewById(R.id.day);
		int thisYear = today.get(Calendar.YEAR);

		// 0xFF0000F0 is an opaque blue.
		assertEquals(0xFF0000F0, ((TextView) day.getChildAt(0)).getCurrentTextColor());
		year.setCurrentItem(2024 - thisYear + 500);
		month.setCurrentItem(Calendar.JANUARY);
		// Item 30 is day 31, which January has.
		day.setCurrentItem(30);
		month.setCurrentItem(Calendar.FEBRUARY);
		// February 2024 has 29 days, so day 31 falls back to 29.
		assertEquals("29", wheelText(a, R.id.day));
		year.setCurrentItem(2023 - thisYear + 500);
		// 2023 is not a leap year, so February ends on the 28th.
		assertEquals("28", wheelText(a, R.id.day));

		// Item 12 is one past December; the month wheel shows January there.
		month.setCurrentItem(Calendar.DECEMBER + 1);
		assertEquals("January", wheelText(a, R.id.month));
		year.setCurrentItem(1001);
		assertEquals("2023", wheelText(a, R.id.year));
	}

	@Test
	public void adjustmentMovesHijriDateAndIsKeptAcrossStarts() {
		ActivityController<HijriMiniActivity> controller = launch();
		HijriMiniActivity a = controller.get();
		setDate(a, 2024, Calendar.MARCH, 11);

		for (int i = 0; i < 3; i++) {
			// After three presses, button4 is expected to read "2", button3 to be blank, and the
			// Hijri date to move on by two days, from 1 to 3 Ramadaan.
			a.findViewById(R.id.button4).performClick();
		}
		assertEquals("2", text(a, R.id.button4));
		assertEquals("", text(a, R.id.button3));
		assertEquals("3 Ramadaan 1445", text(a, R.id.hijri_date));

		// One press of button3 shows "1" and moves the date back one day.
		a.findViewById(R.id.button3).performClick();
		assertEquals("1", text(a, R.id.button3));
		assertEquals("2 Ramadaan 1445", text(a, R.id.hijri_date));
		// The adjustment is back at 2 before the screen is destroyed.
		a.findViewById(R.id.button4).performClick();
		controller.pause().stop().destroy();

		// Cleared so that the next start has to read the adjustment from the preferences.
		HijriMiniActivity.valueSet = 0;
		a = launch().get();
		// The value is kept under "adjustvaluem" in the default shared preferences.
		assertEquals(2, PreferenceManager.getDefaultSharedPreferences(a).getInt("adjustvaluem", -1));
		assertEquals("2", text(a, R.id.button4));
		// Three presses of button3 from 2 bring both buttons to "0".
		for (int i = 0; i < 3; i++) {
			a.findViewById(R.id.button3).performClick();
		}
		assertEquals("0", text(a, R.id.button3));
		assertEquals("0", text(a, R.id.button4));
	}

	@Test
	public void locationFixIsStoredAndGivesSunTimes() {
		// A screen that is gone no longer listens.
		launch().pause().stop().destroy();
		// This location arrives after the only screen is destroyed, so nothing is stored.
		deliverFix(0, 0);
		assertNull(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("locationLat", null));

		HijriMiniActivity a = launch().get();
		// Set Date with no stored location shows a toast with other wording than the one Today
		// shows.
		a.findViewById(R.id.button2).performClick();
		assertEquals("Unable To Retrieve Your Location. May be Your GPS/Network provider is not Enable.",
				ShadowToast.getTextOfLatestToast());

		deliverFix(21.4225, 39.8262);

		// Latitude, longitude and accuracy are stored as decimal strings.
		assertEquals("21.4225", PreferenceManager.getDefaultSharedPreferences(a).getString("locationLat", null));
		assertEquals("39.8262", PreferenceManager.getDefaultSharedPreferences(a).getString("locationLon", null));
		assertEquals("5.0", PreferenceManager.getDefaultSharedPreferences(a).getString("accuracy", null));
		// At Mecca in UTC+3, sunrise falls between 05 and 07 AM and sunset between 05 and 07 PM.
		assertTrue(text(a, R.id.txtSunRiseTime).matches("0[5-7]:\\d\\d AM"));
		assertTrue(text(a, R.id.txtSunSetTime).matches("0[5-7]:\\d\\d PM"));
	}

	@Test
	public void sunTimesAreInTheClockOfThePickedDay() {
		// London keeps summer time on 21 June (UTC 03:43 and 20:22); India is 5:30 ahead of UTC.
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"));
		HijriMiniActivity a = launch().get();
		// London's coordinates.
		deliverFix(51.5, -0.12);
		setDate(a, 2024, Calendar.JUNE, 21);
		// Summer time adds an hour: 03:43 UTC is 04:43 AM and 20:22 UTC is 09:22 PM.
		assertEquals("04:43 AM 09:22 PM", text(a, R.id.txtSunRiseTime) + " " + text(a, R.id.txtSunSetTime));

		// Only the clock changes; the stored location is still London.
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
		a.findViewById(R.id.button2).performClick();
		// UTC+5:30 gives 03:43 + 5:30 = 09:13 AM, and 20:22 + 5:30 = 25:52, which wraps past
		// midnight to 01:52 AM.
		assertEquals("09:13 AM 01:52 AM", text(a, R.id.txtSunRiseTime) + " " + text(a, R.id.txtSunSetTime));
	}

	@Test
	public void noProviderAsksToOpenLocationSettings() {
		// With both providers off, the start shows the "Attention!" dialog.
		shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(locationManager()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		HijriMiniActivity a = launch().get();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Attention!", shadowOf(dialog).getTitle().toString());
		// The negative button opens nothing.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(a).getNextStartedActivity());
		// A second start brings up a fresh dialog whose positive button is tried.
		a = launch().get();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
	}

	@Test
	public void infoButtonOpensTheMonthsAndTheFortnightsMosque() {
		HijriMiniActivity a = launch().get();
		// The background's entry animation is already running once the screen is up.
		assertTrue(a.findViewById(R.id.backgroundLayout).getAnimation().hasStarted());
		setDate(a, 2024, Calendar.MARCH, 11);

		a.findViewById(R.id.appsinfo).performClick();
		// The info screen is not started at once, only after a delay.
		assertNull(shadowOf(a).getNextStartedActivity());
		// One second of main-looper time is enough for the delay to pass.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(HijriMonthScrollViewActivity.class.getName(), next.getComponent().getClassName());

		// Builds the info screen from the handed-over intent to check what it received.
		HijriMonthScrollViewActivity info = Robolectric.buildActivity(HijriMonthScrollViewActivity.class, next).setup().get();
		TextView months = (TextView) info.findViewById(R.id.eventText);
		// Month texts are joined by blank lines, and each one begins with the month's name and a
		// newline.
		assertTrue(months.getText().toString().startsWith("Muharram\n"));
		assertTrue(months.getText().toString().contains("\n\nZul-Hijjah\n"));
		assertEquals(HijriMiniActivity.tfForHijriMonth, months.getTypeface());
		// The mosque text expected for the fortnight of 11 March 2024.
		assertTrue(((TextView) info.findViewById(R.id.page)).getText().toString().startsWith("Name:\nBadshahi Mosque."));
	}

	@Test
	public void reviewPromptAfterComingBack() {
		ActivityController<HijriMiniActivity> controller = launch();
		// Leaving the screen and coming back to it starts the countdown to the rating prompt.
		controller.pause().stop().restart().start().resume();
		// 25 seconds of looper time let the countdown run out.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Impressed by the app?", shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The positive button opens the store page for the app's package.
		assertEquals("market://details?id=com.ixralor.hijrimini",
				shadowOf(controller.get()).getNextStartedActivity().getDataString());

		// Ticked "Do not ask me again": no store page, and no prompt on a later return.
		controller = launch();
		controller.pause().stop().restart().start().resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
		// Ticks "Do not ask me again" before answering.
		controller.get().chkbox.setChecked(true);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
		// Clears the dialog record, so that a null below means no new dialog appeared.
		ShadowAlertDialog.reset();
		// A later return after the ticked answer shows no prompt.
		launch().pause().stop().restart().start().resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void leavingTheScreenCancelsTheReviewCountdown() {
		ActivityController<HijriMiniActivity> controller = launch();
		controller.pause().stop().restart().start().resume();
		// Opening the info screen leaves the main screen before the 25 seconds run out.
		controller.get().findViewById(R.id.appsinfo).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
