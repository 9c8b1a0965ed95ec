package com.pellalix.ddglite;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * Textured mesh that is drawn many times per call, either at fixed tree positions or at each point
 * of cgl.baskList, depending on type.
 */
public class MeshDupl {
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
     * The flag to indicate whether a new bitmap is change from old one
     * But not really do loading
     */
    private boolean mShouldLoadTexture = false;
    /**
     * The surface view holding the basket list
     */
	public ClearGLSurfaceView cgl;
    /**
     * Flag indicating whether the face indices are culled
     * or not
     */
    public boolean cull = false;
    /**
     * The number of indices
     */
    private int mNumOfIndices = -1;
    
    public int d = 1;
    
    /**
     * The color
     */
    private final float[] mRGBA = new float[] { 1.0f, 1.0f, 1.0f, 1.0f };
    /**
     * The color buffer values
     */
    private FloatBuffer mColorBuffer = null;
    /**
     * Loop counters used while drawing
     */
    public int i, p;

    public float width;
    
    //1 = not yet hit, 0 = processing, -1 = finished in rough
    public int teeShot = 0;
    
    //where the object is located within the various distance treelines
    public int whatTree = -1, whatTree2 = -1, whatTree3 = -1, inBasket = 0;
    //tree specific members and golf ball member
    public float x = 0, y = 0;
    
    //type of object
    public int dType = 0;
    
    //used by obstacle system. 0 - create, 1 - ignore, 2 - split, 3 - splitBehind
    public int ignore = 0;
    
    //height of object, used for slope
    public float height = 1;
    
    //used for obstacle orientations
    public float origX = 0, origAX = 0, origY = 0, z = 0;
    
    //selects how the object is drawn and filtered. -1 default
    public int type = -1;
    
    //mipmapping - 1 yes, 0 no
    public int mipmap = 0;
    
    public float rx = 0, ry = 0, rz = 0;
    
    public void setCGL(ClearGLSurfaceView cglin) {
    	cgl = cglin;
    }
    
	/**
	 * The draw method for the object
	 * 
	 * @param gl - The GL context
	 */
	public void draw(GL10 gl) {
		// Front faces are counter-clockwise, so with cull on, geometry wound the other way is not
		// drawn.
		gl.glFrontFace(GL10.GL_CCW);
		
		// Enable face culling.
		if (cull) {
			gl.glEnable(GL10.GL_CULL_FACE);
			// What faces to remove with the face culling.
			gl.glCullFace(GL10.GL_BACK);
		}
		// Enabled the vertices buffer for writing and to be used during 
		// rendering.
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		// Specifies the location and data format of an array of vertex
		// coordinates to use when rendering.
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVerticesBuffer);
		
		
		// Flat colour, used where no per-vertex colour array is bound.
		gl.glColor4f(mRGBA[0], mRGBA[1], mRGBA[2], mRGBA[3]);
		
		if (mColorBuffer != null) {
			// Enable the color array buffer to be used during rendering.
			gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
			gl.glColorPointer(4, GL10.GL_FLOAT, 0, mColorBuffer);
		}

		// The upload is deferred to draw because GL calls need the context that is current on the
		// render thread. loadBitmap only stores the bitmap.
		if (mShouldLoadTexture) {
			loadGLTexture(gl);
			mShouldLoadTexture = false;
		}
		if (mTextureId != -1 && mTextureBuffer != null) {
			gl.glEnable(GL10.GL_TEXTURE_2D);
			// Enable the texture state
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			
			// Point to our buffers
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTextureBuffer);
			
			// Bind the texture according to the set texture filter
			gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureId);
		}
		
		// Draw the vertices as triangles
		gl.glPushMatrix();
		
		// The glPushMatrix just above is paired with the glPopMatrix at the end, so the per-type
		// transforms below do not leak into later objects.
		if(type == 1) {																//draw tree
			// Four end pieces at x ±50, z 0 and -500. Then five per side at x ±100, z -50 to -450
			// in steps of 100, each turned to face inward.
			if(inBasket == 0) {														//create starting 5x5
				gl.glPushMatrix();
				gl.glTranslatef(50, y, 0);											//bottom
				gl.glRotatef(180, 0, 1, 0);
				gl.glDrawElements(GL10.GL_TRIANGLES, mNumOfIndices, 
						GL10.GL_UNSIGNED_SHORT, mIndicesBuffer);
				gl.glPopMatrix();
				
				gl.glPushMatrix();
				gl.glTranslatef(-50, y, 0);
				gl.glRotatef(180, 0, 1, 0);
				gl.glDrawElements(GL10.GL_TRIANGLES, mNumOfIndices, 
						GL10.GL_UNSIGNED_SHORT, mIndicesBuffer);
				gl.glPopMatrix();
				
				gl.glPushMatrix();
				gl.glTranslatef(50, y, -500);
				gl.glRotatef(0, 0, 1, 0);
				gl.glDrawElements(GL10.GL_TRIANGLES, mNumOfIndices, 
						GL10.GL_UNSIGNED_SHORT, mIndicesBuffer);
				gl.glPopMatrix();
				
				gl.glPushMatrix();
				gl.glTranslatef(-50, y, -500);
				gl.glRotatef(0, 0, 1, 0);
				gl.glDrawElements(GL10.GL_TRIANGLES, mNumOfIndices, 
						GL10.GL_UNSIGNED_SHORT, mIndicesBuffer);
				gl.glPopMatrix();
				
				for(p = 0; p < 5; p++) {												//create starting 5x5
					gl.glPushMatrix();
					gl.glTranslatef(100, y, -50-(p*100));
					gl.glRotatef(-90, 0, 1, 0);
					gl.glDrawElements(GL10.GL_TRIANGLES, mNumOfIndices, 
							GL10.GL_UNSIGNED_SHORT, mIndicesBuffer);
					gl.glPopMatrix();
					
					gl.glPushMatrix();
					gl.glTranslatef(-100, y, -50-(p*100));
					gl.glRotatef(90, 0, 1, 0);
					gl.glDrawElements(GL10.GL_TRIANGLES, mNumOfIndices, 
							GL10.GL_UNSIGNED_SHORT, mIndicesBuffer);
					gl.glPopMatrix();
				}
			}
			else if(inBasket == 1) {												//creating half basket
				// Twice the spacing: ends at x ±100, z 200 and -800, and sides at x ±200, z 100 to
				// -700 in steps of 200.
				gl.glPushMatrix();
				gl.glTranslatef(100, y, 200);
				gl.glRotatef(180, 0, 1, 0);
				gl.glDrawElements(GL10.GL_TRIANGLES, mNumOfIndices, 
						GL10.GL_UNSIGNED_SHORT, mIndicesBuffer);
				gl.glPopMatrix();
				
				gl.glPushMatrix();
				gl.glTranslatef(-100, y, 200);
				gl.glRotatef(180, 0, 1, 0);
				gl.glDrawElements(GL10.GL_TRIANGLES, mNumOfIndices, 
						GL10.GL_UNSIGNED_SHORT, mIndicesBuffer);
				gl.glPopMatrix();
				
				gl.glPushMatrix();
				gl.glTranslatef(100, y, -800);
				gl.glRotatef(0, 0, 1, 0);
				gl.glDrawElements(GL10.GL_TRIANGLES, mNumOfIndices, 
						GL10.GL_UNSIGNED_SHORT, mIndicesBuffer);
				gl.glPopMatrix();
				
				gl.glPushMatrix();
				gl.glTranslatef(-100, y, -800);
				gl.glRotatef(0, 0, 1, 0);
				gl.glDrawElements(GL10.GL_TRIANGLES, mNumOfIndices, 
						GL10.GL_UNSIGNED_SHORT, mIndicesBuffer);
				gl.glPopMatrix();
				
				for(p = 0; p < 5; p++) {												//create half basket
					gl.glPushMatrix();
					gl.glTranslatef(200, y, 100-(p*200));
					gl.glRotatef(-90, 0, 1, 0);
					gl.glDrawElements(GL10.GL_TRIANGLES, mNumOfIndices, 
							GL10.GL_UNSIGNED_SHORT, mIndicesBuffer);
					gl.glPopMatrix();
					
					gl.glPushMatrix();
					gl.glTranslatef(-200, y, 100-(p*200));
					gl.glRotatef(90, 0, 1, 0);
					gl.glDrawElements(GL10.GL_TRIANGLES, mNumOfIndices, 
							GL10.GL_UNSIGNED_SHORT, mIndicesBuffer);
					gl.glPopMatrix();
				}
			}
		}	
		else if(type == 2) {																//drawing balls 
			// Two copies per basket point, the second turned 90 degrees about y, giving a crossed
			// shape at height 2.5.
			for(i = 0; i < cgl.baskList.numElements; i++) {
				gl.glPushMatrix();
				gl.glTranslatef(cgl.baskList.list[i][0], 2.5f, cgl.baskList.list[i][1]);
				gl.glDrawElements(GL10.GL_TRIANGLES, mNumOfIndices, 
						GL10.GL_UNSIGNED_SHORT, mIndicesBuffer);
				gl.glRotatef(90, 0, 1, 0);
				gl.glDrawElements(GL10.GL_TRIANGLES, mNumOfIndices, 
						GL10.GL_UNSIGNED_SHORT, mIndicesBuffer);
				gl.glPopMatrix();
			}
		}
		else if(type == 3) {
			// After the -90 degree tilt about x, local z points up. The second copy is shrunk to
			// 0.81 and stacked 3.375 units above the first.
			for(i = 0; i < cgl.baskList.numElements; i++) {
				gl.glPushMatrix();
				gl.glTranslatef(cgl.baskList.list[i][0], 1.65f, cgl.baskList.list[i][1]);
				gl.glRotatef(-90, 1, 0, 0);
				gl.glRotatef(22.5f, 0, 0, 1);
				gl.glDrawElements(GL10.GL_TRIANGLES, mNumOfIndices, 
										GL10.GL_UNSIGNED_SHORT, mIndicesBuffer);
				gl.glScalef(.81f, .81f, .81f);
				gl.glTranslatef(0, 0, 3.375f);
				gl.glDrawElements(GL10.GL_TRIANGLES, mNumOfIndices, 
						GL10.GL_UNSIGNED_SHORT, mIndicesBuffer);
				gl.glPopMatrix();
			}
		}
		else if(type == 4) {
			// rz and height are shared by every point, so all copies get the same turn and the
			// same stretch along local y.
			for(i = 0; i < cgl.baskList.numElements; i++) {
				gl.glPushMatrix();
				gl.glTranslatef(cgl.baskList.list[i][0],  0, cgl.baskList.list[i][1]); 
				gl.glRotatef(-90, 1, 0, 0);
				gl.glRotatef(rz, 0, 0, 1);
				gl.glScalef(1f, height, 1f);
				
				gl.glDrawElements(GL10.GL_TRIANGLES, mNumOfIndices, 
						GL10.GL_UNSIGNED_SHORT, mIndicesBuffer);
				gl.glPopMatrix();
			}
		}
		
		// Disable the client state before leaving
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		if (mColorBuffer != null) {
			gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
		}
		// Uses the same test as when enabling, so texture state enabled in this call is undone
		// here.
		if (mTextureId != -1 && mTextureBuffer != null) {
			gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			gl.glDisable(GL10.GL_TEXTURE_2D);
		}
		// Disable face culling.
		if (cull) {
			gl.glDisable(GL10.GL_CULL_FACE);
		}
		gl.glPopMatrix();
	}
    /**
     * Sets the vertices for this object. If there were vertices 
     * set before the old vertices are removed. Remember to use
     * counter clock-wise winded vertices.
     * 
     * @param vertices The new vertices to use.
     */
    protected void setVertices(float[] vertices) {
    	// a float has 4 bytes so we allocate for each coordinate 4 bytes
    	ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length * 4);
    	// GL reads these buffers outside the Java heap, so they must be direct and in native byte
    	// order. position(0) makes GL read from the first value.
    	vbb.order(ByteOrder.nativeOrder());
		// allocates the memory from the byte buffer
		mVerticesBuffer = vbb.asFloatBuffer();
		// fill the vertices array in the buffer
		mVerticesBuffer.put(vertices);
		// set the cursor position to the beginning of the buffer
		mVerticesBuffer.position(0);
    }
    /**
     * Sets the vertex indices for this object. If there were indices 
     * set before the old indices will be removed.
     * 
     * @param indices The new indices to use.
     */
    protected void setIndices(short[] indices) {
    	// short is 2 bytes, therefore we multiply the number if 
    	// vertices with 2.
		ByteBuffer ibb = ByteBuffer.allocateDirect(indices.length * 2);
		ibb.order(ByteOrder.nativeOrder());
		mIndicesBuffer = ibb.asShortBuffer();
		mIndicesBuffer.put(indices);
		mIndicesBuffer.position(0);
		// This count is passed to glDrawElements, so setIndices must be called before draw.
		mNumOfIndices = indices.length;
    }
    /**
     * Sets the texture coordinates for this object. If there were texture 
     * coordinates set before, the new ones will replace the old ones.
     * 
     * @param textureCoords The texture coordinates
     */
    protected void setTextureCoordinates(float[] textureCoords) {
    	// float is 4 bytes, therefore we multiply the number if 
    	// vertices with 4.
		ByteBuffer byteBuf = ByteBuffer.allocateDirect(textureCoords.length * 4);
		byteBuf.order(ByteOrder.nativeOrder());
		mTextureBuffer = byteBuf.asFloatBuffer();
		mTextureBuffer.put(textureCoords);
		mTextureBuffer.position(0);
    }
    public void setWidth(float widthIn) {
    	width = widthIn;
    }
    
    public float getWidth() {
    	return width;
    }
    
    /**
     * Sets the color to be used on those parts of the object
     * where no texture is used.
     * 
     * @param red The red component (range 0f-1f)
     * @param green The green component (range 0f-1f)
     * @param blue The blue component (range 0f-1f)
     * @param alpha The alpha component (range 0f-1f)
     */
    protected void setColor(float red, float green, float blue, float alpha) {
    	// The red component
    	mRGBA[0] = red;
    	// The green component
    	mRGBA[1] = green;
    	// The blue component
    	mRGBA[2] = blue;
    	// The alpha component
    	mRGBA[3] = alpha;
    }
    /**
     * Sets the colors for the vertices of this object. If there were colors set 
     * before, the new ones will replace the old ones. Remember to use counter 
     * clock-wise winded vertices.
     * 
     * @param colors - the vertex colors
     */
    protected void setColors(float[] colors) {
    	// float has 4 bytes.
		ByteBuffer cbb = ByteBuffer.allocateDirect(colors.length * 4);
		cbb.order(ByteOrder.nativeOrder());
		mColorBuffer = cbb.asFloatBuffer();
		mColorBuffer.put(colors);
		mColorBuffer.position(0);
    }
    
    /**
     * texID is not read; a new texture name is generated on upload. The bitmap is recycled after
     * upload, so the caller must not use it afterwards.
     */
    public void loadBitmap(Bitmap bitmap, int texID) {
    	
    	mBitmap = bitmap;
    	
    	mShouldLoadTexture = true;
    	
    }
    
    
    
	/**
	 * Load the texture for the square
	 * 
	 * @param gl
	 *            - The GL context
	 */
    private void loadGLTexture(GL10 gl) {
    	// Generate one texture pointer...
    	int[] textures = new int[1];
    	gl.glGenTextures(1, textures, 0);
    	// ...and bind it to our array
    	mTextureId = textures[0];
    	gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureId);

    	// Clamp texture coordinates to the edge
    	gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
    	gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);

    	if(mipmap == 0) {
	    	
	    	// Types 2 and 3 use linear minification; all other types use nearest.
	    	if(type == 2 || type == 3) {
	    		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, 
	    				GL10.GL_LINEAR);
	    		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, 
	    				GL10.GL_LINEAR);
	    		
	    		// Use the Android GLUtils to specify a two-dimensional texture image
	        	// from our bitmap
	        	GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, mBitmap, 0);
	    		
	    	}
	    	else {
	    		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, 
	    				GL10.GL_NEAREST);
	    		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, 
	    				GL10.GL_LINEAR);
	    		
	    		// Use the Android GLUtils to specify a two-dimensional texture image
	        	// from our bitmap
	        	GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, mBitmap, 0);
	    		
	    	}
    		// Clean up
        	mBitmap.recycle();
    	}
    	else {
    		// GL11 can generate mipmaps itself. Plain GL10 falls back to uploading each level by
    		// hand.
    		if (gl instanceof GL11) {
    	    	gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
    	    	gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_LINEAR_MIPMAP_NEAREST );
    	        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL11.GL_GENERATE_MIPMAP,GL10.GL_TRUE); 
    	        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, mBitmap, 0);
    	      //Release the bitmap! as soon as not used anymore! avoid Java heap size memory leak!! 
    	        mBitmap.recycle();
    	      } else {
    	    	  buildMipmap(gl, mBitmap); 
    	    	  //Clean up
    	    	  mBitmap.recycle();
    	      }
    	}
    }
	/**
	 * Removes the texture from memory
	 * 
	 * @param gl The GL context
	 */
	public void removeTexture(GL10 gl) {
		// Four bytes hold the single int texture name.
		IntBuffer ib = ByteBuffer.allocateDirect(4)
		.order(ByteOrder.nativeOrder())
		.asIntBuffer();
		
		ib.put(0, mTextureId);
		// Delete the texture...
		gl.glDeleteTextures(1, ib);
	}
	
	
	/*
	 * Uploads the bitmap and successively halved copies as mipmap levels
	 */
	private int buildMipmap(GL10 gl, Bitmap bitmap) {
    	// Uploads level 0, then halves both sides each step, neither below 1, until both reach 1.
    	// For example, 256x64 gives 256x64, 128x32, 64x16, 32x8, 16x4, 8x2, 4x1, 2x1 and 1x1,
    	// which are levels 0-8.
    	int level = 0;
    	int height = bitmap.getHeight(); 
    	int width = bitmap.getWidth(); 

    	// The texture that loadGLTexture generated and bound takes the levels.
    	gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureId);
    	
    	while(height >= 1 || width >= 1) {
    		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, level, bitmap, 0);
    		
    		if (height == 1 && width == 1) {
    			break;
    		}
    		height = Math.max(1, height / 2); 
    		width = Math.max(1, width / 2); 
    		// Each smaller copy is scaled from the previous level. That level's bitmap is recycled
    		// once it has been replaced.
    		Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, width, height, true);
 
    		//Clean up
    		bitmap.recycle();
    		bitmap = bitmap2;
 
    		level++;
    	
    		}
    		return mTextureId;
    	}

}
