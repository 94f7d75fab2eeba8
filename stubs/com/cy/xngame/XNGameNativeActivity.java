package com.cy.xngame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.u8.sdk.IU8SDKListener;
import com.u8.sdk.U8SDK;

/**
 * Stand-in for the game's activity: it starts U8SDK, logs each result that the SDK reports and
 * hands its lifecycle to U8SDK.
 */
public class XNGameNativeActivity extends Activity implements IU8SDKListener {
	private static final String TAG = "XNGame";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		U8SDK.getInstance().setSDKListener(this);
		U8SDK.getInstance().init(this);
		U8SDK.getInstance().onCreate();
	}

	@Override
	public void onResult(int code, String msg) {
		Log.i(TAG, "onResult " + code + " " + msg);
	}

	@Override
	public void onLoginResult(String result) {
		Log.i(TAG, "onLoginResult " + result);
	}

	@Override
	public void onLogout() {
		Log.i(TAG, "onLogout");
	}

	@Override
	protected void onStart() {
		super.onStart();
		U8SDK.getInstance().onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		U8SDK.getInstance().onResume();
	}

	@Override
	protected void onPause() {
		U8SDK.getInstance().onPause();
		super.onPause();
	}

	@Override
	protected void onStop() {
		U8SDK.getInstance().onStop();
		super.onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		U8SDK.getInstance().onRestart();
	}

	@Override
	protected void onDestroy() {
		U8SDK.getInstance().onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		U8SDK.getInstance().onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		U8SDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}
}
