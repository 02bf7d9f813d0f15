/*
 * Stand-in for the Cocos2d-x engine's activity, which can't be had here. It keeps only what the
 * game's activity calls: no engine, renderer or Lua state is rebuilt. GL-thread work runs on the UI
 * thread, and the engine's web view is a plain WebView laid over the game.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.webkit.WebView;

public class Cocos2dxActivity extends Activity {

	private static Context sContext = null;

	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			Cocos2dxActivity.this.handleMessage(message);
		}
	};

	public static Context getContext() {
		return sContext;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sContext = this;
		setContentView(onCreateView());
	}

	public Cocos2dxGLSurfaceView onCreateView() {
		return new Cocos2dxGLSurfaceView(this);
	}

	public void runOnGLThread(Runnable runnable) {
		runOnUiThread(runnable);
	}

	protected void toBack(boolean state) {
		moveTaskToBack(state);
	}

	/** The engine's own shutdown; nothing of it is rebuilt here. */
	public void destory() {
	}

	public void handleMessage(Message message) {
	}

	public void sendMessage(int what, int arg) {
		mHandler.sendMessage(mHandler.obtainMessage(what, arg, 0));
	}

	public void showExitDialog(String title, String message, String yes, String no) {
		new AlertDialog.Builder(this)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						destory();
					}
				})
				.setNegativeButton(no, null)
				.show();
	}

	public void openWebview(String url) {
		WebView webView = new WebView(this);
		webView.loadUrl(url);
		addContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}
}
