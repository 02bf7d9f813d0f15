/*
 * Passes a platform's text and number result on, and supplies the app name, display,
 * getValroZaIMEI and version values as strings.
 */
package com.valroza.thirdparty.join;

/**
 * Hands the platform's responses on to the game and reads the device's details.
 */
public interface ThirdpartyHelper {

	void thirdpartyPlatformResponse(int platform, String pText, int parameter);

	String getApplicationName();

	String getDisplayMetrics();

	String getValroZaIMEI();

	String[] getVersion();
}
