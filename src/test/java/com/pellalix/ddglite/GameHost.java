package com.pellalix.ddglite;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

import org.robolectric.Robolectric;

/**
 * Launches the Activity as Android does and does the GL thread's part with a GL stand-in (a
 * proxy that hands out texture names and does nothing else), so loading ends; then stops the
 * BThread so that tests drive the engine's ticks at fixed times.
 */
final class GameHost {
	final DroidDiscGolfLiteActivity activity;
	final ClearGLSurfaceView view;
	final StaticTriangleRenderer renderer;
	final GL10 gl;
	final float w, h;
	long time = 100000;

	private GameHost() throws InterruptedException {
		activity = Robolectric.buildActivity(DroidDiscGolfLiteActivity.class).setup().get();
		RelativeLayout layout = activity.layout;
		view = (ClearGLSurfaceView) layout.getChildAt(0);
		renderer = view.mRenderer;
		int[] names = { 0 };
		gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
				new Class<?>[] { GL10.class, GL11.class }, (proxy, method, args) -> {
					if (method.getName().equals("glGenTextures") && args[1] instanceof int[]) {
						int[] out = (int[]) args[1];
						for (int i = 0; i < (Integer) args[0]; i++) {
							out[(Integer) args[2] + i] = ++names[0];
						}
					}
					Class<?> type = method.getReturnType();
					return type == boolean.class ? false : type == int.class ? 0 : null;
				});
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		w = dm.widthPixels;
		h = dm.heightPixels;
		renderer.onSurfaceCreated(gl, null);
		renderer.onSurfaceChanged(gl, (int) w, (int) h);
		long end = System.currentTimeMillis() + 60000;
		while (view.loading && System.currentTimeMillis() < end) {
			renderer.onDrawFrame(gl);
		}
		view.bThread.setRunning(false);
		view.bThread.join(5000);
		frames(2);
	}

	static GameHost start() throws InterruptedException {
		return new GameHost();
	}

	void frames(int n) {
		for (int i = 0; i < n; i++) {
			renderer.onDrawFrame(gl);
		}
	}

	/** Engine ticks of 10 ms for ms milliseconds, then the main looper's posted work. */
	void tick(long ms) {
		for (long t = 0; t < ms; t += 10) {
			view.runEngine(time + 10, time);
			time += 10;
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A touch event at fractions (fx, fy) of the screen, fy from the bottom. */
	void touch(int action, float fx, float fy, long eventTime) {
		MotionEvent e = MotionEvent.obtain(0, eventTime, action, fx * w, (1 - fy) * h, 0);
		view.onTouchEvent(e);
		e.recycle();
	}

	void tap(float fx, float fy) {
		touch(MotionEvent.ACTION_DOWN, fx, fy, time);
		touch(MotionEvent.ACTION_UP, fx, fy, time + 50);
	}

	/** Taps the middle of a label printed at fx, fy with scale factors xs, ys. */
	void tapLabel(String text, float fx, float fy, float xs, float ys, float shift) {
		float tw = text.length() * TextFont.CHAR_W * xs * renderer.ratioX;
		float th = TextFont.CHAR_H * ys * renderer.ratioY;
		tap((fx * w + tw / 2) / w, (fy * h - shift + th / 2) / h);
	}

	/** A drag from (fx, fy) by (dfx, dfy) in steps. */
	void drag(float fx, float fy, float dfx, float dfy) {
		touch(MotionEvent.ACTION_DOWN, fx, fy, time);
		for (int i = 1; i <= 5; i++) {
			touch(MotionEvent.ACTION_MOVE, fx + dfx * i / 5, fy + dfy * i / 5, time + i * 20);
		}
		touch(MotionEvent.ACTION_UP, fx + dfx, fy + dfy, time + 120);
	}

	/** An upward swipe of a half screen over ms milliseconds, slanted by dfx. */
	void swipe(long ms, float dfx) {
		touch(MotionEvent.ACTION_DOWN, .5f, .2f, time);
		touch(MotionEvent.ACTION_MOVE, .5f + dfx / 2, .45f, time + ms / 2);
		touch(MotionEvent.ACTION_UP, .5f + dfx, .7f, time + ms);
	}
}
