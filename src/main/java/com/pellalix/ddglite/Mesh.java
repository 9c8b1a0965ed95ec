package com.pellalix.ddglite;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Textured or coloured mesh drawn once at its own position (x, y, z) and rotation (rx, ry, rz).
 */
public class Mesh {
	/**
     * The buffer holding the vertices
     */
    private FloatBuffer mVerticesBuffer = null;
    /**
     * The buffer holding the indices
     */
    private ShortBuffer mIndicesBuffer = null;
    /**
     * The buffer holding the texture coordinates
     */
    private FloatBuffer mTextureBuffer = null;
    /**
     * The bitmap containing the texture
     */
    private Bitmap mBitmap = null;
    /**
     * The OpenGL ES texture id for this texture
     */
    private int mTextureId = -1;
    /**
     * Set by loadBitmap; the upload waits for the next draw on the GL thread
     */
    private boolean mShouldLoadTexture = false;
    /**
     * Flag indicating whether the face indices are culled or not
     */
    public boolean cull = false;
    /**
     * The number of indices
     */
    private int mNumOfIndices = -1;

    // 1 = drawn by drawPos/drawYes, 0 = hidden there
    public int d = 1;

    // Course the mesh belongs to, read by Group.drawC (0: Blunch Hills, 1: the other course)
    public int course = 0;

    /**
     * The color
     */
    private final float[] mRGBA = new float[] { 1.0f, 1.0f, 1.0f, 1.0f };

    public float width;

    // Position and rotation (degrees) of the mesh
    public float x = 0, y = 0, z = 0;
    public float rx = 0, ry = 0, rz = 0;

	/**
	 * The draw method for the object
	 *
	 * @param gl - The GL context
	 */
	public void draw(GL10 gl) {
		gl.glFrontFace(GL10.GL_CCW);
		if (cull) {
			gl.glEnable(GL10.GL_CULL_FACE);
			gl.glCullFace(GL10.GL_BACK);
		}
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVerticesBuffer);
		gl.glColor4f(mRGBA[0], mRGBA[1], mRGBA[2], mRGBA[3]);

		// The upload waits for draw, where the GL context of the render thread is current.
		if (mShouldLoadTexture) {
			loadGLTexture(gl);
			mShouldLoadTexture = false;
		}
		if (mTextureId != -1 && mTextureBuffer != null) {
			gl.glEnable(GL10.GL_TEXTURE_2D);
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTextureBuffer);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureId);
		}

		gl.glPushMatrix();
		place(gl);
		gl.glPopMatrix();

		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		if (mTextureId != -1 && mTextureBuffer != null) {
			gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			gl.glDisable(GL10.GL_TEXTURE_2D);
		}
		if (cull) {
			gl.glDisable(GL10.GL_CULL_FACE);
		}
	}

	/**
	 * Moves to the mesh's position and rotation and draws it there. Subclasses that draw the
	 * same mesh at several places replace this.
	 */
	protected void place(GL10 gl) {
		gl.glTranslatef(x, y, z);
		turnAndDraw(gl);
	}

	/**
	 * Applies the mesh's own rotation at the current position and draws its triangles.
	 */
	protected void turnAndDraw(GL10 gl) {
		gl.glRotatef(ry, 0, 1, 0);
		gl.glRotatef(rx, 1, 0, 0);
		gl.glRotatef(rz, 0, 0, 1);
		gl.glDrawElements(GL10.GL_TRIANGLES, mNumOfIndices,
				GL10.GL_UNSIGNED_SHORT, mIndicesBuffer);
	}

    /**
     * Sets the vertices for this object, counter clock-wise winded.
     */
    protected void setVertices(float[] vertices) {
		mVerticesBuffer = floatBuffer(vertices);
    }

    /**
     * A direct buffer in native byte order, as GL reads it, holding the values from the start.
     */
    static FloatBuffer floatBuffer(float[] values) {
		FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
				.order(ByteOrder.nativeOrder()).asFloatBuffer();
		buffer.put(values);
		buffer.position(0);
		return buffer;
    }

    /**
     * Sets the vertex indices for this object.
     */
    protected void setIndices(short[] indices) {
		ByteBuffer ibb = ByteBuffer.allocateDirect(indices.length * 2);
		ibb.order(ByteOrder.nativeOrder());
		mIndicesBuffer = ibb.asShortBuffer();
		mIndicesBuffer.put(indices);
		mIndicesBuffer.position(0);
		mNumOfIndices = indices.length;
    }

    /**
     * Sets the texture coordinates for this object.
     */
    protected void setTextureCoordinates(float[] textureCoords) {
		mTextureBuffer = floatBuffer(textureCoords);
    }

    public void setWidth(float widthIn) {
    	width = widthIn;
    }

    public float getWidth() {
    	return width;
    }

    /**
     * Sets the color used where no texture is, or that the texture is tinted with (0f-1f).
     */
    protected void setColor(float red, float green, float blue, float alpha) {
    	mRGBA[0] = red;
    	mRGBA[1] = green;
    	mRGBA[2] = blue;
    	mRGBA[3] = alpha;
    }

    /**
     * The bitmap is uploaded at the next draw and recycled there.
     */
    public void loadBitmap(Bitmap bitmap) {
    	mBitmap = bitmap;
    	mShouldLoadTexture = true;
    }

    private void loadGLTexture(GL10 gl) {
    	int[] textures = new int[1];
    	gl.glGenTextures(1, textures, 0);
    	mTextureId = textures[0];
    	gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureId);
    	gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
    	gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
    	gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
    	gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
    	GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, mBitmap, 0);
    	mBitmap.recycle();
    }

	/**
	 * Removes the texture from memory
	 */
	public void removeTexture(GL10 gl) {
		IntBuffer ib = ByteBuffer.allocateDirect(4)
		.order(ByteOrder.nativeOrder())
		.asIntBuffer();
		ib.put(0, mTextureId);
		gl.glDeleteTextures(1, ib);
	}
}
