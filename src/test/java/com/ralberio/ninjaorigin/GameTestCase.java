/*
 * Base for the game's Robolectric tests: before each test it clears static state left over from
 * the previous test, then creates, starts and resumes a fresh AppActivity. Tests drive it with
 * request(), which calls the activity as the game does and drains the main looper. They then read
 * what the game received and what the SDK saw from ShadowLog, one list for each log tag.
 */
package com.ralberio.ninjaorigin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cocos2dx.lua.LuaJavaBridge;
import com.innotechx.innotechgamesdk.InnotechSDK;
import com.innotechx.innotechgamesdk.apiservice.InnotechMethod;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Launches AppActivity as Android does, and reads what reaches the game (LuaJavaBridge's log) and the SDK.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestCase {

	/**
	 * Kept so subclasses can step the activity through later life-cycle stages or swap in a new
	 * one.
	 */
	protected ActivityController<AppActivity> controller;
	protected AppActivity activity;

	@Before
	public void launch() {
		// app statics outlive a test: the engine's activity, and the SDK's test settings
		ReflectionHelpers.setStaticField(Cocos2dxActivity.class, "sContext", null);
		InnotechMethod.signedInAccount = null;
		InnotechMethod.paymentApproved = false;
		controller = Robolectric.buildActivity(AppActivity.class).setup();
		activity = controller.get();
	}

	/** Sends a request as the game does, and lets the answers through. */
	protected void request(int code, String text) {
		// The first argument is always 0; the code travels in parameter and the text in
		// extendParam.
		activity.handlePlatformRequest(0, code, text);
		// Answers posted to the main thread are delivered here, so callers can assert right after
		// request().
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** What the game received, as "code|text|param". */
	protected static List<String> answers() {
		return logs(LuaJavaBridge.TAG);
	}

	protected static List<String> sdkCalls() {
		return logs(InnotechSDK.TAG);
	}

	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			// Only the message is kept, so assertions compare the messages in the order they were
			// logged.
			messages.add(item.msg);
		}
		return messages;
	}
}
