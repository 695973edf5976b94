/*
 * Shows a given layout whose listed buttons all report to one ClauseListener, and keeps the
 * agreement as an "agreed" boolean in the "privacy" preferences file.
 */
package com.lanmerix.privacy;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

/**
 * The privacy agreement dialog. Once the agreement is saved, later launches skip it.
 */
public class ecClauseDialog extends Dialog {
	public interface ClauseListener {
		void onClickAgree(View view, ecClauseDialog dialog, boolean show);
	}

	private final SharedPreferences mPreferences;
	private ClauseListener mListener;

	public ecClauseDialog(Context context, int layout, int[] buttonIds) {
		super(context);
		mPreferences = context.getSharedPreferences("privacy", Context.MODE_PRIVATE);
		setContentView(layout);
		for (int id : buttonIds) {
			// Each id must be in the layout, or findViewById returns null and construction throws
			// NullPointerException.
			findViewById(id).setOnClickListener(view -> {
				// Clicks before setOnClickListener are dropped.
				if (mListener != null) mListener.onClickAgree(view, this, isShowing());
			});
		}
	}

	public void setOnClickListener(ClauseListener listener) {
		mListener = listener;
	}

	public void SavePrivacyInfo() {
		mPreferences.edit().putBoolean("agreed", true).apply();
	}

	public boolean isShowClauseDialog() {
		// True only after SavePrivacyInfo has run; false on a fresh install.
		return mPreferences.getBoolean("agreed", false);
	}
}
