package com.pellalix.ddglite;

/**
 * A simple triangle class rendered in an XY
 * plane centered at the origin.
 */
public class SimpleTriangle extends Mesh {
    
	/**
	 * SimpleTriangle() - constructor of unit triangle aligned with XY axis
	 */
    public SimpleTriangle() {

    	// Unit right triangle with its legs along the lower and right edges of the ±0.5 square.
    	this(1.0f, 1.0f);
    }

    /**
     * SimpleTriangle() - generates triangle aligned with XY axes centered about origin
     * 
     * Parameters:
     *	width - width of triangle along X axis
     *  depth - extent of triangle along Y axis
     */
	public SimpleTriangle(float width, float depth) {
		// The stored width is kept non-negative. A negative width mirrors the vertices along X and
		// reverses the winding. For example, width -2 puts the first vertex at x 1, yet setWidth
		// receives 2.
	    // specify indices for a single triangle
	    short[] indices = {0, 1, 2};
	    
	    // specify vertices in the XY plane
	    float[] vertices = {
	    	-0.5f * width, -0.5f * depth, 0.0f,
	    	0.5f * width, -0.5f * depth, 0.0f,
	    	0.5f * width, 0.5f * depth, 0.0f
	    };
        
        // calls to Mesh
        setIndices(indices);
	    // The right angle is at bottom-right. No texture coordinates are set.
	    setVertices(vertices);
        setWidth(Math.abs(width));
	}

	/**
	 * The int only selects this overload. Here the right angle is at bottom-left, since the third
	 * vertex is top-left.
	 */
	public SimpleTriangle(float width, float height, int x) {
	    // specify indices for a single triangle
	    short[] indices = {0, 1, 2};
	    
	    // specify vertices in the XY plane
	    float[] vertices = {
	    	-0.5f * width, -0.5f * height, 0.0f,
	    	0.5f * width, -0.5f * height, 0.0f,
	    	-0.5f * width, 0.5f * height, 0.0f
	    };
        
        // calls to Mesh
        setIndices(indices);
	    setVertices(vertices);
        setWidth(Math.abs(width));
	}

	/**
	 * This builds a two-triangle quad with a texture window, not a single triangle. The width is
	 * passed on as given, without Math.abs.
	 */
	public SimpleTriangle(float width, float height, float left, float bottom, float right, float top)
	{
	    // texture coordinates maps texture onto triangles on mesh
	    float[] texCoords = { left, top, right, top, left, bottom, right, bottom };

		// specify indices for 2 triangles composing square
	    short[] indices = {0, 1, 2, 1, 3, 2};
	    
	    // specify vertices in the XY plane
	    float[] vertices = {
	    	-0.5f * width, -0.5f * height, 0.0f,
	    	0.5f * width, -0.5f * height, 0.0f,
	    	-0.5f * width, 0.5f * height, 0.0f,
	    	0.5f * width, 0.5f * height, 0.0f
	    };

        
        // calls to Mesh
        setIndices(indices);
	    setVertices(vertices);
        setTextureCoordinates(texCoords);
        setWidth(width);
	
	}
	
    /**
     * This quad stands on y=0. For example, height 3 spans y 0..3. The int only selects this
     * overload.
     */
    public SimpleTriangle(float width, float height, float left, float bottom, float right, float top, int gate)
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
