package com.sxyzxiaomi.notifier;

/** Stand-in for the channel SDK's callback. */
public interface LogoutNotifier {
	void onSuccess();
	void onFailed(String code, String msg);
}
