/*
 * Keeps the Context passed to its constructor in a final field.
 */
package com.lanmerix.lib;

import android.content.Context;

public class ecApkInfo {
	private final Context mContext;

	public ecApkInfo(Context context) {
		mContext = context;
	}
}
