// Stand-in for the host that loads this plug-in (not this project's code): its array helpers.
package com.u8.sdk.utils;

public class Arrays {

	public static boolean contain(String[] array, String value) {
		for (String item : array) {
			if (item.equals(value)) {
				return true;
			}
		}
		return false;
	}
}
