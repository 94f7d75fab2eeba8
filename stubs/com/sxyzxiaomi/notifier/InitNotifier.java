package com.sxyzxiaomi.notifier;

/** Stand-in for the channel SDK's callback. */
public interface InitNotifier {
	void onSuccess();
	void onFailed(String code, String msg);
}
