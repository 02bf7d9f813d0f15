/*
 * Stand-in for the edge of the game's Lua side, which runs inside the Cocos2d-x engine and can't be
 * had here. Each answer is logged, so a run shows what the game would receive.
 */
package com.cocos2dx.lua;

import android.util.Log;

public class LuaJavaBridge {

	public static final String TAG = "LuaJavaBridge";

	public static void handlePlatformResponse(int code, String text, int param) {
		Log.i(TAG, code + "|" + text + "|" + param);
	}
}
