/*
 * Stand-in for the Payssion pay SDK's pay screen, which can't be had here: it takes no payment and
 * answers at once as cancelled (771).
 */
package com.payssion.android.sdk;

import android.app.Activity;
import android.os.Bundle;

public class PayssionActivity extends Activity {

	public static final int RESULT_CANCELED = 771;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}
}
