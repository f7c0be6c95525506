/*
 * Stand-in for the third-party kankan wheel widget, which no registry serves: a small working
 * replacement with only the members that this app calls.
 */
package kankan.wheel.widget;

/** Told when the user starts and stops dragging a wheel. */
public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
