/* Stand-in for the Innotech game SDK's pay result, which can't be had here. */
package com.innotechx.innotechgamesdk.model;

public class PayResultModel {

	private final String orderid;
	private final String partner_orderid;
	private final String currency;
	private final double amount;

	public PayResultModel(String orderid, String partner_orderid, String currency, double amount) {
		this.orderid = orderid;
		this.partner_orderid = partner_orderid;
		this.currency = currency;
		this.amount = amount;
	}

	public String getOrderid() {
		return orderid;
	}

	public String getPartner_orderid() {
		return partner_orderid;
	}

	public String getCurrency() {
		return currency;
	}

	public double getAmount() {
		return amount;
	}
}
