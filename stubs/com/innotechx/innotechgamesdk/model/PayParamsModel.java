/* Stand-in for the Innotech game SDK's pay order, which can't be had here. */
package com.innotechx.innotechgamesdk.model;

public class PayParamsModel {

	private int productCount;
	private int productUnit;
	private String productId;
	private String roleName;
	private String currency;
	private double amount;
	private String cp_orderid;

	public void setProductCount(int productCount) {
		this.productCount = productCount;
	}

	public void setProductUnit(int productUnit) {
		this.productUnit = productUnit;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setCp_orderid(String cp_orderid) {
		this.cp_orderid = cp_orderid;
	}

	public String getCurrency() {
		return currency;
	}

	public double getAmount() {
		return amount;
	}

	public String getCp_orderid() {
		return cp_orderid;
	}

	@Override
	public String toString() {
		return productId + "|" + productCount + "x" + productUnit + "|" + amount + " " + currency + "|" + roleName
				+ "|" + cp_orderid;
	}
}
