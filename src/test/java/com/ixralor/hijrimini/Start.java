package com.ixralor.hijrimini;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;
import android.widget.VideoView;

import java.time.LocalDate;
import java.util.Calendar;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the app as the launcher does, on Robolectric, and prints the
 * main screen. With -Dlat and -Dlon it first delivers that location fix (Robolectric's location
 * manager stands in for the GPS); with -Ddate=yyyy-mm-dd it turns the wheels to that date and
 * presses Set Date. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
		VideoView video = (VideoView) splash.findViewById(R.id.myvideoview);
		shadowOf(video).getOnCompletionListener().onCompletion(null);
		Intent next = shadowOf(splash).getNextStartedActivity();
		HijriMiniActivity a = Robolectric.buildActivity(HijriMiniActivity.class, next).setup().get();

		if (System.getProperty("lat") != null && System.getProperty("lon") != null) {
			Location fix = new Location(LocationManager.GPS_PROVIDER);
			fix.setLatitude(Double.parseDouble(System.getProperty("lat")));
			fix.setLongitude(Double.parseDouble(System.getProperty("lon")));
			shadowOf((LocationManager) a.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
			shadowOf(Looper.getMainLooper()).idle();
		}
		if (System.getProperty("date") != null) {
			LocalDate date = LocalDate.parse(System.getProperty("date"));
			((WheelView) a.findViewById(R.id.year)).setCurrentItem(
					date.getYear() - Calendar.getInstance().get(Calendar.YEAR) + 500);
			((WheelView) a.findViewById(R.id.month)).setCurrentItem(date.getMonthValue() - 1);
			((WheelView) a.findViewById(R.id.day)).setCurrentItem(date.getDayOfMonth() - 1);
			a.findViewById(R.id.button2).performClick();
		}

		int[] ids = { R.id.hijri_date, R.id.button3, R.id.button4, R.id.textView1, R.id.age,
				R.id.islamicAgeLabel, R.id.islamicAge, R.id.moontitle, R.id.phasedate,
				R.id.txtillution, R.id.txtdarkness, R.id.txtfullmoon, R.id.txtnewmoon,
				R.id.txtquatermoon, R.id.txtSunRiseTime, R.id.txtSunSetTime };
		String[] labels = { "Hijri date", "- button", "+ button", "", "", "", "", "Moon phase",
				"Phase date", "Illumination", "Darkness", "Full moon", "New moon", "", "Sunrise",
				"Sunset" };
		for (int i = 0; i < ids.length; i++) {
			String text = ((TextView) a.findViewById(ids[i])).getText().toString().replace("\n", " ");
			System.out.println(labels[i].isEmpty() ? text : labels[i] + ": " + text);
		}
	}
}
