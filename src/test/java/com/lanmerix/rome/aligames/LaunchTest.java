/*
 * Tests the agreement dialog on launch: agreeing dismisses it and builds the game view,
 * disagreeing finishes without one.
 */
package com.lanmerix.rome.aligames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.lanmerix.privacy.ecClauseDialog;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LaunchTest extends GameTest {
	@Test
	public void firstLaunchShowsAgreementThenGame() throws Exception {
		launch();
		assertTrue(engine().contains("nativeSetPaths(" + activity.getApplicationInfo().dataDir + ", CN)"));
		ecClauseDialog dialog = (ecClauseDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());

		clickClause(R.id.agree);
		assertFalse(dialog.isShowing());
		assertEquals("初始化成功", ShadowToast.getTextOfLatestToast());
		assertNotNull(gameView());
		View input = activity.findViewById(R.id.editText1);
		// The input box starts invisible and shows only after three seconds of looper time.
		assertEquals(View.INVISIBLE, input.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(View.VISIBLE, input.getVisibility());

		launch();
		// The second launch opens no new dialog: the latest is still the first launch's, so the
		// agreement persists in the process.
		assertEquals(dialog, ShadowDialog.getLatestDialog());
		assertNotNull(gameView());
	}

	@Test
	public void disagreeFinishesWithoutGame() {
		launch();
		clickClause(R.id.disagree);
		// Disagreeing finishes the activity before any game view is added.
		assertTrue(activity.isFinishing());
		assertNull(gameView());
	}
}
