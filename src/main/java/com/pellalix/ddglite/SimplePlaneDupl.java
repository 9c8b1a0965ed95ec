package com.pellalix.ddglite;

/**
 * SimplePlaneDupl class rendered with 2 triangles in an XY
 * plane centered at the origin.
 */
public class SimplePlaneDupl extends MeshDupl {
    
	/**
	 * SimplePlaneDupl() - constructor of unit square aligned with XY axis
	 */
    public SimplePlaneDupl() {

    	// Unit square, with corners at ±0.5 on both X and Y.
    	this(1.0f, 1.0f);
    }

    /**
     * SimplePlaneDupl() - generates plane aligned with XY axes centered about origin
     * 
     * Parameters:
     *	width - width of plane along X axis
     *  depth - extent of plane along Y axis
     */
	public SimplePlaneDupl(float width, float depth) {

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
        
        // calls to Mesh
        setIndices(indices);
	    // Indices 0,1,2 and 1,3,2 both wind counter-clockwise from +Z over bottom-left,
	    // bottom-right, top-left and top-right, sharing the edge 1-2. Texture v is 1 along the
	    // bottom edge and 0 along the top.
	    setVertices(vertices);
        setTextureCoordinates(texCoords);
        setWidth(width);
	}
	
	/**
	 * Bottom vertices take the top value, so passing left 0, bottom 0, right 1, top 1 reproduces
	 * the mapping of the two-argument constructor.
	 */
	public SimplePlaneDupl(float width, float depth, float left, float bottom, float right, float top, ClearGLSurfaceView cgl)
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

        
        // calls to MeshDupl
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
    public SimplePlaneDupl(float width, float height, float left, float bottom, float right, float top, int gate, ClearGLSurfaceView cgl)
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

        
        // calls to MeshDupl
	    setCGL(cgl);
        setIndices(indices);
	    setVertices(vertices);
        setTextureCoordinates(texCoords);
        setWidth(width);
	}
	
    /**
     * This builds the same standing quad as the overload above but sets no ClearGLSurfaceView.
     * Only the trailing argument type tells the two apart.
     */
    public SimplePlaneDupl(float width, float height, float left, float bottom, float right, float top, int test)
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

        
        // calls to MeshDupl
        setIndices(indices);
	    setVertices(vertices);
        setTextureCoordinates(texCoords);
        setWidth(width);
	}
}
