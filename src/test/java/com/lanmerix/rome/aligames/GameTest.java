/*
 * Base for the Robolectric tests: launches the activity, clicks agreement buttons, invokes methods
 * by name and reads the entries logged under tag "rome". activity and controller stay null until
 * launch or launchAgreed runs, and engine() drains the GL thread's queue before reading.
 */
package com.lanmerix.rome.aligames;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;


import com.lanmerix.privacy.ecClauseDialog;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Launches RomeActivity as Android does, from the manifest's launcher intent, and reads what
 * reaches the engine stand-in's log.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	ActivityController<RomeActivity> controller;
	RomeActivity activity;

	void launch() {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// setup runs create, start, postCreate, resume and visible, so the activity is shown
		// before idling.
		controller = Robolectric.buildActivity(RomeActivity.class, intent).setup();
		activity = controller.get();
		idle();
	}

	/** Launches and accepts the agreement. */
	void launchAgreed() {
		launch();
		clickClause(R.id.agree);
	}

	void clickClause(int id) {
		// The cast assumes the latest dialog is the agreement; another dialog shown later throws
		// ClassCastException.
		ecClauseDialog dialog = (ecClauseDialog) ShadowDialog.getLatestDialog();
		dialog.findViewById(id).performClick();
		idle();
	}

	/** Calls a RomeActivity method as the engine does over JNI, which ignores private. */
	void call(String name, Object... args) throws Exception {
		// Every declared method with that name is invoked; an unknown name does nothing, and
		// arguments that don't fit throw IllegalArgumentException.
		for (Method method : RomeActivity.class.getDeclaredMethods()) {
			if (method.getName().equals(name)) {
				method.setAccessible(true);
				method.invoke(activity, args);
			}
		}
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	ecGLSurfaceView gameView() {
		RelativeLayout mainLayout = activity.findViewById(R.id.mainLayout);
		for (int i = 0; i < mainLayout.getChildCount(); i++) {
			View child = mainLayout.getChildAt(i);
			if (child instanceof ecGLSurfaceView) return (ecGLSurfaceView) child;
		}
		// Null until the view is added, as after disagreeing.
		return null;
	}

	/** The engine's log, after the events queued on the GL thread so far have run. */
	List<String> engine() throws InterruptedException {
		if (gameView() != null) {
			CountDownLatch latch = new CountDownLatch(1);
			gameView().queueEvent(latch::countDown);
			// The countdown runs on the GL thread after events queued before it; a timeout after 5
			// seconds is ignored, not failed.
			latch.await(5, TimeUnit.SECONDS);
		}
		return ShadowLog.getLogsForTag("rome").stream().map(item -> item.msg).collect(Collectors.toList());
	}
}
