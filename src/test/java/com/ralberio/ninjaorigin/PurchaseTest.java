/*
 * Checks purchase request 40 on both pay paths: one way to pay goes through the Innotech pay
 * window, the other starts the Payssion pay screen for a result. Each outcome must reach the game
 * as 41 on success or 42 on failure.
 */
package com.ralberio.ninjaorigin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.innotechx.innotechgamesdk.apiservice.InnotechMethod;
import com.payssion.android.sdk.PayssionActivity;
import com.payssion.android.sdk.PayssionConfig;
import com.payssion.android.sdk.model.PayRequest;
import com.payssion.android.sdk.model.PayResponse;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

public class PurchaseTest extends GameTestCase {

	/** An order as the game sends it; field 9 picks product 4 (gold980), field 16 the way to pay. */
	private static String order(String payWay) {
		// Fields 0, 1 and 6 become the order id, the amount and the role name, and the commas of
		// field 17 become the separators between pay methods.
		return "ord7|980|980 gold|3|4|5|hero|7|8|4|10|11|12|bundle|14|15|" + payWay + "|alipay,card";
	}

	@Test
	public void googlePayAnswersOrderIdWhenPaidElseLose() {
		request(40, order("0"));
		// The SDK's order reads product gold980 under the package name, count 1 of unit 1, 980.0
		// KRW, role hero and order ord7.
		assertTrue(sdkCalls().contains("showPayWindow com.ralberio.ninjaorigin.gold980|1x1|980.0 KRW|hero|ord7"));
		InnotechMethod.paymentApproved = true;
		request(40, order("0"));
		// The first try, not approved, answers 42; the approved retry answers 41 carrying the
		// order id.
		assertEquals(Arrays.asList("42||0", "41|ord7|0"), answers());
	}

	@Test
	public void payssionPayAnswersByResultCode() {
		request(40, order("1"));
		// The game's comma list reaches PayssionConfig with a bar between methods.
		assertEquals("alipay|card", ReflectionHelpers.getStaticField(PayssionConfig.class, "sPM"));
		// The pay screen must be started for a result, with a PayRequest under the extra request
		// that holds the order id, amount and currency.
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(PayssionActivity.class.getName(), started.intent.getComponent().getClassName());
		PayRequest payRequest = (PayRequest) started.intent.getSerializableExtra("request");
		assertEquals("ord7", ReflectionHelpers.getField(payRequest, "orderId"));
		assertEquals(980.0, (double) ReflectionHelpers.getField(payRequest, "amount"), 0);
		assertEquals("KRW", ReflectionHelpers.getField(payRequest, "currency"));

		// 770 with a PayResponse answers 41; 770 without data, 771 and 772 give only two 42
		// answers between them, so one of these three answers nothing.
		shadowOf(activity).receiveResult(started.intent, 770, new Intent().putExtra("data", new PayResponse("t1", "ord7")));
		shadowOf(activity).receiveResult(started.intent, 770, null);
		shadowOf(activity).receiveResult(started.intent, 771, null);
		shadowOf(activity).receiveResult(started.intent, 772, new Intent().putExtra("description", "declined"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("41||0", "42||0", "42||0"), answers());
	}
}
