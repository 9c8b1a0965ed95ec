package com.pellalix.ddglite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.opengl.GLUtils;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Prints text with one glyph texture built from a font asset. Positions are pixels from the
 * bottom-left of the screen; each character takes CHAR_W x CHAR_H pixels at scale 1, stretched
 * by xScale and yScale.
 */
public class TextFont {
	// Size of a printed character at scale 1, in pixels
	public static final float CHAR_W = 8f, CHAR_H = 16f;
	// Glyph cells of the texture: 16 columns by 8 rows, characters 32 to 127
	private static final int CELL_W = 32, CELL_H = 64, COLS = 16, TEX = 512;

	public float xScale = 1f, yScale = 1f;
	public float redVal = 1f, greenVal = 1f, blueVal = 1f;

	private final Context context;
	private final float screenW, screenH;
	private int textureId = -1;
	private final FloatBuffer vertices = Mesh.floatBuffer(new float[8]);
	private final FloatBuffer texCoords = Mesh.floatBuffer(new float[8]);
	// One character's quad and its texture window, filled again for each character printed
	private final float[] quad = new float[8], window = new float[8];

	public TextFont(Context context, GL10 gl) {
		this.context = context;
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		screenW = dm.widthPixels;
		screenH = dm.heightPixels;
	}

	/**
	 * Loads the font asset (a TrueType font under any name) and uploads its glyph texture.
	 */
	public void LoadFontAlt(String fontName, GL10 gl) throws IOException {
		context.getAssets().open(fontName).close();
		Typeface face = Typeface.createFromAsset(context.getAssets(), fontName);

		Bitmap glyphs = Bitmap.createBitmap(TEX, TEX, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(glyphs);
		Paint paint = new Paint();
		paint.setTypeface(face);
		paint.setTextSize(48f);
		paint.setAntiAlias(true);
		paint.setColor(0xFFFFFFFF);
		paint.setTextAlign(Paint.Align.CENTER);
		for (char c = 32; c < 128; c++) {
			int cell = c - 32;
			canvas.drawText(String.valueOf(c), (cell % COLS) * CELL_W + CELL_W / 2f,
					(cell / COLS) * CELL_H + 50f, paint);
		}

		int[] textures = new int[1];
		gl.glGenTextures(1, textures, 0);
		textureId = textures[0];
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, glyphs, 0);
		glyphs.recycle();
	}

	/**
	 * Printed width of the text at the current scale, in pixels.
	 */
	public float GetTextLength(String text) {
		return text.length() * CHAR_W * xScale;
	}

	/**
	 * Prints the text with its bottom-left corner at pixel (x, y) from the bottom-left.
	 */
	public void PrintAt(GL10 gl, String text, float x, float y) {
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glPushMatrix();
		gl.glLoadIdentity();
		gl.glOrthof(0f, screenW, 0f, screenH, -1f, 1f);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glPushMatrix();
		gl.glLoadIdentity();

		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glColor4f(redVal, greenVal, blueVal, 1f);

		float w = CHAR_W * xScale, h = CHAR_H * yScale;
		for (int i = 0; i < text.length(); i++) {
			int cell = text.charAt(i) - 32;
			if (cell < 0 || cell > 95) {
				cell = '?' - 32;
			}
			float u0 = (cell % COLS) * CELL_W / (float) TEX, u1 = u0 + CELL_W / (float) TEX;
			float v0 = (cell / COLS) * CELL_H / (float) TEX, v1 = v0 + CELL_H / (float) TEX;
			float x0 = x + i * w;
			quad[0] = quad[4] = x0;
			quad[2] = quad[6] = x0 + w;
			quad[1] = quad[3] = y;
			quad[5] = quad[7] = y + h;
			window[0] = window[4] = u0;
			window[2] = window[6] = u1;
			window[1] = window[3] = v1;
			window[5] = window[7] = v0;
			vertices.put(quad).position(0);
			texCoords.put(window).position(0);
			gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertices);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords);
			gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		}

		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glPopMatrix();
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glPopMatrix();
	}
}
