/*
 * Keeps an ordered Vector of MeshTree1 children and, as a MeshTree1 itself, can be drawn as one
 * mesh. The setAll methods copy one position, rotation, height, colour, cull or d value into every
 * child. setPos and setPos2 switch d per child from its x. drawYes and drawPos then draw only the
 * children with d == 1, while draw(gl, loc) filters by distance instead. Loops share the fields i
 * and size and overwrite them.
 */
package com.pellalix.ddglite;

import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

public class GroupTree1 extends MeshTree1 {

	public int i;
	private final Vector<MeshTree1> mChildren = new Vector<MeshTree1>();
	public int size = 0;

	@Override
	public void draw(final GL10 gl) {
		size = mChildren.size();
		for (i = 0; i < size; i++) {
				mChildren.get(i).draw(gl);		
		}
	}
	
	
	public void draw(final GL10 gl, float loc) {
		size = mChildren.size();
		for (i = 0; i < size; i++) {
			// A child is drawn when |x - loc| is below 4 + width - z/6. For x = 10, loc = 7, width
			// 1 and z = 6 the limit is 4, so a distance of 3 is drawn.
			if (Math.abs(mChildren.get(i).x - loc) < 4.0f
					+ mChildren.get(i).getWidth() - mChildren.get(i).z / 6.0f)
				mChildren.get(i).draw(gl);
		}
	}
	
	public int what = 0;

	public void drawWhat(final GL10 gl) {

		// Both bounds are checked, so an out-of-range what draws nothing.
		if (what >= 0 && what < mChildren.size())
			mChildren.get(what).draw(gl);

	}
	
	public void drawYes(final GL10 gl) {
		size = mChildren.size();
		for (i = 0; i < size; i++) {
			// Draws only the children with d == 1, as set by setAllD, setPos or setPos2.
			if (mChildren.get(i).d == 1)
				mChildren.get(i).draw(gl);
		}
	}
	
	public void draw1(final int whatIn, final GL10 gl) {
		// Only the upper bound is checked, so whatIn must not be negative.
		if (whatIn < mChildren.size())
			mChildren.get(whatIn).draw(gl);
	}
    
	public void setAllX(final float xIn) {
		size = mChildren.size();
		for (i = 0; i < size; i++)
			mChildren.get(i).x = xIn;
		
	}
	
	public void setAllY(final float yIn) {
		size = mChildren.size();
		for (i = 0; i < size; i++)
			mChildren.get(i).y = yIn;
		
	}
	
	public void setAllZ(final float zIn) {
		size = mChildren.size();
		for (i = 0; i < size; i++)
			mChildren.get(i).z = zIn;
		
	}

	public void setAllRZ(final float rzIn) {
		size = mChildren.size();
		for (i = 0; i < size; i++)
			mChildren.get(i).rz = rzIn;
		
	}

	public void setAllRY(final float ryIn) {
		size = mChildren.size();
		for (i = 0; i < size; i++)
			mChildren.get(i).ry = ryIn;
		
	}
	
	public void setAllRX(final float rxIn) {
		size = mChildren.size();
		for (i = 0; i < size; i++)
			mChildren.get(i).rx = rxIn;

	}
	
	public void setAllD(final int dIn) {
		size = mChildren.size();
		for (i = 0; i < size; i++)
			mChildren.get(i).d = dIn;

	}
	
	public void setAllHeight(final float heightIn) {
		size = mChildren.size();
		for (i = 0; i < size; i++)
			mChildren.get(i).height = heightIn;

	}
	
	public void setAllColor(final float rin, final float gin, final float bin, final float ain) {
		size = mChildren.size();
		for (i = 0; i < size; i++) {

			mChildren.get(i).setColor(rin, gin, bin, ain);
		}
	}
	
	public void setAllCull(final boolean in) {
		size = mChildren.size();
		for (i = 0; i < size; i++)
			mChildren.get(i).cull = in;

	}
	
	/**
	 * Compares pIn with x / 5. For pIn = 3, x = 12 gives 2.4 and is turned on, while x = 30 gives
	 * 6 and is turned off.
	 */
	public void setPos(final int pIn) {
		size = mChildren.size();
		for (i = 0; i < size; i++)
			if (Math.abs((pIn - (mChildren.get(i).x / 5.0f))) < 2.0f)
				mChildren.get(i).d = 1; // turn on
			else
				mChildren.get(i).d = 0; // turn off
	}

	/**
	 * Same rule with a window of 3. For pIn = 3, x = 28 (5.6) is on and x = 30 (6) is off.
	 */
	public void setPos2(final int pIn) {
		size = mChildren.size();
		for (i = 0; i < size; i++)
			if (Math.abs((pIn - (mChildren.get(i).x / 5.0f))) < 3.0f)
				mChildren.get(i).d = 1; // turn on
			else
				mChildren.get(i).d = 0; // turn off
	}
    
	public void drawPos(final GL10 gl) {
		size = mChildren.size();
		for (i = 0; i < size; i++)
			if (mChildren.get(i).d == 1)
				mChildren.get(i).draw(gl);
	}


	public void add(int location, MeshTree1 object) {
		mChildren.add(location, object);
	}


	public int add(MeshTree1 object) {
		mChildren.add(object);
		// The object was just appended, so its last index is size() - 1.
		return mChildren.lastIndexOf(object);
	}

	public void clear() {
		mChildren.clear();
	}

	public MeshTree1 get(int location) {
		// Returns null only for an empty group; otherwise location must be a valid index.
		if (mChildren.size() != 0)
			return mChildren.get(location);
		else
			return null;
	}

	public MeshTree1 remove(int location) {
		return mChildren.remove(location);
	}

	public void removeAll(GL10 gl) {
		size = mChildren.size();
		// Frees each child's texture but leaves all children in the list; use clear to empty it.
		for (i = 0; i < size; i++)
			mChildren.get(i).removeTexture(gl);
	}

	public boolean remove(Object object) {
		return mChildren.remove(object);
	}

	public int size() {
		return mChildren.size();
	}
}
