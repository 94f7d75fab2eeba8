package com.sxyzxiaomi;

import android.app.Activity;
import android.util.Log;

import com.sxyzxiaomi.entity.GameRoleInfo;
import com.sxyzxiaomi.entity.UserInfo;

import java.util.UUID;

/**
 * Stand-in for the channel's sign-in service: login signs in a guest with a new token
 * each time, logout signs out, and the role data is logged.
 */
public class User {
	private static final String TAG = "User";
	private static final User instance = new User();

	private final String guestId = UUID.randomUUID().toString();

	public static User getInstance() {
		return instance;
	}

	public void login(Activity activity) {
		Log.i(TAG, "login " + guestId);
		Platform.getInstance().loginNotifier.onSuccess(
				new UserInfo(guestId, "guest", UUID.randomUUID().toString()));
	}

	public void logout(Activity activity) {
		Log.i(TAG, "logout " + guestId);
		Platform.getInstance().logoutNotifier.onSuccess();
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo info, boolean createRole) {
		Log.i(TAG, (createRole ? "create role " : "level up ") + info.getGameRoleName()
				+ " level " + info.getGameUserLevel() + " power " + info.getGameRolePower());
	}
}
