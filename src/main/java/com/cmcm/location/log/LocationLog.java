/*
 * Writes debug logs under one fixed tag, and only for messages whose level is at most 1.
 */
package com.cmcm.location.log;

import android.util.Log;

public class LocationLog {

	private static int logLevel = 1;

	public static void log(String msg, int logLevel) {
		if(logLevel <= LocationLog.logLevel)
			Log.d(LocationLog.getTag(),msg);
	}

	private static String getTag(){
		return "CM_LOCATION";
	}
}
