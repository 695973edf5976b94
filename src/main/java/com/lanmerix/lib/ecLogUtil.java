/*
 * A process-wide flag, on by default, gates debug and info output; ShowLog(false) silences every
 * caller until it is switched back.
 */
package com.lanmerix.lib;

import android.util.Log;

/**
 * Logs through android.util.Log while logging is on.
 */
public class ecLogUtil {
	private static boolean showLog = true;

	public static void ShowLog(boolean show) {
		showLog = show;
	}

	public static void ecLogDebug(String tag, String msg) {
		if (showLog) Log.d(tag, msg);
	}

	public static void ecLogInfo(String tag, String msg) {
		if (showLog) Log.i(tag, msg);
	}
}
