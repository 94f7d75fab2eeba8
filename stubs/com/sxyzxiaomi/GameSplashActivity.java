package com.sxyzxiaomi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * Stand-in for the channel SDK's splash: a full-screen view in getBackgroundColor(), then
 * onSplashStop() after a short delay.
 */
public abstract class GameSplashActivity extends Activity {
	private static final long SPLASH_MILLIS = 1500;

	public abstract int getBackgroundColor();

	public abstract void onSplashStop();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = new View(this);
		view.setBackgroundColor(getBackgroundColor());
		setContentView(view);
		view.postDelayed(new Runnable() {
			@Override
			public void run() {
				onSplashStop();
			}
		}, SPLASH_MILLIS);
	}
}
