/* Stand-in for the Innotech game SDK's login listener, which can't be had here. */
package com.innotechx.innotechgamesdk.listeners;

import com.innotechx.innotechgamesdk.model.LoginResultModel;

public interface IInnotechSDKLoginListener {

	void onLogin(int code, String msg, LoginResultModel model);
}
