/*
 * Game view that turns the back key into an exit-open request to the shared supporter, sent only
 * once a handler is registered, while still passing every key on to the base view.
 */
package com.ralberio.ninjaorigin;

import android.content.Context;
import android.view.KeyEvent;

import com.valroza.thirdparty.join.ThirdpartySupporter;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

class LuaGLSurfaceView extends Cocos2dxGLSurfaceView {

	public LuaGLSurfaceView(Context context) {
		super(context);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && ThirdpartySupporter.getThirdpartyHandler() !=null) {
			ThirdpartySupporter.getSupporter().handlePlatformRequest(0, ThirdpartySupporter.CC_GAME_OPEN_EXIT, "");
		}
		return super.onKeyDown(keyCode, event);
	}
}
