/*
 * Joins the request and response contracts with the exit dialog and numbered messages in one type.
 */
package com.valroza.thirdparty.join;

/**
 * The game request handler: takes the game's requests, answers them and shows the exit dialog.
 */
public interface ThirdpartyHandler extends ThirdpartyRequest, ThirdpartyResponse {

	void showExitDialog();

	void sendMessage(int message);
}
