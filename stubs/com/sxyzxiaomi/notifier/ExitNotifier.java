package com.sxyzxiaomi.notifier;

/** Stand-in for the channel SDK's callback. */
public interface ExitNotifier {
	void onSuccess();
	void onFailed(String code, String msg);
}
