package com.sxyzxiaomi;

import com.sxyzxiaomi.notifier.ExitNotifier;
import com.sxyzxiaomi.notifier.InitNotifier;
import com.sxyzxiaomi.notifier.LoginNotifier;
import com.sxyzxiaomi.notifier.LogoutNotifier;
import com.sxyzxiaomi.notifier.PayNotifier;
import com.sxyzxiaomi.notifier.SwitchAccountNotifier;

/**
 * Stand-in for the channel SDK's platform: keeps the notifiers that the other stand-ins answer.
 */
public class Platform {
	private static final Platform instance = new Platform();

	InitNotifier initNotifier;
	LoginNotifier loginNotifier;
	LogoutNotifier logoutNotifier;
	SwitchAccountNotifier switchAccountNotifier;
	PayNotifier payNotifier;
	ExitNotifier exitNotifier;

	public static Platform getInstance() {
		return instance;
	}

	/** The stand-in channel has an exit dialog of its own. */
	public boolean isShowExitDialog() {
		return true;
	}

	public void setInitNotifier(InitNotifier notifier) {
		initNotifier = notifier;
	}

	public void setLoginNotifier(LoginNotifier notifier) {
		loginNotifier = notifier;
	}

	public void setLogoutNotifier(LogoutNotifier notifier) {
		logoutNotifier = notifier;
	}

	public void setSwitchAccountNotifier(SwitchAccountNotifier notifier) {
		switchAccountNotifier = notifier;
	}

	public void setPayNotifier(PayNotifier notifier) {
		payNotifier = notifier;
	}

	public void setExitNotifier(ExitNotifier notifier) {
		exitNotifier = notifier;
	}

	public LoginNotifier getLoginNotifier() {
		return loginNotifier;
	}

	public SwitchAccountNotifier getSwitchAccountNotifier() {
		return switchAccountNotifier;
	}
}
