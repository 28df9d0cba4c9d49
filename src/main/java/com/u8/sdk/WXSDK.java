/*
 * Connects the U8 SDK to the WeChat OpenSDK for login and payment, and to the Alipay SDK for
 * payment, keeping all state in static fields. initSDK must run first: it reads the WeChat app id
 * from the SDK params and creates and registers the shared IWXAPI that login and WXPay use.
 * ChoosePayType shows U8PayDialog, and the user's choice sets the pay type before asking
 * U8Platform for an order. WXPay sends a PayReq built from the order's JSON extension. AlipayPay
 * runs payV2 on a worker thread and posts the result map to mHandler, which reports the outcome
 * through U8SDK.onResult.
 */
package com.u8.sdk;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.u8.sdk.platform.U8Platform;
import com.u8.sdk.utils.GUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WXSDK {
	
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_AUTH_FLAG = 2;
	
	/**
	 * Stays "0" until parseSDKParams copies the WX_APP_ID parameter; initSDK creates and registers
	 * the API with whatever value is here at that moment.
	 */
	public static  String APP_ID = "0";
	/**
	 * Null until initSDK runs; login and WXPay dereference it directly, so they must not be called
	 * earlier.
	 */
	static IWXAPI api;
	/**
	 * The click callbacks in ChoosePayType dismiss the dialog through this field rather than
	 * through a local reference.
	 */
	static U8PayDialog payDialog;
	
	private static void parseSDKParams(SDKParams sdkParams){
		APP_ID = sdkParams.getString("WX_APP_ID");
		
	}
	
	public static void initSDK(SDKParams sdkParams){
		Log.e("u8sdk", "initSDK ");
		
		parseSDKParams(sdkParams);
	
		api = WXAPIFactory.createWXAPI(U8SDK.getInstance().getContext(),APP_ID);
		api.registerApp(APP_ID);
		
		U8SDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
			
			@Override
			public void onStop() {
			}
			
			@Override
			public void onResume() {
					
			}
			
			@Override
			public void onPause() {
					
			}
			
			@Override
			public void onRestart() {
				
			}
			
			@Override
			public void onNewIntent(Intent intent) {
				
			}
			
			@Override
			public void onDestroy() {
				
			}

			@Override
			public void onActivityResult(int requestCode, int resultCode, Intent data) {
			}
			
		});
		// Reports code 1 once the API is created and registered; no path in this method reports an
		// initialization failure.
		U8SDK.getInstance().onResult(1,"init success");
	}

	
	public static void logout(){
	}
	
	public static void switchLogin(){
	}

	public static void login(String customData) {
		// Proceeds if either the supported API level is positive or the app reports as installed;
		// otherwise it shows a toast and reports code 5.
		if (api.getWXAppSupportAPI() > 0||api.isWXAppInstalled()) {
			final SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			req.state = "wechat_sdk_demo_test";
			// The authorization response comes back asynchronously through WeChat, not as a return
			// value of sendReq.
			api.sendReq(req);
		}else{
			Toast.makeText(U8SDK.getInstance().getContext(), "微信未安装", Toast.LENGTH_SHORT).show();
			onResult(5,"pay failed:微信未安装");
		}
	}
	
	public static void login( ) {
		// Unlike login(String), this overload checks only the supported API level.
		if (api.getWXAppSupportAPI() > 0) {
			final SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			req.state = "wechat_sdk_demo_test";
			api.sendReq(req);
		}else{
			Toast.makeText(U8SDK.getInstance().getContext(), "微信未安装", Toast.LENGTH_SHORT).show();
			onResult(5, "pay failed:微信未安装");
		}
	}
	
	public static void guestLogin(){
		// The device id serves as the access token, so the login result is reported at once
		// without contacting WeChat.
		String accToken = GUtils.getDeviceID(U8SDK.getInstance().getContext());
		U8SDK.getInstance().onLoginResult(WXSDK.encodeLoginResult(accToken));
	}

	/**
	 * @param data
	 */
	public static void WXPay(final PayParams data) {
		Log.e("u8sdk", "payData:"+data.getAllString());

		// Needs both an installed app and an API level of at least PAY_SUPPORTED_SDK_INT;
		// otherwise it shows a toast and reports code 11.
		if (api.isWXAppInstalled() && api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT) {
			Log.e("u8sdk", "payData:WXSDK.api.isWX");
			final PayReq req = new PayReq();
			try {
				// The extension must be a JSON object containing all seven string keys; any
				// missing key throws JSONException, which is reported as code 11, and no request
				// is sent.
				String payData = data.getExtension();
				JSONObject json = new JSONObject(payData);
				String appid = json.getString("appid");
				String partnerid = json.getString("partnerid");
				String prepayid = json.getString("prepayid");
				// The JSON key is "package", a Java keyword, which is why the local name differs
				// and the value goes into req.packageValue.
				String packages = json.getString("package");
				String noncestr = json.getString("noncestr");
				String timestamp = json.getString("timestamp");
				String paySign = json.getString("paySign");

				req.appId = appid;
				req.partnerId = partnerid;
				req.prepayId = prepayid;
				req.packageValue = packages;
				req.nonceStr = noncestr;
				req.timeStamp = timestamp;
				req.sign = paySign;
				
				
				// On success nothing is reported from here; the payment outcome arrives later
				// through WeChat's response.
				api.sendReq(req);				
			} catch (JSONException e) {
				Log.e("u8sdk","PayReq ="+e.toString());
				e.printStackTrace();
				onResult(11, "pay failed:"+e.getMessage());
			}
			
		}else{
			Log.e("u8sdk","PayReq =微信未安装");
			Toast.makeText(U8SDK.getInstance().getContext(), "微信未安装", Toast.LENGTH_SHORT).show();
			onResult(11, "pay failed:微信未安装");
		}
		
		

	}
	/**
	 * @param data
	 */
	public static void AlipayPay(final PayParams data) {
		// The extension is passed to payV2 unchanged as the order string.
		final String orderInfo = data.getExtension();   // 订单信息
		
		showTip(orderInfo);
	 
	    Runnable payRunnable = new Runnable() {
	 
	        @Override
	        public void run() {
	            PayTask alipay = new PayTask(U8SDK.getInstance().getContext());
	            // payV2 blocks until the payment flow returns, which is why this runs on its own
	            // thread rather than the caller's.
	            Map<String, String> result = alipay.payV2(orderInfo, true);
	             
	            Message msg = new Message();
	            msg.what = SDK_PAY_FLAG;
	            msg.obj = result;
	            // The result map goes to mHandler, so it is read on the handler's thread instead
	            // of the worker thread.
	            mHandler.sendMessage(msg);
	        }
	    };
	 
	    // 必须异步调用
	    Thread payThread = new Thread(payRunnable);
	    payThread.start();
	}
	@SuppressLint("HandlerLeak")
	private static Handler mHandler = new Handler() {
	    @SuppressWarnings("unused")
	    public void handleMessage(Message msg) {
	        switch (msg.what) {
	        case SDK_PAY_FLAG: {
	            @SuppressWarnings("unchecked")
	            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
	            /**
	             对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
	             */
	            String resultInfo = payResult.getResult();// 同步返回需要验证的信息
	            // Any status other than "9000" ends in code 11 with resultInfo appended, so the
	            // caller receives the raw result text; "9000" is reported as code 10.
	            String resultStatus = payResult.getResultStatus();
	            // 判断resultStatus 为9000则代表支付成功
	            if (TextUtils.equals(resultStatus, "9000")) {
	                // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
	            	 U8SDK.getInstance().onResult(10, "pay success");
	            } else {
	                // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
	            	U8SDK.getInstance().onResult(11, "pay failed:"+resultInfo);
	            }
	            break;
	        }
	        case SDK_AUTH_FLAG: {
	            @SuppressWarnings("unchecked")
	            AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
	            String resultStatus = authResult.getResultStatus();
	 
	            // 判断resultStatus 为“9000”且result_code为“200”则代表授权成功
	            if (TextUtils.equals(resultStatus, "9000")) {
	                if (TextUtils.equals(authResult.getResultCode(), "200")) {
	                }
	            }
	            break;
	        }
	        default:
	            break;
	        }
	    };
	};
	

	public static void showTip(final String tip){
		U8SDK.getInstance().runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				
			}
		});
	}
	
	public static void onLoginResult(String sid){
		U8SDK.getInstance().onLoginResult(WXSDK.encodeLoginResult(sid));
	}
	
	public static void onResult(int code,String msg){
		U8SDK.getInstance().onResult(code, msg);
	}
	
	private static String encodeLoginResult(String accTk){
		// Builds the login payload; for example, token "abc" gives
		// {"loginType":"2","accesstoken":"abc"}.
		JSONObject loginRet = new JSONObject();
		try {
			
			loginRet.put("loginType", "2");
			
			loginRet.put("accesstoken", accTk);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return loginRet.toString();
	}
	
	
	public static void ChoosePayType(final PayParams params) {
		// The dialog has to be created and shown on the UI thread, so the whole setup is posted
		// there using the SDK context as an Activity.
		U8SDK.getInstance().getContext().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				Log.e("u8sdk", params.getAllString());
				payDialog = new U8PayDialog(U8SDK.getInstance().getContext());
				payDialog.setWxOnclickListener("", new U8PayDialog.onWXOnclickListener() {
					
					@Override
					public void onWXClick() {
						Log.e("vivoSDK3", params.getAllString());
						// Pay type "3" matches the WXPay branch of WXSDKPay.pay; here the dialog
						// is dismissed before the order request starts.
						params.setPayType("3");
						payDialog.dismiss();
						U8Platform.getInstance().getOrder(U8SDK.getInstance().getContext(), params);
					}
				});
				payDialog.setAliOnclickListener("", new U8PayDialog.onAliOnclickListener() {
					
					@Override
					public void onAliClick() {
						Log.e("u8sdk", params.getAllString());
						// Pay type "2" matches the AlipayPay branch; here the order request starts
						// before the dialog is dismissed.
						params.setPayType("2");
						U8Platform.getInstance().getOrder(U8SDK.getInstance().getContext(), params);
						payDialog.dismiss();
					}
				});
				payDialog.setCanceledOnTouchOutside(false);
				payDialog.show();
			}
		});

	}

}
