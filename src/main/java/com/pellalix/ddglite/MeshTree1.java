package com.pellalix.ddglite;

import javax.microedition.khronos.opengles.GL10;

/**
 * Tree mesh. With type 1 it is drawn at every point of cgl's tree list for the hole, as
 * MeshDupl's type 2 is drawn at baskList; any other type draws it once at its own position.
 */
public class MeshTree1 extends Mesh {
	/**
     * The surface view holding the tree list
     */
	public ClearGLSurfaceView cgl;

	//selects how the object is drawn. -1 default
	public int type = -1;

	//height of object
	public float height = 1;

	public void setCGL(ClearGLSurfaceView cglin) {
		cgl = cglin;
	}

	@Override
	protected void place(GL10 gl) {
		if (type != 1) {
			super.place(gl);
			return;
		}
		for (int i = 0; i < cgl.treeList.numElements; i++) {
			gl.glPushMatrix();
			gl.glTranslatef(cgl.treeList.list[i][0], y, cgl.treeList.list[i][1]);
			turnAndDraw(gl);
			gl.glPopMatrix();
		}
	}
}
