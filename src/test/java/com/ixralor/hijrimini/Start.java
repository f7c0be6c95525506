package com.ixralor.hijrimini;

import android.widget.TextView;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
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
		HijriMiniActivity a = HijriMiniActivityTest.launch().get();
		if (System.getProperty("lat") != null && System.getProperty("lon") != null) {
			HijriMiniActivityTest.deliverFix(Double.parseDouble(System.getProperty("lat")),
					Double.parseDouble(System.getProperty("lon")));
		}
		if (System.getProperty("date") != null) {
			LocalDate date = LocalDate.parse(System.getProperty("date"));
			HijriMiniActivityTest.setDate(a, date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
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
