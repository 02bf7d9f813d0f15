package com.ralberio.ninjaorigin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.valroza.support.valroza.ValroZaSupportXiaoMiSDK;
import com.valroza.thirdparty.join.ThirdpartySupporter;

import java.util.Arrays;

import org.junit.Test;

public class AppActivityTest extends GameTestCase {

	@Test
	public void startRegistersSupporterAndEngineView() {
		assertTrue(ThirdpartySupporter.getSupporter() instanceof ValroZaSupportXiaoMiSDK);
		assertSame(activity, ThirdpartySupporter.getThirdpartyHandler());
		assertSame(activity, ThirdpartySupporter.getThirdpartyHelper());
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof LuaGLSurfaceView);
		assertTrue(sdkCalls().contains("init com.ralberio.ninjaorigin"));

		request(50, "");
		assertEquals(Arrays.asList("50||0"), answers());
	}
}
