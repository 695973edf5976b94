/*
 * A Robolectric shadow for InputMethodManager that overrides only isActive.
 */
package com.lanmerix.rome.aligames;

import android.view.inputmethod.InputMethodManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;

/**
 * Robolectric's input method is never active; on a device it is while the game's window has
 * focus, which RomeActivity's keyboard calls check.
 */
@Implements(InputMethodManager.class)
public class ActiveInputMethodManager extends ShadowInputMethodManager {
	@Implementation
	@Override
	protected boolean isActive() {
		// True for every window and focus state, so tests never see an inactive input method.
		return true;
	}
}
