package com.u8.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import com.tencent.mm.opensdk.constants.Build;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXSDKTest {

	/**
	 * Every result in arrival order; index 0 is always 1:init success from building the plug-ins,
	 * so a test's own results start at index 1.
	 */
	private final List<String> results = new ArrayList<>();
	private Activity activity;
	private WXSDKUser user;
	private WXSDKPay pay;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
		// init runs before the plug-ins are built so they pick up this test's Activity, app id and
		// listener.
		U8SDK.getInstance().init(activity, new SDKParams(Collections.singletonMap("WX_APP_ID", "wx-app")), new U8SDK.Listener() {
			public void onResult(int code, String msg) {
				// The suffix marks a result delivered off the main thread, which
				// alipayPayReportsUnpaidOnMainThread rules out.
				results.add(code + ":" + msg + (Looper.myLooper() == Looper.getMainLooper() ? "" : " (off main)"));
			}

			public void onLoginResult(String result) {
				results.add(result);
			}
		});
		user = new WXSDKUser(activity);
		pay = new WXSDKPay(activity);
	}

	private PayParams params(String payType, String extension) {
		PayParams params = new PayParams();
		params.setPayType(payType);
		params.setExtension(extension);
		return params;
	}

	@Test
	public void initReadsAppIdAndReports() {
		assertEquals("wx-app", WXSDK.APP_ID);
		assertEquals("[1:init success]", results.toString());
	}

	@Test
	public void guestLoginSendsDeviceId() {
		user.loginCustom("");
		// Empty customData gives loginType 2 with the ANDROID_ID device-1 as accesstoken.
		assertEquals("{\"loginType\":\"2\",\"accesstoken\":\"device-1\"}", results.get(1));
	}

	@Test
	public void withoutWeChatLoginAndPayToastAndFail() {
		user.login();
		assertEquals("微信未安装", ShadowToast.getTextOfLatestToast());
		pay.pay(params("3", "{}"));
		// Code 5 is the failed login and code 11 the failed pay, both carrying the message the
		// toast showed.
		assertEquals("[1:init success, 5:pay failed:微信未安装, 11:pay failed:微信未安装]", results.toString());
	}

	@Test
	public void withWeChatLoginAndPaySendRequests() throws Exception {
		// The fake package carries the signature held in WXApiImplComm.WX_APP_SIGNATURE, read by
		// reflection, so that the OpenSDK takes it for WeChat.
		Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
		signature.setAccessible(true);
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		weChat.signatures = new Signature[] {new Signature((String) signature.get(null))};
		weChat.applicationInfo = new ApplicationInfo();
		weChat.applicationInfo.packageName = weChat.packageName;
		weChat.applicationInfo.metaData = new Bundle();
		// The meta-data gives a build level that supports pay and names the pay entry Activity, so
		// a PayReq can be sent.
		weChat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", Build.PAY_SUPPORTED_SDK_INT);
		weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.wallet_index.ui.WXPayEntryActivity");
		shadowOf(activity.getPackageManager()).installPackage(weChat);

		user.login();
		// Login and each good pay start one Activity, whose extras show the request the plug-in
		// built, such as scope snsapi_userinfo.
		Intent auth = shadowOf(activity).getNextStartedActivity();
		assertEquals("snsapi_userinfo", auth.getStringExtra("_wxapi_sendauth_req_scope"));

		pay.pay(params("3", "{\"appid\":\"wx-app\",\"partnerid\":\"p1\",\"prepayid\":\"pre1\",\"package\":\"Sign=WXPay\","
				+ "\"noncestr\":\"n1\",\"timestamp\":\"123\",\"paySign\":\"s1\"}"));
		Intent payReq = shadowOf(activity).getNextStartedActivity();
		assertEquals("pre1", payReq.getStringExtra("_wxapi_payreq_prepayid"));
		assertEquals("p1", payReq.getStringExtra("_wxapi_payreq_partnerid"));
		assertEquals("s1", payReq.getStringExtra("_wxapi_payreq_sign"));

		// Extension text that is not JSON starts no Activity and reports code 11; because the
		// login and the good pay added no result, it lands at index 1.
		pay.pay(params("3", "not json"));
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(results.get(1).startsWith("11:pay failed:"));
	}

	@Test
	public void alipayPayReportsUnpaidOnMainThread() throws Exception {
		ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
		// Pay type 2 hands the extension to Alipay as its order string; no payment completes under
		// Robolectric, so the result is 11:pay failed.
		pay.pay(params("2", "app_id=2021000000000000&biz_content=%7B%7D&sign=x"));
		String result = awaitPayResult();
		// The result doubles as the failure message; the missing suffix shows the answer came back
		// on the main thread even though the test had to wait for it in real time.
		assertTrue(result, result.startsWith("11:pay failed:") && !result.endsWith("(off main)"));
	}

	/**
	 * Polls up to 600 times at 50 ms, about 30 seconds, idling the main looper each round so a
	 * posted result gets delivered; if none comes, get(1) throws IndexOutOfBoundsException.
	 */
	private String awaitPayResult() throws InterruptedException {
		for (int i = 0; i < 600 && results.size() < 2; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return results.get(1);
	}

	@Test
	public void payChooserButtonsSetPayTypeAndClose() throws Exception {
		// A null pay type lets the test see the button set it.
		PayParams params = params(null, "{}");
		pay.ChoosePayType(params);
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The chooser must not close on an outside touch, so only a button ends it.
		assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
		dialog.findViewById(R.id.btn_wx).performClick();
		assertEquals("3", params.getPayType());
		assertFalse(dialog.isShowing());
		// Without WeChat the click pays and fails at once, so no wait is needed here.
		assertEquals("11:pay failed:微信未安装", results.get(1));

		ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
		pay.ChoosePayType(params);
		shadowOf(Looper.getMainLooper()).idle();
		dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.btn_ali).performClick();
		assertEquals("2", params.getPayType());
		assertFalse(dialog.isShowing());
		// Drops the WeChat result so awaitPayResult, which waits for two entries, waits for the
		// Alipay one.
		results.remove(1);
		assertTrue(awaitPayResult().startsWith("11:pay failed:"));
	}

	@Test
	public void supportedMethods() {
		// The user plug-in supports these four methods; exit is not among them, though the pay
		// plug-in reports it as supported.
		for (String method : new String[] {"login", "loginCustom", "switchLogin", "logout"}) {
			assertTrue(user.isSupportMethod(method));
		}
		assertFalse(user.isSupportMethod("exit"));
		assertTrue(pay.isSupportMethod("exit"));
	}
}
