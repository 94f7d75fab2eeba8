package com.sxyzxiaomi;

import android.app.Activity;
import android.util.Log;

import com.sxyzxiaomi.entity.GameRoleInfo;
import com.sxyzxiaomi.entity.OrderInfo;

/**
 * Stand-in for the channel's billing service: it logs the order and answers unpaid.
 */
public class Payment {
	private static final String TAG = "Payment";
	private static final Payment instance = new Payment();

	public static Payment getInstance() {
		return instance;
	}

	public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
		Log.i(TAG, "pay " + order.getCpOrderID() + " " + order.getGoodsName() + " amount "
				+ order.getAmount() + " role created " + role.getRoleCreateTime());
		Platform.getInstance().payNotifier.onFailed(order.getCpOrderID(), "-1", "unpaid");
	}
}
