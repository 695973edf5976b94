/*
 * Holds one Context statically; each setContext call replaces it for every caller.
 */
package com.lanmerix.lib;

import android.content.Context;

public class ecBitmap {
	private static Context sContext;

	public static void setContext(Context context) {
		sContext = context;
	}
}
