package com.ixralor.hijrimini;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

/**
 * The info screen: the twelve Hijri months' texts and the mosque of the selected fortnight, as
 * HijriMiniActivity hands them over in the intent.
 */
public class HijriMonthScrollViewActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity2);

		TextView monthsText = (TextView) findViewById(R.id.eventText);
		monthsText.setTypeface(HijriMiniActivity.tfForHijriMonth);
		monthsText.setText(TextUtils.join("\n\n", getIntent().getStringArrayExtra("evnText")));

		TextView mosqueText = (TextView) findViewById(R.id.page);
		mosqueText.setText(getIntent().getStringExtra("MosqueText"));
	}
}
