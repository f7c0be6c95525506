/*
 * Stand-in for the third-party kankan wheel widget, which no registry serves: a small working
 * replacement with only the members that this app calls.
 */
package kankan.wheel.widget;

import android.content.Context;

/** The numbers minValue..maxValue as wheel items. */
public class NumericWheelAdapter extends ArrayWheelAdapter<Integer> {

	public NumericWheelAdapter(Context context, int minValue, int maxValue) {
		super(context, range(minValue, maxValue));
	}

	private static Integer[] range(int minValue, int maxValue) {
		Integer[] values = new Integer[maxValue - minValue + 1];
		for (int i = 0; i < values.length; i++) {
			values[i] = minValue + i;
		}
		return values;
	}
}
