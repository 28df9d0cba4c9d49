/*
 * Holds the resultStatus and result values of Alipay's raw pay answer; either stays null when the
 * map is null or lacks that key.
 */
package com.u8.sdk;

import java.util.Map;

/**
 * Alipay's answer to PayTask.payV2: its resultStatus and result.
 */
public class PayResult {

	private String resultStatus;
	private String result;

	public PayResult(Map<String, String> rawResult) {
		if (rawResult == null) {
			return;
		}
		resultStatus = rawResult.get("resultStatus");
		result = rawResult.get("result");
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
