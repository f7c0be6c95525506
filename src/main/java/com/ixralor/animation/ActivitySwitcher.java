package com.ixralor.animation;

import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Moves a screen's root view out of sight and back in, shrinking it to and growing it from the
 * centre of the display, so that switching activities looks like one animation.
 */
public class ActivitySwitcher {

	private static final int DURATION = 300;

	public interface AnimationFinishedListener {
		/** Called when the animation of animationOut has ended. */
		void onAnimationFinished();
	}

	public static void animationIn(View container, WindowManager windowManager) {
		animate(container, windowManager, 0f, 1f, null);
	}

	public static void animationOut(View container, WindowManager windowManager,
			AnimationFinishedListener listener) {
		animate(container, windowManager, 1f, 0f, listener);
	}

	private static void animate(View container, WindowManager windowManager,
			float from, float to, final AnimationFinishedListener listener) {
		Display display = windowManager.getDefaultDisplay();
		ScaleAnimation animation = new ScaleAnimation(from, to, from, to,
				Animation.ABSOLUTE, display.getWidth() / 2f, Animation.ABSOLUTE,
				display.getHeight() / 2f);
		animation.setDuration(DURATION);
		animation.setFillAfter(true);
		animation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation a) {
			}

			public void onAnimationRepeat(Animation a) {
			}

			public void onAnimationEnd(Animation a) {
				if (listener != null) {
					listener.onAnimationFinished();
				}
			}
		});
		container.startAnimation(animation);
	}
}
