package com.u8.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import com.cy.xngame.XNGameNativeActivity;
import com.sxyzxiaomi.Platform;
import com.sxyzxiaomi.notifier.LoginNotifier;

import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Each job of QuickChSDK after a fresh launch; the stand-ins and the game log what they get. */
@RunWith(RobolectricTestRunner.class)
public class QuickChSDKTest {
	private QuickSplashActivity splash;
	private Intent next;
	private ActivityController<XNGameNativeActivity> game;

	/**
	 * Returns the messages for the tag in the order they were logged; an empty prefix matches
	 * every message.
	 */
	private static List<String> logs(String tag, String prefix) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.startsWith(prefix)) {
				messages.add(item.msg);
			}
		}
		return messages;
	}

	/** A new process: QuickChSDK starts over, the app's SharedPreferences stay; the splash opens the game. */
	@Before
	public void launch() throws Exception {
		Field instance = QuickChSDK.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// The null first argument is the receiver, which is ignored for a static field.
		instance.set(null, null);
		splash = Robolectric.buildActivity(QuickSplashActivity.class).setup().get();
		// Two seconds passes the splash's 1500 ms delay, so its delayed onSplashStop has already
		// run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// This pops the intent the splash started; if the splash started nothing it is null and
		// the next line fails.
		next = shadowOf(splash).getNextStartedActivity();
		// setup runs create, start and resume, which is why each launch logs onCreate, onStart and
		// onResume.
		game = Robolectric.buildActivity(XNGameNativeActivity.class, next).setup();
	}

	private static QuickChSDK sdk() {
		return QuickChSDK.getInstance();
	}

	/**
	 * A first launch only opens the game. The channel init is logged only after the explicit init
	 * call, and it uses the code and key from the meta-data.
	 */
	@Test
	public void launchOpensGameWhichStartsSdk() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof QuickChProxyApplication);
		assertEquals("sample-product-code", U8SDK.getInstance().getSDKParams().getString("QuickProductCode"));
		ViewGroup content = splash.findViewById(android.R.id.content);
		assertEquals(Color.RED, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
		assertEquals(XNGameNativeActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		assertSame(game.get(), U8SDK.getInstance().getContext());
		sdk().init();
		assertEquals(List.of("onCreate", "onStart", "onResume", "init sample-product-code sample-product-key"),
				logs("Sdk", ""));
	}

	/**
	 * The relaunch keeps SharedPreferences and the logs, so counts of 2 show that the new launch
	 * inited on its own after the earlier success.
	 */
	@Test
	public void extendInitsAndNextLaunchInitsAtOnce() throws Exception {
		sdk().extend(1, "");
		assertEquals(List.of("onResult 1 init successfully"), logs("XNGame", "onResult"));
		assertEquals(List.of("init sample-product-code sample-product-key"), logs("Sdk", "init"));

		launch();
		assertEquals(2, logs("Sdk", "init").size());
		assertEquals(2, logs("XNGame", "onResult 1 init successfully").size());
	}

	@Test
	public void emptyProductKeyFailsInit() throws Exception {
		U8SDK.getInstance().getSDKParams().putString("QuickProductKey", "");
		launch();
		sdk().extend(1, "");
		assertEquals(List.of("onResult 2 init failed"), logs("XNGame", "onResult"));
	}

	/**
	 * A login before init reaches the channel only once init succeeds. After that, each login goes
	 * through at once.
	 */
	@Test
	public void loginBeforeInitWaitsForInit() {
		sdk().login();
		assertTrue(logs("User", "login").isEmpty());
		sdk().extend(1, "");
		assertEquals(1, logs("User", "login").size());
		sdk().login();
		assertEquals(2, logs("User", "login").size());
	}

	/**
	 * The first call also inits. Of the four calls, only the zone 1 and zone 2 calls reach the
	 * game. The repeated zone 1 and the invalid JSON give no result, and the channel login runs
	 * once.
	 */
	@Test
	public void loginCustomReportsSignedInUser() throws Exception {
		sdk().loginCustom("{\"zone\":1}");
		assertEquals(List.of("onResult 1 init successfully"), logs("XNGame", "onResult"));
		sdk().loginCustom("{\"zone\":1}");
		sdk().loginCustom("{\"zone\":2}");
		sdk().loginCustom("not json");

		List<String> results = logs("XNGame", "onLoginResult ");
		assertEquals(2, results.size());
		// 14 is the length of "onLoginResult " including its space, so what is left is the JSON.
		JSONObject first = new JSONObject(results.get(0).substring(14));
		JSONObject second = new JSONObject(results.get(1).substring(14));
		assertEquals(List.of("login " + first.getString("uid")), logs("User", "login"));
		assertEquals("guest", first.getString("username"));
		assertEquals("12", first.getString("childChannel"));
		assertEquals(1, first.getJSONObject("ext").getInt("zone"));
		assertEquals(first.getString("token"), second.getString("token"));
		assertEquals(2, second.getJSONObject("ext").getInt("zone"));
	}

	/**
	 * Code "100" reports results 5 and 500 without a new init. Three E207013 failures raise the
	 * init count only from 1 to 3, a cap of two. One more after loginCustom brings it to 4.
	 */
	@Test
	public void loginFailureReportsAndReinitsAtMostTwice() throws Exception {
		sdk().extend(1, "");
		LoginNotifier notifier = Platform.getInstance().getLoginNotifier();
		notifier.onFailed("100", "busy");
		assertEquals(1, logs("Sdk", "init").size());
		assertEquals(List.of("onResult 5 login failed: 100, busy"), logs("XNGame", "onResult 5 "));
		assertEquals(List.of("onResult 500 {\"code\":500,\"message\":\"login failed: 100, busy\"}"),
				logs("XNGame", "onResult 500"));

		for (int i = 0; i < 3; i++) {
			notifier.onFailed("E207013", "expired");
		}
		assertEquals(3, logs("Sdk", "init").size());
		sdk().loginCustom("{}");
		notifier.onFailed("E207013", "expired");
		assertEquals(4, logs("Sdk", "init").size());

		// A cancel reports code 5 with no code or message after it.
		notifier.onCancel();
		List<String> failures = logs("XNGame", "onResult 5 ");
		assertEquals("onResult 5 login failed", failures.get(failures.size() - 1));
	}

	/**
	 * Each logout or account switch reports onLogout once. A plain login after either sends no new
	 * login result, and the channel login runs three times over the four login calls.
	 */
	@Test
	public void logoutAndAccountSwitchClearCustomData() {
		sdk().extend(1, "");
		sdk().loginCustom("{}");
		sdk().logout();
		sdk().login();
		assertEquals(List.of("onLogout"), logs("XNGame", "onLogout"));
		assertEquals(1, logs("XNGame", "onLoginResult").size());

		sdk().loginCustom("{}");
		Platform.getInstance().getSwitchAccountNotifier().onSuccess(null);
		sdk().login();
		assertEquals(2, logs("XNGame", "onLogout").size());
		assertEquals(2, logs("XNGame", "onLoginResult").size());
		assertEquals(3, logs("User", "login").size());
	}

	/**
	 * Creation and level-up map to the channel's createRole flag, and the repeat with power "0" is
	 * expected to send nothing.
	 */
	@Test
	public void submitExtraDataSendsCreationOrLevelUp() {
		UserExtraData data = new UserExtraData();
		data.setDataType(2);
		data.setRoleName("Hero");
		data.setRoleLevel("5");
		data.setPower("100");
		sdk().submitExtraData(data);
		data.setDataType(4);
		sdk().submitExtraData(data);
		data.setPower("0");
		sdk().submitExtraData(data);
		assertEquals(List.of("create role Hero level 5 power 100", "level up Hero level 5 power 100"),
				logs("User", ""));
	}

	@Test
	public void payGivesChannelTheOrderAndLogsUnpaid() {
		UserExtraData data = new UserExtraData();
		data.setDataType(2);
		data.setRoleCreateTime(1700000000L);
		sdk().submitExtraData(data);
		PayParams params = new PayParams();
		params.setOrderID("order-1");
		params.setProductName("Gems");
		params.setPrice(6);
		sdk().pay(params);
		assertEquals(List.of("pay order-1 Gems amount 6 role created 1700000000"), logs("Payment", ""));
		assertEquals(List.of("充值失败: order-1, -1, unpaid"), logs("----Test----", ""));
	}

	/** Runs step with System.exit blocked: it must finish the game and end the process. */
	private void assertEndsGame(Runnable step) {
		// An empty checkPermission lets every other action go through, including the reset in
		// finally. Only exit throws.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			step.run();
			// fail throws AssertionError, which the catch below does not take, so a step that
			// never exits fails the test.
			fail("the process should end");
		} catch (SecurityException expected) {
			// The game must already be finishing when exit is attempted.
			assertTrue(game.get().isFinishing());
		} finally {
			System.setSecurityManager(null);
		}
	}

	/**
	 * Before init, exitSDK is expected to show QuickChSDK's own AlertDialog, known by its title.
	 */
	private static AlertDialog showOwnExitDialog() {
		sdk().exitSDK();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("退出", shadowOf(dialog).getTitle());
		return dialog;
	}

	@Test
	public void exitBeforeInitUsesOwnDialog() {
		AlertDialog dialog = showOwnExitDialog();
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// The dismissal is posted, so the looper must run before the dialog is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(game.get().isFinishing());

		AlertDialog again = showOwnExitDialog();
		assertEndsGame(() -> {
			again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		});
	}

	@Test
	public void exitAfterInitUsesChannelExit() {
		sdk().extend(1, "");
		assertEndsGame(() -> sdk().exitSDK());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void lifecycleReachesChannel() {
		game.newIntent(new Intent());
		game.get().startActivityForResult(new Intent("pick"), 7);
		shadowOf(game.get()).receiveResult(new Intent("pick"), Activity.RESULT_OK, new Intent());
		game.pause().stop().restart().resume().pause().stop().destroy();
		// The "on" prefix leaves out init lines. -1 is Activity.RESULT_OK, and the restart brings
		// onStart and onResume again.
		assertEquals(List.of("onCreate", "onStart", "onResume", "onNewIntent", "onActivityResult 7 -1",
				"onPause", "onStop", "onRestart", "onStart", "onResume", "onPause", "onStop", "onDestroy"),
				logs("Sdk", "on"));
	}

	@Test
	public void subChannelIdIsChannelType() {
		// The sub-channel id is expected to be the string form of Extend's channel type 12.
		assertEquals("12", sdk().getSubChannelId());
	}
}
