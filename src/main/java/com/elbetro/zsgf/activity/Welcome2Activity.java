/*
 * Decides at launch whether this is the first run, using the "isFirst" preference. On the first
 * run it opens the intro pages and finishes. On later runs it shows a fading splash image and
 * calls AppHelper.refreshData.
 */
package com.elbetro.zsgf.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.elbetro.zsgf.util.AppHelper;

public class Welcome2Activity extends Activity {

	private ImageView splashImage;
	private String TAG = "Welcome2Activity";
	private boolean isFirst = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences pref = getSharedPreferences("isFirst", MODE_PRIVATE);
		String str = pref.getString("isFirst", "");
		// Any stored value other than "1", including the missing-key default "", counts as a first
		// run. The flag is committed at once, so the intro appears only once.
		if (!str.equals("1")) {
			isFirst = true;
			pref.edit().putString("isFirst", "1").commit();
		} else {
			isFirst = false;
		}
		if (isFirst) {
			startActivity(new Intent(this, WelcomePageActivity.class));
			finish();
		} else {
			setContentView(R.layout.welcome2);
			splashImage = (ImageView) findViewById(R.id.wel_iv);
			synchronized (this) {
				// The splash fades from 10% to full opacity over 2000 ms.
				Animation alpha = new AlphaAnimation(0.1F, 1.0F);
				alpha.setDuration(2000L);
				this.splashImage.setAnimation(alpha);
			}

			new AppHelper().refreshData(this);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
