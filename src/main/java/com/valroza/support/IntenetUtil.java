/*
 * Sorts the device's current connection into a number the game can read, and returns the SIM
 * operator name and the device brand. The network and SIM queries take their Android context from
 * ThirdpartySupporter.getContext(), so that context must be set before either is called;
 * getDeviceBrand needs no context.
 */
package com.valroza.support;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.valroza.thirdparty.join.ThirdpartySupporter;

/**
 * The device's network, SIM and brand, read through the supporter's context.
 */
public class IntenetUtil {

	/**
	 * @return 0 no network, 1 Wi-Fi, or for a mobile network 2 (2G), 3 (3G), 4 (4G and later)
	 */
	public static int getNetworkState() {
		ConnectivityManager manager = (ConnectivityManager) ThirdpartySupporter.getContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// A missing active network and one that exists but is not connected both count as no
		// network, 0.
		if (info == null || !info.isConnected()) {
			return 0;
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return 1;
		}
		// Any connected network other than Wi-Fi is sorted by its subtype; for example an EDGE
		// connection gives 2 and HSPA gives 3.
		switch (info.getSubtype()) {
			case TelephonyManager.NETWORK_TYPE_GPRS:
			case TelephonyManager.NETWORK_TYPE_EDGE:
			case TelephonyManager.NETWORK_TYPE_CDMA:
			case TelephonyManager.NETWORK_TYPE_1xRTT:
			case TelephonyManager.NETWORK_TYPE_IDEN:
				return 2;
			case TelephonyManager.NETWORK_TYPE_UMTS:
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
			case TelephonyManager.NETWORK_TYPE_EVDO_B:
			case TelephonyManager.NETWORK_TYPE_HSDPA:
			case TelephonyManager.NETWORK_TYPE_HSUPA:
			case TelephonyManager.NETWORK_TYPE_HSPA:
			case TelephonyManager.NETWORK_TYPE_EHRPD:
			case TelephonyManager.NETWORK_TYPE_HSPAP:
				return 3;
			// Every subtype not listed above, an unknown one included, reads as 4.
			default:
				return 4;
		}
	}

	public static String getSimOperatorName() {
		TelephonyManager manager = (TelephonyManager) ThirdpartySupporter.getContext()
				.getSystemService(Context.TELEPHONY_SERVICE);
		return manager.getSimOperatorName();
	}

	public static String getDeviceBrand() {
		return Build.BRAND;
	}
}
