/* Stand-in for the Innotech game SDK's result listener, which can't be had here. */
package com.innotechx.innotechgamesdk.listeners;

public interface IInnotechSDKListener {

	void onResult(int errCode, String errMsg);
}
