/*
 * Runs a guest login and a WeChat payment picked through the pay chooser dialog, printing whatever
 * the listener receives. The Activity, its ANDROID_ID and the WX_APP_ID setting must be in U8SDK
 * before the plug-ins are built, because building them reads the app id and reports init.
 */
package com.u8.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: does the host's part under Robolectric and prints every result.
 * No test: the default test run leaves it out; the README names its command.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

	@Test
	public void run() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "example-device-id");
		SDKParams sdkParams = new SDKParams(Collections.singletonMap("WX_APP_ID", "wx0123456789abcdef"));
		U8SDK.getInstance().init(activity, sdkParams, new U8SDK.Listener() {
			public void onResult(int code, String msg) {
				System.out.println("onResult(" + code + ", " + msg + ")");
			}

			public void onLoginResult(String result) {
				System.out.println("onLoginResult(" + result + ")");
			}
		});
		WXSDKUser user = new WXSDKUser(activity);
		WXSDKPay pay = new WXSDKPay(activity);

		// Empty customData makes a guest login, which reports loginType 2 with the ANDROID_ID set
		// above as accesstoken.
		user.loginCustom("");

		PayParams params = new PayParams();
		params.setExtension("{\"appid\":\"wx0123456789abcdef\",\"partnerid\":\"1900000109\",\"prepayid\":\"wx201410272009395522657a690389285100\","
				+ "\"package\":\"Sign=WXPay\",\"noncestr\":\"5K8264ILTKCH16CQ2502SI8ZNMTM67VS\",\"timestamp\":\"1412000000\",\"paySign\":\"C380BEC2BFD727A4B6845133519F3AD6\"}");
		pay.ChoosePayType(params);
		// Runs the main looper's queued work, which the chooser dialog needs before ShadowDialog
		// can return it.
		shadowOf(Looper.getMainLooper()).idle();
		// The WeChat button sets pay type 3 and pays; with no WeChat installed this reports 11:pay
		// failed:微信未安装, as WXSDKTest checks.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_wx).performClick();
		// Delivers any result posted back to the main thread so it prints before the run ends.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
