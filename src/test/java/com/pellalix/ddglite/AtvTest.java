/*
 * Checks the ATV mode end to end through GameHost. Choosing it from the menu starts play (state
 * 10) on hole 0 with atvFun set. A drag starting a quarter of the way across the screen moves the
 * body forward, and a drag from the right side turns it. BACK then returns to the menu (state 1).
 */
package com.pellalix.ddglite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AtvTest {
	@Test
	public void theAtvDrivesTurnsAndBackLeaves() throws Exception {
		GameHost game = GameHost.start();
		ClearGLSurfaceView view = game.view;
		game.menu(ClearGLSurfaceView.ATV);
		assertEquals(10, view.state);
		assertTrue(view.atvFun);
		assertEquals(0, view.hole);
		assertEquals(0, view.throwMode);

		Mesh body = game.renderer.atv.get(0);
		float startZ = body.z;
		// An upward drag of 0.3 screen heights must carry the body more than 10 units toward
		// negative z in one frame, with zPos following as -body.z.
		game.drag(.25f, .3f, 0f, .3f);
		game.frames(1);
		assertTrue(body.z < startZ - 10);
		assertEquals(-body.z, game.renderer.zPos, 1e-3f);

		float turn = game.renderer.yRotate;
		game.drag(.75f, .3f, .2f, 0f);
		game.frames(1);
		// With delta 1 this requires yRotate to change by more than 1, while body.ry stays the
		// negative of yRotate.
		assertNotEquals(turn, game.renderer.yRotate, 1f);
		assertEquals(-game.renderer.yRotate, body.ry, 1e-3f);

		game.key(KeyEvent.KEYCODE_BACK);
		assertEquals(1, view.state);
		assertFalse(view.atvFun);
	}
}
