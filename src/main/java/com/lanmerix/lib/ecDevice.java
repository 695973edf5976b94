/*
 * Reads device information through the Context given at construction.
 */
package com.lanmerix.lib;

import android.app.ActivityManager;
import android.content.Context;

public class ecDevice {
	private final Context mContext;

	public ecDevice(Context context) {
		mContext = context;
	}

	/**
	 * The device's total memory in MB.
	 */
	public long getTotalMemory() {
		ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(memoryInfo);
		// Integer division truncates to whole MB: 3221225472 bytes give 3072, and a leftover under
		// 1 MB is dropped.
		return memoryInfo.totalMem / (1024 * 1024);
	}
}
