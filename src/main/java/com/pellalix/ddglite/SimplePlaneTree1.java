package com.pellalix.ddglite;

/**
 * SimplePlaneTree1 class rendered with 2 triangles in an XY
 * plane centered at the origin.
 */
public class SimplePlaneTree1 extends MeshTree1 {
    
	/**
	 * SimplePlaneTree1() - constructor of unit square aligned with XY axis
	 */
    public SimplePlaneTree1() {

    	// Unit square, with corners at ±0.5 on both X and Y.
    	this(1.0f, 1.0f);
    }

    /**
     * SimplePlaneTree1() - generates plane aligned with XY axes centered about origin
     * 
     * Parameters:
     *	width - width of plane along X axis
     *  depth - extent of plane along Y axis
     */
	public SimplePlaneTree1(float width, float depth) {

		// specify indices for 2 triangles composing square
	    short[] indices = {0, 1, 2, 1, 3, 2};
	    
	    // specify vertices in the XY plane
	    float[] vertices = {
	    	-0.5f * width, -0.5f * depth, 0.0f,
	    	0.5f * width, -0.5f * depth, 0.0f,
	    	-0.5f * width, 0.5f * depth, 0.0f,
	    	0.5f * width, 0.5f * depth, 0.0f
	    };

	    // texture coordinates maps texture onto triangles on mesh
	    float[] texCoords = { 0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f };
        
        // calls to MeshTree1
        setIndices(indices);
	    // Indices 0,1,2 and 1,3,2 both wind counter-clockwise from +Z and share the edge 1-2.
	    // Bottom vertices take v=1 and top vertices take v=0.
	    setVertices(vertices);
        setTextureCoordinates(texCoords);
        setWidth(width);
	}
	
	/**
	 * Bottom vertices take the top value, so left 0, bottom 0, right 1, top 1 reproduces the
	 * two-argument mapping. The view is set before the geometry.
	 */
	public SimplePlaneTree1(float width, float depth, float left, float bottom, float right, float top, ClearGLSurfaceView cgl)
	{
	    // texture coordinates maps texture onto triangles on mesh
	    float[] texCoords = { left, top, right, top, left, bottom, right, bottom };

		// specify indices for 2 triangles composing square
	    short[] indices = {0, 1, 2, 1, 3, 2};
	    
	    // specify vertices in the XY plane
	    float[] vertices = {
	    	-0.5f * width, -0.5f * depth, 0.0f,
	    	0.5f * width, -0.5f * depth, 0.0f,
	    	-0.5f * width, 0.5f * depth, 0.0f,
	    	0.5f * width, 0.5f * depth, 0.0f
	    };

        
        // calls to MeshTree1
	    setCGL(cgl);
        setIndices(indices);
	    setVertices(vertices);
        setTextureCoordinates(texCoords);
        setWidth(width);
	}
	
    /**
     * The base sits on y=0 instead of being centred. For example, width 2 and height 3 span x
     * -1..1 and y 0..3. The int only selects this overload.
     */
    public SimplePlaneTree1(float width, float height, float left, float bottom, float right, float top, int gate, ClearGLSurfaceView cgl)
	{
	    // texture coordinates maps texture onto triangles on mesh
	    float[] texCoords = { left, top, right, top, left, bottom, right, bottom };

		// specify indices for 2 triangles composing square
	    short[] indices = {0, 1, 2, 1, 3, 2};
	    
	    // specify vertices in the XY plane, standing on the X axis
	    float[] vertices = {
	    	-0.5f * width, 0.0f, 0.0f,
	    	0.5f * width, 0.0f, 0.0f,
	    	-0.5f * width, height, 0.0f,
	    	0.5f * width, height, 0.0f
	    };

	    // Only this constructor assigns type. Every other constructor leaves the value MeshTree1
	    // starts with.
	    type = 1;
        
        // calls to MeshTree1
	    setCGL(cgl);
        setIndices(indices);
	    setVertices(vertices);
        setTextureCoordinates(texCoords);
        setWidth(width);
	}
	
    /**
     * This builds the same standing quad as the overload above but sets neither the view nor type.
     * Only the trailing argument type tells the two apart.
     */
    public SimplePlaneTree1(float width, float height, float left, float bottom, float right, float top, int test)
	{
	    // texture coordinates maps texture onto triangles on mesh
	    float[] texCoords = { left, top, right, top, left, bottom, right, bottom };

		// specify indices for 2 triangles composing square
	    short[] indices = {0, 1, 2, 1, 3, 2};
	    
	    // specify vertices in the XY plane, standing on the X axis
	    float[] vertices = {
	    	-0.5f * width, 0.0f, 0.0f,
	    	0.5f * width, 0.0f, 0.0f,
	    	-0.5f * width, height, 0.0f,
	    	0.5f * width, height, 0.0f
	    };

        
        // calls to MeshTree1
        setIndices(indices);
	    setVertices(vertices);
        setTextureCoordinates(texCoords);
        setWidth(width);
	}
}
