/*
 * Adjusts and reports how an Activity's window meets the display cutout. GetScreenInfo waits for
 * the first global layout, as view sizes are zero before it, then reports size, cutout presence,
 * density and orientation.
 */
package com.lanmerix.lib;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;
import android.view.WindowManager;

public class ecScreenInfo {
	public interface ScreenInfoListener {
		void onScreenInfo(int width, int height, int notch, float density, int orientation);
	}

	private final Activity mActivity;

	public ecScreenInfo(Activity activity) {
		mActivity = activity;
	}

	public void SetDisplayCutoutMode(int mode) {
		WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
		params.layoutInDisplayCutoutMode = mode;
		mActivity.getWindow().setAttributes(params);
	}

	/**
	 * Calls the listener once, after the view is first laid out.
	 */
	public void GetScreenInfo(final View view, final ScreenInfoListener listener) {
		view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Removing itself first keeps the report to one call despite later layouts.
				view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				WindowInsets insets = view.getRootWindowInsets();
				// notch is 0 both when the view is detached, so insets are null, and when no
				// cutout exists.
				int notch = insets != null && insets.getDisplayCutout() != null ? 1 : 0;
				listener.onScreenInfo(view.getWidth(), view.getHeight(), notch,
						mActivity.getResources().getDisplayMetrics().density,
						mActivity.getResources().getConfiguration().orientation);
			}
		});
	}
}
