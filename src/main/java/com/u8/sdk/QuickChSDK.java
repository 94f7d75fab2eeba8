/*
 * Adapts the game-facing U8SDK calls to the sxyzxiaomi channel SDK and passes the channel's
 * results back to U8SDK. initSDK must run first: it stores the activity and product credentials,
 * registers a notifier for each channel event, and forwards activity lifecycle events to the
 * channel Sdk. Two flags gate login, so it starts only after initialisation has succeeded and a
 * login has been requested, in either order. The login result goes to U8SDK only after channel
 * login has succeeded and loginCustom has supplied non-empty extra data. Whichever of those two
 * arrives second is the one that sends it.
 */
package com.u8.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.sxyzxiaomi.Extend;
import com.sxyzxiaomi.Payment;
import com.sxyzxiaomi.Platform;
import com.sxyzxiaomi.Sdk;
import com.sxyzxiaomi.User;
import com.sxyzxiaomi.entity.GameRoleInfo;
import com.sxyzxiaomi.entity.OrderInfo;
import com.sxyzxiaomi.entity.UserInfo;
import com.sxyzxiaomi.notifier.ExitNotifier;
import com.sxyzxiaomi.notifier.InitNotifier;
import com.sxyzxiaomi.notifier.LoginNotifier;
import com.sxyzxiaomi.notifier.LogoutNotifier;
import com.sxyzxiaomi.notifier.PayNotifier;
import com.sxyzxiaomi.notifier.SwitchAccountNotifier;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickChSDK {
	/**
	 * Preference key whose presence, checked in initSDK, makes the channel SDK initialise at
	 * startup; extend(1) writes it.
	 */
	private static final String SP_INIT = "isInit";
	private static final String TAG = "u8sdk!!!!!!";

	private static QuickChSDK instance;

	/**
	 * Activity captured by initSDK and reused by init, login and the lifecycle forwarding; it
	 * stays null until initSDK runs.
	 */
	private Activity context;

	/**
	 * Raw JSON text from loginCustom, attached as the "ext" object of the login result; logout and
	 * account switch set it to null, which TextUtils.isEmpty treats like empty.
	 */
	private String loginCustomData = "";
	private String productCode = "";
	private String productKey = "";
	private String roleCreateTime = "";
	private String uid = "";
	private String token = "";
	private String username = "";
	private String childChannel = "";
	/**
	 * Counts re-initialisations triggered by login error 207013 since the last loginCustom call;
	 * it is capped at two.
	 */
	private int count = 0;
	private boolean isInited = false;
	/**
	 * Dual-purpose flag: whichever of init success and login() happens first sets it, so the
	 * second of them can start the channel login.
	 */
	private boolean isLogin = false;
	private boolean isLoginSuccess = false;
	private QuickChSDK() {
	}

	/**
	 * Lazily creates the single instance on first call; all notifier state lives in that one
	 * object.
	 */
	public static QuickChSDK getInstance() {
		if (instance == null) {
			instance = new QuickChSDK();
		}

		return instance;
	}

	public void initSDK(final Activity context) {
		this.context = context;

		// Both keys are read from the U8 SDK parameters and passed unchanged to Sdk.init.
		this.productCode = U8SDK.getInstance().getSDKParams()
				.getString("QuickProductCode");
		this.productKey = U8SDK.getInstance().getSDKParams()
				.getString("QuickProductKey");

		Platform.getInstance().setInitNotifier(new InitNotifier() {

			@Override
			public void onSuccess() {
				Log.i(TAG, "初始化成功");
				isInited = true;

				U8SDK.getInstance().onResult(1,
						"init successfully");

				// 若登录已被请求过，初始化完成后直接拉起登录
				if (isLogin) {
					Log.i(TAG, "初始化成功回调登录");
					User.getInstance().login(context);
				}else{
					// Initialisation finished before any login request, so this records one; a
					// later login() call then passes its isInited && isLogin check and logs in at
					// once.
					isLogin = true;
				}
				
			}

			@Override
			public void onFailed(String code, String msg) {
				Log.i(TAG, "初始化失败==>arg0 = " + code+".......arg1="+msg);
				U8SDK.getInstance().onResult(2, "init failed");
				Log.i(TAG, "初始化失败，重新初始化");
			}
		});

		Platform.getInstance().setLoginNotifier(new LoginNotifier() {

			@Override
			public void onSuccess(UserInfo userInfo) {
				Log.i(TAG, "登录成功");
				isLoginSuccess = true;
				uid = userInfo.getUID();
				token = userInfo.getToken();
				username = userInfo.getUserName();
				// The channel type is stored as text; it is the same value getSubChannelId
				// returns.
				childChannel = Extend.getInstance().getChannelType() + "";
				try {
					JSONObject json = new JSONObject();
					json.put("uid", uid);
					json.put("token", token);
					json.put("username", username);
					json.put("childChannel", childChannel);

					// Without custom data the credentials are only kept in fields, and loginCustom
					// sends them later. Malformed custom data throws JSONException here, and then
					// no login result is sent.
					if (!TextUtils.isEmpty(loginCustomData)) {
						JSONObject jsonExtra = new JSONObject(loginCustomData);
						json.put("ext", jsonExtra);

						U8SDK.getInstance().onLoginResult(json.toString());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailed(String code, String msg) {
				isLoginSuccess = false;
				Log.i(TAG, "登录失败：arg0 = " + code+"......arg1 = "+msg);
				// 错误码207013时重新初始化，最多重试两次
				if(code.contains("207013")){
					// For example, with count at 0 the first two 207013 failures each re-run init;
					// a third does nothing until loginCustom resets count to 0.
					if (count < 2) {
						count++;
						init();
					}
				}
				// The failure is reported twice: first as code 5 with plain text, then as code 500
				// with a JSON body holding the same message.
				U8SDK.getInstance().onResult(5, "login failed: " + code + ", " + msg);
				try {
					JSONObject jsonObj = new JSONObject();
					jsonObj.put("code", 500);
					jsonObj.put("message", "login failed: " + code + ", " + msg);
					U8SDK.getInstance().onResult(500, jsonObj.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onCancel() {
				// 取消登录
				U8SDK.getInstance().onResult(5, "login failed");

			}
		});

		Platform.getInstance().setLogoutNotifier(new LogoutNotifier() {

			@Override
			public void onSuccess() {
				Log.i(TAG, "登出回调");
				isLoginSuccess = false;
				// Clearing the custom data means the next login success is not forwarded until
				// loginCustom is called again.
				loginCustomData = null;
				U8SDK.getInstance().onLogout();
			}
			

			@Override
			public void onFailed(String code, String msg) {
			}
		});
		// Account switch is handled the same way as logout: U8SDK is told the user left, and the
		// game must log in again.
		Platform.getInstance().setSwitchAccountNotifier(
				new SwitchAccountNotifier() {

					@Override
					public void onSuccess(UserInfo userInfo) {
						Log.i(TAG, "切换账号回调");
						isLoginSuccess = false;
						loginCustomData = null;
						U8SDK.getInstance().onLogout();
					}

					@Override
					public void onFailed(String code, String msg) {

					}

					@Override
					public void onCancel() {

					}
				});
		// Payment results are only logged; these callbacks pass nothing on to U8SDK.
		Platform.getInstance().setPayNotifier(new PayNotifier() {

			@Override
			public void onSuccess(String cpOrderID, String orderID, String extrasParams) {
				Log.d("----Test----", "充值成功: " + cpOrderID + ", " + orderID + ", " + extrasParams);
			}

			@Override
			public void onFailed(String cpOrderID, String code, String msg) {
				Log.d("----Test----", "充值失败: " + cpOrderID + ", " + code + ", " + msg);
			}

			@Override
			public void onCancel(String cpOrderID) {
				Log.d("----Test----", "充值取消: " + cpOrderID);
			}
		});
		// On a channel-confirmed exit, this finishes the current U8SDK activity and then ends the
		// process.
		Platform.getInstance().setExitNotifier(new ExitNotifier() {

			@Override
			public void onSuccess() {
				U8SDK.getInstance().getContext().finish();
				System.exit(0);

			}

			@Override
			public void onFailed(String code, String msg) {
			}
		});
		// Each lifecycle event goes to the channel Sdk first, using the activity given to initSDK,
		// before the adapter's own handling runs.
		U8SDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
			@Override
			public void onActivityResult(int requestCode, int resultCode, Intent data) {
				Sdk.getInstance().onActivityResult(context, requestCode, resultCode, data);
				super.onActivityResult(requestCode, resultCode, data);
			}

			@Override
			public void onCreate() {
				Sdk.getInstance().onCreate(context);
				super.onCreate();
			}

			@Override
			public void onPause() {
				Sdk.getInstance().onPause(context);
				super.onPause();
			}

			@Override
			public void onResume() {
				Sdk.getInstance().onResume(context);
				super.onResume();
			}

			@Override
			public void onNewIntent(Intent intent) {
				Sdk.getInstance().onNewIntent(intent);
				super.onNewIntent(intent);
			}

			@Override
			public void onStop() {
				Sdk.getInstance().onStop(context);
				super.onStop();
			}

			@Override
			public void onDestroy() {
				Sdk.getInstance().onDestroy(context);
				super.onDestroy();
			}

			@Override
			public void onRestart() {
				Sdk.getInstance().onRestart(context);
				super.onRestart();
			}

			@Override
			public void onStart() {
				Sdk.getInstance().onStart(context);
				super.onStart();
			}
		});

		// 之前通过extend请求过初始化时，启动时直接初始化
		if (SPUtils.contains(context, SP_INIT)) {
			Log.i(TAG, "SP存在：isInit");
			// The flag survives restarts, so once extend(1) has run, every later launch
			// initialises here without waiting for extend.
			init();
		} else {
			Log.i(TAG, "SP不存在：isInit");
		}
	}

	/**
	 * Needs the context and product credentials that initSDK sets; the outcome arrives through the
	 * InitNotifier registered there.
	 */
	public void init() {

		Log.i(TAG, "初始化init");
		Sdk.getInstance().init(context, productCode, productKey);
	}

	/**
	 * Trace: if login() runs before init, it sets isLogin, and init success then sees the flag and
	 * logs in. If init runs first, it sets isLogin, and login() then passes both checks.
	 */
	public void login() {
		// 未初始化时只记录登录请求，由初始化成功回调拉起登录
		if(isInited&&isLogin){
			Log.i(TAG, "初始化成功，login登录");
			User.getInstance().login(context);
		}else{
			isLogin = true;
		}

	}

	/**
	 * Called when the game is entered. It saves the custom data and resets the retry count.
	 * Depending on how far the channel flow has got, it then sends the login result, requests
	 * login, or re-initialises.
	 */
	public void loginCustom(String custom) {
        loginCustomData = custom;

        count = 0;
        if(isInited){
        	if(isLoginSuccess){
        		Log.i(TAG, "进入游戏");
        		try {
        			JSONObject json = new JSONObject();
        			json.put("uid", uid);
        			json.put("token", token);
        			json.put("username", username);
        			json.put("childChannel", childChannel);
        			if (!TextUtils.isEmpty(loginCustomData)) {
        				JSONObject jsonExtra = new JSONObject(loginCustomData);
        				json.put("ext", jsonExtra);

        				U8SDK.getInstance().onLoginResult(json.toString());
        			}
        		} catch (JSONException e) {
        			e.printStackTrace();
        		}
        	}else{
        		Log.i(TAG, "进入游戏时未登录成功，重新调登录");
        		// Init success always leaves isLogin true, so this call starts the channel login.
        		login();
        	}
        }else{
        	Log.i(TAG, "进入游戏时未初始化成功，重新初始化");
        	init();
        }
	}

	/**********************************************
	 * 
	 * 提交游戏扩展数据
	 * 
	 * @param data
	 *            游戏数据:@see {UserExtraData}
	 * 
	 **********************************************/
	public void submitExtraData(UserExtraData data) {
		// 保存角色创建时间，支付时使用
		roleCreateTime = data.getRoleCreateTime() + "";
		Log.i(TAG, "roleCreateTime = " + roleCreateTime);

		// Fields that UserExtraData does not provide (party, gender, profession, friend list) are
		// filled with fixed values.
		GameRoleInfo gameRoleInfo = new GameRoleInfo();
		gameRoleInfo.setServerID(data.getServerID() + "");
		gameRoleInfo.setServerName(data.getServerName());
		gameRoleInfo.setGameRoleName(data.getRoleName());
		gameRoleInfo.setGameRoleID(data.getRoleID());
		gameRoleInfo.setGameBalance(data.getMoneyNum() + "");
		gameRoleInfo.setVipLevel(data.getVip());
		gameRoleInfo.setGameUserLevel(data.getRoleLevel());
		gameRoleInfo.setPartyName("无");
		gameRoleInfo.setRoleCreateTime(data.getRoleCreateTime() + "");
		gameRoleInfo.setPartyId("");
		gameRoleInfo.setGameRoleGender("男");
		gameRoleInfo.setGameRolePower(data.getPower());
		gameRoleInfo.setPartyRoleId("");
		gameRoleInfo.setPartyRoleName("");
		gameRoleInfo.setProfessionId("");
		gameRoleInfo.setProfession("");
		gameRoleInfo.setFriendlist("无");

		// createRole == false表示角色升级事件，createRole == true表示角色创建事件
		if (data.getDataType() == 2) {
			Log.d("----TEST----", "创角...");
			Log.d("----TEST----", "创角...setGameRoleName = " + data.getRoleName() + "-----setGameRolePower=" + data.getPower());
			User.getInstance().setGameRoleInfo(U8SDK.getInstance().getContext(), gameRoleInfo, true);// 创角
		} else {
			// Non-creation events with power exactly "0" are not sent to the channel; getPower
			// must be non-null here.
			if (!data.getPower().equals("0")) {
				Log.d("----TEST----", "升级...");
				Log.d("----TEST----", "升级...setGameRoleName = " + data.getRoleName() + "-----setGameRolePower=" + data.getPower());
				User.getInstance().setGameRoleInfo(U8SDK.getInstance().getContext(), gameRoleInfo, false);// 升级
			}
		}
	}

	public void logout() {
		Log.i(TAG, "logout()");
		// The result arrives through the LogoutNotifier registered in initSDK.
		User.getInstance().logout(U8SDK.getInstance().getContext());
	}

	public void exitSDK() {
		// This first check only logs; the decision is made by the condition below.
		if(Platform.getInstance().isShowExitDialog()){
			Log.i(TAG, "123渠道sdk是有退出框");
		}else{
			Log.i(TAG, "123渠道sdk是没有退出框");
		}
		
		// 渠道没有退出框时使用自己的退出框
		if(isInited&&Platform.getInstance().isShowExitDialog()){
			Log.i(TAG, "渠道sdk是有退出框");
			Sdk.getInstance().exit(U8SDK.getInstance().getContext());
		}else{
			Log.i(TAG, "渠道sdk是没有退出框");
			// Confirming does the same as ExitNotifier: finish the activity, then exit the
			// process. The cancel button has no listener, so it just closes the dialog.
			new AlertDialog.Builder(U8SDK.getInstance().getContext())
			.setTitle("退出")
			.setMessage("是否退出游戏?")
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Log.i(TAG, "退出");
					
					U8SDK.getInstance().getContext().finish();
					System.exit(0);


					}
				
			})
			.setNegativeButton("取消",null)
			.show();
		}

	}

	/**
	 * Builds role and order data from PayParams. The count is fixed at 1, so the amount and the
	 * unit price are both the full price.
	 */
	public void pay(PayParams data) {
		GameRoleInfo gameRoleInfo = new GameRoleInfo();
		gameRoleInfo.setServerID(data.getServerId());
		gameRoleInfo.setServerName(data.getServerName());
		gameRoleInfo.setGameRoleName(data.getRoleName());

		gameRoleInfo.setGameRoleID(data.getRoleId());
		gameRoleInfo.setGameUserLevel(data.getRoleLevel() + "");
		gameRoleInfo.setVipLevel(data.getVip());
		// Taken from the last submitExtraData call; it is an empty string if none has happened
		// since startup.
		gameRoleInfo.setRoleCreateTime(roleCreateTime);
		gameRoleInfo.setGameBalance("0");
		gameRoleInfo.setPartyName("");

		final OrderInfo orderInfo = new OrderInfo();

		// CP订单号
		orderInfo.setCpOrderID(data.getOrderID());
		// 商品名称
		orderInfo.setGoodsName(data.getProductName());
		// 购买数量
		orderInfo.setCount(1);
		// 支付金额
		orderInfo.setAmount(data.getPrice());
		// 商品ID
		orderInfo.setGoodsID(data.getProductId());
		// 商品描述
		orderInfo.setGoodsDesc(data.getProductDesc());
		// 商品价格
		orderInfo.setPrice(data.getPrice());
		// 透传参数
		orderInfo.setExtrasParams("extra");
		// 结果回调通过payNotifier完成
		Payment.getInstance().pay(U8SDK.getInstance().getContext(), orderInfo, gameRoleInfo);
	}

	/**********************************************
	 * 
	 * 本方法中的参数为自定义参数（类型标识，传递数据）
	 * 
	 * @param type
	 *            自定义的类型标识
	 * @param param
	 *            需要传递的数据
	 * 
	 **********************************************/
	public void extend(int type, String param) {
		// type == 1时记录初始化标记并初始化sdk
		if (type == 1 && !isInited) {
			// Other types, and type 1 after initialisation has succeeded, are ignored. The flag is
			// persisted before init, so later launches initialise from initSDK.
			Log.i(TAG, "extend初始化");
			SPUtils.put(context, SP_INIT, true);
			init();
		}

	}

	// 返回子渠道编号
	public String getSubChannelId() {
		// Converts the channel type to text; this matches the childChannel sent with the login
		// result.
		return Extend.getInstance().getChannelType()+"";
	}
}
