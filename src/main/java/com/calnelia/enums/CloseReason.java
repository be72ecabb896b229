/*
 * Reasons a warp closes; each 0 in a name prints as a space.
 */
package com.calnelia.enums;

public enum CloseReason {

	EXPIRED, COMMAND0RUN, CLOSED0BY0ADMIN;
	
}
