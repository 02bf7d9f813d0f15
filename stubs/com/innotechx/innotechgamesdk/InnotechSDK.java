/*
 * Stand-in for the Innotech game SDK (sign-in and pay), which can't be had here: it only logs what
 * the game's activity hands it. Sign-in and pay windows are in InnotechMethod.
 */
package com.innotechx.innotechgamesdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class InnotechSDK {

	public static final String TAG = "InnotechSDK";

	private static final InnotechSDK sInstance = new InnotechSDK();

	public static final Service googlePay = new Service("googlePay");
	public static final Service googleUser = new Service("googleUser");
	public static final Service facebookUser = new Service("facebookUser");

	public static InnotechSDK getInstance() {
		return sInstance;
	}

	public void init(Activity activity) {
		Log.i(TAG, "init " + activity.getPackageName());
	}

	/** One of the SDK's sign-in or pay services, as the activity forwards its events to them. */
	public static class Service {

		private final String name;

		Service(String name) {
			this.name = name;
		}

		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			Log.i(TAG, name + " onActivityResult " + requestCode + "," + resultCode);
		}

		public void onDestroy() {
			Log.i(TAG, name + " onDestroy");
		}
	}
}
