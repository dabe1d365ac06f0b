// Stand-in for the engine's Debug, written from the project's callers: a debug switch and a log line.
package com.orange.util.debug;

import android.util.Log;

public class Debug {

	public static boolean DEBUG = false;

	private static final String TAG = "Engine";

	public static void d(String pMessage) {
		Log.d(TAG, pMessage);
	}
}
