/*
 * Passes each GLSurfaceView callback straight to a native method, all on the GL thread. Creation
 * sends the game view size, a low-memory flag and the cutout flag; a resize sends the new size;
 * and drawing renders only while isAppRunning is set.
 */
package com.lanmerix.rome.aligames;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renderer that forwards GL surface callbacks and touches to the native game.
 */
public class ecRenderer implements GLSurfaceView.Renderer {
	private static String TAG = ecRenderer.class.getSimpleName();

	static boolean isAppRunning = false;

	/**
	 * These values are read once, when the renderer is built, so later changes in RomeActivity
	 * don't reach nativeInit.
	 */
	private int mGameViewWidth = RomeActivity.GetGameViewWidth();
	private int mGameViewHeight = RomeActivity.GetGameViewHeight();
	private boolean mScreenCutout = RomeActivity.GetScreenCutout() > 0;

	ecRenderer() {}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		long totalMemory = RomeActivity.GetGameActivity().mDeviceInfo
				.getTotalMemory();
		// A zero or negative total is not treated as low. For example, 1536 gives true and 2048
		// gives false.
		boolean lowMemory = totalMemory > 0 && totalMemory < 2048;

		ecRenderer.nativeInit(mGameViewWidth, mGameViewHeight, lowMemory,
				mScreenCutout);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		ecRenderer.nativeResize(width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		if (isAppRunning) {
			ecRenderer.nativeRender();
		}
	}

	/**
	 * Called from runnables that the view queues, so nativeTouch also runs on the GL thread,
	 * between frames.
	 */
	void onTouch(int event, float point_x, float point_y, int num) {
		ecRenderer.nativeTouch(event, point_x, point_y, num);
	}

	public static native void nativeInit(int width, int height, boolean lowMemory, boolean screenCutout);

	public static native void nativeResize(int width, int height);

	public static native void nativeRender();

	public static native void nativeTouch(int action, float x, float y,
                                          int num);

}
