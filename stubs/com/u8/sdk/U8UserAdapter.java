// Stand-in for the host that loads this plug-in (not this project's code): the user plug-in's base.
package com.u8.sdk;

public abstract class U8UserAdapter {

	public abstract void login();

	public abstract void loginCustom(String customData);

	public abstract void switchLogin();

	public abstract void logout();

	public abstract boolean isSupportMethod(String methodName);
}
