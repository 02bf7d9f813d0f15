/*
 * Checks that the account requests answer the game as the sign-in state says: login and register
 * answer the uid or a failure code, the account manager only shows the floating button, and logout
 * and exit answer logout success, exit also killing the process.
 */
package com.ralberio.ninjaorigin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import com.innotechx.innotechgamesdk.apiservice.InnotechMethod;
import com.innotechx.innotechgamesdk.model.LoginResultModel;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

public class AccountTest extends GameTestCase {

	@Test
	public void loginAnswersUidWhenSignedInElseLose() {
		// Without a signed-in account, login answers 13 with empty text; once u42 is set, it
		// answers 11 carrying that uid.
		request(10, "");
		InnotechMethod.signedInAccount = new LoginResultModel("u42");
		request(10, "");
		assertEquals(Arrays.asList("13||0", "11|u42|0"), answers());
	}

	@Test
	public void registerAnswersUidWhenSignedInElseLose() {
		request(60, "");
		InnotechMethod.signedInAccount = new LoginResultModel("u7");
		request(60, "");
		assertEquals(Arrays.asList("63||0", "62|u7|0"), answers());
	}

	@Test
	public void accountManagerShowsAccountButton() {
		request(30, "");
		request(170, "");
		// Codes 30 and 170 each show the button once, so two log lines are counted.
		assertEquals(2, sdkCalls().stream().filter("float action controller shown"::equals).count());
		assertTrue(answers().isEmpty());
	}

	@Test
	public void logoutAndExitAnswerLogoutSuccess() {
		request(20, "");
		request(14, "");
		request(-200, "");
		assertEquals(Arrays.asList("21||0", "21||0", "21||0"), answers());

		// 2603 is expected to answer 210 and kill this process, which Robolectric only records.
		request(2603, "");
		assertEquals("210||0", answers().get(3));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
