// Stand-in for the host that loads this plug-in (not this project's code): an order to pay.
package com.u8.sdk;

public class PayParams {

	private String payType;
	private String extension;

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	/** The order data that the game's server made: WeChat's PayReq fields as JSON, or Alipay's order string. */
	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public String getAllString() {
		return "payType=" + payType + "&extension=" + extension;
	}
}
