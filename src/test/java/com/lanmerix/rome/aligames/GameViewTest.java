/*
 * Checks lifecycle hooks, input forwarding and renderer callbacks against the engine log;
 * engineSince drops everything up to the nativeSetPaths entry so launch entries don't matter.
 */
package com.lanmerix.rome.aligames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class GameViewTest extends GameTest {
	@Test
	public void pauseAndResumeReachTheEngine() throws Exception {
		launchAgreed();
		controller.pause();
		// Pausing must send both the pause and background hooks, not resume, and clear the
		// renderer's static running flag.
		assertTrue(engine().containsAll(List.of("nativePause()", "onEnterBackground()")));
		assertFalse(engine().contains("nativeResume()"));
		assertFalse(ecRenderer.isAppRunning);

		controller.resume();
		assertTrue(engine().containsAll(List.of("nativeResume()", "onEnterForeground()")));
		// The requested orientation changes exactly one second after resume: still unspecified at
		// 999 ms, sensor landscape at 1000 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
	}

	@Test
	public void touchesScrollAndBackKeyReachTheEngine() throws Exception {
		launchAgreed();
		gameView().onTouchEvent(event(MotionEvent.ACTION_DOWN, InputDevice.SOURCE_TOUCHSCREEN, 10, 20));
		// 5 | (1 << 8) = 261 marks pointer index 1 going down, so only (30, 40) is sent, logged
		// with action 0 like the first down.
		gameView().onTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				InputDevice.SOURCE_TOUCHSCREEN, 10, 20, 30, 40));
		// A move sends one entry per pointer, both with action 2.
		gameView().onTouchEvent(event(MotionEvent.ACTION_MOVE, InputDevice.SOURCE_TOUCHSCREEN, 11, 21, 31, 41));
		gameView().onTouchEvent(event(MotionEvent.ACTION_UP, InputDevice.SOURCE_TOUCHSCREEN, 11, 21));
		// Scroll goes to the activity; event's -1.5 vertical axis value reaches the engine
		// unchanged.
		activity.onGenericMotionEvent(event(MotionEvent.ACTION_SCROLL, InputDevice.SOURCE_MOUSE, 5, 5));
		// A long-press key-up logs nothing; only the plain back key-up that follows does.
		activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(0, 0, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0, 0, 0, 0,
				KeyEvent.FLAG_LONG_PRESS));
		activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(Arrays.asList("nativeTouch(0, 10.0, 20.0, 1)", "nativeTouch(0, 30.0, 40.0, 0)",
				"nativeTouch(2, 11.0, 21.0, 0)", "nativeTouch(2, 31.0, 41.0, 0)", "nativeTouch(1, 11.0, 21.0, 0)",
				"nativeMouseScrollWheel(-1.5)", "nativeDeviceBackKey()"), engineSince("nativeSetPaths"));
	}

	@Test
	public void rendererInitResizeAndRender() throws Exception {
		launchAgreed();
		RelativeLayout mainLayout = activity.findViewById(R.id.mainLayout);
		String size = mainLayout.getWidth() + ", " + mainLayout.getHeight();
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		// The expected log shows nativeInit's first boolean true only for 1024 MB, false for 0 and
		// 2048.
		for (long megabytes : new long[] {0, 1024, 2048}) {
			// Shifting by 20 turns MB into bytes: 1024 << 20 is 1073741824.
			memory.totalMem = megabytes << 20;
			shadowOf(activity.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
			ecGLSurfaceView.mRenderer.onSurfaceCreated(null, null);
		}
		ecGLSurfaceView.mRenderer.onSurfaceChanged(null, 640, 360);
		ecGLSurfaceView.mRenderer.onDrawFrame(null);
		// With the static running flag cleared, the second draw logs nothing; one nativeRender is
		// expected.
		ecRenderer.isAppRunning = false;
		ecGLSurfaceView.mRenderer.onDrawFrame(null);
		assertEquals(Arrays.asList("nativeInit(" + size + ", false, false)", "nativeInit(" + size + ", true, false)",
				"nativeInit(" + size + ", false, false)", "nativeResize(640, 360)", "nativeRender()"),
				engineSince("nativeSetPaths"));
	}

	/** The engine's log after the first entry that starts with the given name. */
	private List<String> engineSince(String name) throws InterruptedException {
		List<String> log = engine();
		int first = 0;
		while (!log.get(first).startsWith(name)) first++;
		return log.subList(first + 1, log.size());
	}

	/** A pointer event with one pointer a pair of coordinates; the scroll axis is -1.5. */
	private static MotionEvent event(int action, int source, float... xy) {
		// An odd-length xy loses its last value: five floats give two pointers.
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
			coords[i].setAxisValue(MotionEvent.AXIS_VSCROLL, -1.5f);
		}
		// Times, meta and button state, device id and flags are all 0; only action, pointers and
		// source vary.
		return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, source, 0);
	}
}
