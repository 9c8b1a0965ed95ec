/*
 * Covers play outside the menu. Each test starts a front nine round, taps the middle of the screen
 * and runs one 10 ms tick. The tests then check the pause items and the exit confirmation, the
 * saved-round store, the sounds played and the accelerometer listener across pause and resume, and
 * when the banner is visible.
 */
package com.pellalix.ddglite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class PauseTest {
	private GameHost game;
	private ClearGLSurfaceView view;

	@Before
	public void start() throws Exception {
		game = GameHost.start();
		view = game.view;
		game.menu(ClearGLSurfaceView.FRONT9);
		game.tap(.5f, .5f);
		game.tick(10);
	}

	/** Taps a pause item, printed at scale 3 x 1.5 and lowered while the banner shows. */
	private void item(String text, float fx, float fy) {
		// The shift is adShift(), h * 0.08 while the banner shows, so on an 800 px high screen the
		// label is tapped 64 px lower.
		game.tapLabel(text, fx, fy, 3f, 1.5f, game.adShift());
	}

	@Test
	public void pauseItemsAndTheExitConfirmation() {
		// BACK during play (state 10) opens the pause menu (state 11).
		game.key(KeyEvent.KEYCODE_BACK);
		assertEquals(11, view.state);
		item("RESUME", 0.375f, 0.85f);
		assertEquals(10, view.state);

		game.key(KeyEvent.KEYCODE_BACK);
		item("SCORECARD", 0.3125f, 0.74f);
		assertEquals(1, view.scorecard);
		// Any tap closes the scorecard again.
		game.tap(.5f, .5f);
		assertEquals(0, view.scorecard);

		item("SHOW FLYTHROUGH", 0.195f, 0.63f);
		assertEquals(10, view.state);
		assertTrue(view.topDownView);
		// Fifty 10 ms ticks must advance flyThrough, and a tap then leaves the top-down view.
		game.tick(500);
		assertTrue(view.flyThrough > 0);
		game.tap(.5f, .5f);
		assertFalse(view.topDownView);

		game.key(KeyEvent.KEYCODE_BACK);
		item("CAMERA: DISC", 0.25f, 0.52f);
		assertFalse(view.HUD);
		item("CONTROLS: SHOW", 0.24f, 0.41f);
		assertFalse(view.showControls);
		// Taps halfway along the volume slider, which starts at 0.125 of the width and spans 0.67
		// of it, so the tap lands at 0.46. It is 5 px above the slider's lowered line at 0.24 of
		// the height. The volume must come out near 0.5 and be saved.
		game.tap(0.125f + 0.67f * 0.5f, (0.24f * game.h - game.adShift() + 5) / game.h);
		assertEquals(0.5f, view.ambientVol, 0.02f);
		assertEquals(view.ambientVol, new HighScore(game.activity).getAmbient(), 0f);

		game.tapLabel("EXIT TO MENU", 0.29f, 0.03f, 3f, 1.5f, 0);
		assertEquals(13, view.state);
		// NO returns to the pause menu (11), not to play.
		game.tapLabel("NO", 0.31f, 0.325f, 3f, 1.5f, 0);
		assertEquals(11, view.state);
		game.tapLabel("EXIT TO MENU", 0.29f, 0.03f, 3f, 1.5f, 0);
		game.tapLabel("YES", 0.6f, 0.325f, 3f, 1.5f, 0);
		assertEquals(1, view.state);
		assertEquals(0, view.roundType);
	}

	@Test
	public void aClearedSavedRoundReadsBackEmpty() {
		// A 20-entry round filled with 3s must read back as all zeros once cleared, both from the
		// live HighScore and from a fresh one.
		int[] round = new int[20];
		Arrays.fill(round, 3);
		view.highscore.setSavedRound(round);
		view.highscore.clearSavedRound();
		assertArrayEquals(new int[20], view.highscore.getSavedRound());
		assertArrayEquals(new int[20], new HighScore(game.activity).getSavedRound());
	}

	@Test
	public void soundsFollowTheMenusThePlayAndTheThrow() {
		ShadowSoundPool sounds = shadowOf(view.soundPool);
		assertTrue(sounds.wasResourcePlayed(R.raw.song1));
		ShadowSoundPool.Playback ambient = sounds.getResourcePlaybacks(R.raw.ambient).get(0);
		assertEquals(view.ambientVol, ambient.leftVolume, 0f);
		// A loop count of -1 makes SoundPool repeat the ambient sound until stopped, and its left
		// volume is the stored ambientVol.
		assertEquals(-1, ambient.loop);

		// Empties the tree list before the straight throw, so no trees are in its path.
		view.treeList.reset();
		game.throwDisc(250, 0f);
		assertTrue(sounds.wasResourcePlayed(R.raw.hit1));
		assertTrue(sounds.wasResourcePlayed(R.raw.land1));
		assertFalse(sounds.wasResourcePlayed(R.raw.chain1));

		game.quitToMenu();
		game.tick(10);
		// Returning to the menu plays song1 a second time.
		assertEquals(2, sounds.getResourcePlaybacks(R.raw.song1).size());

		// The accelerometer listener is removed when the Activity pauses and registered again on
		// resume.
		assertTrue(game.sensors.hasListener(view));
		game.controller.pause();
		assertFalse(game.sensors.hasListener(view));
		game.controller.resume();
		assertTrue(game.sensors.hasListener(view));
	}

	@Test
	public void theBannerShowsInPlayAndPauseOnly() {
		assertTrue(view.showAds);
		assertEquals(View.VISIBLE, game.activity.adView.getVisibility());
		game.key(KeyEvent.KEYCODE_BACK);
		// The tick also idles the main looper, so any posted visibility change has run before the
		// checks.
		game.tick(10);
		assertEquals(View.VISIBLE, game.activity.adView.getVisibility());
		game.key(KeyEvent.KEYCODE_BACK);
		game.quitToMenu();
		game.tick(10);
		assertFalse(view.showAds);
		assertEquals(View.INVISIBLE, game.activity.adView.getVisibility());
	}
}
