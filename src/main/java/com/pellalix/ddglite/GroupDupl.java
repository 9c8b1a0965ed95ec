/*
 * Keeps an ordered Vector of MeshDupl children and, as a MeshDupl itself, can be drawn wherever
 * one mesh is drawn. After filling it with add, callers either push one value to every child
 * through the setAll methods or select children by their d flag. setPos or setPos2 set d from each
 * child's x, and drawYes or drawPos then draw only the children whose d is 1. Every loop
 * overwrites the shared fields i and size.
 */
package com.pellalix.ddglite;

import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

public class GroupDupl extends MeshDupl {

	public int i;
	private final Vector<MeshDupl> mChildren = new Vector<MeshDupl>();
	public int size = 0;

	@Override
	public void draw(final GL10 gl) {
		size = mChildren.size();
		for (i = 0; i < size; i++) {
				mChildren.get(i).draw(gl);		
		}
	}
	
	public void drawYes(final GL10 gl) {
		size = mChildren.size();
		for (i = 0; i < size; i++) {
			// Draws only the children whose d flag is 1, as set by setAllD, setPos or setPos2.
			if (mChildren.get(i).d == 1)
				mChildren.get(i).draw(gl);
		}
	}
	
	public void draw(final GL10 gl, float loc) {
		size = mChildren.size();
		for (i = 0; i < size; i++) {
			// A child is drawn when its x lies within 4 + width - z/6 of loc. For x = 10, loc = 7,
			// width 1 and z = 6 the limit is 4 and the distance is 3, so it is drawn.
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
	 * Divides x by 5 before comparing. With pIn = 3, a child at x = 12 (2.4) is turned on and one
	 * at x = 30 (6) is turned off.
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
	 * Same test with a window of 3. For pIn = 3, x = 28 (5.6) is on and x = 30 (6) is still off.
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


	public void add(int location, MeshDupl object) {
		mChildren.add(location, object);
	}


	public int add(MeshDupl object) {
		mChildren.add(object);
		// The object has just been appended, so its last occurrence is at the end and the result
		// is size() - 1.
		return mChildren.lastIndexOf(object);
	}

	public void clear() {
		mChildren.clear();
	}

	public MeshDupl get(int location) {
		// Null is returned only for an empty group; otherwise location must be in range.
		if (mChildren.size() != 0)
			return mChildren.get(location);
		else
			return null;
	}

	public MeshDupl remove(int location) {
		return mChildren.remove(location);
	}

	public void removeAll(GL10 gl) {
		size = mChildren.size();
		// Releases each child's texture but keeps every child in the list; clear empties it.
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
