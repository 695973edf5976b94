/*
 * Subclasses AlertDialog and its Builder without adding behaviour; both constructors just hand the
 * Context to the platform.
 */
package com.lanmerix.lib;

import android.app.AlertDialog;
import android.content.Context;

public class ecDialog extends AlertDialog {
	protected ecDialog(Context context) {
		super(context);
	}

	public static class Builder extends AlertDialog.Builder {
		public Builder(Context context) {
			super(context);
		}
	}
}
