// Stand-in for the host that loads this plug-in (not this project's code): its device helpers.
package com.u8.sdk.utils;

import android.content.Context;
import android.provider.Settings;

public class GUtils {

	public static String getDeviceID(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
