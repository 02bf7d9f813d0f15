/*
 * Carries a result back to the game as a code, a message and a status.
 */
package com.valroza.thirdparty.join;

/**
 * A response to the game.
 */
public interface ThirdpartyResponse {

	void handlePlatformResponse(int requestCode, String statusMsg, int statusCode);
}
