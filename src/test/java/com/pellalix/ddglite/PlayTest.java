/*
 * Plays the front 9's first hole through GameHost under Robolectric, using simulated taps, drags,
 * tilts, swipes and keys, then reads the view's and renderer's fields to check aim, flight,
 * scoring, penalties and disc choice. Each test gets a fresh host from start(). Six of the seven
 * tests begin with teeOff, which clears the tree list so a throw meets only the trees a test adds.
 * A throw's result is read straight after throwDisc, and settle then moves the lie and updates the
 * score.
 */
package com.pellalix.ddglite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {
	private GameHost game;
	private ClearGLSurfaceView view;

	@Before
	public void start() throws Exception {
		game = GameHost.start();
		view = game.view;
		// Every test starts with windSetting 0, and windMovesTheLanding sets windSpeed and windDir
		// directly.
		view.windSetting = 0;
	}

	/** Starts hole 1 of the front 9 and ends its flythrough with a touch. */
	private void teeOff() {
		game.menu(ClearGLSurfaceView.FRONT9);
		game.tap(.5f, .5f);
		// Clearing the trees lets a straight throw fly open, and tests that want a trunk add one
		// afterwards.
		view.treeList.reset();
	}

	@Test
	public void playAHoleFromFlythroughToTheNextLie() {
		game.menu(ClearGLSurfaceView.FRONT9);
		assertTrue(view.topDownView);
		// A second of ticks must push flyThrough past 50 while the view is still top-down, and
		// only the tap leaves it.
		game.tick(1000);
		assertTrue(view.flyThrough > 50);
		game.tap(.5f, .5f);
		assertFalse(view.topDownView);

		float aim = game.renderer.yRotate;
		// Dragging right by 0.1 of the screen must raise yRotate, so the aim turns with the drag.
		game.drag(.6f, .5f, .1f, 0f);
		assertTrue(game.renderer.yRotate > aim);
		game.tilt(5f);
		assertEquals(2, view.shotType);
		view.treeList.reset();

		// threw reads 2 right after the swipe and 0 after settle.
		game.throwDisc(250, 0f);
		assertEquals(2, view.threw);
		assertTrue(view.power > 0.4f);
		game.frames(1);
		// One frame later the follow camera's x must equal -(discX + xPos).
		assertEquals(-view.discX - game.renderer.xPos, game.renderer.followCamX, 1e-3f);
		// The landing point is kept before settle, which must put the lie exactly there, count one
		// shot and add the distance truncated to int.
		float landX = view.discX, landZ = view.discZ;
		game.settle();
		assertEquals(1, view.scoreThisHole);
		assertEquals(landX, view.px, 1e-3f);
		assertEquals(landZ, view.pz, 1e-3f);
		assertEquals(1, view.highscore.getShotCount());
		assertEquals((int) view.distanceThrown, view.highscore.getTotalDistance());
		assertTrue(view.distanceThrown > 50);
		assertEquals(0, view.threw);

		// walk away from the lie, jump, and walk back to throw again
		game.tapLabel("CANCEL", 0.05f, 0.875f, 3.75f, 1.875f, game.adShift());
		assertEquals(0, view.throwMode);
		// With throwMode 0, the same kind of drag that turned the aim now walks the player more
		// than 3 units from the lie.
		game.drag(.25f, .3f, 0f, .2f);
		assertTrue(view.distance(view.px, view.pz, landX, landZ) > 3);
		game.tapLabel("JUMP", 0.395f, 0.675f, 3.75f, 1.875f, game.adShift());
		game.tick(100);
		assertTrue(view.jumpHeight > 0);
		game.drag(.25f, .5f, 0f, -.2f);
		// Walking back restores throwMode 1 and puts px on landX to within 1e-3.
		assertEquals(1, view.throwMode);
		assertEquals(landX, view.px, 1e-3f);

		game.key(KeyEvent.KEYCODE_MENU);
		assertEquals(2, view.discType);
	}

	@Test
	public void aFasterSwipeFliesFurther() {
		teeOff();
		// distanceThrown is read before settle, and a 150 swipe must beat a 400 one by over 20
		// units.
		game.throwDisc(400, 0f);
		float slow = view.distanceThrown;
		game.settle();
		game.throwDisc(150, 0f);
		assertTrue(view.distanceThrown > slow + 20);
	}

	@Test
	public void windMovesTheLanding() {
		teeOff();
		game.renderer.yRotate = 0;
		game.throwDisc(250, 0f);
		// Drift is discX minus releaseX with the aim reset to 0 each time, so only the wind of 20
		// at 90 differs between the two throws.
		float calm = view.discX - view.releaseX;
		game.settle();
		view.windSpeed = 20;
		view.windDir = 90;
		game.renderer.yRotate = 0;
		game.throwDisc(250, 0f);
		assertTrue(view.discX - view.releaseX > calm + 5);
	}

	@Test
	public void theSwipesSlantTurnsTheThrow() {
		teeOff();
		game.renderer.yRotate = 0;
		// A slant of 0.2 must give the disc an angle over 10 and carry it past x = 20.
		game.throwDisc(250, 0.2f);
		assertTrue(view.angle > 10);
		assertTrue(view.discX > 20);
	}

	@Test
	public void aTrunkStopsTheFlight() {
		teeOff();
		game.renderer.yRotate = 0;
		// The trunk sits 40 units along -z on the line of flight, so the disc must stop within 2
		// units of it and play the tree1 sound.
		view.treeList.add(0f, -40f, 0f);
		game.throwDisc(150, 0f);
		assertEquals(2, view.threw);
		assertTrue(view.distance(view.discX, view.discZ, 0f, -40f) < 2f);
		assertTrue(shadowOf(view.soundPool).wasResourcePlayed(R.raw.tree1));
	}

	@Test
	public void outOfBoundsCostsAPenaltyAndTheDiscType() {
		teeOff();
		// Aiming at 180 sends the disc toward +z, and settle then adds 2 to the score, zeroes
		// driverColor and returns the lie to (0, TEE_Z).
		game.renderer.yRotate = 180;
		game.throwDisc(120, 0f);
		assertTrue(view.discZ > 0);
		game.settle();
		assertEquals(2, view.scoreThisHole);
		assertTrue(view.outOfBounds);
		assertEquals(0, view.driverColor);
		assertEquals(0f, view.px, 0f);
		assertEquals(ClearGLSurfaceView.TEE_Z, view.pz, 0f);
		game.tick(10);
		game.frames(1);
		// After ticks and a frame, whatDisc must point at the last entry of the renderer's discs
		// list.
		assertEquals(game.renderer.discs.size() - 1, view.whatDisc);

		// THROW is refused while the driver is missing; the Menu key picks the approach disc
		game.tapLabel("THROW", 0.355f, 0.05f, 3.75f, 1.875f, 0);
		assertFalse(view.startThrow);
		game.key(KeyEvent.KEYCODE_MENU);
		game.tapLabel("THROW", 0.355f, 0.05f, 3.75f, 1.875f, 0);
		assertTrue(view.startThrow);
	}

	@Test
	public void allThreeTypesLostComeBack() {
		teeOff();
		// Each pass loses a throw and presses Menu, so three passes cost 2 each (score 6) and
		// leave driverColor and putterColor at 1.
		for (int type = 1; type <= 3; type++) {
			game.renderer.yRotate = 180;
			game.throwDisc(120, 0f);
			game.settle();
			game.tick(10);
			game.key(KeyEvent.KEYCODE_MENU);
		}
		assertEquals(1, view.driverColor);
		assertEquals(1, view.putterColor);
		assertEquals(6, view.scoreThisHole);
	}

	@Test
	public void aMakeOnTheFirstThrowIsAnAce() {
		teeOff();
		// passPoint spends a throw, so the game quits and tees off again, and the throw after
		// basketAhead is then the hole's first.
		float[] pass = game.passPoint();
		game.quitToMenu();
		teeOff();
		game.basketAhead(pass);
		game.throwDisc(250, 0f);
		assertTrue(view.loadNextHole);
		assertEquals(1, view.highscore.getSetting(12));
		assertEquals(0, view.highscore.getSetting(13));
		assertTrue(shadowOf(view.soundPool).wasResourcePlayed(R.raw.chain1));
	}
}
