/*
 * Builds a box mesh centred on the origin. The constructor halves each dimension, lists the eight
 * corners, and joins them into twelve triangles, which it hands to the Mesh base class.
 */
package com.pellalix.ddglite;

public class Cube extends Mesh {
    
    /**
     * Create a box mesh with origin at the center.
     * 
     * @param length : Length on the X axis.
     * @param breadth : Length on the Y axis.
     * @param height : Length on the Z axis.
     */
    public Cube(final float length, final float breadth, final float height) {
    	
    	float x,y,z;
    	
        // Halving puts the origin at the centre. A length of 2 gives x = 1, so the box spans -1 to
        // 1 on X.
        x = length / 2;
        y = breadth / 2;
        z = height / 2;
        
        // Corners 0 to 3 lie on the -z plane and 4 to 7 on the +z plane, each ring ordered
        // (-x,-y), (+x,-y), (+x,+y), (-x,+y); the index table below relies on this order.
        final float vertices[] = {
        	-x,	-y, -z,
            x, -y, -z,
            x,  y, -z,
            -x,  y, -z,
        	-x,	-y,  z,
            x, -y,  z,
            x,  y,  z,
            -x,  y,  z
        };
        
        // There are six faces of two triangles each. The first 24 entries cover the -y, +x, +y and
        // -x sides in turn, then come +z and -z.
        final short[] indices = new short[36];
        indices[0] = 0;
        indices[1] = 4;
        indices[2] = 5;
        indices[3] = 0;
        indices[4] = 5;
        indices[5] = 1;
        indices[6] = 1;
        indices[7] = 5;
        indices[8] = 6;
        indices[9] = 1;
        indices[10] = 6;
        indices[11] = 2;
        indices[12] = 2;
        indices[13] = 6;
        indices[14] = 7;
        indices[15] = 2;
        indices[16] = 7;
        indices[17] = 3;
        indices[18] = 3;
        indices[19] = 7;
        indices[20] = 4;
        indices[21] = 3;
        indices[22] = 4;
        indices[23] = 0;
        indices[24] = 4;
        indices[25] = 7;
        indices[26] = 6;
        indices[27] = 4;
        indices[28] = 6;
        indices[29] = 5;
        indices[30] = 3;
        indices[31] = 0;
        indices[32] = 1;
        indices[33] = 3;
        indices[34] = 1;
        indices[35] = 2;
        
        this.setIndices(indices);
        this.setVertices(vertices);
    }
}
