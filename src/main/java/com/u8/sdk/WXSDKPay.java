/*
 * Routes U8 payment calls: pay dispatches on the pay type, sending "3" to WeChat and "2" to Alipay
 * and ignoring any other value, and ChoosePayType opens the selection dialog.
 */
package com.u8.sdk;

import android.app.Activity;
import android.util.Log;

public class WXSDKPay extends U8PayAdapter {
	
	public WXSDKPay(Activity act) {
	}
	
	
	@Override
	public boolean isSupportMethod(String methodName) {
		return true;
	}
	@Override
	public void pay(PayParams data) {
		Log.e("u8sdk", "paytype ="+data.getPayType());
		if (data.getPayType().equals("3")) {
			WXSDK.WXPay(data);
		}
		else if (data.getPayType().equals("2")) {
			WXSDK.AlipayPay(data);
		}				
	}
	@Override
	public void ChoosePayType(PayParams data) {
		WXSDK.ChoosePayType(data);
	}


}
