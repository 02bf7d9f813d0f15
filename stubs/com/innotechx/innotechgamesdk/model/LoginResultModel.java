/* Stand-in for the Innotech game SDK's signed-in account, which can't be had here. */
package com.innotechx.innotechgamesdk.model;

public class LoginResultModel {

	private final String uid;
	private final String token;
	private final String username;

	public LoginResultModel(String uid, String token, String username) {
		this.uid = uid;
		this.token = token;
		this.username = username;
	}

	public String getUid() {
		return uid;
	}

	public String getToken() {
		return token;
	}

	public String getUsername() {
		return username;
	}
}
