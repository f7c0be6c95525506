/*
 * Stand-in for the third-party kankan wheel widget, which no registry serves: a small working
 * replacement with only the members that this app calls.
 */
package kankan.wheel.widget;

/** Told when a wheel's current item changes. */
public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
