// Stand-in for the host that loads this plug-in (not this project's code): the pay plug-in's base.
// The host keeps the pay plug-in it loaded, to pay the orders that it makes.
package com.u8.sdk;

import com.u8.sdk.platform.U8Platform;

public abstract class U8PayAdapter {

	public U8PayAdapter() {
		U8Platform.getInstance().setPay(this);
	}

	public abstract boolean isSupportMethod(String methodName);

	public abstract void pay(PayParams data);

	public abstract void ChoosePayType(PayParams data);
}
