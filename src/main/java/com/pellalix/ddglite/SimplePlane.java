package com.pellalix.ddglite;

/**
 * SimplePlane class rendered with 2 triangles in an XY
 * plane centered at the origin.
 */
public class SimplePlane extends Mesh {
    
	/**
	 * SimplePlane() - constructor of unit square aligned with XY axis
	 */
    public SimplePlane() {

    	// Unit square, with corners at ±0.5 on both X and Y.
    	this(1.0f, 1.0f);
    }

    /**
     * SimplePlane() - generates plane aligned with XY axes centered about origin
     * 
     * Parameters:
     *	width - width of plane along X axis
     *  depth - extent of plane along Y axis
     */
	public SimplePlane(float width, float depth) {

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
	    // Vertices run bottom-left, bottom-right, top-left, top-right. Both index triples wind
	    // counter-clockwise seen from +Z and share the edge 1-2. Bottom vertices take v=1 and top
	    // vertices take v=0.
	    setVertices(vertices);
        setTextureCoordinates(texCoords);
        setWidth(width);
	}
	
	/**
	 * This overload maps a window of the texture. Bottom vertices take the top value and top
	 * vertices take the bottom value, so left 0, bottom 0, right 1, top 1 gives the same mapping
	 * as the two-argument constructor.
	 */
	public SimplePlane(float width, float depth, float left, float bottom, float right, float top)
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

        
        // calls to Mesh
        setIndices(indices);
	    setVertices(vertices);
        setTextureCoordinates(texCoords);
        setWidth(width);
	
	}
	
    /**
     * The base sits on y=0 instead of being centred. For example, width 2 and height 3 span x
     * -1..1 and y 0..3. The int only selects this overload.
     */
    public SimplePlane(float width, float height, float left, float bottom, float right, float top, int gate)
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

        
        // calls to Mesh
        setIndices(indices);
	    setVertices(vertices);
        setTextureCoordinates(texCoords);
        setWidth(width);
	
	}
}
