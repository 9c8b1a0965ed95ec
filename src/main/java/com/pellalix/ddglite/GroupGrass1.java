/*
 * Keeps an ordered Vector of MeshGrass1 children and, as a MeshGrass1 itself, can be drawn as one
 * mesh. The setAll methods copy one value into every child. setPos and setPos2 switch each child's
 * d flag from its x, and drawPos draws only the children whose d is 1. Loops share the fields i
 * and size and overwrite them.
 */
package com.pellalix.ddglite;

import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

public class GroupGrass1 extends MeshGrass1 {

	public int i;
	private final Vector<MeshGrass1> mChildren = new Vector<MeshGrass1>();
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
			// The visible window widens with the child's width and narrows as z grows. For x = 10,
			// loc = 7, width 1 and z = 6 the limit is 4 + 1 - 1 = 4, so the distance 3 passes.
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
	
	public void draw1(final int whatIn, final GL10 gl) {
		// Only the upper bound is tested, so whatIn must be zero or more.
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
		// This loop declares its own i, so the shared field i is left unchanged here.
		for (int i = 0; i < size; i++) {
			mChildren.get(i).rx = rxIn;
		}

	}
	
	public void setAllD(final int dIn) {
		size = mChildren.size();
		for (i = 0; i < size; i++)
			mChildren.get(i).d = dIn;

	}
	
	public void setAllColor(final float rin, final float gin, final float bin, final float ain) {
		size = mChildren.size();
		for (i = 0; i < size; i++)
			mChildren.get(i).setColor(rin, gin, bin, ain);
	}
	
	public void setAllCull(final boolean in) {
		size = mChildren.size();
		for (i = 0; i < size; i++)
			mChildren.get(i).cull = in;

	}
	
	/**
	 * Compares pIn with x / 5. For pIn = 3, a child at x = 12 (2.4) is turned on and one at x = 30
	 * (6) is turned off.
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
	 * Uses a window of 3 instead of 2. For pIn = 3, x = 28 (5.6) is on and x = 30 is off.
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


	public void add(int location, MeshGrass1 object) {
		mChildren.add(location, object);
	}


	public int add(MeshGrass1 object) {
		mChildren.add(object);
		// The new object sits at the end, so this returns size() - 1.
		return mChildren.lastIndexOf(object);
	}

	public void clear() {
		mChildren.clear();
	}

	public MeshGrass1 get(int location) {
		// Null comes back only when the group is empty; otherwise location must be in range.
		if (mChildren.size() != 0)
			return mChildren.get(location);
		else
			return null;
	}

	public MeshGrass1 remove(int location) {
		return mChildren.remove(location);
	}

	public void removeAll(GL10 gl) {
		size = mChildren.size();
		// Frees each child's texture without removing the child from the list.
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
