/*
 * Declares the Java entry points into the game's native code as static native methods: localized
 * text lookup, asset and data paths, purchase and receipt results, login results, pause and
 * resume, the back key, scrolling and edit-box input. None of these methods has a Java body, so
 * the native library must be loaded before any call, or the call throws UnsatisfiedLinkError.
 */
package com.lanmerix.rome.aligames;

import android.content.Context;
import android.content.res.AssetManager;

public class ecNativeLib {
	public static native String nativeGetLocalText(String id);
	public static native void nativeDecryptText(String pkg, String id, int key);
	
	public static native void nativeSetPaths(Context context, AssetManager assets, String dataDir, String region);

	public static native void nativePurchaseSuccess(int result, String orderId);
	public static native void nativePurchaseSuccessReceipt(int iapId, String orderId, String productId);
	public static native void nativeQuerySuccessReceipt(int iapId, String orderId, String receipts);
	public static native String nativeGetNotifyUrl();
	public static native void nativeSetProductPrice(int iapId, String price);
	public static native void nativeShareFinish();
	public static native void nativeShowMessageBox(String title, String msg);
	public static native void nativePause();
	public static native void nativeResume();
	public static native void nativeLoginResult(boolean result, String accountId, String sessionId, String dataDirOrError);
	public static native void nativeGameLoginSuccess(String user, String session);
	
	public static native void nativeMouseScrollWheel(float delta);
	public static native void nativeDeviceBackKey();
	
	public static native void nativeEditBoxChanged(String text);

}
