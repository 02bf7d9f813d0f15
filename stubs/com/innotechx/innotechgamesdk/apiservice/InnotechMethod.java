/*
 * Stand-in for the Innotech game SDK's calls, which can't be had here. Each call is logged. The
 * login window answers "not signed in" and the pay window "not paid", unless a test has set
 * signedInAccount or paymentApproved; role and level reports are answered at once.
 */
package com.innotechx.innotechgamesdk.apiservice;

import android.content.Context;
import android.util.Log;

import com.innotechx.innotechgamesdk.InnotechSDK;
import com.innotechx.innotechgamesdk.listeners.IInnotechSDKListener;
import com.innotechx.innotechgamesdk.listeners.IInnotechSDKLoginListener;
import com.innotechx.innotechgamesdk.listeners.IInnotechSDKPayListener;
import com.innotechx.innotechgamesdk.model.LoginResultModel;
import com.innotechx.innotechgamesdk.model.PayParamsModel;
import com.innotechx.innotechgamesdk.model.PayResultModel;

import java.util.UUID;

public class InnotechMethod {

	public static final int SUCCESS = 200;
	public static final int CANCELLED = -1;

	/** Set only by a test: the account the login window signs in. */
	public static LoginResultModel signedInAccount = null;
	/** Set only by a test: whether the pay window's payment goes through. */
	public static boolean paymentApproved = false;

	public static void switchLanguage(Context context, String language) {
		Log.i(InnotechSDK.TAG, "switchLanguage " + language);
	}

	public static void showLoginWindow(Context context, IInnotechSDKLoginListener listener) {
		Log.i(InnotechSDK.TAG, "showLoginWindow");
		if (signedInAccount != null) {
			listener.onLogin(SUCCESS, "signed in", signedInAccount);
		} else {
			listener.onLogin(CANCELLED, "not signed in", null);
		}
	}

	public static void showPayWindow(Context context, PayParamsModel params, IInnotechSDKPayListener listener,
			boolean showResult) {
		Log.i(InnotechSDK.TAG, "showPayWindow " + params);
		if (paymentApproved) {
			listener.onPay(SUCCESS, "paid", new PayResultModel(params.getCp_orderid(),
					UUID.randomUUID().toString(), params.getCurrency(), params.getAmount()));
		} else {
			listener.onPay(CANCELLED, "not paid", null);
		}
	}

	public static void createOrLoginRole(Context context, String roleId, String roleName, String serverId,
			String serverName, IInnotechSDKListener listener) {
		Log.i(InnotechSDK.TAG, "createOrLoginRole " + roleId + "|" + roleName + "|" + serverId + "|" + serverName);
		listener.onResult(SUCCESS, "");
	}

	public static void updateLevel(Context context, int level, String serverName, IInnotechSDKListener listener) {
		Log.i(InnotechSDK.TAG, "updateLevel " + level + "|" + serverName);
		listener.onResult(SUCCESS, "");
	}
}
