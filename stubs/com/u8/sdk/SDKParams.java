// Stand-in for the host that loads this plug-in (not this project's code): the channel's settings.
package com.u8.sdk;

import java.util.Map;

public class SDKParams {

	private final Map<String, String> configs;

	public SDKParams(Map<String, String> configs) {
		this.configs = configs;
	}

	public String getString(String key) {
		return configs.get(key);
	}
}
