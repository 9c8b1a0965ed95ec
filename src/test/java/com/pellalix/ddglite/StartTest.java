/*
 * Starts the game and checks that loading ends on the main menu in state 1, with view and renderer
 * no longer loading. More than 12 backdrop meshes must be built, and the ad banner must be
 * invisible and disabled.
 */
package com.pellalix.ddglite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void loadingEndsOnTheMainMenu() throws Exception {
		GameHost game = GameHost.start();
		// Prints the reached state and mesh count to the output before the asserts run.
		System.out.println("Loading done: state " + game.view.state + ", backdrop meshes "
				+ game.renderer.back.size());
		assertFalse(game.view.loading);
		assertFalse(game.renderer.loading);
		assertEquals(1, game.view.state);
		assertTrue(game.renderer.back.size() > 12);
		assertEquals(View.INVISIBLE, game.activity.adView.getVisibility());
		assertFalse(game.activity.adView.isEnabled());
	}
}
