/*
 * Sets up a GLSurfaceView that picks an OpenGL ES 3 or ES 2 context from the device's reported GL
 * ES version, installs an ecRenderer, and turns touch input into renderer touch calls.
 * Construction runs init, which must set the config chooser and the client version before
 * setRenderer, because GLSurfaceView rejects these settings once a renderer is set. Each touch is
 * read on the UI thread and handed to the GL thread with queueEvent, so the renderer gets touches
 * in arrival order between its frame callbacks. The renderer is kept in a static field that every
 * instance shares.
 */
package com.lanmerix.rome.aligames;

import android.app.ActivityManager;
import android.content.Context;
import android.opengl.EGL14;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

public class ecGLSurfaceView extends GLSurfaceView {

	/**
	 * Static, so each new view replaces the renderer that all queued touch runnables call. The
	 * runnables read this field when they run on the GL thread, not when they are queued.
	 */
	static ecRenderer mRenderer;

	static final boolean USE_OPEN_GL_ES_3 = true;

	public ecGLSurfaceView(Context context) {
		this(context, null);
	}

	public ecGLSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private boolean isSupportES3(Context context) {
		final ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// reqGlEsVersion holds the major version in its upper 16 bits and the minor version in its
		// lower 16 bits. So 0x30000 is 3.0, and a 3.1 device (0x30001) also passes. A null
		// ActivityManager counts as no ES 3 support.
		return activityManager != null && activityManager
				.getDeviceConfigurationInfo().reqGlEsVersion >= 0x30000;
	}

	private void init(Context context) {
		if(isAndroidEmulator()) {
			// Asks for 8 bits per RGBA channel, a 16-bit depth buffer and no stencil buffer. Other
			// devices keep the default GLSurfaceView chooser.
			setEGLConfigChooser(8, 8, 8, 8, 16, 0);
		}

		boolean isES3 = isSupportES3( context );

		if (isES3) {
			// Create an OpenGL ES 3.0 context
			setEGLContextClientVersion( 3 );
		}
		else {
			// Create an OpenGL ES 2.0 context
			setEGLContextClientVersion( 2 );
		}

		// setRenderer starts the GL thread, so it comes after every EGL setting.
		mRenderer = new ecRenderer();
		setRenderer(mRenderer);
	}

	private static boolean isAndroidEmulator() {
		String product = Build.PRODUCT;
		boolean isEmulator = false;
		if (product != null) {
			// Matches a product that is exactly "sdk" or that contains "_sdk" or "sdk_", such as
			// "x_sdk_y". A null product gives false.
			isEmulator = product.equals("sdk") || product.contains("_sdk") || product.contains("sdk_");
		}
		return isEmulator;
	}

	// Create an OpenGL ES 3.0 context
	private static class ContextFactory implements EGLContextFactory {
		private static int EGL_CONTEXT_CLIENT_VERSION = 0x3098;

		@Override
		public EGLContext createContext( EGL10 egl, EGLDisplay display, EGLConfig eglConfig ) {
			int[] contextAttributes = {
					EGL_CONTEXT_CLIENT_VERSION, 3,
					EGL10.EGL_NONE
			};
			return egl.eglCreateContext( display, eglConfig, EGL10.EGL_NO_CONTEXT, contextAttributes );
		}

		@Override
		public void destroyContext( EGL10 egl, EGLDisplay display, EGLContext context ) {
			egl.eglDestroyContext( display, context );
		}
	}

	// Choose an RGB565 ES2-renderable configuration with 4 samples,
	// a 16-bit depth buffer and no stencil buffer
	public static class ConfigChooser implements EGLConfigChooser {
		@Override
		public EGLConfig chooseConfig( EGL10 egl, EGLDisplay display ) {
			int[] configAttributes = {
					EGL10.EGL_RED_SIZE, 5,
					EGL10.EGL_GREEN_SIZE, 6,
					EGL10.EGL_BLUE_SIZE, 5,
					EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
					EGL10.EGL_SAMPLES, 4,
					EGL10.EGL_DEPTH_SIZE, 16,
					EGL10.EGL_STENCIL_SIZE, 0,
					EGL10.EGL_NONE
			};

			int[] numConfigs = new int[1];
			egl.eglChooseConfig( display, configAttributes, null, 0, numConfigs );

			int numConfigs2 = numConfigs[0];
			EGLConfig[] configs = new EGLConfig[ numConfigs2 ];
			egl.eglChooseConfig( display, configAttributes, configs, numConfigs2, numConfigs );
			return configs[0];
		}
	}

	@Override
	public boolean performClick() {
		return super.performClick();
	}

	/**
	 * Renderer codes: ACTION_DOWN for down, ACTION_UP for up or outside, ACTION_MOVE for move. The
	 * last argument is 1 only for the first finger down.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The low byte is the action and the next byte is the pointer index. For example,
		// getAction() 0x0105 gives action 5 (ACTION_POINTER_DOWN) and pointerIndex 1.
		final int action = event.getAction() & MotionEvent.ACTION_MASK;
		final int ev_count = event.getPointerCount();
		final int pointerIndex = event.getAction() >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		switch (action) {
			case MotionEvent.ACTION_DOWN: {
				performClick();
				// The coordinates are copied into finals here because the MotionEvent may be
				// reused once this method returns, while the runnable runs later on the GL thread.
				final float point_x = event.getX(0);
				final float point_y = event.getY(0);
				queueEvent(new Runnable() {
					@Override
					public void run() {
						mRenderer.onTouch(MotionEvent.ACTION_DOWN, point_x, point_y, 1);
					}
				});
				return true;
			}
			case MotionEvent.ACTION_POINTER_DOWN: {
				performClick();
				final float point_x = event.getX(pointerIndex);
				final float point_y = event.getY(pointerIndex);
				queueEvent(new Runnable() {
					@Override
					public void run() {
						mRenderer.onTouch(MotionEvent.ACTION_DOWN, point_x, point_y, 0);
					}
				});
				return true;
			}
			case MotionEvent.ACTION_MOVE: {
				performClick();
				// Each pointer's position is sent as its own move, in index order, and with no
				// pointer id.
				for (int idx = 0; idx < ev_count; idx++) {
					final float point_x = event.getX(idx);
					final float point_y = event.getY(idx);
					queueEvent(new Runnable() {
						@Override
						public void run() {
							mRenderer.onTouch(MotionEvent.ACTION_MOVE, point_x, point_y, 0);
						}
					});

				}
				return true;
			}
			case MotionEvent.ACTION_UP: {
				performClick();
				// ACTION_UP comes when a single pointer is left, so index 0 is that last finger.
				final float point_x = event.getX(0);
				final float point_y = event.getY(0);
				queueEvent(new Runnable() {
					@Override
					public void run() {
						mRenderer.onTouch(MotionEvent.ACTION_UP, point_x, point_y, 0);
					}
				});
				return true;
			}
			case MotionEvent.ACTION_POINTER_UP: {
				performClick();
				final float point_x = event.getX(pointerIndex);
				final float point_y = event.getY(pointerIndex);
				queueEvent(new Runnable() {
					@Override
					public void run() {
						mRenderer.onTouch(MotionEvent.ACTION_UP, point_x, point_y, 0);
					}
				});
				return true;
			}
			case MotionEvent.ACTION_OUTSIDE: {
				performClick();
				final float point_x = event.getX(pointerIndex);
				final float point_y = event.getY(pointerIndex);
				queueEvent(new Runnable() {
					@Override
					public void run() {
						mRenderer.onTouch(MotionEvent.ACTION_UP, point_x, point_y, 0);
					}
				});
				return true;
			}
		}
		// Other actions, such as ACTION_CANCEL, are consumed without a renderer call. Returning
		// true keeps the rest of the gesture coming to this view.
		return true;
	}
}
