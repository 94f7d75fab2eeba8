package com.sxyzxiaomi.notifier;

import com.sxyzxiaomi.entity.UserInfo;

/** Stand-in for the channel SDK's callback. */
public interface SwitchAccountNotifier {
	void onSuccess(UserInfo userInfo);
	void onFailed(String code, String msg);
	void onCancel();
}
