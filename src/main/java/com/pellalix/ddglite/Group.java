package com.pellalix.ddglite;

import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

public class Group extends Mesh {

	/**
	 * i and size are shared by every loop in this class, so the loops must not run inside each
	 * other on the same group.
	 */
	public int i;
	private final Vector<Mesh> mChildren = new Vector<Mesh>();
	public int size = 0;

	@Override
	public void draw(final GL10 gl) {
		size = mChildren.size();
		for (i = 0; i < size; i++) {
				mChildren.get(i).draw(gl);
		}
	}

	/**
	 * Draws only the children of course c (0: Blunch Hills, 1: the other course).
	 */
	public void drawC(final GL10 gl, final int c) {
		size = mChildren.size();
		for (i = 0; i < size; i++) {
			if (mChildren.get(i).course == c)
				mChildren.get(i).draw(gl);
		}
	}

	public int what = 0;

	public void drawWhat(final GL10 gl) {
		if (what >= 0 && what < mChildren.size())
			mChildren.get(what).draw(gl);
	}

	public void draw1(final int whatIn, final GL10 gl) {
		if (whatIn < mChildren.size())
			mChildren.get(whatIn).draw(gl);
	}

	public void drawPos(final GL10 gl) {
		size = mChildren.size();
		for (i = 0; i < size; i++)
			if (mChildren.get(i).d == 1)
				mChildren.get(i).draw(gl);
	}

	/**
	 * Appending and then taking the last index yields the new position.
	 */
	public int add(Mesh object) {
		mChildren.add(object);
		return mChildren.lastIndexOf(object);
	}

	public void clear() {
		mChildren.clear();
	}

	public Mesh get(int location) {
		// null only for an empty group. An out-of-range index on a non-empty group throws.
		if (mChildren.size() != 0)
			return mChildren.get(location);
		else
			return null;
	}

	public Mesh remove(int location) {
		return mChildren.remove(location);
	}

	/**
	 * Releases each child's texture but keeps the children in the group.
	 */
	public void removeAll(GL10 gl) {
		size = mChildren.size();
		for (i = 0; i < size; i++)
			mChildren.get(i).removeTexture(gl);
	}

	public int size() {
		return mChildren.size();
	}
}
