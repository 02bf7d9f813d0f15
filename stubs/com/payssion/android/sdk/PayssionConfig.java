/* Stand-in for the Payssion pay SDK's settings, which can't be had here: it keeps the pay methods. */
package com.payssion.android.sdk;

public class PayssionConfig {

	private static String sPM;

	/** @param pm the pay methods offered, separated by "|" */
	public static void setPM(String pm) {
		sPM = pm;
	}
}
