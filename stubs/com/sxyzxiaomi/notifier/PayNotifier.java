package com.sxyzxiaomi.notifier;

/** Stand-in for the channel SDK's callback. */
public interface PayNotifier {
	void onSuccess(String cpOrderID, String orderID, String extrasParams);
	void onFailed(String cpOrderID, String code, String msg);
	void onCancel(String cpOrderID);
}
