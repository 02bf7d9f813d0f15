/* Stand-in for the Innotech game SDK's pay listener, which can't be had here. */
package com.innotechx.innotechgamesdk.listeners;

import com.innotechx.innotechgamesdk.model.PayResultModel;

public interface IInnotechSDKPayListener {

	void onPay(int code, String msg, PayResultModel model);
}
