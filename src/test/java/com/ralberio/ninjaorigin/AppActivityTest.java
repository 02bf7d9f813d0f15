/*
 * Checks AppActivity's life cycle and its links to the engine: what it registers on start, the
 * engine view it shows, engine messages and the back key turned into answers, and the exit dialog.
 */
package com.ralberio.ninjaorigin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.valroza.support.valroza.ValroZaSupportXiaoMiSDK;
import com.valroza.thirdparty.join.ThirdpartySupporter;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class AppActivityTest extends GameTestCase {

	@Test
	public void startRegistersSupporterAndEngineView() {
		// After setup the activity must have registered a ValroZaSupportXiaoMiSDK supporter and
		// itself as both handler and helper, and must have initialised the SDK with its package
		// name.
		assertTrue(ThirdpartySupporter.getSupporter() instanceof ValroZaSupportXiaoMiSDK);
		assertSame(activity, ThirdpartySupporter.getThirdpartyHandler());
		assertSame(activity, ThirdpartySupporter.getThirdpartyHelper());
		assertTrue(gameView() instanceof LuaGLSurfaceView);
		assertTrue(sdkCalls().contains("init com.ralberio.ninjaorigin"));

		// Code 50 is expected straight back as an empty answer under the same code.
		request(50, "");
		assertEquals(Arrays.asList("50||0"), answers());
	}

	@Test
	public void restartShowsAccountButtonAndDestroyEndsPay() {
		// Going through restart must show the account button again, and destroy must reach the pay
		// service.
		controller.pause().stop().restart().resume().pause().stop().destroy();
		assertTrue(sdkCalls().contains("float action controller shown"));
		assertTrue(sdkCalls().contains("googlePay onDestroy"));
	}

	@Test
	public void createdAgainWhileEngineLivesStarts() {
		// Destroy leaves Cocos2dxActivity's static context pointing at the first activity, so the
		// second build starts with it already set and must still show the game view.
		controller.pause().stop().destroy();
		controller = Robolectric.buildActivity(AppActivity.class).setup();
		activity = controller.get();
		assertTrue(gameView() instanceof LuaGLSurfaceView);
	}

	@Test
	public void engineMessagesBecomeRequests() {
		// Answers arrive only after the main looper is idled, and each message code must come back
		// as an answer under that same code.
		activity.sendMessage(-1000);
		activity.sendMessage(-1001);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("-1000||0", "-1001||0"), answers());
	}

	@Test
	public void backKeyOnGameViewIsEchoed() {
		// The back key on the game view is expected to reach the game as code 2602.
		gameView().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("2602||0"), answers());
	}

	@Test
	public void systemExitDialogAsksAndNoKeepsPlaying() {
		// Request -2 opens the exit dialog; pressing no must close it, keep the activity running
		// and answer nothing.
		request(-2, "");
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("prompt", shadowOf(dialog).getTitle());
		assertEquals("Do you quit the game?", shadowOf(dialog).getMessage());
		assertEquals("yes", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		assertTrue(answers().isEmpty());
	}

	private View gameView() {
		// The game view is the first child of the content frame; views such as an opened web page
		// are added after it.
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}
}
