/*
 * Plays whole nine-hole rounds and checks the end state: per-hole scores in scores1, the total in
 * numThrows and the best round in HighScore settings. playFront9 spends one passPoint throw on
 * hole 1 and reuses that point to make every later hole in one throw, so a front 9 totals 10.
 */
package com.pellalix.ddglite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoundTest {
	private GameHost game;
	private ClearGLSurfaceView view;
	/**
	 * pass holds the point from hole 1's passPoint throw and is reused on each later hole.
	 */
	private float[] pass;

	@Before
	public void start() throws Exception {
		game = GameHost.start();
		view = game.view;
		view.windSetting = 0;
	}

	/** Ends the flythrough and makes the hole with one straight throw. */
	private void ace() {
		game.tap(.5f, .5f);
		view.treeList.reset();
		// With the trees cleared and the wind off, the same straight 250 throw makes every hole.
		game.basketAhead(pass);
		game.throwDisc(250, 0f);
		game.settle();
	}

	/** Plays the front 9: two throws on hole 1, then an ace on each other hole. */
	private void playFront9() {
		game.menu(ClearGLSurfaceView.FRONT9);
		game.tap(.5f, .5f);
		view.treeList.reset();
		pass = game.passPoint();
		game.settle();
		game.basketAhead(pass);
		game.throwDisc(250, 0f);
		// loadNextHole is set right after the make, and settle then moves view.hole on, which the
		// loop checks.
		assertTrue(view.loadNextHole);
		game.settle();
		for (int hole = 2; hole <= 9; hole++) {
			assertEquals(hole, view.hole);
			ace();
		}
	}

	@Test
	public void aFront9RoundEndsWithItsScoreAndBest() {
		playFront9();
		assertEquals(12, view.state);
		assertTrue(view.endRound);
		assertEquals(1, view.scorecard);
		assertArrayEquals(new int[] { 0, 2, 1, 1, 1, 1, 1, 1, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0 },
				view.scores1);
		assertEquals(10, view.numThrows);
		// A new HighScore on the activity reads back 10, so the best is stored beyond
		// view.highscore.
		assertEquals(10, new HighScore(game.activity).getSetting(9));
		assertEquals(8, view.highscore.getSetting(12));
		game.frames(2);

		game.tap(.5f, .5f);
		assertEquals(1, view.state);
	}

	@Test
	public void aWorseRoundKeepsTheBest() {
		// Storing 7 first makes the 10-throw round worse, so the best must stay 7.
		view.highscore.addSetting(9, 7);
		playFront9();
		assertEquals(10, view.numThrows);
		assertEquals(7, view.highscore.getSetting(9));
		game.key(KeyEvent.KEYCODE_BACK);
		assertEquals(1, view.state);
	}

	@Test
	public void theBackNineEndsAfterHole18AndSetsItsOwnBest() {
		game.menu(ClearGLSurfaceView.BACK9);
		assertEquals(10, view.hole);
		game.tap(.5f, .5f);
		view.treeList.reset();
		pass = game.passPoint();
		game.settle();
		// Setting hole to 18 after hole 10's first throw makes the next make end the round, so
		// both throws land in scores1[18].
		view.hole = 18;
		game.basketAhead(pass);
		game.throwDisc(250, 0f);
		game.settle();
		assertEquals(12, view.state);
		assertEquals(2, view.scores1[18]);
		assertEquals(2, view.numThrows);
		assertEquals(2, view.highscore.getSetting(10));
		assertEquals(0, view.highscore.getSetting(2));
	}
}
