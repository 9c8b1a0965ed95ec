package com.pellalix.ddglite;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/**
 * Launches the Activity as Android does and does the GL thread's part with a GL stand-in (a
 * proxy that hands out texture names and does nothing else), so loading ends; then stops the
 * BThread so that tests drive the engine's ticks at fixed times.
 */
final class GameHost {
	final ActivityController<DroidDiscGolfLiteActivity> controller;
	final DroidDiscGolfLiteActivity activity;
	final ClearGLSurfaceView view;
	final StaticTriangleRenderer renderer;
	final GL10 gl;
	final float w, h;
	final ShadowSensorManager sensors;
	final Sensor accelerometer;
	long time = 100000;

	private GameHost() throws InterruptedException {
		controller = Robolectric.buildActivity(DroidDiscGolfLiteActivity.class).create();
		activity = controller.get();
		sensors = shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE));
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		sensors.addSensor(accelerometer);
		controller.start().postCreate(null).resume().visible();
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

	/** Tilts the device sideways: the accelerometer's y reading. */
	void tilt(float side) {
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setValues(new float[] { 0f, side, 9.8f }).build());
	}

	/** Taps THROW, swipes up over ms milliseconds and ticks until the disc is down. */
	void throwDisc(long ms, float slant) {
		tapLabel("THROW", 0.355f, 0.05f, 3.75f, 1.875f, 0);
		swipe(ms, slant);
		for (int i = 0; i < 2000 && view.threw == 1; i++) {
			tick(10);
		}
	}

	/** Ticks until the landing is resolved, then lets the renderer do its part. */
	void settle() {
		tick(1600);
		frames(3);
	}

	/** Presses a key of the Activity. */
	boolean key(int code) {
		return activity.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
	}

	/** Taps a main menu button (a piece of the menu group). */
	void menu(int piece) {
		float[] box = ClearGLSurfaceView.MENU_BOX[piece];
		tap(box[0], box[1]);
		frames(3);
	}

	/**
	 * Throws straight ahead and returns where the disc passed at basket height on its way down,
	 * relative to the release point.
	 */
	float[] passPoint() {
		renderer.yRotate = 0;
		tapLabel("THROW", 0.355f, 0.05f, 3.75f, 1.875f, 0);
		swipe(250, 0f);
		float[] pass = null;
		float lastY = view.discY;
		for (int i = 0; i < 2000 && view.threw == 1; i++) {
			tick(10);
			if (pass == null && view.discY < lastY && view.discY > 2f && view.discY < 4f) {
				pass = new float[] { view.discX - view.releaseX, view.discZ - view.releaseZ };
			}
			lastY = view.discY;
		}
		return pass;
	}

	/** Moves the hole's basket to the pass point of a straight throw from where the player is. */
	void basketAhead(float[] pass) {
		renderer.yRotate = 0;
		view.baskList.reset();
		view.baskList.add(view.px + pass[0], view.pz + pass[1], 0f);
	}

	/** Back to pause, EXIT TO MENU, then YES. */
	void quitToMenu() {
		key(KeyEvent.KEYCODE_BACK);
		tapLabel("EXIT TO MENU", 0.29f, 0.03f, 3f, 1.5f, 0);
		tapLabel("YES", 0.6f, 0.325f, 3f, 1.5f, 0);
		frames(2);
	}

	/** How far the renderer lowers labels while the banner shows. */
	float adShift() {
		return view.showAds ? h * 0.08f : 0f;
	}
}
