/*
 * Pulls two values out of Alipay's raw auth map: resultStatus as given, and result_code found in
 * the result string. All parsing happens once in the constructor, and the getters return what it
 * stored; a value stays null when the map, its key or the pair is missing.
 */
package com.u8.sdk;

import java.util.Map;

/**
 * Alipay's answer to an auth request: its resultStatus, and the result_code
 * read out of its result string (key=value pairs joined by '&').
 */
public class AuthResult {

	private String resultStatus;
	private String resultCode;

	/**
	 * @param removeQuotes strip the quotes that may wrap each value of the result string
	 */
	public AuthResult(Map<String, String> rawResult, boolean removeQuotes) {
		if (rawResult == null) {
			return;
		}
		resultStatus = rawResult.get("resultStatus");
		String result = rawResult.get("result");
		if (result == null) {
			return;
		}
		// Pairs without the result_code= prefix are skipped, and if it occurs more than once the
		// last one wins.
		for (String pair : result.split("&")) {
			if (pair.startsWith("result_code=")) {
				resultCode = pair.substring("result_code=".length());
				// The length check keeps a lone quote from being stripped, since substring(1, 0)
				// would throw; for "200" the quotes come off and the value is 200.
				if (removeQuotes && resultCode.length() > 1 && resultCode.startsWith("\"") && resultCode.endsWith("\"")) {
					resultCode = resultCode.substring(1, resultCode.length() - 1);
				}
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResultCode() {
		return resultCode;
	}
}
