/*
 * Adapts the U8 user interface to WXSDK. Constructing it initializes WXSDK with the global SDK
 * params, login starts WeChat authorization, loginCustom performs the device-id guest login, and
 * isSupportMethod answers from a fixed list of names.
 */
package com.u8.sdk;

import android.app.Activity;

import com.u8.sdk.utils.Arrays;

public class WXSDKUser extends U8UserAdapter {
	
	private String[] supportedMethods = new String[] {"login", "loginCustom", "switchLogin", "logout"};
	
	public WXSDKUser(Activity activity){
		WXSDK.initSDK(U8SDK.getInstance().getSDKParams());
	}

	@Override
	public void login() {
		WXSDK.login();
	}

	@Override
	public void loginCustom(String customData) {
		WXSDK.guestLogin();

	}

	@Override
	public void switchLogin() {
	
	}

	@Override
	public void logout() {
		try {
			
			WXSDK.logout();

		} catch (final Exception e) {
			e.printStackTrace();
		
		}
	}

	@Override
	public boolean isSupportMethod(String methodName) {
		return Arrays.contain(this.supportedMethods, methodName);
	}

	

}
