package com.pellalix.ddglite;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.SoundPool;
import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import java.util.Random;

/**
 * The view that runs the game. It owns the renderer, the HighScore store and the BThread that
 * loads the scene and ticks the game logic, takes every touch and listens to the accelerometer.
 * World units are feet; the tee is at the origin and the hole runs toward -z.
 */
public class ClearGLSurfaceView extends GLSurfaceView implements SensorEventListener {
	public final StaticTriangleRenderer mRenderer;
	public final HighScore highscore;
	public final BThread bThread;
	private final SensorManager sensorManager;
	public final int version;
	public final long originalTime = System.currentTimeMillis();
	private final Random rand = new Random();

	// 0 loading, 1 main menu, 4 discs, 5 stats, 9 options, 15 what's new, 10 play, 11 pause,
	// 12 round over, 13 exit confirmation
	public int state = 0;
	public boolean loading = true;
	// frameAction: set by runEngine(time) when the frame did something; extraFrames and debug
	// are read by the renderer
	public int frameAction = 0, extraFrames = 0, debug = 0;

	// Round and hole
	public int course = 0, hole = 0, roundType = 0;
	public int[] scores1 = new int[19];
	public int numThrows = 0, scoreThisHole = 0, makes = 0, scorecard = 0;
	public boolean loadNextHole = false, endRound = false, atvFun = false;
	public ArraySortedList baskList = new ArraySortedList(), treeList = new ArraySortedList();

	// Options, read back from HighScore at start
	public int windSetting, shadowSetting;
	public float ambientVol;
	public boolean HUD = true, showControls = true, showAds = false;

	// Throwing: throwMode 1 throw, 0 walk; threw 0 in hand, 1 flying, 2 landed
	public int throwMode = 1, threw = 0, discType = 1, shotType = 1;
	public int whatDisc = 0, onDisc = 0;
	public int driverColor = 1, approachColor = 1, putterColor = 1;
	public boolean startThrow = false, outOfBounds = false, outie = true, topDownView = false;
	public float power = 0, angle = 0, distanceThrown = 0, toPin = 0;
	public float windSpeed = 0, windDir = 0, flyThrough = 0, jumpHeight = 0, throwTime = 0;
	public long realTime = 0, endDelay = 0;

	// Player, lie and disc in world feet; the flight's speed (ft/s) and heading (degrees)
	public float px = 0, pz = TEE_Z, lieX = 0, lieZ = TEE_Z;
	public float discX, discY, discZ, releaseX, releaseZ;
	private float speed, heading, vy, jumpVel;
	private boolean treeHit, skipIn, madeIt, leftLie, pendingNewDisc, pendingSign, pendingDiscButtons;

	// ATV position and heading
	public float atvX = 25, atvZ = -20, atvHeading = 0;
	private static final float[][] ATV_PARTS = { // width, height, length, offset x, y, z
			{ 3f, 1.5f, 5f, 0f, 1.5f, 0f }, { 0.8f, 1.2f, 1.2f, -1.7f, 0.6f, -1.6f },
			{ 0.8f, 1.2f, 1.2f, 1.7f, 0.6f, -1.6f }, { 0.8f, 1.2f, 1.2f, -1.7f, 0.6f, 1.6f },
			{ 0.8f, 1.2f, 1.2f, 1.7f, 0.6f, 1.6f } };

	// Touch tracking
	private float lastX, lastY, downX, downY;
	private long downTime;
	private int pad = 0; // 1 MOVE, 2 LOOK
	private MeshDupl corridor;

	// Sound
	final SoundPool soundPool;
	private final int sAmbient, sChain, sHit, sLand, sSong, sTree;
	private int music = 0, musicStream = 0; // music 1 ambient, 2 song

	static final float TEE_Z = -9f, RELEASE_Y = 3f, LAND_DELAY = 1500f;
	static final float BASKET_R = 1.6f, TRUNK_R = 1f, TRUNK_H = 10f;
	// Release speed at full power and launch pitch, by disc type 1-3
	static final float[] VMAX = { 0f, 110f, 85f, 60f }, PITCH = { 0f, 8f, 10f, 12f };
	static final int[] DISC_TEX = { 0, R.drawable.discred, R.drawable.discorange, R.drawable.discgreen };

	/**
	 * Holes 0 (practice) to 18: basket x, z, area (1: twice the usual), then tree x, z pairs.
	 */
	static final float[][] HOLES = {
			{ 0, -90, 0, -15, -45, 18, -60 },
			{ 10, -210, 0, -20, -80, 25, -120, 5, -150, -30, -180 },
			{ -25, -260, 0, 15, -70, -10, -140, 30, -200, -40, -230 },
			{ 0, -150, 0, -8, -60, 12, -95, -18, -120 },
			{ 35, -300, 0, 0, -100, 20, -160, 45, -240, -25, -200 },
			{ -15, -180, 0, 10, -50, -30, -110, 0, -130 },
			{ 20, -340, 0, -15, -90, 35, -150, 5, -220, -20, -280 },
			{ 0, -560, 1, 30, -150, -40, -250, 20, -380, -10, -470 },
			{ -40, -230, 0, -10, -70, -35, -150, 15, -180 },
			{ 10, -280, 0, 25, -90, -20, -160, 0, -210, 30, -250 },
			{ -10, -200, 0, 15, -60, -25, -120, 10, -160 },
			{ 30, -320, 0, -10, -100, 20, -180, 50, -260 },
			{ 0, -130, 0, -12, -50, 10, -85 },
			{ -30, -380, 0, 20, -120, -15, -200, -45, -300, 0, -340 },
			{ 15, -620, 1, -30, -180, 40, -300, 0, -450, -20, -540 },
			{ 25, -240, 0, -5, -80, 30, -140, 10, -190 },
			{ -20, -300, 0, 20, -100, -35, -180, 0, -250 },
			{ 5, -170, 0, -20, -60, 15, -110, -5, -140 },
			{ -10, -580, 1, 25, -160, -30, -280, 15, -400, -15, -500 } };
	static final int[] SIGN_TEX = { R.drawable.hole0, R.drawable.hole1, R.drawable.hole2,
			R.drawable.hole3, R.drawable.hole4, R.drawable.hole5, R.drawable.hole6, R.drawable.hole7,
			R.drawable.hole8, R.drawable.hole9, R.drawable.hole10, R.drawable.hole11,
			R.drawable.hole12, R.drawable.hole13, R.drawable.hole14, R.drawable.hole15,
			R.drawable.hole16, R.drawable.hole17, R.drawable.hole18 };

	/**
	 * The menu group's pieces: texture, then the screen box as fractions (centre x, centre y
	 * from the bottom, width, height). Pieces 4/5 (shadows on/off) and 11-13 (wind off, light,
	 * strong) are drawn by the renderer itself on the options screen; the three wind pieces are
	 * bands of one texture.
	 */
	static final int[] MENU_TEX = { R.drawable.menu1, R.drawable.menu20, R.drawable.menu2,
			R.drawable.menu3, R.drawable.menu11, R.drawable.menu13, R.drawable.menu4,
			R.drawable.menu5, R.drawable.menu6, R.drawable.menu7, R.drawable.menu8,
			R.drawable.menu12, R.drawable.menu12, R.drawable.menu12, R.drawable.menu9,
			R.drawable.menu10 };
	static final float[][] MENU_BOX = { { .5f, .5f, 1f, 1f }, { .5f, .5f, 1f, 1f },
			{ .2f, .6f, .28f, .12f }, { .5f, .6f, .28f, .12f }, { .5f, .62f, .5f, .14f },
			{ .5f, .62f, .5f, .14f }, { .8f, .6f, .28f, .12f }, { .2f, .42f, .28f, .12f },
			{ .5f, .42f, .28f, .12f }, { .8f, .42f, .28f, .12f }, { .2f, .24f, .28f, .12f },
			{ .5f, .38f, .5f, .14f }, { .5f, .38f, .5f, .14f }, { .5f, .38f, .5f, .14f },
			{ .5f, .24f, .28f, .12f }, { .8f, .24f, .28f, .12f } };
	static final int PRACTICE = 2, FRONT9 = 3, SHADOW_ON = 4, BACK9 = 6, HOLES18 = 7, ATV = 8,
			DISCS = 9, STATS = 10, WIND_OFF = 11, OPTIONS = 14, WHATS_NEW = 15;
	static final int[] MAIN_BUTTONS = { PRACTICE, FRONT9, BACK9, HOLES18, ATV, DISCS, STATS, OPTIONS,
			WHATS_NEW };
	// Disc buttons on the discs screen: centre x for types 1-3
	static final float[] DISC_BUTTON_X = { 0f, .25f, .5f, .75f };
	static final float DISC_BUTTON_Y = .5f, DISC_BUTTON_W = .16f, DISC_BUTTON_H = .27f;

	// Screen pieces sit at SCREEN_Z; the projection (45 degrees, aspect 0.6) shows half sizes
	// HALF_H and HALF_W there
	static final float SCREEN_Z = -2f;
	static final float HALF_H = (float) (2 * Math.tan(Math.toRadians(22.5))), HALF_W = HALF_H * 0.6f;

	public ClearGLSurfaceView(Context context, DisplayMetrics dm, SensorManager sensorManager,
			int version) {
		super(context);
		this.sensorManager = sensorManager;
		this.version = version;

		highscore = new HighScore(context);
		windSetting = highscore.getSetting(15);
		shadowSetting = highscore.getSetting(14);
		ambientVol = highscore.getAmbient();

		soundPool = new SoundPool.Builder().setMaxStreams(6).build();
		sAmbient = soundPool.load(context, R.raw.ambient, 1);
		sChain = soundPool.load(context, R.raw.chain1, 1);
		sHit = soundPool.load(context, R.raw.hit1, 1);
		sLand = soundPool.load(context, R.raw.land1, 1);
		sSong = soundPool.load(context, R.raw.song1, 1);
		sTree = soundPool.load(context, R.raw.tree1, 1);

		mRenderer = new StaticTriangleRenderer(this);
		setRenderer(mRenderer);

		bThread = new BThread(this);
		bThread.setRunning(true);
		bThread.start();
	}

	@Override
	public void onResume() {
		super.onResume();
		Sensor accel = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (accel != null) {
			sensorManager.registerListener(this, accel, SensorManager.SENSOR_DELAY_GAME);
		}
		soundPool.autoResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		sensorManager.unregisterListener(this);
		soundPool.autoPause();
	}

	/**
	 * The sideways reading picks the tilt while aiming: 0 hyzer, 1 flat, 2 anhyzer.
	 */
	public void onSensorChanged(SensorEvent event) {
		synchronized (mRenderer.mDrawLock) {
			if (state == 10 && throwMode == 1 && threw == 0 && !atvFun) {
				float side = event.values[1];
				shotType = side < -2.5f ? 0 : side > 2.5f ? 2 : 1;
			}
		}
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public float distance(float x1, float z1, float x2, float z2) {
		return (float) Math.sqrt((x2 - x1) * (x2 - x1) + (z2 - z1) * (z2 - z1));
	}

	private Bitmap bitmap(int resId) {
		return BitmapFactory.decodeResource(getResources(), resId);
	}

	private static float screenX(float fx) {
		return (fx - 0.5f) * 2 * HALF_W;
	}

	private static float screenY(float fy) {
		return (fy - 0.5f) * 2 * HALF_H;
	}

	/**
	 * A flat piece facing the camera at SCREEN_Z, placed and sized by screen fractions.
	 */
	private Mesh screenPiece(Mesh piece, int tex, float fx, float fy) {
		piece.x = screenX(fx);
		piece.y = screenY(fy);
		piece.z = SCREEN_Z;
		if (tex != 0) {
			piece.loadBitmap(bitmap(tex));
		}
		return piece;
	}

	private Mesh screenPiece(int tex, float fx, float fy, float fw, float fh) {
		return screenPiece(new SimplePlane(fw * 2 * HALF_W, fh * 2 * HALF_H), tex, fx, fy);
	}

	// ---------------------------------------------------------------- loading stages

	public void setLoading(boolean load) {
		synchronized (mRenderer.mDrawLock) {
			loading = load;
			mRenderer.loading = load;
			if (!load) {
				state = 1;
				followState();
			}
		}
	}

	/**
	 * Puts a new disc of the chosen type in the player's hand.
	 */
	public void newDisc() {
		synchronized (mRenderer.mDrawLock) {
			Mesh disc = new SimplePlane(1.2f, 1.2f);
			disc.rx = -90;
			disc.loadBitmap(bitmap(DISC_TEX[discType]));
			whatDisc = mRenderer.addMesh(disc, 6);
			onDisc = whatDisc;
			holdDisc();
		}
	}

	/**
	 * The play controls: MOVE and LOOK pads, and the JUMP, CANCEL and THROW boxes.
	 */
	public void buildControls() {
		synchronized (mRenderer.mDrawLock) {
			float[][] pads = { { .25f, .25f, .45f, .45f }, { .75f, .25f, .45f, .45f },
					{ .5f, .7f, .22f, .1f }, { .13f, .9f, .24f, .09f }, { .5f, .09f, .3f, .12f } };
			for (float[] p : pads) {
				Mesh pad = screenPiece(0, p[0], p[1], p[2], p[3]);
				pad.setColor(1f, 1f, 1f, 0.15f);
				mRenderer.addMesh(pad, 10);
			}
		}
	}

	/**
	 * The menu pieces, the disc buttons, the pause gradient and the scorecard.
	 */
	public void buildButtons() {
		synchronized (mRenderer.mDrawLock) {
			for (int i = 0; i < MENU_TEX.length; i++) {
				float[] b = MENU_BOX[i];
				Mesh piece;
				if (i >= WIND_OFF && i <= WIND_OFF + 2) {
					int band = i - WIND_OFF;
					piece = screenPiece(new SimplePlane(b[2] * 2 * HALF_W, b[3] * 2 * HALF_H, 0f,
							band / 4f, 1f, (band + 1) / 4f), MENU_TEX[i], b[0], b[1]);
				} else {
					piece = screenPiece(MENU_TEX[i], b[0], b[1], b[2], b[3]);
				}
				piece.d = 0;
				mRenderer.addMesh(piece, 3);
			}
			buildDiscButtons();
			Mesh shade = screenPiece(R.drawable.gradient, .5f, .5f, 1f, 1f);
			shade.setColor(1f, 1f, 1f, 0.6f);
			mRenderer.addMesh(shade, 12);
			mRenderer.addMesh(screenPiece(R.drawable.scorecard, .5f, .475f, .96f, .7f), 22);
		}
	}

	/**
	 * The three disc buttons, with a highlight behind the chosen type.
	 */
	private void buildDiscButtons() {
		float x = DISC_BUTTON_X[discType];
		mRenderer.addMesh(screenPiece(R.drawable.discyellow, x, DISC_BUTTON_Y, DISC_BUTTON_W * 1.25f,
				DISC_BUTTON_H * 1.25f), 13);
		for (int t = 1; t <= 3; t++) {
			mRenderer.addMesh(screenPiece(DISC_TEX[t], DISC_BUTTON_X[t], DISC_BUTTON_Y,
					DISC_BUTTON_W, DISC_BUTTON_H), 13);
		}
	}

	/**
	 * Ground, tee pad, grass patches, the tree corridor, baskets, trees and their shadows, and
	 * the disc shadow.
	 */
	public void buildGround() {
		synchronized (mRenderer.mDrawLock) {
			Mesh ground = new SimplePlane(2400f, 2400f);
			ground.rx = -90;
			ground.z = -400;
			ground.loadBitmap(bitmap(R.drawable.grass2));
			mRenderer.addMesh(ground, 5);
			Mesh tee = new SimplePlane(5f, 10f);
			tee.rx = -90;
			tee.y = 0.02f;
			tee.z = -8f;
			tee.loadBitmap(bitmap(R.drawable.concrete1));
			mRenderer.addMesh(tee, 5);

			Random place = new Random(7);
			for (int i = 0; i < 24; i++) {
				MeshGrass1 tuft = new SimplePlaneGrass1(6f, 2f, 0f, 0f, 1f, 1f, 1);
				tuft.x = place.nextFloat() * 180f - 90f;
				tuft.z = -place.nextFloat() * 480f;
				tuft.loadBitmap(bitmap(i % 2 == 0 ? R.drawable.grass3 : R.drawable.grass4));
				mRenderer.addBasicGrass1(tuft, 1);
			}

			corridor = new SimplePlaneDupl(100f, 60f, 0f, 0f, 1f, 1f, 1, this);
			addDupl(corridor, 1, R.drawable.tree1b, 1);
			addDupl(new SimplePlaneDupl(2.6f, 3.2f, 0f, 0f, 1f, 1f, this), 2, R.drawable.basket1, 2);
			addDupl(new SimplePlaneDupl(3.2f, 3.2f, 0f, 0f, 1f, 1f, this), 3, R.drawable.basket2, 2);
			addDupl(new SimplePlaneDupl(3f, 3f, 0f, 0f, 1f, 1f, this), 4, R.drawable.basketshadow, 5);

			MeshTree1 tree = new SimplePlaneTree1(12f, 28f, 0f, 0f, 1f, 1f, 1, this);
			tree.loadBitmap(bitmap(R.drawable.tree1b));
			mRenderer.addBasicTree1(tree, 1);
			MeshTree1 treeShade = new SimplePlaneTree1(12f, 12f, 0f, 0f, 1f, 1f, 1, this);
			treeShade.rx = -90;
			treeShade.y = 0.03f;
			treeShade.loadBitmap(bitmap(R.drawable.treeshadow1));
			mRenderer.addBasicTree1(treeShade, 3);

			Mesh discShadow = new SimplePlane(1.2f, 1.2f);
			discShadow.rx = -90;
			discShadow.y = 0.04f;
			discShadow.loadBitmap(bitmap(R.drawable.shadow));
			mRenderer.addMesh(discShadow, 7);
		}
	}

	/**
	 * Gives a MeshDupl its type (how it is copied over the hole) and texture, and adds it to the
	 * renderer's group i (see addDupl there).
	 */
	private void addDupl(MeshDupl mesh, int type, int tex, int i) {
		mesh.type = type;
		mesh.loadBitmap(bitmap(tex), 0);
		mRenderer.addDupl(mesh, i);
	}

	/**
	 * The ATV parked beside the practice tee: a body and four wheels.
	 */
	public void buildATV() {
		synchronized (mRenderer.mDrawLock) {
			for (int i = 0; i < ATV_PARTS.length; i++) {
				Mesh part = new Cube(ATV_PARTS[i][0], ATV_PARTS[i][1], ATV_PARTS[i][2]);
				if (i == 0) {
					part.setColor(0.8f, 0.1f, 0.1f, 1f);
				} else {
					part.setColor(0.1f, 0.1f, 0.1f, 1f);
				}
				mRenderer.addMesh(part, 11);
			}
			placeAtv();
		}
	}

	/**
	 * Meters: power, angle, tilt, their masks and the wind meter.
	 */
	public void buildGauges() {
		synchronized (mRenderer.mDrawLock) {
			mRenderer.addMesh(screenPiece(R.drawable.gauge1, .06f, .5f, .05f, .6f), 16);
			mRenderer.addMesh(screenPiece(R.drawable.gauge2, .06f, .5f, .05f, .6f), 20);
			mRenderer.addMesh(screenPiece(R.drawable.gauge1, .5f, .94f, .4f, .05f), 17);
			mRenderer.addMesh(screenPiece(R.drawable.gauge2, .5f, .94f, .03f, .05f), 21);
			// Mask 0 hides the power fill below its meter; mask 1 is where the angle marker shows
			mRenderer.addMesh(screenPiece(0, .06f, -.1f, .05f, .6f), 19);
			mRenderer.addMesh(screenPiece(0, .5f, .94f, .4f, .05f), 19);
			mRenderer.addMesh(screenPiece(R.drawable.gauge1, .5f, .82f, .16f, .04f), 18);
			mRenderer.addMesh(screenPiece(R.drawable.gauge2, .5f, .82f, .01f, .05f), 18);
			for (int tilt = 0; tilt < 3; tilt++) {
				Mesh mark = screenPiece(R.drawable.gauge2, .5f, .82f, .14f, .015f);
				mark.rz = 20f - tilt * 20f;
				mark.d = 0;
				mRenderer.addMesh(mark, 18);
			}
			mRenderer.addMesh(screenPiece(R.drawable.gauge1, .9f, .12f, .1f, .1f), 23);
			mRenderer.addMesh(screenPiece(R.drawable.gauge2, .9f, .12f, .015f, .09f), 23);
		}
	}

	/**
	 * The backdrop: a ring of hills and the sky above them.
	 */
	public void buildBack() {
		synchronized (mRenderer.mDrawLock) {
			for (int i = 0; i < 16; i++) {
				boolean sky = i >= 12;
				float a = (float) Math.toRadians(i * (sky ? 90 : 30));
				Mesh panel = sky ? new SimplePlane(1400f, 400f, 0f, 0f, 1f, 1f, 1)
						: new SimplePlane(380f, 120f, 0f, 0f, 1f, 1f, 1);
				panel.x = (float) Math.sin(a) * 700f;
				panel.z = -300f - (float) Math.cos(a) * 700f;
				panel.y = sky ? 100f : 0f;
				panel.ry = -(float) Math.toDegrees(a);
				panel.loadBitmap(bitmap(sky ? R.drawable.back4 : R.drawable.back3));
				mRenderer.addMesh(panel, 2);
			}
		}
	}

	private void buildSign() {
		Mesh sign = new SimplePlane(4f, 2f, 0f, 0f, 1f, 1f);
		sign.x = 5f;
		sign.y = 3f;
		sign.z = -6f;
		sign.loadBitmap(bitmap(SIGN_TEX[hole]));
		mRenderer.addMesh(sign, 8);
	}

	// ---------------------------------------------------------------- engine

	/**
	 * Per-frame work, called by the renderer on the GL thread under its lock: builds what waited
	 * for the renderer's clearing, shows the pieces for the state and moves the camera, disc and
	 * meters.
	 */
	public void runEngine(long time) {
		if (pendingSign && !mRenderer.clearTick3 && !mRenderer.clearTick4) {
			buildSign();
			pendingSign = false;
			frameAction = 1;
		}
		if (pendingDiscButtons && !mRenderer.clearTick5 && !mRenderer.clearTick6) {
			buildDiscButtons();
			pendingDiscButtons = false;
			frameAction = 1;
		}
		// The renderer's disc reset puts the player in throw mode; the ATV stays in walk mode
		if (atvFun) {
			throwMode = 0;
		}
		showPieces();
		if (threw == 0 && !pendingNewDisc) {
			holdDisc();
		}
		Mesh shade = mRenderer.shadow.get(0);
		if (shade != null) {
			shade.x = discX;
			shade.z = discZ;
		}
		outie = threw == 0 || outOfBounds;
		placeAtv();
		if (HUD && threw != 0) {
			mRenderer.followCamX = -discX - mRenderer.xPos;
			mRenderer.followCamY = -discY - mRenderer.yPos;
			mRenderer.followCamZ = -discZ - mRenderer.zPos;
			frameAction = 1;
		}
	}

	/**
	 * Sets the d flags of the menu and play pieces, and the meters, for what the state shows.
	 */
	private void showPieces() {
		Group menu = mRenderer.menu;
		for (int i = 0; i < menu.size(); i++) {
			menu.get(i).d = 0;
		}
		if (menu.size() == MENU_TEX.length) {
			if (state == 1) {
				menu.get(0).d = 1;
				for (int b : MAIN_BUTTONS) {
					menu.get(b).d = 1;
				}
			} else if (state == 4 || state == 5 || state == 9 || state == 15) {
				menu.get(1).d = 1;
			}
		}
		Group buttons = mRenderer.buttons;
		if (buttons.size() == 5) {
			boolean play = state == 10 && !topDownView && showControls && scorecard == 0;
			boolean walk = play && (throwMode == 0 || atvFun) && threw == 0;
			boolean aim = play && throwMode == 1 && threw == 0 && !atvFun && !startThrow;
			buttons.get(0).d = walk ? 1 : 0;
			buttons.get(1).d = walk || aim ? 1 : 0;
			buttons.get(2).d = walk && !atvFun ? 1 : 0;
			buttons.get(3).d = aim ? 1 : 0;
			buttons.get(4).d = aim ? 1 : 0;
		}
		Mesh fill = mRenderer.powerM2.get(0);
		if (fill != null) {
			fill.y = screenY(.5f - (1f - power) * .6f);
			mRenderer.angleM2.get(0).x = screenX(.5f + angle / 30f * .2f);
			mRenderer.wind1.get(1).rz = windDir - mRenderer.yRotate;
		}
	}

	/**
	 * The game logic tick, about every 10 ms from the BThread: flythrough, jumping, the flight,
	 * the landing's outcome, the music and the banner.
	 */
	public void runEngine(long time, long lastTime) {
		synchronized (mRenderer.mDrawLock) {
			realTime = time;
			float dt = Math.min(time - lastTime, 50) / 1000f;
			followState();
			if (pendingNewDisc && mRenderer.removeDisc == -1) {
				pendingNewDisc = false;
				newDisc();
			}
			if (state != 10 || atvFun) {
				return;
			}
			if (topDownView) {
				// The camera is at z 80 - flyThrough once past 50; it stops at the basket
				if (80f - flyThrough > baskList.getZ(0)) {
					flyThrough += dt * 60f;
				}
				return;
			}
			if (jumpHeight > 0 || jumpVel > 0) {
				jumpHeight += jumpVel * dt;
				jumpVel -= 32f * dt;
				if (jumpHeight <= 0) {
					jumpHeight = 0;
					jumpVel = 0;
				}
			}
			if (threw == 1) {
				for (float step = dt; step > 0.0001f && threw == 1; step -= 0.01f) {
					fly(Math.min(step, 0.01f), time);
				}
			} else if (threw == 2 && time - endDelay > LAND_DELAY) {
				if (loadNextHole) {
					nextHole();
				} else {
					resolveThrow();
				}
			}
		}
	}

	/**
	 * The banner shows in play and pause of the lite version; the ambient loop plays in play,
	 * pause and exit confirmation, song1 in the menus.
	 */
	private void followState() {
		boolean ads = version == 0 && (state == 10 || state == 11);
		if (ads != showAds) {
			showAds = ads;
			DroidDiscGolfLiteActivity activity = (DroidDiscGolfLiteActivity) getContext();
			activity.adsHandler.post(ads ? activity.showAdsRunnable : activity.unshowAdsRunnable);
		}
		int want = state == 10 || state == 11 || state == 13 ? 1 : state > 0 ? 2 : 0;
		if (want != music) {
			if (musicStream != 0) {
				soundPool.stop(musicStream);
			}
			musicStream = want == 1 ? soundPool.play(sAmbient, ambientVol, ambientVol, 1, -1, 1f)
					: soundPool.play(sSong, 1f, 1f, 1, -1, 1f);
			music = want;
		}
	}

	/**
	 * One step of the flight: glide, drag, the tilt's curve and the late fade, wind, then tree
	 * trunks, the basket and the ground.
	 */
	private void fly(float dt, long time) {
		float vmax = VMAX[discType];
		float lift = 0.65f * Math.min(1f, speed / vmax);
		vy -= 32f * (1f - lift) * dt;
		speed *= 1f - 0.3f * dt;
		heading += ((shotType - 1) * 12f - (speed < vmax / 2 ? 10f : 0f)) * dt;
		float h = (float) Math.toRadians(heading);
		float w = (float) Math.toRadians(windDir);
		float wind = windSpeed * 1.467f * 0.25f;
		float nx = discX + ((float) Math.sin(h) * speed + (float) Math.sin(w) * wind) * dt;
		float nz = discZ + (-(float) Math.cos(h) * speed - (float) Math.cos(w) * wind) * dt;
		float ny = discY + vy * dt;
		throwTime = Math.min(throwTime + dt * 100f, 200f);

		if (!treeHit) {
			for (int i = 0; i < treeList.size(); i++) {
				if (ny < TRUNK_H && nearSegment(treeList.getX(i), treeList.getZ(i), nx, nz, TRUNK_R)) {
					treeHit = true;
					speed = 0;
					soundPool.play(sTree, 1f, 1f, 1, 0, 1f);
					break;
				}
			}
		}
		if (!treeHit && ny > 1.5f && ny < 4.5f
				&& nearSegment(baskList.getX(0), baskList.getZ(0), nx, nz, BASKET_R)) {
			moveDisc(baskList.getX(0), 2.5f, baskList.getZ(0));
			inBasket(time);
			return;
		}
		moveDisc(nx, ny, nz);
		if (discY <= 0) {
			land(time);
		}
	}

	/**
	 * Whether the point (x, z) lies within r of the disc's path from where it is to (nx, nz).
	 */
	private boolean nearSegment(float x, float z, float nx, float nz, float r) {
		float sx = nx - discX, sz = nz - discZ;
		float len = sx * sx + sz * sz;
		float t = len == 0 ? 0 : Math.max(0, Math.min(1, ((x - discX) * sx + (z - discZ) * sz) / len));
		return distance(discX + t * sx, discZ + t * sz, x, z) < r;
	}

	private void moveDisc(float x, float y, float z) {
		discX = x;
		discY = y;
		discZ = z;
		Mesh disc = mRenderer.discs.get(whatDisc);
		if (disc != null) {
			disc.x = x;
			disc.y = y;
			disc.z = z;
		}
	}

	/**
	 * The disc touches the ground and slides a little, unless a trunk stopped it; a slide
	 * through the basket is a skip-in.
	 */
	private void land(long time) {
		float slide = treeHit ? 0 : Math.min(speed * 0.12f, 12f);
		float h = (float) Math.toRadians(heading);
		float sx = discX + (float) Math.sin(h) * slide, sz = discZ - (float) Math.cos(h) * slide;
		if (slide > 0 && nearSegment(baskList.getX(0), baskList.getZ(0), sx, sz, BASKET_R)) {
			skipIn = true;
			moveDisc(baskList.getX(0), 2.5f, baskList.getZ(0));
			inBasket(time);
			return;
		}
		moveDisc(sx, 0.1f, sz);
		soundPool.play(sLand, 1f, 1f, 1, 0, 1f);
		landed(time);
	}

	private void inBasket(long time) {
		madeIt = true;
		soundPool.play(sChain, 1f, 1f, 1, 0, 1f);
		if (hole != 0) {
			if (scoreThisHole == 0) {
				highscore.addSetting(12, highscore.getSetting(12) + 1);
			}
			if (skipIn) {
				highscore.addSetting(13, highscore.getSetting(13) + 1);
			}
			loadNextHole = true;
		}
		landed(time);
	}

	private void landed(long time) {
		threw = 2;
		endDelay = time;
		speed = 0;
		distanceThrown = distance(releaseX, releaseZ, discX, discZ);
		toPin = distance(discX, discZ, baskList.getX(0), baskList.getZ(0));
		highscore.addShotCount();
		highscore.setTotalDistance((int) distanceThrown);
	}

	/**
	 * Whether (x, z) is outside the hole's area, the inside of the tree corridor.
	 */
	public boolean outside(float x, float z) {
		float scale = HOLES[hole][2] == 1 ? 2f : 1f;
		return Math.abs(x) >= 100f * scale || z <= -500f * scale || z >= 0f;
	}

	/**
	 * What follows a landing once endDelay has passed: practice counts and goes back to the tee
	 * after a make or out of bounds; out of bounds on a hole costs a penalty and the disc type;
	 * otherwise the player moves to the lie with a new disc.
	 */
	private void resolveThrow() {
		threw = 0;
		throwTime = 0;
		scoreThisHole++;
		boolean out = !madeIt && outside(discX, discZ);
		if (hole == 0 && (madeIt || out)) {
			if (madeIt) {
				makes++;
			}
			madeIt = false;
			setLie(0, TEE_Z);
			mRenderer.clearTick = true;
		} else if (out) {
			scoreThisHole++;
			outOfBounds = true;
			if (discType == 1) {
				driverColor = 0;
			} else if (discType == 2) {
				approachColor = 0;
			} else {
				putterColor = 0;
			}
			if (driverColor + approachColor + putterColor == 0) {
				driverColor = approachColor = putterColor = 1;
			}
			mRenderer.removeDisc = whatDisc;
			pendingNewDisc = true;
		} else {
			outOfBounds = false;
			setLie(discX, discZ);
			newDisc();
		}
		throwMode = 1;
		toPin = distance(px, pz, baskList.getX(0), baskList.getZ(0));
	}

	/**
	 * After a make: the hole's score goes in, then the next hole or the end of the round.
	 */
	private void nextHole() {
		scores1[hole] = scoreThisHole + 1;
		numThrows += scores1[hole];
		loadNextHole = false;
		madeIt = false;
		threw = 0;
		if ((roundType == 1 && hole == 9) || (roundType >= 2 && hole == 18)) {
			endRound = true;
			int best = roundType == 1 ? 9 : roundType == 2 ? 10 : 2;
			if (highscore.getSetting(best) == 0 || numThrows < highscore.getSetting(best)) {
				highscore.addSetting(best, numThrows);
			}
			state = 12;
			scorecard = 1;
		} else {
			loadHole(hole + 1);
		}
	}

	/**
	 * The next throw is from (x, z), and the player stands there.
	 */
	private void setLie(float x, float z) {
		lieX = x;
		lieZ = z;
		setPlayer(x, z);
	}

	private void setPlayer(float x, float z) {
		px = x;
		pz = z;
		mRenderer.xPos = -x;
		mRenderer.zPos = -z;
	}

	/**
	 * The disc in hand, a little in front of the player.
	 */
	private void holdDisc() {
		float h = (float) Math.toRadians(mRenderer.yRotate);
		moveDisc(px + (float) Math.sin(h) * 1.5f, 2.6f, pz - (float) Math.cos(h) * 1.5f);
	}

	private void placeAtv() {
		float h = (float) Math.toRadians(atvHeading);
		for (int i = 0; i < mRenderer.atv.size(); i++) {
			Mesh part = mRenderer.atv.get(i);
			float ox = ATV_PARTS[i][3], oz = ATV_PARTS[i][5];
			part.x = atvX + ox * (float) Math.cos(h) - oz * (float) Math.sin(h);
			part.y = ATV_PARTS[i][4];
			part.z = atvZ + ox * (float) Math.sin(h) + oz * (float) Math.cos(h);
			part.ry = -atvHeading;
		}
	}

	/**
	 * Sets up hole h from its data: basket, trees, area, sign, wind, the player on the tee and
	 * every disc type back; holes other than practice open with the flythrough.
	 */
	void loadHole(int h) {
		hole = h;
		float[] data = HOLES[h];
		baskList.reset();
		baskList.add(data[0], data[1], 0f);
		treeList.reset();
		for (int i = 3; i < data.length; i += 2) {
			treeList.add(data[i], data[i + 1], 0f);
		}
		corridor.inBasket = (int) data[2];
		windSpeed = windSetting == 0 ? 0 : windSetting == 1 ? 1 + rand.nextFloat() * 6 : 8 + rand.nextFloat() * 12;
		windDir = rand.nextFloat() * 360f;

		setLie(0, TEE_Z);
		mRenderer.yRotate = (float) Math.toDegrees(Math.atan2(data[0], -(data[1] - TEE_Z)));
		mRenderer.flyRotate = mRenderer.yRotate * 1.5f;
		scoreThisHole = 0;
		threw = 0;
		throwMode = 1;
		startThrow = false;
		outOfBounds = false;
		madeIt = false;
		driverColor = approachColor = putterColor = 1;
		topDownView = h != 0;
		flyThrough = 0;
		toPin = distance(px, pz, data[0], data[1]);
		mRenderer.clearTick = true;
		mRenderer.clearTick3 = true;
		pendingSign = true;
	}

	private void startRound(int type, int first) {
		roundType = type;
		scores1 = new int[19];
		numThrows = 0;
		endRound = false;
		loadNextHole = false;
		state = 10;
		loadHole(first);
	}

	/**
	 * Back to the main menu, leaving any round or ATV ride.
	 */
	private void toMenu() {
		state = 1;
		atvFun = false;
		scorecard = 0;
		roundType = 0;
		endRound = false;
		loadNextHole = false;
		topDownView = false;
		threw = 0;
		startThrow = false;
	}

	/**
	 * Back: the sub-screens and round over return to the main menu, the ATV leaves, and the main
	 * menu finishes the Activity.
	 */
	public void backup() {
		synchronized (mRenderer.mDrawLock) {
			if (state == 4 || state == 5 || state == 9 || state == 15 || state == 12
					|| (state == 10 && atvFun)) {
				toMenu();
			} else if (state == 1) {
				((Activity) getContext()).finish();
			}
		}
	}

	/**
	 * Menu key: cycles the disc type in throw mode before the release.
	 */
	public void menuChange() {
		synchronized (mRenderer.mDrawLock) {
			if (state == 10 && !atvFun && !topDownView && throwMode == 1 && threw == 0) {
				discType = discType % 3 + 1;
				Mesh disc = mRenderer.discs.get(whatDisc);
				if (disc != null) {
					disc.loadBitmap(bitmap(DISC_TEX[discType]));
				}
			}
		}
	}

	/**
	 * Whether the chosen type is lost for this hole: its colour field is anything but 1. THROW
	 * is refused then, and the renderer prints it blue.
	 */
	boolean missingDisc() {
		return (discType == 1 && driverColor != 1) || (discType == 2 && approachColor != 1)
				|| (discType == 3 && putterColor != 1);
	}

	/**
	 * Lets the disc go with power (0-1) and angle (degrees off the aim).
	 */
	private void release(float powerIn, float angleIn) {
		power = powerIn;
		angle = angleIn;
		threw = 1;
		startThrow = false;
		outOfBounds = false;
		treeHit = false;
		skipIn = false;
		madeIt = false;
		throwTime = 0;
		heading = mRenderer.yRotate + angle;
		speed = power * VMAX[discType];
		vy = speed * (float) Math.tan(Math.toRadians(PITCH[discType]));
		releaseX = px;
		releaseZ = pz;
		moveDisc(px, RELEASE_Y, pz);
		soundPool.play(sHit, 1f, 1f, 1, 0, 1f);
	}

	// ---------------------------------------------------------------- touch

	/**
	 * Whether the touch (x, y from the top) is on the box of a label that the renderer prints at
	 * fractions fx, fy with scale factors xs, ys, lowered by shift pixels.
	 */
	private boolean onLabel(float x, float y, String text, float fx, float fy, float xs, float ys,
			float shift) {
		float w = mRenderer.realWidth, h = mRenderer.realHeight;
		float left = fx * w, bottom = fy * h - shift;
		float tw = text.length() * TextFont.CHAR_W * xs * mRenderer.ratioX;
		float th = TextFont.CHAR_H * ys * mRenderer.ratioY;
		float ty = h - y;
		return x >= left - th / 4 && x <= left + tw + th / 4 && ty >= bottom - th / 4
				&& ty <= bottom + th + th / 4;
	}

	private boolean onPiece(float x, float y, float[] box) {
		float fx = x / mRenderer.realWidth, fy = 1f - y / mRenderer.realHeight;
		return Math.abs(fx - box[0]) <= box[2] / 2 && Math.abs(fy - box[1]) <= box[3] / 2;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		synchronized (mRenderer.mDrawLock) {
			float x = event.getX(), y = event.getY();
			int action = event.getActionMasked();
			boolean down = action == MotionEvent.ACTION_DOWN;
			if (state == 1 && down) {
				touchMainMenu(x, y);
			} else if (state == 4 && down) {
				for (int t = 1; t <= 3; t++) {
					if (onPiece(x, y, new float[] { DISC_BUTTON_X[t], DISC_BUTTON_Y, DISC_BUTTON_W, DISC_BUTTON_H })
							&& t != discType) {
						discType = t;
						mRenderer.clearTick5 = true;
						pendingDiscButtons = true;
					}
				}
			} else if (state == 9 && down) {
				if (onPiece(x, y, MENU_BOX[WIND_OFF])) {
					windSetting = (windSetting + 1) % 3;
					highscore.addSetting(15, windSetting);
				} else if (onPiece(x, y, MENU_BOX[SHADOW_ON])) {
					shadowSetting = 1 - shadowSetting;
					highscore.addSetting(14, shadowSetting);
				}
			} else if (state == 10) {
				touchPlay(x, y, action, event.getEventTime());
			} else if (state == 11) {
				touchPause(x, y, down);
			} else if (state == 12 && down) {
				backup();
			} else if (state == 13 && down) {
				if (onLabel(x, y, "YES", 0.6f, 0.325f, 3f, 1.5f, 0)) {
					toMenu();
				} else if (onLabel(x, y, "NO", 0.31f, 0.325f, 3f, 1.5f, 0)) {
					state = 11;
				}
			}
			lastX = x;
			lastY = y;
			return true;
		}
	}

	private void touchMainMenu(float x, float y) {
		for (int b : MAIN_BUTTONS) {
			if (!onPiece(x, y, MENU_BOX[b])) {
				continue;
			}
			if (b == PRACTICE) {
				makes = 0;
				startRound(0, 0);
			} else if (b == FRONT9) {
				startRound(1, 1);
			} else if (b == BACK9) {
				startRound(2, 10);
			} else if (b == HOLES18) {
				startRound(3, 1);
			} else if (b == ATV) {
				startRound(0, 0);
				atvFun = true;
				throwMode = 0;
				setPlayer(atvX, atvZ);
				mRenderer.yRotate = atvHeading;
			} else {
				state = b == DISCS ? 4 : b == STATS ? 5 : b == OPTIONS ? 9 : 15;
			}
			return;
		}
	}

	private void touchPause(float x, float y, boolean down) {
		float shift = showAds ? mRenderer.realHeight * 0.08f : 0f;
		if (scorecard == 1) {
			if (down) {
				scorecard = 0;
			}
			return;
		}
		float ty = mRenderer.realHeight - y, h = mRenderer.realHeight;
		if (ty >= 0.2f * h - shift && ty <= 0.29f * h - shift) {
			ambientVol = Math.max(0f, Math.min(1f, (x / mRenderer.realWidth - 0.125f) / 0.67f));
			highscore.setAmbient(ambientVol);
			if (music == 1) {
				soundPool.setVolume(musicStream, ambientVol, ambientVol);
			}
			return;
		}
		if (!down) {
			return;
		}
		if (onLabel(x, y, "RESUME", 0.375f, 0.85f, 3f, 1.5f, shift)) {
			state = 10;
		} else if (hole != 0 && onLabel(x, y, "SCORECARD", 0.3125f, 0.74f, 3f, 1.5f, shift)) {
			scorecard = 1;
		} else if (hole != 0 && !topDownView
				&& onLabel(x, y, "SHOW FLYTHROUGH", 0.195f, 0.63f, 3f, 1.5f, shift)) {
			topDownView = true;
			flyThrough = 0;
			state = 10;
		} else if (onLabel(x, y, "CAMERA: PLAYER", 0.25f, 0.52f, 3f, 1.5f, shift)) {
			HUD = !HUD;
		} else if (onLabel(x, y, "CONTROLS: SHOW", 0.24f, 0.41f, 3f, 1.5f, shift)) {
			showControls = !showControls;
		} else if (onLabel(x, y, "EXIT TO MENU", 0.29f, 0.03f, 3f, 1.5f, 0)) {
			state = 13;
		}
	}

	private void touchPlay(float x, float y, int action, long eventTime) {
		float w = mRenderer.realWidth, h = mRenderer.realHeight;
		float shift = showAds ? h * 0.08f : 0f;
		boolean down = action == MotionEvent.ACTION_DOWN;
		if (down) {
			downX = x;
			downY = y;
			downTime = eventTime;
		}
		if (scorecard == 1) {
			if (down) {
				scorecard = 0;
			}
			return;
		}
		if (topDownView) {
			if (down) {
				topDownView = false;
			}
			return;
		}
		if (threw != 0) {
			return;
		}
		if (down) {
			pad = 0;
			if (throwMode == 1 && !atvFun) {
				if (startThrow) {
					return;
				}
				if (onLabel(x, y, "CANCEL", 0.05f, 0.875f, 3.75f, 1.875f, shift)) {
					throwMode = 0;
					leftLie = false;
				} else if (onLabel(x, y, "THROW", 0.355f, 0.05f, 3.75f, 1.875f, 0)) {
					startThrow = !missingDisc();
				} else {
					pad = 2;
				}
			} else if (!atvFun && onLabel(x, y, "JUMP", 0.395f, 0.675f, 3.75f, 1.875f, shift)) {
				if (jumpHeight == 0) {
					jumpVel = 14f;
					jumpHeight = 0.001f;
				}
			} else {
				pad = x < w / 2 ? 1 : 2;
			}
			return;
		}
		if (throwMode == 1 && startThrow && !atvFun) {
			float up = downY - y, across = x - downX;
			long ms = eventTime - downTime;
			if (action == MotionEvent.ACTION_UP && up > 0.1f * h && ms > 0) {
				// Full power at four screen heights a second; the slant turns the throw
				float swipe = (up / h) / (ms / 1000f);
				float slant = (float) Math.toDegrees(Math.atan2(across, up));
				release(Math.min(1f, swipe / 4f), Math.max(-30f, Math.min(30f, slant)));
			}
			return;
		}
		if (action != MotionEvent.ACTION_MOVE) {
			return;
		}
		float dx = x - lastX, dy = y - lastY;
		if (pad == 2) {
			mRenderer.yRotate += dx / w * (throwMode == 1 && !atvFun ? 90f : 180f);
			if (throwMode == 0 && !atvFun) {
				mRenderer.xRotate = Math.max(-45f, Math.min(45f, mRenderer.xRotate + dy / h * 60f));
			}
		} else if (pad == 1) {
			float yaw = (float) Math.toRadians(mRenderer.yRotate);
			float ahead = -dy / h * (atvFun ? 60f : 30f), side = atvFun ? 0 : dx / w * 30f;
			float nx = px + (float) Math.sin(yaw) * ahead + (float) Math.cos(yaw) * side;
			float nz = pz - (float) Math.cos(yaw) * ahead + (float) Math.sin(yaw) * side;
			setPlayer(nx, nz);
			if (atvFun) {
				atvX = nx;
				atvZ = nz;
			} else if (distance(nx, nz, lieX, lieZ) > 3f) {
				leftLie = true;
			} else if (leftLie && distance(nx, nz, lieX, lieZ) < 2f) {
				setPlayer(lieX, lieZ);
				throwMode = 1;
			}
		}
		if (atvFun) {
			atvHeading = mRenderer.yRotate;
		}
	}
}
