/*
 * Plays practice mode: it opens in state 10 on hole 0 with no top-down view and adds each throw to
 * scoreThisHole. Makes are counted apart, and after a make or a backward throw the lie goes back
 * to the tee while the state stays 10.
 */
package com.pellalix.ddglite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PracticeTest {
	@Test
	public void practiceCountsThrowsAndMakesAndReturnsToTheTee() throws Exception {
		GameHost game = GameHost.start();
		ClearGLSurfaceView view = game.view;
		view.windSetting = 0;
		game.menu(ClearGLSurfaceView.PRACTICE);
		assertEquals(10, view.state);
		assertEquals(0, view.hole);
		assertFalse(view.topDownView);
		view.treeList.reset();

		// passPoint's throw must settle more than 20 units below TEE_Z.
		float[] pass = game.passPoint();
		game.settle();
		assertEquals(1, view.scoreThisHole);
		assertTrue(view.pz < ClearGLSurfaceView.TEE_Z - 20);

		game.basketAhead(pass);
		game.throwDisc(250, 0f);
		game.settle();
		assertEquals(2, view.scoreThisHole);
		assertEquals(1, view.makes);
		assertEquals(0f, view.px, 0f);
		assertEquals(ClearGLSurfaceView.TEE_Z, view.pz, 0f);

		// The backward throw adds only one to the score, leaves makes at 1 and keeps driverColor
		// at 1.
		game.renderer.yRotate = 180;
		game.throwDisc(200, 0f);
		game.settle();
		assertEquals(3, view.scoreThisHole);
		assertEquals(1, view.makes);
		assertEquals(ClearGLSurfaceView.TEE_Z, view.pz, 0f);
		assertEquals(1, view.driverColor);
		assertEquals(10, view.state);
	}
}
