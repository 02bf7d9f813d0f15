/* Stand-in for the Innotech game SDK's signed-in account, which can't be had here. */
package com.innotechx.innotechgamesdk.model;

public class LoginResultModel {

	private final String uid;

	public LoginResultModel(String uid) {
		this.uid = uid;
	}

	public String getUid() {
		return uid;
	}
}
