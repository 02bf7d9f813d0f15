/*
 * Stand-in for the Cocos2d-x engine's helper, which can't be had here: only the system details the
 * game's activity asks for, read from the device through the engine activity's context.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

public class Cocos2dxHelper {

	public static class SystemInfoHelper {

		public static String getApplicationName() {
			Context context = Cocos2dxActivity.getContext();
			return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
		}

		/** @return "widthxheight" in pixels */
		public static String getDisplayMetrics() {
			DisplayMetrics metrics = Cocos2dxActivity.getContext().getResources().getDisplayMetrics();
			return metrics.widthPixels + "x" + metrics.heightPixels;
		}

		/** @return the IMEI, or "" where the system keeps it from apps */
		public static String getValroZaIMEI() {
			TelephonyManager manager = (TelephonyManager) Cocos2dxActivity.getContext()
					.getSystemService(Context.TELEPHONY_SERVICE);
			try {
				String imei = manager.getDeviceId();
				return imei == null ? "" : imei;
			} catch (SecurityException e) {
				return "";
			}
		}

		/** @return { app version code, app version name, Android release } */
		public static String[] getVersion() {
			Context context = Cocos2dxActivity.getContext();
			try {
				PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
				return new String[] { String.valueOf(info.versionCode), info.versionName, Build.VERSION.RELEASE };
			} catch (PackageManager.NameNotFoundException e) {
				return new String[] { "", "", Build.VERSION.RELEASE };
			}
		}
	}
}
