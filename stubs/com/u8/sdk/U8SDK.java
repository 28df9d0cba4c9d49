// Stand-in for the host that loads this plug-in (not this project's code): it holds the
// game's Activity and SDKParams and passes results to the game's listener.
package com.u8.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class U8SDK {

	/** What the game hears back from a plug-in. */
	public interface Listener {
		void onResult(int code, String msg);

		void onLoginResult(String result);
	}

	private static U8SDK instance;

	private Activity context;
	private SDKParams sdkParams;
	private Listener listener;

	public static U8SDK getInstance() {
		if (instance == null) {
			instance = new U8SDK();
		}
		return instance;
	}

	/** What the game does before the host loads the plug-ins. */
	public void init(Activity context, SDKParams sdkParams, Listener listener) {
		this.context = context;
		this.sdkParams = sdkParams;
		this.listener = listener;
	}

	public Activity getContext() {
		return context;
	}

	public SDKParams getSDKParams() {
		return sdkParams;
	}

	/** The stand-in has no Activity events to hand on, so it keeps no callback. */
	public void setActivityCallback(ActivityCallbackAdapter callback) {
	}

	public void onResult(int code, String msg) {
		listener.onResult(code, msg);
	}

	public void onLoginResult(String result) {
		listener.onLoginResult(result);
	}

	public void runOnMainThread(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
