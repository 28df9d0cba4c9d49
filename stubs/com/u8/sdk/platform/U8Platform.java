// Stand-in for the host that loads this plug-in (not this project's code): it stands in for
// the game's order server too, and hands each order on to the pay plug-in as the host does.
package com.u8.sdk.platform;

import android.app.Activity;

import com.u8.sdk.PayParams;
import com.u8.sdk.U8PayAdapter;

public class U8Platform {

	private static U8Platform instance;

	private U8PayAdapter pay;

	public static U8Platform getInstance() {
		if (instance == null) {
			instance = new U8Platform();
		}
		return instance;
	}

	public void setPay(U8PayAdapter pay) {
		this.pay = pay;
	}

	public void getOrder(Activity context, PayParams data) {
		pay.pay(data);
	}
}
