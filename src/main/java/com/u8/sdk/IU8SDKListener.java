/*
 * U8SDK passes its onResult, onLoginResult and onLogout calls straight to the one listener the
 * game sets.
 */
package com.u8.sdk;

/**
 * Set by the game to hear the SDK's results.
 */
public interface IU8SDKListener {
	void onResult(int code, String msg);

	void onLoginResult(String result);

	void onLogout();
}
