/*
 * Draws each frame of a 3D disc golf game with OpenGL ES 1.x and lays its menus, meters and text
 * over the scene, reading nearly all game state from the shared surface view. GLSurfaceView calls
 * this renderer in a set order. onSurfaceCreated sets fixed GL state, and onSurfaceChanged sets
 * the projection, records the screen size and builds the text font. Then onDrawFrame throttles
 * timing, runs the engine's logic and draws. Meshes are registered by index through the add
 * methods into named groups, and the view's state number picks which groups and texts are drawn.
 * Group removal is requested through flags or an index and is carried out inside the frame on the
 * GL thread, under mDrawLock.
 */
package com.pellalix.ddglite;

import android.opengl.GLSurfaceView;
import android.opengl.GLU;

import java.io.IOException;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Its public fields are the values onDrawFrame reads on each frame, so any change to them shows on
 * the next frame drawn.
 */
public class StaticTriangleRenderer implements GLSurfaceView.Renderer {

	/**
	 * Static, so all renderer instances share one view; each constructor call replaces it, and
	 * frames read state from whichever view was stored last.
	 */
	private static ClearGLSurfaceView cgl;

	// TextFont
	public TextFont tf; // Our text handler

	public static int ssTry = 0; // leftover

	// Screen size
	public int realWidth, realHeight, adHeight; // Real screen resolution
	/**
	 * Set in onSurfaceChanged as screen width over 800 and height over 480; text scales are
	 * multiplied by these so text keeps its proportion on any screen.
	 */
	public float ratioX, ratioY; // Scale on screen vs. original
	// Player position
	public float location = 0.0F; // Player forward or not.
	public float height = 0.0F; // Leftover
	public float minZoom = 49.9F; // Leftover
	// Used for locking drawing and updating objects.
	public Object mDrawLock = new Object();
	/**
	 * Milliseconds since cgl.originalTime, read again after the throttle sleep; lastTime keeps the
	 * previous frame's value so dt and fps can be derived.
	 */
	public long time = 0; // Current frame
	public long lastTime = 0; // Last frame
	/**
	 * fps comes from one frame's duration; the shown value averages it with the previous frame's
	 * value.
	 */
	private float fps = 0.0F, lastFps = 0.0F; // Avg. frames
	/**
	 * Divided by 1.5 and used as the yaw of the top-down flythrough camera.
	 */
	public float flyRotate = 0.0F; // Flythrough camera rotation

	// Which hole user is throwing at
	public int whatHole = 0;
	// Tells renderer to delete disc
	public int removeDisc = -1; // -1 == won't remove

	// Number of ticks before we reset some settings
	public int resetScreen = 0; // no reset
	// Loading the game?
	public boolean loading = true;



	// Tells game to remove group items on a tick
	public boolean clearTick = false;
	/**
	 * Each removal takes two frames: clearTick, clearTick3 or clearTick5 first frees the group's
	 * GL resources through removeAll(gl), then hands over to clearTick2, clearTick4 or clearTick6,
	 * which empties the list on the next frame.
	 */
	public boolean clearTick2 = false;
	public boolean clearTick3 = false;
	public boolean clearTick4 = false;
	public boolean clearTick5 = false;
	public boolean clearTick6 = false;

	public boolean savePic = false; 

	// Player/camera coordinates
	public float yPos = -3.25F;
	public float xPos = 0.0F;
	public float zPos = 0.0F;
	public float yRotate = 0.0F;
	public float xRotate = 0.0F;
	/**
	 * Extra pitch and yaw added to xRotate and yRotate; yRotate2 is weighted 0.9 with the disc
	 * camera and 0.3 without it, and yRotate3 is weighted 0.7, except in atvFun where yRotate2 is
	 * added unweighted and yRotate3 is left out.
	 */
	public float yRotate2 = 0.0F, xRotate2 = 0.0F;
	public float yRotate3 = 0.0F;

	/**
	 * Added to the camera translation in place of the jump offset while the disc camera is on and
	 * a disc has been thrown, so the view tracks the disc.
	 */
	public float followCamX = 0.0F, followCamZ = 0.0F, followCamY = 0.0F; // Follow flying discs

	public float maxTemp = 0.0F; // Leftover

	/**
	 * Subtracted from the y position of right-side text: 8% of realHeight when ads show, otherwise
	 * 0; e.g. a height of 720 gives 57.6.
	 */
	public float adShift = 0.0F;

	// Set up mesh groups.
	// Background, trees, etc.
	public final Group back;
	// Menu stuff (text, buttons, highscores, etc.)
	public final Group menu;
	// Grass on the ground
	public final Group grass;
	// Discs
	public final Group discs;
	// Disc shadows
	public final Group shadow;
	// Basket shadows
	public final GroupDupl basketShadow;
	// League controls
	public final Group controls;
	// Signs
	public final Group signs;
	// Bunch of other stuff
	public final Group bridge;
	public final Group fence;
	public final Group buttons;
	public final Group atv;
	public final Group gradient;
	public final Group discButtons;
	// Meters to adjust power and angle of disc!
	public final Group powerM;
	public final Group angleM;
	public final Group tiltM;
	public final Group maskM;
	public final Group powerM2;
	public final Group angleM2;
	public final Group wind1;
	public final Group scorecard;

	// Group for texture meshes
	public final GroupTree1 tree1;
	/**
	 * tree1 is drawn on courses 0 and 1 and tree2 on later courses; treeShadow is drawn only when
	 * shadows are on.
	 */
	public final GroupTree1 tree2;
	public final GroupTree1 treeShadow;
	public final GroupGrass1 grass1;
	public final GroupGrass1 grass2;
	/**
	 * backDupl is drawn on courses below 2 and backDupl2 on the others, while baskDupl is drawn on
	 * every course.
	 */
	public final GroupDupl backDupl;
	public final GroupDupl backDupl2;
	public final GroupDupl baskDupl;
	public final GroupDupl baskDupl2;
	public long startTime;
	
	/**
	 * Milliseconds between the start of this frame and the last one; if it is under 16, the frame
	 * sleeps for the remainder.
	 */
	private long dt = 0;

	
	
	/**
	 * Creates every group up front, so the final fields are never null when meshes are added or
	 * frames drawn; no GL work happens here because no GL context is available yet.
	 */
	public StaticTriangleRenderer(ClearGLSurfaceView in) {
		// Save reference to the surface view
		cgl = in;

		back = new Group();
		menu = new Group();
		grass = new Group();
		discs = new Group();
		shadow = new Group();
		basketShadow = new GroupDupl();
		controls = new Group();
		signs = new Group();
		bridge = new Group();
		fence = new Group();
		buttons = new Group();
		atv = new Group();
		gradient = new Group();
		discButtons = new Group();
		powerM = new Group();
		angleM = new Group();
		tiltM = new Group();
		maskM = new Group();
		powerM2 = new Group();
		angleM2 = new Group();
		wind1 = new Group();
		scorecard = new Group();

		tree1 = new GroupTree1();
		tree2 = new GroupTree1();
		treeShadow = new GroupTree1();
		grass1 = new GroupGrass1();
		grass2 = new GroupGrass1();
		backDupl = new GroupDupl();
		backDupl2 = new GroupDupl();
		baskDupl = new GroupDupl();
		baskDupl2 = new GroupDupl();

		startTime = System.currentTimeMillis();
	}

	// Background color
	private float mRed = 0.0F, mGreen = 0.0F, mBlue = 0.0F;

	// Set background color
	public void setColor(float red, float green, float blue) {
		// Only stores the color, which glClearColor applies at the start of the next frame and in
		// onSurfaceCreated, so the call needs no GL context.
		mRed = red;
		mGreen = green;
		mBlue = blue;
	}



	// Game logic happens here
	// Most drawing/updating is in here
	// Called directly by Android
	public void onDrawFrame(GL10 gl) {
		// The whole frame, logic and drawing, runs under mDrawLock, so code that synchronizes on
		// the same object cannot run between the engine step and the draw calls.
		synchronized (mDrawLock) {
			// Slow drawing down to 60 fps
			time = System.currentTimeMillis() - cgl.originalTime;
			dt = time - lastTime;
			// Caps the rate near 60 fps by sleeping out the rest of a 16 ms slot: dt 10 sleeps 6
			// ms, dt 20 does not sleep. time is then read again so the engine and fps use the real
			// time after the sleep.
			if (dt < 16) {
				try {Thread.sleep(16 - dt);} 
				catch (InterruptedException e) {e.printStackTrace();}
			}
			// Update for timing

			time = System.currentTimeMillis() - cgl.originalTime;

			// Program logic!
			cgl.runEngine(time); 
			// If runEngine left frameAction at 0, extraFrames is set to -5; frameAction is then
			// reset so the next frame's check starts from 0.
			if (cgl.frameAction == 0) {
				cgl.extraFrames = -5;
			}
			cgl.frameAction = 0;

			// Log fps if on
			if (cgl.debug == 1) {
				lastFps = fps;
				// Turns whole milliseconds per frame into frames per second, e.g. 20 ms gives 50;
				// this must run before lastTime is overwritten below.
				fps = (1000 / (time - lastTime));
			}

			lastTime = time; // Save current frame


			// Clear screen
			gl.glClearColor(mRed, mGreen, mBlue, 1.0F);
			// Depth and stencil are cleared too, since the scene's depth test and the meter
			// clipping later both rely on a fresh depth buffer.
			gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT
					| GL10.GL_STENCIL_BUFFER_BIT);

			// Resets the modelview so camera transforms do not build up across frames; depth test
			// and LEQUAL are switched back on here because the previous frame ends with depth
			// testing off.
			gl.glLoadIdentity();
			gl.glEnable(GL10.GL_DEPTH_TEST);
			gl.glDepthFunc(GL10.GL_LEQUAL);

			// Doesn't try to draw 3D if loading
			if (loading == false) {

				// If they are in the game
				if (cgl.state > 0) {
					// The camera transforms are pushed so the 2D groups drawn after the pop start
					// from the identity matrix.
					gl.glPushMatrix();

					if(cgl.topDownView) {
						// Top-down flythrough: tilt 20 degrees, yaw by flyRotate/1.5, then sit 35
						// down and 30 back; once flyThrough passes 50 the camera moves in, e.g.
						// flyThrough 70 gives z of -10.
						gl.glRotatef(20F, 1.0F, 0.0F, 0.0F);
						gl.glRotatef((flyRotate)/1.5F, 0.0F, 1.0F, 0.0F);
						if(cgl.flyThrough > 50F){gl.glTranslatef(0.0f, -35f, -30 + cgl.flyThrough-50);}
						else{gl.glTranslatef(0.0f, -35f, -30f);}
					}
					else {
						// Move to first person view
						if (cgl.throwMode == 1) {
							// Throw mode backs the camera off 3 units, and ATV mode backs off 20
							// and tilts 20 degrees; both come before the rotations below, so they
							// act along the view direction rather than the world axes.
							gl.glTranslatef(0.0f, 0.0f, -3f);
						}
						else if(cgl.atvFun)	{
							gl.glTranslatef(0.0f, 0.0f, -20f);
							gl.glRotatef(20f, 1.0F, 0.0F, 0.0F);
						}
						
						// Push out if throwing
						if (cgl.HUD && cgl.threw != 0) {
							// With the disc camera after a throw, the view backs off 7 plus
							// throwTime/40; when threw is 2 it also backs off by (realTime -
							// endDelay)/100, capped at 50, e.g. throwTime 400 and 2000 ms give
							// -7-10-20 = -37.
							if(cgl.threw == 2) {
								if((cgl.realTime-cgl.endDelay)/100f < 50) {
									gl.glTranslatef(0f, 0.0F, -7f-cgl.throwTime/40f-(cgl.realTime-cgl.endDelay)/100f);
								}
								else {gl.glTranslatef(0f, 0.0F, -7f-cgl.throwTime/40f-50);}
							}
							else {gl.glTranslatef(0f, 0.0F, -7f-cgl.throwTime/40f);}
						} else if(cgl.HUD == false && cgl.threw != 0){
							// The player camera after a throw backs off only a fixed 2 units.
							gl.glTranslatef(0F, 0.0F, -2f);
						}

						// Apply rotate x (up/down)
						if (cgl.HUD && cgl.threw != 0) {
							// The disc camera after a throw looks down an extra 20 degrees plus
							// throwTime/10, e.g. throwTime 400 gives 60 on top of xRotate and
							// xRotate2.
							gl.glRotatef(xRotate + xRotate2 + 20f + cgl.throwTime/10f, 1.0F, 0.0F, 0.0F);
						} else {
							gl.glRotatef(xRotate + xRotate2, 1.0F, 0.0F, 0.0F);
						}
						
						// Apply rotate y (left/right)
						if(cgl.atvFun == false) {
							if(cgl.HUD) {gl.glRotatef(yRotate + (yRotate2*0.9F) + (yRotate3*0.7F), 0.0F, 1.0F, 0.0F);}
							else {gl.glRotatef(yRotate + (yRotate2*0.3F) + (yRotate3*0.7F), 0.0F, 1.0F, 0.0F);}
						}
						else {
							gl.glRotatef(yRotate + yRotate2, 0.0F, 1.0F, 0.0F);
						}

						// Apply move x, y, z
						if (cgl.HUD && cgl.threw != 0) {
							// Translation comes last, so the world moves relative to the rotated
							// camera; the disc camera adds the follow offsets and drops 1, while
							// otherwise the jump height is subtracted from y.
							gl.glTranslatef(xPos + followCamX, yPos + followCamY - 1.0f, zPos + followCamZ);
						}
						else {
							gl.glTranslatef(xPos, yPos - cgl.jumpHeight, zPos);
						}
					}

					
					// Draw grass, terrain
					if(cgl.course < 2) {
						// Courses 0 and 1 share one terrain set, with backdrop index 0 and posts
						// from bridge; other courses use the second grass, backdrop index 1 and
						// fence.
						grass.draw(gl);
						grass1.draw(gl);
						backDupl.draw(gl);
						back.drawC(gl, 0); // draws hills, trees
						bridge.draw(gl); // draws fence posts
					}
					else {
						grass2.draw(gl);
						backDupl2.draw(gl);
						back.drawC(gl, 1);
						fence.draw(gl);
					}
					
					// Shadows
					gl.glDepthFunc(GL10.GL_ALWAYS);
					
					// With GL_ALWAYS, shadows paint over the terrain without depth conflicts; they
					// are skipped during sign removal (clearTick3 or clearTick4) or when
					// shadowSetting is not 1, and disc shadows are also skipped when outie is set.
					if(clearTick3 == false && clearTick4 == false && cgl.shadowSetting == 1) {
						basketShadow.drawYes(gl);
						if(cgl.outie == false) {shadow.drawWhat(gl);}
						treeShadow.drawYes(gl);
					}
					
					// Draw trees, baskets, discs
					gl.glEnable(GL10.GL_ALPHA_TEST);
					// Alpha test throws away fully transparent texels so they write neither color
					// nor depth and do not hide what lies behind tree and disc cut-outs; the depth
					// function goes back to LEQUAL for these objects.
					gl.glAlphaFunc(GL10.GL_GREATER, 0f);
					gl.glDepthFunc(GL10.GL_LEQUAL);
					
					// Discs, trees and baskets are skipped during the two sign-removal frames,
					// like the shadows.
					if(clearTick3 == false && clearTick4 == false) {
						discs.drawPos(gl);
						if(cgl.course <2) {tree1.draw(gl);}
						else {tree2.draw(gl);}
						baskDupl.draw(gl);
					}

					signs.draw(gl); // Draws signs, shadows, etc.
					
					// The ATV group is drawn only on course 0.
					if(cgl.course == 0) {atv.draw(gl);} // Random ATV is in the game
					
					gl.glDisable(GL10.GL_ALPHA_TEST);
					// Depth testing stays off for the 2D overlays that follow and is turned back
					// on at the start of the next frame.
					gl.glDisable(GL10.GL_DEPTH_TEST); // Turn off for following
					
					gl.glPopMatrix();
				}
				
				// Game buttons (mostly for league controls)
				if (cgl.state == 10) {
					// In-game overlay: buttons first, then the meters, but only when controls are
					// shown, the view is not top-down, and the game is in throw mode or after a
					// throw.
					gl.glPushMatrix();
					buttons.drawPos(gl);
					
					// Look buttons
					if(cgl.showControls) {
						if (cgl.topDownView==false && (cgl.throwMode == 1 || cgl.threw > 0)) 
						{
							if(cgl.windSetting > 0) {
								wind1.draw1(0, gl);
								wind1.draw1(1, gl);
							}
							
							// The shift stays on the matrix until the pop, so it moves the angle
							// meter and every meter drawn after it.
							if(cgl.showAds==true) {gl.glTranslatef(0f, -0.03f, 0f);} // Shift when ads are showing
							angleM.draw1(0,gl);
	
							// Meter clipping through depth: after depth is cleared, maskM's two
							// meshes write only depth (color masked, ALWAYS); then powerM2 draws
							// only where its depth differs from what the mask left, and angleM2
							// only where it matches exactly.
							gl.glEnable(GL10.GL_DEPTH_TEST); // turn on depth test!
							gl.glDepthFunc(GL10.GL_ALWAYS);
							gl.glClear(GL10.GL_DEPTH_BUFFER_BIT | GL10.GL_STENCIL_BUFFER_BIT);
							gl.glColorMask(false, false, false, false);
							maskM.draw1(0,gl);
							maskM.draw1(1,gl);
							gl.glDepthFunc(GL10.GL_NOTEQUAL);
							gl.glColorMask(true, true, true, true);
							powerM2.draw(gl);
							gl.glDepthFunc(GL10.GL_EQUAL);
							angleM2.draw(gl);
		
							// Depth test goes off again so powerM and the tilt meter draw over
							// everything.
							gl.glDisable(GL10.GL_DEPTH_TEST);
	
							powerM.draw1(0, gl); // draw power
	
							if(cgl.threw != 0) {
								tiltM.drawPos(gl);
							}
						}
					}
					gl.glPopMatrix();
				}
				// Draw main menu and buttons
				else if ((cgl.state > 0 && cgl.state < 10) || cgl.state == 15) {
					// Menu states 1 to 9 and 15 draw the menu group; state 4 adds the disc
					// buttons, and state 9 marks the current wind and shadow choices by menu mesh
					// index.
					menu.drawPos(gl);
					
					if (cgl.state == 4) { // Discs
						discButtons.drawPos(gl);
					}
					else if (cgl.state == 9) { // Shadows/wind choices
						// Wind settings 0, 1 and 2 map to menu meshes 11, 12 and 13; shadowSetting
						// 0 shows mesh 5, and any other value shows mesh 4.
						if(cgl.windSetting == 0) {menu.draw1(11, gl);}
						else if(cgl.windSetting == 1) {menu.draw1(12, gl);}
						else if(cgl.windSetting == 2) {menu.draw1(13, gl);}
						if(cgl.shadowSetting == 0) {menu.draw1(5, gl);}
						else {menu.draw1(4, gl);}
					}
				}
				
				// Default text look, set each frame before any state's text, because state blocks
				// change scale or color and those values persist in tf.
				tf.xScale = 2.5f * this.ratioX; // Text size
				tf.yScale = 1.25f * this.ratioY; // Text size
				tf.redVal = 1.0f;
				tf.greenVal = 0.75f;
				tf.blueVal = 0.0f;
				
				// League controls buttons
				if (cgl.state == 10 && cgl.atvFun == false) {
					// drawScore leaves the text black, so the gold values are set again below.
					if(cgl.scorecard == 1) {
						scorecard.draw(gl);
						drawScore(gl);
					}
					
					// Set text values
					tf.xScale = 2.75f * this.ratioX;
					tf.yScale = 1.4f * this.ratioY;
					tf.redVal = 1.0f;
					tf.greenVal = 0.75f;
					tf.blueVal = 0.0f;
					
					// Keep text off ads
					if(cgl.showAds==true) {adShift = this.realHeight*0.08f;}
					else {adShift = 0f;}
										
					// Draw meters
					if (cgl.topDownView==false && (cgl.throwMode == 1 || cgl.threw > 0)) {
						// The tilt meter mesh index is shotType+2.
						tiltM.draw1(cgl.shotType+2, gl);
					}
					
					// Text for practice hole
					if(cgl.hole == 0) {
						// Hole 0 is the practice hole: it shows throws, makes and distance, plus
						// the disc type once a disc is ready or thrown.
						if(cgl.showControls) {
							// Right-aligned at 95% of the width: x is 0.95*realWidth minus the
							// text length, e.g. width 800 and a string 100 wide start at 660.
							tf.PrintAt(gl, "Throws: " + cgl.scoreThisHole, (this.realWidth * .95f) - tf.GetTextLength("Throws: " + cgl.scoreThisHole), (this.realHeight * .925f) - adShift);
							tf.PrintAt(gl, "Makes:  " + cgl.makes, (this.realWidth * .95f) - tf.GetTextLength("Makes:  " + cgl.makes), (this.realHeight * .875f) - adShift);
							// discType 1 to 3 names the disc; any other value leaves the string
							// empty, so nothing shows.
							String discName = "";
							if(cgl.discType == 1) {discName = "Driver";}
							else if(cgl.discType == 2) {discName = "Approach";}
							else if(cgl.discType == 3) {discName = "Putter";}
							// The label is placed at 71.5% while the number is right-aligned at
							// 95%, so both share one row.
							tf.PrintAt(gl, "Dist: ", (this.realWidth * .715f), (this.realHeight * .825f) - adShift);
							tf.PrintAt(gl, "" + (int) cgl.distanceThrown, (this.realWidth * .95f) - tf.GetTextLength("" + (int) cgl.distanceThrown), (this.realHeight * .825f) - adShift);
							
							if (cgl.throwMode == 1 || cgl.threw > 0) {
								tf.PrintAt(gl, discName, (this.realWidth * .95f) - tf.GetTextLength(discName), (this.realHeight * .775f) - adShift);
							}
						}
					}
					// Text while playing a hole
					else if(cgl.topDownView == false) {
						// Shot shows scoreThisHole once the disc has landed (threw 2 or more) and
						// the hole is still in play; otherwise it shows the next shot, e.g.
						// scoreThisHole 2 before a throw shows Shot 3. Total is numThrows plus
						// scoreThisHole, plus one more while the next hole loads, and numThrows
						// alone at round end.
						if(cgl.showControls) {
							// Print simple text
							tf.PrintAt(gl, "Hole " + cgl.hole, (this.realWidth * .95f) - tf.GetTextLength("Hole " + cgl.hole), (this.realHeight * .925f) - adShift);
							// Shot needs to skip if they made it in
							if (cgl.threw >= 2 && cgl.loadNextHole == false && cgl.endRound == false) {tf.PrintAt(gl, "Shot " + cgl.scoreThisHole, (this.realWidth * .95f) - tf.GetTextLength("Shot " + cgl.scoreThisHole), (this.realHeight * .875f) - adShift);}
							else {tf.PrintAt(gl, "Shot " + (cgl.scoreThisHole + 1), (this.realWidth * .95f) - tf.GetTextLength("Shot " + (cgl.scoreThisHole + 1)), (this.realHeight * .875f) - adShift);}
							// Total needs to skip if they make it in the round
							if (cgl.loadNextHole == false && cgl.endRound == false){tf.PrintAt(gl, "Total " + (cgl.numThrows + cgl.scoreThisHole), (this.realWidth * .95f) - tf.GetTextLength("Total " + (cgl.numThrows + cgl.scoreThisHole)), (this.realHeight * .825f) - adShift);}
							else if (cgl.loadNextHole == true) {tf.PrintAt(gl, "Total " + (cgl.numThrows + cgl.scoreThisHole + 1), (this.realWidth * .95f) - tf.GetTextLength("Total " + (cgl.numThrows + cgl.scoreThisHole + 1)), (this.realHeight * .825f) - adShift);}
							else if (cgl.endRound == true) {tf.PrintAt(gl, "Total " + (cgl.numThrows), (this.realWidth * .95f) - tf.GetTextLength("Total " + cgl.numThrows), (this.realHeight * .825f) - adShift);}
							// Print other simple text
							tf.PrintAt(gl, "Dist. " + (int) cgl.toPin, (this.realWidth * .95f) - tf.GetTextLength("Dist. " + (int) cgl.toPin), (this.realHeight * .775f) - adShift);
							
							String discName = "";
							if(cgl.discType == 1) {discName = "Driver";}
							else if(cgl.discType == 2) {discName = "Approach";}
							else if(cgl.discType == 3) {discName = "Putter";}
							
							if (cgl.throwMode == 1 || cgl.threw > 0) {
								tf.PrintAt(gl, discName, (this.realWidth * .95f) - tf.GetTextLength(discName), (this.realHeight * .725f) - adShift);
							}
							
							// The penalty notice is left-aligned at 2% of the width.
							if(cgl.outOfBounds) {
								tf.PrintAt(gl, "Out Of Bounds!", (this.realWidth * .02f), (this.realHeight * .875f) - adShift);
								tf.PrintAt(gl, "+1 Penalty", (this.realWidth * .02f), (this.realHeight * .825f) - adShift);
							}
						}
					}
					// Text for flythrough
					else if(clearTick3 == false && clearTick4 == false) {
						// Flythrough: hole and distance are hidden while the scorecard shows; the
						// distance runs from (0, -9) to the first basket and is printed only when
						// a basket exists.
						if (cgl.scorecard == 0) {
							// Print simple text
							tf.PrintAt(gl, "Hole " + cgl.hole, (this.realWidth * .95f) - tf.GetTextLength("Hole " + cgl.hole), (this.realHeight * .165f));
							// Show the distance from the pin
							if(cgl.baskList.numElements > 0) {tf.PrintAt(gl, (int) cgl.distance(0.0f, -9.0F, cgl.baskList.getX(0), cgl.baskList.getZ(0)) + " Feet", (this.realWidth * .95f) - tf.GetTextLength((int) cgl.distance(0.0f, -9.0F, cgl.baskList.getX(0), cgl.baskList.getZ(0)) + " Feet"), (this.realHeight * .115f));}
						}
						// Print other simple text
						tf.PrintAt(gl, "Click to Start", (this.realWidth * .95f) - tf.GetTextLength("Click to Start"), (this.realHeight * .015f));
					}
					
					// Set text values
					if(cgl.showControls && cgl.topDownView == false) {
						// Large control labels at fixed screen fractions; only JUMP and CANCEL
						// take adShift.
						tf.xScale = 3.75f * this.ratioX; 
						tf.yScale = 1.875f * this.ratioY;
						// Set text placement
						if(cgl.threw == 0) {
							if(cgl.throwMode == 0){
								// Jump/move/look text
								tf.PrintAt(gl, "JUMP", this.realWidth * 0.395f, this.realHeight * 0.675f - adShift);
								tf.PrintAt(gl, "MOVE", this.realWidth * 0.15f, this.realHeight * 0.2f);
								tf.PrintAt(gl, "LOOK", this.realWidth * 0.65f, this.realHeight * 0.2f);
							}
							// Throw disc controls text
							else {
								// While startThrow is set, only the send prompt shows; otherwise
								// the look, cancel and throw labels show.
								if(cgl.startThrow) {tf.PrintAt(gl, "^^ SEND IT! ^^", this.realWidth * 0.215f, this.realHeight * 0.325f);}
								else {
									tf.PrintAt(gl, "LOOK", this.realWidth * 0.395f, this.realHeight * 0.4f);
									tf.PrintAt(gl, "CANCEL", this.realWidth * 0.05f, this.realHeight * 0.875f - adShift);
									// Turn text blue if they ran out of the chosen type for the hole
									if(cgl.missingDisc()) {
										// A blue THROW shows that missingDisc() is true; the gold
										// color is set back right after so later text keeps it.
										tf.redVal = 0.15f; 
										tf.greenVal = 0.15f;
										tf.blueVal = 1f;
									}
									tf.PrintAt(gl, "THROW", this.realWidth * 0.355f, this.realHeight * 0.05f);
									
									// Reset text color
									tf.redVal = 1.0f;
									tf.greenVal = 0.75f;
									tf.blueVal = 0.0f;
								}
							}
						}
						// Wind speed
						if(cgl.windSetting > 0  && (cgl.throwMode != 0 || cgl.threw != 0)) {
							// Wind speed shows only with wind on and while aiming or after a
							// throw, cut to whole mph and right-aligned at 94.5%.
							tf.xScale = 2.5f*this.ratioX; 
							tf.yScale = 0.995f*this.ratioY;
							tf.PrintAt(gl, (int)cgl.windSpeed + " mph", (this.realWidth * 0.945f) - tf.GetTextLength((int)cgl.windSpeed + " mph"), -(this.realHeight * 0.004f));
						}
					}
				} 
				// Scorecard
				else if (cgl.state == 12) {
					// End-of-round screen: the card when toggled on, then the total against par.
					if(cgl.scorecard == 1) {
						scorecard.draw(gl);
						drawScore(gl);
					}
					
					// Set text values
					tf.xScale = 2.75f * this.ratioX;
					tf.yScale = 1.4f * this.ratioY;
					tf.redVal = 1.0f;
					tf.greenVal = 0.75f;
					tf.blueVal = 0.0f;
					
					// Account for round type
					if(cgl.roundType == 1) {
						// Display score, par, and highscore
						tf.PrintAt(gl, "Total Score: "+ cgl.numThrows, (this.realWidth * 0.3f), (this.realHeight * 0.925f));
						// Par is 27 for roundType 1 and 2 and 54 for roundType 3, e.g. 30 throws
						// on par 27 prints 3 Over Par and 25 prints 2 Under Par.
						if(cgl.numThrows > 27) {tf.PrintAt(gl, "" + (cgl.numThrows-27) + " Over Par", (this.realWidth * 0.35f), (this.realHeight * 0.875f));}
						else if(cgl.numThrows == 27) {tf.PrintAt(gl, "Even Par", (this.realWidth * 0.35f), (this.realHeight * 0.875f));}
						else {tf.PrintAt(gl, "" + (27-cgl.numThrows) + " Under Par", (this.realWidth * 0.35f), (this.realHeight * 0.875f));}
						// The best score here comes from highscore setting 9, from 10 for
						// roundType 2 and from 2 for roundType 3, the same indices the stats
						// screen labels front 9, back 9 and full round.
						tf.PrintAt(gl, "Best Round: " + cgl.highscore.getSetting(9), (this.realWidth * 0.31f), (this.realHeight * 0.775f));
					}
					else if(cgl.roundType==2) {
						// Display score, par, and highscore
						tf.PrintAt(gl, "Total Score: "+ cgl.numThrows, (this.realWidth * 0.3f), (this.realHeight * 0.925f));
						if(cgl.numThrows > 27) {tf.PrintAt(gl, "" + (cgl.numThrows-27) + " Over Par", (this.realWidth * 0.35f), (this.realHeight * 0.875f));}
						else if(cgl.numThrows == 27) {tf.PrintAt(gl, "Even Par", (this.realWidth * 0.35f), (this.realHeight * 0.875f));}
						else {tf.PrintAt(gl, "" + (27-cgl.numThrows) + " Under Par", (this.realWidth * 0.35f), (this.realHeight * 0.875f));}
						tf.PrintAt(gl, "Best Round: " + cgl.highscore.getSetting(10), (this.realWidth * 0.31f), (this.realHeight * 0.775f));
					}
					else if(cgl.roundType==3) {
						// Display score, par, and highscore
						tf.PrintAt(gl, "Total Score: "+ cgl.numThrows, (this.realWidth * 0.3f), (this.realHeight * 0.925f));
						if(cgl.numThrows > 54) {tf.PrintAt(gl, "" + (cgl.numThrows-54) + " Over Par", (this.realWidth * 0.35f), (this.realHeight * 0.875f));}
						else if(cgl.numThrows == 54) {tf.PrintAt(gl, "Even Par", (this.realWidth * 0.35f), (this.realHeight * 0.875f));}
						else {tf.PrintAt(gl, "" + (54-cgl.numThrows) + " Under Par", (this.realWidth * 0.35f), (this.realHeight * 0.875f));}
						tf.PrintAt(gl, "Best Round: " + cgl.highscore.getSetting(2), (this.realWidth * 0.31f), (this.realHeight * 0.775f));
					}
				}
				// Pause screen
				else if (cgl.state == 11) {
					// Pause menu over the gradient; adShift is worked out again because this state
					// skips the league block.
					gradient.draw(gl);
					
					// Keep text off ads
					if(cgl.showAds==true) {adShift = this.realHeight*0.08f;}
					else {adShift = 0f;}
					
					if(cgl.scorecard == 1) {
						scorecard.draw(gl);
						drawScore(gl);
					}
					else {		
						tf.xScale = 3.0f * this.ratioX; 
						tf.yScale = 1.5f * this.ratioY;
						
						tf.PrintAt(gl, "RESUME", this.realWidth * 0.375f, this.realHeight * 0.85f - adShift);
						// Scorecard and flythrough entries appear only off the practice hole, and
						// flythrough also not while already in top-down view.
						if(cgl.hole != 0) {tf.PrintAt(gl, "SCORECARD", this.realWidth * 0.3125f, this.realHeight * 0.74f - adShift);}
						if(cgl.hole != 0 && cgl.topDownView == false) {tf.PrintAt(gl, "SHOW FLYTHROUGH", this.realWidth * 0.195f, this.realHeight * 0.63f - adShift);}
						if(cgl.HUD) {tf.PrintAt(gl, "CAMERA: DISC", this.realWidth * 0.25f, this.realHeight * 0.52f - adShift);}
						else {tf.PrintAt(gl, "CAMERA: PLAYER", this.realWidth * 0.25f, this.realHeight * 0.52f - adShift);}
						if(cgl.showControls) {tf.PrintAt(gl, "CONTROLS: SHOW", this.realWidth * 0.24f, this.realHeight * 0.41f - adShift);}
						else {tf.PrintAt(gl, "CONTROLS: HIDE", this.realWidth * 0.24f, this.realHeight * 0.41f - adShift);}
						tf.PrintAt(gl, "EXIT TO MENU", this.realWidth * 0.29f, this.realHeight * 0.03f);
						
						// Ambient volume slider
						tf.PrintAt(gl, "AMBIENT VOLUME", this.realWidth * 0.225f, this.realHeight * 0.3f - adShift);
						// Volume slider: a '-' stretched 108 times wide forms the track, then a
						// '|' marker sits at 12.5% plus 67% of ambientVol, e.g. ambientVol 0.5
						// puts it at 46% of the width.
						tf.xScale = 108f * this.ratioX;
						tf.yScale = 1.1f * this.ratioY;
						tf.PrintAt(gl, "-", -this.realWidth*0.04f, this.realHeight*0.24f - adShift);
						tf.xScale = 10f * this.ratioX;
						tf.yScale = 1.5f * this.ratioY;
						tf.PrintAt(gl, "|", this.realWidth*(0.125f + (cgl.ambientVol * 0.67f)), this.realHeight * 0.2315f - adShift);
					}
				}
				// Exit confirmation
				else if (cgl.state == 13) {
					// Exit confirmation: fixed question text and YES/NO labels over the gradient.
					gradient.draw(gl);
					
					// Ask them if they are sure
					tf.xScale = 3.0f * this.ratioX;
					tf.yScale = 1.5f * this.ratioY;
					tf.PrintAt(gl, "ARE YOU SURE YOU", this.realWidth * 0.19f, this.realHeight * 0.75f);
					tf.PrintAt(gl, "WANT TO EXIT?", this.realWidth * 0.25f, this.realHeight * 0.675f);
					tf.PrintAt(gl, "YES", this.realWidth * 0.6f, this.realHeight * 0.325f);
					tf.PrintAt(gl, "NO", this.realWidth * 0.31f, this.realHeight * 0.325f);
				}
				// Stats
				else if (cgl.state == 5) {
					// Only draw these for stats
					tf.xScale = 2.5f * this.ratioX;
					tf.yScale = 1.25f * this.ratioY;
					// Stats use dark green text, with labels at 7.5% of the width and values
					// right-aligned at 92.5%.
					tf.redVal = 0.0f;
					tf.greenVal = 0.3f;
					tf.blueVal = 0.0f;
					// Draw stats
					tf.PrintAt(gl, "Total Throws:", this.realWidth * 0.075f, this.realHeight * 0.7f);
					tf.PrintAt(gl, "" + cgl.highscore.getShotCount(), this.realWidth * 0.925f - tf.GetTextLength("" + cgl.highscore.getShotCount()), this.realHeight * 0.7f);
					tf.PrintAt(gl, "Distance Thrown:", this.realWidth * 0.075f, this.realHeight * 0.65f);
					tf.PrintAt(gl, cgl.highscore.getTotalDistance() + " ft.", this.realWidth * 0.925f - tf.GetTextLength(cgl.highscore.getTotalDistance() + " ft."), this.realHeight * 0.65f);
					tf.PrintAt(gl, "Best Front 9:", this.realWidth * 0.075f, this.realHeight * 0.6f);
					tf.PrintAt(gl, "" + cgl.highscore.getSetting(9), this.realWidth * 0.925f - tf.GetTextLength(""+cgl.highscore.getSetting(9)), this.realHeight * 0.6f);
					tf.PrintAt(gl, "Best Back 9:", this.realWidth * 0.075f, this.realHeight * 0.55f);
					tf.PrintAt(gl, "" + cgl.highscore.getSetting(10), this.realWidth * 0.925f - tf.GetTextLength(""+cgl.highscore.getSetting(10)), this.realHeight * 0.55f);
					tf.PrintAt(gl, "Best Round:", this.realWidth * 0.075f, this.realHeight * 0.5f);
					tf.PrintAt(gl, "" + cgl.highscore.getSetting(2), this.realWidth * 0.925f - tf.GetTextLength(""+cgl.highscore.getSetting(2)), this.realHeight * 0.5f);
					tf.PrintAt(gl, "Aces:", this.realWidth * 0.075f, this.realHeight * 0.45f);
					tf.PrintAt(gl, ""+cgl.highscore.getSetting(12), this.realWidth * 0.925f - tf.GetTextLength(""+cgl.highscore.getSetting(12)), this.realHeight * 0.45f);
					tf.PrintAt(gl, "Skip-ins:", this.realWidth * 0.075f, this.realHeight * 0.4f);
					tf.PrintAt(gl, "" + cgl.highscore.getSetting(13), this.realWidth * 0.925f - tf.GetTextLength(""+cgl.highscore.getSetting(13)), this.realHeight * 0.4f);
					tf.PrintAt(gl, "Skill Progress:", this.realWidth * 0.075f, this.realHeight * 0.23f);
					// Skill progress is shot count over 10, e.g. 457 shots shows 45%, and it stays
					// at 100% from 1000 shots on.
					if(cgl.highscore.getShotCount() < 1000) {tf.PrintAt(gl, (int)(cgl.highscore.getShotCount()/10f) + "%", this.realWidth * 0.925f - tf.GetTextLength((int)(cgl.highscore.getShotCount()/10f) + "%"), this.realHeight * 0.23f);}
					else {tf.PrintAt(gl, "100%", this.realWidth * 0.925f - tf.GetTextLength("100%"), this.realHeight * 0.23f);}
				}
				else if (cgl.state == 15) {
					// Version 1.2 update info
					tf.xScale = 2f * this.ratioX;
					// Notes screen: fixed lines stepping down 5.5% of the height each.
					tf.yScale = 1.05f * this.ratioY;
					tf.redVal = 0.0f;
					tf.greenVal = 0.3f;
					tf.blueVal = 0.0f;
					// Draw update notes
					tf.PrintAt(gl, "Droid Disc Golf - Update 1.2 - 6/1/2012", this.realWidth * 0.075f, this.realHeight * 0.89f);
					tf.PrintAt(gl, "Welcome to the latest update for Droid", this.realWidth * 0.075f, this.realHeight * 0.835f);
					tf.PrintAt(gl, "Disc Golf. There are a few additions to", this.realWidth * 0.075f, this.realHeight * 0.78f);
					tf.PrintAt(gl, "the game that I would like to tell you", this.realWidth * 0.075f, this.realHeight * 0.725f);
					tf.PrintAt(gl, "about. First, wind has finally been added,", this.realWidth * 0.075f, this.realHeight * 0.67f);
					tf.PrintAt(gl, "and you can modify it from the options", this.realWidth * 0.075f, this.realHeight * 0.615f);
					tf.PrintAt(gl, "menu. Next, you can now hit tree trunks,", this.realWidth * 0.075f, this.realHeight * 0.56f);
					tf.PrintAt(gl, "so look out! Also, thanks to a user", this.realWidth * 0.075f, this.realHeight * 0.505f);
					tf.PrintAt(gl, "request, I added shadows and they are", this.realWidth * 0.075f, this.realHeight * 0.45f);
					tf.PrintAt(gl, "on by default. Thanks for playing the", this.realWidth * 0.075f, this.realHeight * 0.395f);
					tf.PrintAt(gl, "game and be sure to watch for the new", this.realWidth * 0.075f, this.realHeight * 0.34f);
					tf.PrintAt(gl, "course, Goonch Canyon, coming soon!", this.realWidth * 0.075f, this.realHeight * 0.285f);
					tf.PrintAt(gl, "-Alex (Example Studio)", this.realWidth * 0.075f, this.realHeight * 0.23f);
				}
				
				// FPS info
				if (cgl.debug == 1 && cgl.state >= 0) {
					tf.xScale = 2.25f * this.ratioX;
					tf.yScale = 1.0f * this.ratioY;
					tf.redVal = 1.0f;
					tf.greenVal = 0.75f;
					tf.blueVal = 0.0f;
					// Shows the average of this frame's and the previous frame's fps, truncated to
					// a whole number.
					tf.PrintAt(gl, "fps: " + (int) ((fps + lastFps) / 2), (this.realWidth * .0f),	(this.realHeight * .115f));
				}

				// Group removal done here on the GL thread to avoid errors
				// Remove discs
				if (clearTick) {
					// First frame of disc removal frees GL resources on this thread; on the next
					// frame the list is emptied, a new disc is made, throw mode is set and
					// whatDisc goes back to 0.
					discs.removeAll(gl);
					clearTick = false;
					clearTick2 = true;
				}				

				else if (clearTick2) {
					discs.clear();
					cgl.newDisc();
					clearTick2 = false;
					cgl.throwMode = 1;
					cgl.whatDisc = 0;
				}

				// Remove signs
				if (clearTick3) {
					// Sign removal uses the same two-frame pattern; while either flag is set, the
					// 3D pass above skips shadows, discs, trees and baskets.
					signs.removeAll(gl);
					clearTick3 = false;
					clearTick4 = true;
				}
				else if (clearTick4) {
					signs.clear();
					clearTick4 = false;
				}
				
				// Reset disc buttons
				if (clearTick5) {
					// Disc buttons go through the same two steps, with no follow-up action.
					discButtons.removeAll(gl);
					clearTick5 = false;
					clearTick6 = true;
				}
				else if (clearTick6) {
					discButtons.clear();
					clearTick6 = false;
				}

				// Remove disc
				if (removeDisc != -1) {
					// removeDisc is an index into discs; its texture is freed before the list
					// entry is removed, then whatDisc and onDisc point at the new last disc, e.g.
					// removing one of 3 leaves index 1, and an emptied list gives -1.
					discs.get(removeDisc).removeTexture(gl);
					discs.remove(removeDisc);
					removeDisc = -1;
					cgl.whatDisc = discs.size()-1;
					cgl.onDisc = cgl.whatDisc;
					cgl.throwMode = 1;
				}
			}
			// If loading
			else {				
				// Make everything invisible
				if (loading) {
					// While loading, every group gets one draw call with the scene moved 1000
					// units along x; tf is not touched on this path, so it can run before
					// onSurfaceChanged has finished loading the font.
					gl.glTranslatef(1000f, 0f, 0f);
					// Draw to buffer invisible objects
					buttons.draw(gl);
					grass.draw(gl);
					back.draw(gl);
					backDupl.draw(gl); 
					backDupl2.draw(gl); 
					baskDupl.draw(gl); 
					baskDupl2.draw(gl); 
					discs.draw(gl);
					shadow.draw(gl);
					basketShadow.draw(gl);
					menu.draw(gl);
					signs.draw(gl);
					bridge.draw(gl);
					fence.draw(gl);
					tree1.draw(gl); 
					tree2.draw(gl); 
					treeShadow.draw(gl); 
					grass1.draw(gl); 
					grass2.draw(gl); 
					atv.draw(gl);
					discButtons.draw(gl);
					powerM.draw(gl);
					angleM.draw(gl);
					angleM2.draw(gl);
					wind1.draw(gl);
					tiltM.draw(gl);
					maskM.draw(gl);
					scorecard.draw(gl);
				}
			}
		} // end synch

	}


	//Draw scorecard text
	public void drawScore(GL10 gl) {
		// Set color
		tf.redVal = 0.0f;
		// Black text placed over the scorecard mesh; callers set their own text values again
		// afterwards because these persist in tf.
		tf.greenVal = 0.0f;
		tf.blueVal = 0.0f;
		tf.xScale = 2.5f * this.ratioX;
		tf.yScale = 1.1f * this.ratioY;
		
		// Card has different text for each course
		if(cgl.course < 2) {	
			// The course name on the card differs between courses below 2 and the rest.
			tf.PrintAt(gl, "Blunch Hills Disc Golf Course", this.realWidth * 0.12f, this.realHeight * 0.698f); 
		}
		else {
			tf.PrintAt(gl, "Goonch Canyon Disc Golf Course", this.realWidth * 0.07f, this.realHeight * 0.698f);
		}
		
		// Scores
		if(cgl.scores1[1] != 0) {
			// Hole k's score sits at x = 0.04 + 0.085*(k-1) of the width, with the front nine at
			// 49.5% of the height and the back nine at 27.12%; a score of 0 is left blank, e.g.
			// hole 5 lands at 0.38.
			tf.PrintAt(gl, "" + cgl.scores1[1], this.realWidth * 0.04f, this.realHeight * 0.495f);
		}
		if(cgl.scores1[2] != 0) {
			tf.PrintAt(gl, "" + cgl.scores1[2], this.realWidth * 0.125f, this.realHeight * 0.495f);
		}
		if(cgl.scores1[3] != 0) {
			tf.PrintAt(gl, "" + cgl.scores1[3], this.realWidth * 0.21f, this.realHeight * 0.495f);
		}
		if(cgl.scores1[4] != 0) {
			tf.PrintAt(gl, "" + cgl.scores1[4], this.realWidth * 0.295f, this.realHeight * 0.495f);
		}
		if(cgl.scores1[5] != 0) {
			tf.PrintAt(gl, "" + cgl.scores1[5], this.realWidth * 0.38f, this.realHeight * 0.495f);
		}
		if(cgl.scores1[6] != 0) {
			tf.PrintAt(gl, "" + cgl.scores1[6], this.realWidth * 0.465f, this.realHeight * 0.495f);
		}
		if(cgl.scores1[7] != 0) {
			tf.PrintAt(gl, "" + cgl.scores1[7], this.realWidth * 0.55f, this.realHeight * 0.495f);
		}
		if(cgl.scores1[8] != 0) {
			tf.PrintAt(gl, "" + cgl.scores1[8], this.realWidth * 0.635f, this.realHeight * 0.495f);
		}
		if(cgl.scores1[9] != 0) {
			tf.PrintAt(gl, "" + cgl.scores1[9], this.realWidth * 0.72f, this.realHeight * 0.495f);
		}
		// The front-nine subtotal appears once hole 1 has a score; blank holes add 0 to it.
		if(cgl.scores1[1] != 0) {
			tf.PrintAt(gl, "" + (cgl.scores1[1] + cgl.scores1[2] + cgl.scores1[3] + 
					cgl.scores1[4] + cgl.scores1[5] + cgl.scores1[6] + cgl.scores1[7] + 
					cgl.scores1[8] + cgl.scores1[9]), this.realWidth * 0.80125f, this.realHeight * 0.495f);
		}
		
		if(cgl.scores1[10] != 0) {
			tf.PrintAt(gl, "" + cgl.scores1[10], this.realWidth * 0.04f, this.realHeight * 0.2712f);
		}
		if(cgl.scores1[11] != 0) {
			tf.PrintAt(gl, "" + cgl.scores1[11], this.realWidth * 0.125f, this.realHeight * 0.2712f);
		}
		if(cgl.scores1[12] != 0) {
			tf.PrintAt(gl, "" + cgl.scores1[12], this.realWidth * 0.21f, this.realHeight * 0.2712f);
		}
		if(cgl.scores1[13] != 0) {
			tf.PrintAt(gl, "" + cgl.scores1[13], this.realWidth * 0.295f, this.realHeight * 0.2712f);
		}
		if(cgl.scores1[14] != 0) {
			tf.PrintAt(gl, "" + cgl.scores1[14], this.realWidth * 0.38f, this.realHeight * 0.2712f);
		}
		if(cgl.scores1[15] != 0) {
			tf.PrintAt(gl, "" + cgl.scores1[15], this.realWidth * 0.465f, this.realHeight * 0.2712f);
		}
		if(cgl.scores1[16] != 0) {
			tf.PrintAt(gl, "" + cgl.scores1[16], this.realWidth * 0.55f, this.realHeight * 0.2712f);
		}
		if(cgl.scores1[17] != 0) {
			tf.PrintAt(gl, "" + cgl.scores1[17], this.realWidth * 0.635f, this.realHeight * 0.2712f);
		}
		if(cgl.scores1[18] != 0) {
			tf.PrintAt(gl, "" + cgl.scores1[18], this.realWidth * 0.72f, this.realHeight * 0.2712f);
		}
		// The back-nine subtotal depends on hole 10 in the same way.
		if(cgl.scores1[10] != 0) {
			tf.PrintAt(gl, "" + (cgl.scores1[10] + cgl.scores1[11] + cgl.scores1[12] + cgl.scores1[13] + 
			cgl.scores1[14] + cgl.scores1[15] + cgl.scores1[16] + cgl.scores1[17] + cgl.scores1[18]), this.realWidth * 0.80125f, this.realHeight * 0.2712f);
		}
		// Final round score
		if(cgl.state == 12 && cgl.roundType == 3) {
			// The full 18-hole total appears only on the end screen of an 18-hole round.
			tf.PrintAt(gl, "" + (cgl.scores1[1] + cgl.scores1[2] + cgl.scores1[3] + 
					cgl.scores1[4] + cgl.scores1[5] + cgl.scores1[6] + cgl.scores1[7] + 
					cgl.scores1[8] + cgl.scores1[9] + cgl.scores1[10] + cgl.scores1[11] +
					cgl.scores1[12] + cgl.scores1[13] + cgl.scores1[14] + cgl.scores1[15] +
					cgl.scores1[16] + cgl.scores1[17] + cgl.scores1[18]), this.realWidth * 0.89f, this.realHeight * 0.2712f);
		}
	}

	// Called directly by Android
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// Make transparency appear
		gl.glEnable(GL10.GL_BLEND);
		// ONE with ONE_MINUS_SRC_ALPHA is premultiplied-alpha blending: the source color is added
		// as is, and the destination is scaled by one minus the source alpha.
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);

		// Set default blank background
		gl.glClearColor(mRed, mGreen, mBlue, 1.0F);

		// Stop dithering
		gl.glDisable(GL10.GL_DITHER);

		// Smooth shading
		gl.glShadeModel(GL10.GL_SMOOTH);
		// Set up 3D rendering
		gl.glClearDepthf(1.0F);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glDepthFunc(GL10.GL_LEQUAL);
		// Make things look nicer
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
		
		// Raises the priority of the thread that calls onSurfaceCreated, which is the GL rendering
		// thread.
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_DISPLAY);
	}

	// Called directly by Android
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// Make glViewport match screen size
		gl.glViewport(0, 0, width, height);

		// The projection uses a 45 degree field of view with a fixed aspect of 0.6 rather than
		// width/height, near plane 0.04 and far plane 1200.
		gl.glMatrixMode(GL10.GL_PROJECTION);
		// Reset projection matrix
		gl.glLoadIdentity();
		// Set up perspective
		GLU.gluPerspective(gl, 45.0f, 0.6f, 0.04f, 1200.0f);
		// Select model view matrix
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		// Reset mode view matrix
		gl.glLoadIdentity();

		// Save real resolution
		realWidth = width;
		realHeight = height;
		// Scale font size by resolution
		ratioY = realHeight / 480.0F;
		// e.g. a 480x800 surface gives ratioX 0.6 and ratioY about 1.667.
		ratioX = realWidth / 800.0F;

		// A new TextFont is built with this gl on each surface change; onDrawFrame needs tf set
		// before loading turns false, and a font load failure only prints the trace.
		tf = new TextFont(cgl.getContext(), gl);
		try {tf.LoadFontAlt("k.bff", gl);} 
		catch (IOException e) {e.printStackTrace();}
	}

	// Add methods to add meshes with the basic groups

	// Add specific tree to class
	public void addBasicTree1(MeshTree1 mesh, int i) {
		// i picks the group: 1 is tree1, 2 is tree2 and 3 is treeShadow; other values add nothing.
		if (i == 1) {
			tree1.add(mesh);
		}
		else if (i == 2) {
			tree2.add(mesh);
		}
		else if (i == 3) {
			treeShadow.add(mesh);
		}
	}

	// Add specific grass to class
	public void addBasicGrass1(MeshGrass1 mesh, int i) {
		// Only i == 1 adds to grass1; any other value is ignored.
		if (i == 1) {
			grass1.add(mesh);
		}
	}
	
	// Add specific grass to class
	public void addBasicGrass2(MeshGrass1 mesh, int i) {
		 // Only i == 1 adds to grass2; any other value is ignored.
		 if (i == 1) {
			grass2.add(mesh);
		}
	}
	
	// Add specific mesh/basket dupl to class
	public void addDupl(MeshDupl mesh, int i) {
		// 1 is backDupl, 2 is baskDupl, 3 is baskDupl2, 4 is backDupl2 and 5 is basketShadow;
		// other values are ignored.
		if (i == 1) {
			backDupl.add(mesh);
		}
		else if(i == 2) {
			baskDupl.add(mesh);
		}
		else if(i == 3) {
			baskDupl2.add(mesh);
		}
		else if(i == 4) {
			backDupl2.add(mesh);
		}
		else if (i == 5) {
			basketShadow.add(mesh);
		}
	}
	
	// Add mesh to useful group
	public int addMesh(Mesh mesh, int i) {
		// i picks the group; only discs (6) returns a value, the result of discs.add, while every
		// other case, including 4, 15 and out-of-range values, returns -1 after adding or doing
		// nothing.
		if (i == 1) {
			controls.add(mesh);
		}
		else if (i == 2) {
			back.add(mesh);
		}
		else if (i == 3) {
			menu.add(mesh);
		}
		else if (i == 4) {
			// Not used
		}
		else if (i == 5) {
			grass.add(mesh);
		}
		else if (i == 6) {
			return discs.add(mesh);
		}
		else if (i == 7) {
			shadow.add(mesh);
		}
		else if (i == 8) {
			signs.add(mesh);
		}
		else if (i == 9) {
			bridge.add(mesh);
		}
		else if (i == 10) {
			buttons.add(mesh);
		}
		else if (i == 11) {
			atv.add(mesh);
		}
		else if (i == 12) {
			gradient.add(mesh);
		}
		else if (i == 13) {
			discButtons.add(mesh);
		}
		else if (i == 14) {
			fence.add(mesh);
		}
		else if (i == 15) {
			// Not used
		}
		else if (i == 16) {
			powerM.add(mesh);
		}
		else if (i == 17) {
			angleM.add(mesh);
		}
		else if (i == 18) {
			tiltM.add(mesh);
		}
		else if (i == 19) {
			maskM.add(mesh);
		}
		else if (i == 20) {
			powerM2.add(mesh);
		}
		else if (i == 21) {
			angleM2.add(mesh);
		}
		else if (i == 22) {
			scorecard.add(mesh);
		}
		else if (i == 23) {
			wind1.add(mesh);
		}
		return -1;
	}
}
