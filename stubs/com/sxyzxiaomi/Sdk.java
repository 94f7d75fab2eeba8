package com.sxyzxiaomi;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

/**
 * Stand-in for the channel SDK's entry: init checks the product code and key, exit stands for the
 * player confirming the channel's exit dialog, and the lifecycle events are logged.
 */
public class Sdk {
	private static final String TAG = "Sdk";
	private static final Sdk instance = new Sdk();

	public static Sdk getInstance() {
		return instance;
	}

	public void init(Activity activity, String productCode, String productKey) {
		Log.i(TAG, "init " + productCode + " " + productKey);
		if (TextUtils.isEmpty(productCode) || TextUtils.isEmpty(productKey)) {
			Platform.getInstance().initNotifier.onFailed("-1", "empty product code or key");
		} else {
			Platform.getInstance().initNotifier.onSuccess();
		}
	}

	public void exit(Activity activity) {
		Platform.getInstance().exitNotifier.onSuccess();
	}

	public void onCreate(Activity activity) { Log.i(TAG, "onCreate"); }
	public void onStart(Activity activity) { Log.i(TAG, "onStart"); }
	public void onResume(Activity activity) { Log.i(TAG, "onResume"); }
	public void onPause(Activity activity) { Log.i(TAG, "onPause"); }
	public void onStop(Activity activity) { Log.i(TAG, "onStop"); }
	public void onRestart(Activity activity) { Log.i(TAG, "onRestart"); }
	public void onDestroy(Activity activity) { Log.i(TAG, "onDestroy"); }
	public void onNewIntent(Intent intent) { Log.i(TAG, "onNewIntent"); }
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
	}
}
