/*
 * Process-wide singleton that the application and the game activity call into.
 * onAppAttachBaseContext loads the manifest meta-data as the SDK params. init stores the game
 * activity and starts QuickChSDK. After that, each result goes to the game's listener and each
 * activity lifecycle event goes to the registered callback.
 */
package com.u8.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

/**
 * Game-facing entry of the SDK. It holds the SDK params, the game's activity and listener, and
 * hands the activity lifecycle to the callback that the channel adapter registers.
 */
public class U8SDK {
	private static final String TAG = "U8SDK";

	/**
	 * Created on the first getInstance call and kept for the life of the process. The test's
	 * launch resets QuickChSDK but not this object, so its params and listener carry over to a
	 * relaunch.
	 */
	private static U8SDK instance;

	/**
	 * Null until onAppAttachBaseContext runs, and still null if the package lookup fails.
	 * ApplicationInfo.metaData is itself null when the manifest declares no meta-data.
	 */
	private Bundle sdkParams;
	private Activity context;
	private IU8SDKListener listener;
	private ActivityCallbackAdapter activityCallback;

	private U8SDK() {
	}

	public static U8SDK getInstance() {
		if (instance == null) {
			instance = new U8SDK();
		}

		return instance;
	}

	/**
	 * Reads the SDK params from the application's meta-data.
	 */
	public void onAppAttachBaseContext(Application application, Context base) {
		try {
			// GET_META_DATA is needed for metaData to be filled in. The Bundle is kept by
			// reference, so changes made through getSDKParams() are seen by every later reader.
			sdkParams = base.getPackageManager().getApplicationInfo(base.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
		} catch (PackageManager.NameNotFoundException e) {
			// On failure only the stack trace is printed, and sdkParams keeps its previous value.
			e.printStackTrace();
		}
	}

	public void onAppCreate(Application application) {
		Log.i(TAG, "onAppCreate");
	}

	public void onAppConfigurationChanged(Application application, Configuration newConfig) {
		Log.i(TAG, "onAppConfigurationChanged");
	}

	public void onTerminate() {
		Log.i(TAG, "onTerminate");
	}

	public void init(Activity context) {
		// Stored first, so getContext already returns this activity while QuickChSDK.initSDK runs;
		// each later init replaces it with the newest activity.
		this.context = context;
		QuickChSDK.getInstance().initSDK(context);
	}

	public Activity getContext() {
		return context;
	}

	public Bundle getSDKParams() {
		return sdkParams;
	}

	public void setSDKListener(IU8SDKListener listener) {
		this.listener = listener;
	}

	/**
	 * The listener is used directly, so setSDKListener must run before any result is reported or
	 * this throws NullPointerException.
	 */
	public void onResult(int code, String msg) {
		listener.onResult(code, msg);
	}

	public void onLoginResult(String result) {
		listener.onLoginResult(result);
	}

	public void onLogout() {
		listener.onLogout();
	}

	public void setActivityCallback(ActivityCallbackAdapter callback) {
		this.activityCallback = callback;
	}

	/**
	 * Every lifecycle forward uses activityCallback directly, so setActivityCallback must come
	 * before the first one. The game activity calls init just before onCreate.
	 */
	public void onCreate() {
		activityCallback.onCreate();
	}

	public void onStart() {
		activityCallback.onStart();
	}

	public void onResume() {
		activityCallback.onResume();
	}

	public void onPause() {
		activityCallback.onPause();
	}

	public void onStop() {
		activityCallback.onStop();
	}

	public void onRestart() {
		activityCallback.onRestart();
	}

	public void onDestroy() {
		activityCallback.onDestroy();
	}

	public void onNewIntent(Intent intent) {
		activityCallback.onNewIntent(intent);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		activityCallback.onActivityResult(requestCode, resultCode, data);
	}
}
