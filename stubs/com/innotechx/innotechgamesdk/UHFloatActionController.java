/*
 * Stand-in for the Innotech game SDK's floating account button, which can't be had here: showing it
 * is only logged.
 */
package com.innotechx.innotechgamesdk;

import android.util.Log;

public class UHFloatActionController {

	private static final UHFloatActionController sInstance = new UHFloatActionController();

	public static UHFloatActionController getInstance() {
		return sInstance;
	}

	public void show() {
		Log.i(InnotechSDK.TAG, "float action controller shown");
	}
}
