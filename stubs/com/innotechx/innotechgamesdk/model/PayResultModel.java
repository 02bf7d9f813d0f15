/* Stand-in for the Innotech game SDK's pay result, which can't be had here. */
package com.innotechx.innotechgamesdk.model;

public class PayResultModel {

	private final String orderid;

	public PayResultModel(String orderid) {
		this.orderid = orderid;
	}

	public String getOrderid() {
		return orderid;
	}
}
