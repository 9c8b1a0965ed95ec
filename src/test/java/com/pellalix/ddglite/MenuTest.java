/*
 * Drives the main menu through GameHost by tapping the MENU_BOX centres and pressing keys. It
 * checks the state each button leads to, the hole and round type each play button starts, and that
 * BACK returns to the menu or finishes the Activity from it. It also checks that wind and shadow
 * options cycle and are saved in HighScore, and that the disc choice is applied.
 */
package com.pellalix.ddglite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private GameHost game;
	private ClearGLSurfaceView view;

	@Before
	public void start() throws Exception {
		game = GameHost.start();
		view = game.view;
	}

	@Test
	public void mainMenuButtonsOpenTheirScreensAndBackReturns() {
		// Pairs of menu piece and the view state it must open, for example OPTIONS leads to state
		// 9. Each screen must show menu piece 1 (d == 1), and BACK must report the key as handled.
		int[][] screens = { { ClearGLSurfaceView.DISCS, 4 }, { ClearGLSurfaceView.STATS, 5 },
				{ ClearGLSurfaceView.OPTIONS, 9 }, { ClearGLSurfaceView.WHATS_NEW, 15 } };
		for (int[] s : screens) {
			game.menu(s[0]);
			assertEquals(s[1], view.state);
			assertEquals(1, game.renderer.menu.get(1).d);
			assertTrue(game.key(KeyEvent.KEYCODE_BACK));
			assertEquals(1, view.state);
		}
		// Triples of menu piece, starting hole and roundType, for example BACK9 starts on hole 10
		// with roundType 2.
		int[][] modes = { { ClearGLSurfaceView.PRACTICE, 0, 0 }, { ClearGLSurfaceView.FRONT9, 1, 1 },
				{ ClearGLSurfaceView.BACK9, 10, 2 }, { ClearGLSurfaceView.HOLES18, 1, 3 } };
		for (int[] m : modes) {
			game.menu(m[0]);
			assertEquals(10, view.state);
			assertEquals(m[1], view.hole);
			assertEquals(m[2], view.roundType);
			// Sets state 13 directly, so the YES label at (0.6, 0.325), printed at scale 3 x 1.5,
			// confirms leaving without going through the pause menu.
			view.state = 13;
			game.tapLabel("YES", 0.6f, 0.325f, 3f, 1.5f, 0);
			assertEquals(1, view.state);
		}
		// BACK pressed on the main menu itself finishes the Activity.
		game.key(KeyEvent.KEYCODE_BACK);
		assertTrue(game.activity.isFinishing());
	}

	@Test
	public void aTouchOffTheButtonsAndTheMenuKeyChangeNothing() {
		// Taps at points that match no button, then the menu key; neither may change the state or
		// the default disc type 1.
		game.tap(.5f, .95f);
		game.tap(.35f, .51f);
		game.key(KeyEvent.KEYCODE_MENU);
		assertEquals(1, view.state);
		assertEquals(1, view.discType);
	}

	@Test
	public void optionsCycleWindAndToggleShadowsAndPersist() {
		game.menu(ClearGLSurfaceView.OPTIONS);
		float[] wind = ClearGLSurfaceView.MENU_BOX[ClearGLSurfaceView.WIND_OFF];
		float[] shadow = ClearGLSurfaceView.MENU_BOX[ClearGLSurfaceView.SHADOW_ON];
		// The wind setting starts at 1 and each tap advances it, going 1, 2, 0. A fresh HighScore
		// reads the stored values back, so both settings must already have been written.
		assertEquals(1, view.windSetting);
		game.tap(wind[0], wind[1]);
		assertEquals(2, view.windSetting);
		game.tap(wind[0], wind[1]);
		assertEquals(0, view.windSetting);
		game.tap(shadow[0], shadow[1]);
		assertEquals(0, view.shadowSetting);
		HighScore saved = new HighScore(game.activity);
		assertEquals(0, saved.getSetting(15));
		assertEquals(0, saved.getSetting(14));

		game.key(KeyEvent.KEYCODE_BACK);
		game.menu(ClearGLSurfaceView.FRONT9);
		// With wind off, a round that starts next must have no wind speed.
		assertEquals(0f, view.windSpeed, 0f);
	}

	@Test
	public void discButtonsChooseTheTypeAndHighlightIt() {
		game.menu(ClearGLSurfaceView.DISCS);
		// Taps the fourth disc button, which selects disc type 3.
		game.tap(ClearGLSurfaceView.DISC_BUTTON_X[3], ClearGLSurfaceView.DISC_BUTTON_Y);
		assertEquals(3, view.discType);
		game.frames(3);
		assertEquals(4, game.renderer.discButtons.size());
		// After three frames the group holds four pieces, and piece 3 must sit at piece 0's x.
		assertEquals(game.renderer.discButtons.get(3).x, game.renderer.discButtons.get(0).x, 1e-6f);
	}

	@Test
	public void statsAndWhatsNewShowAndReturn() {
		// Records one shot so that the stats screen has counts to draw during its two frames.
		view.highscore.addShotCount();
		game.menu(ClearGLSurfaceView.STATS);
		assertEquals(5, view.state);
		game.frames(2);
		game.key(KeyEvent.KEYCODE_BACK);
		game.menu(ClearGLSurfaceView.WHATS_NEW);
		assertEquals(15, view.state);
		game.frames(2);
		game.key(KeyEvent.KEYCODE_BACK);
		assertEquals(1, view.state);
		assertFalse(game.activity.isFinishing());
	}
}
