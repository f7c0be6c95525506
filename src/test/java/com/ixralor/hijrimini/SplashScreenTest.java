/*
 * Checks the two ways the splash hands over to the main screen: the video playing to its end, and
 * a tap on it. Both must start HijriMiniActivity and finish the splash.
 */
package com.ixralor.hijrimini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	@Test
	public void videoCompletionOpensMainScreen() {
		SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
		VideoView video = (VideoView) splash.findViewById(R.id.myvideoview);
		// The video comes from the raw resource finalsplash, addressed by its resource id at the
		// end of the URI.
		assertTrue(shadowOf(video).getVideoURIString().endsWith("/" + R.raw.finalsplash));

		shadowOf(video).getOnCompletionListener().onCompletion(null);

		assertOpensMainScreen(splash);
	}

	@Test
	public void tapOpensMainScreen() {
		SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
		long now = SystemClock.uptimeMillis();
		// A single ACTION_DOWN at (10, 10) on the video is enough.
		splash.findViewById(R.id.myvideoview).dispatchTouchEvent(
				MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));

		assertOpensMainScreen(splash);
	}

	private static void assertOpensMainScreen(SplashScreen splash) {
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(HijriMiniActivity.class.getName(), next.getComponent().getClassName());
		// The splash finishes itself after starting the main screen.
		assertTrue(splash.isFinishing());
	}
}
