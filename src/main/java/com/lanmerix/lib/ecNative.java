/*
 * Two native instance hooks; calling one before its library is loaded throws UnsatisfiedLinkError.
 */
package com.lanmerix.lib;

/**
 * The engine's hooks, implemented by librome.
 */
public class ecNative {
	public native void onEnterBackground();

	public native void onEnterForeground();
}
