/*
 * Single-method callback that reports success or failure as a boolean.
 */
package com.cmcm.gzip;

interface Callback {
	void onResult(boolean success);
}
