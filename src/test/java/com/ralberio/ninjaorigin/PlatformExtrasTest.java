/*
 * Checks the device details the game can ask for: request 160 must answer eleven CRLF-ended
 * fields, and IntenetUtil.getNetworkState must map each kind of connection to its number. Known
 * device values are planted through Robolectric shadows first, so the expected text can be built
 * from them.
 */
package com.ralberio.ninjaorigin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.valroza.support.IntenetUtil;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;

public class PlatformExtrasTest extends GameTestCase {

	private void connect(int type, int subtype) {
		ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A negative type means no active network at all, which getNetworkState counts as 0.
		shadowOf(manager).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED));
	}

	@Test
	public void extrasCarryElevenDeviceFields() throws Exception {
		TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setDeviceId("356938035643809");
		shadowOf(telephony).setSimOperatorName("Carrier");
		ShadowBuild.setBrand("Acme");
		ShadowBuild.setSerial("SER1");
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		// A Wi-Fi connection is expected to appear as the field Wifi.
		connect(ConnectivityManager.TYPE_WIFI, 0);

		request(160, "");
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		// The id is the MD5 of the Android id followed by the build serial, as 32 lowercase hex
		// digits; %032x puts back leading zeros that the BigInteger drops.
		String uniqueId = String.format("%032x",
				new BigInteger(1, MessageDigest.getInstance("MD5").digest((Settings.Secure.getString(
						activity.getContentResolver(), Settings.Secure.ANDROID_ID) + Build.SERIAL).getBytes())));
		// Every field, the last one too, ends with CRLF: three fixed words, the device id, OS
		// release, width x height, 1.0, the hashed id, network, carrier and brand.
		String extras = "valroza\r\ngoogle\r\nAndroid\r\n356938035643809\r\n" + Build.VERSION.RELEASE + "\r\n"
				+ metrics.widthPixels + "x" + metrics.heightPixels + "\r\n1.0\r\n" + uniqueId
				+ "\r\nWifi\r\nCarrier\r\nAcme\r\n";
		assertEquals(Arrays.asList("160|" + extras + "|0"), answers());
	}

	@Test
	public void networkStateClassifiesConnection() {
		// Each row is type, subtype and expected state; a type of -1 means no network.
		int[][] cases = {
				{ -1, 0, 0 },
				{ ConnectivityManager.TYPE_WIFI, 0, 1 },
				{ ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE, 2 },
				{ ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_HSPA, 3 },
				{ ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, 4 } };
		for (int[] c : cases) {
			connect(c[0], c[1]);
			// The message names the row, so a failure shows which case broke.
			assertEquals("type " + c[0] + "/" + c[1], c[2], IntenetUtil.getNetworkState());
		}
	}
}
