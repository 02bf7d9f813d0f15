/*
 * A single entry point through which the game asks the platform side for an action.
 */
package com.valroza.thirdparty.join;

/**
 * A game request: the code in parameter selects the action.
 */
public interface ThirdpartyRequest {

	void handlePlatformRequest(int requestCode, int parameter, String extendParam);
}
