/*
 * Checks the platform requests that need no account or payment: role tracking, opening pages,
 * language, the application name, and which other codes are echoed back and which are only
 * consumed.
 */
package com.ralberio.ninjaorigin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.valroza.thirdparty.join.ThirdpartySupporter;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class PlatformRequestTest extends GameTestCase {

	@Test
	public void roleTrackingReportsRoleAndLevel() {
		// 3002 sets the supporter's iscreate mark and the 3000 role report clears it; the text is
		// server id, server name, level, role id and role name, so the SDK must see role r9 named
		// Hero on s1 and level 13 on Server One.
		request(3002, "");
		assertTrue((Boolean) ReflectionHelpers.getField(ThirdpartySupporter.getSupporter(), "iscreate"));
		request(3000, "s1|Server One|12|r9|Hero");
		assertFalse((Boolean) ReflectionHelpers.getField(ThirdpartySupporter.getSupporter(), "iscreate"));
		request(3003, "s1|Server One|13|r9|Hero");
		assertTrue(sdkCalls().contains("createOrLoginRole r9|Hero|s1|Server One"));
		assertTrue(sdkCalls().contains("updateLevel 13|Server One"));
		assertTrue(answers().isEmpty());
	}

	@Test
	public void pagesOpenInBrowserOrEngineWebView() {
		// 190 and 4003 must each hand their URL to the browser as an ACTION_VIEW intent.
		request(190, "https://example.com/news");
		request(4003, "https://example.com/fans");
		for (String url : Arrays.asList("https://example.com/fans", "https://example.com/news")) { // latest first
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(url, intent.getDataString());
		}

		// 192 instead opens the page in a web view laid over the game, the second child of the
		// content frame.
		request(192, "https://example.com/help");
		WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
		assertEquals("https://example.com/help", shadowOf(webView).getLastLoadedUrl());
		assertTrue(answers().isEmpty());
	}

	@Test
	public void languageAndTalkingDataAnswerTheLanguage() {
		// 4000 and 333 both answer under code 4000 with the language, en in this test setup.
		request(4000, "");
		request(333, "account");
		assertEquals(Arrays.asList("4000|en|0", "4000|en|0"), answers());
	}

	@Test
	public void appNameAnswersApplicationName() {
		request(140, "");
		assertEquals(Arrays.asList("140|Cocos Game|0"), answers());
	}

	@Test
	public void otherCodesAreEchoedOrConsumed() {
		// Only 41 and 50 may come back, each as an empty answer under its own code, with the x
		// text dropped; the other codes must answer nothing.
		for (int code : new int[] { 3005, 4020, 4028, 220, 41, 50 }) {
			request(code, "x");
		}
		assertEquals(Arrays.asList("41||0", "50||0"), answers());
	}
}
