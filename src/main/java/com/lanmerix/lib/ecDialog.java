package com.lanmerix.lib;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ecDialog extends AlertDialog {
	protected ecDialog(Context context) {
		super(context);
	}

	public static class Builder {
		private final Context mContext;
		private String mTitle;
		private String mMessage;
		private boolean mCancelable = true;
		private String mPositiveText;
		private String mNegativeText;
		private DialogInterface.OnClickListener mPositiveListener;
		private DialogInterface.OnClickListener mNegativeListener;

		public Builder(Context context) {
			mContext = context;
		}

		public Builder setTitle(String title) {
			mTitle = title;
			return this;
		}

		public Builder setMessage(String message) {
			mMessage = message;
			return this;
		}

		public Builder setCancelable(boolean cancelable) {
			mCancelable = cancelable;
			return this;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			mPositiveText = text;
			mPositiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			mNegativeText = text;
			mNegativeListener = listener;
			return this;
		}

		public ecDialog create() {
			ecDialog dialog = new ecDialog(mContext);
			dialog.setTitle(mTitle);
			dialog.setMessage(mMessage);
			dialog.setCancelable(mCancelable);
			if (mPositiveText != null) dialog.setButton(BUTTON_POSITIVE, mPositiveText, mPositiveListener);
			if (mNegativeText != null) dialog.setButton(BUTTON_NEGATIVE, mNegativeText, mNegativeListener);
			return dialog;
		}
	}
}
