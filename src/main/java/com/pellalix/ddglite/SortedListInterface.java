package com.pellalix.ddglite;

/**
 * Interface required for gameplay simulation
 */
public interface SortedListInterface{

	/**
	 * add(int x, int y) - Add an object to the list.  Sort if necessary.
	 * @param x - x coordinate of object.
	 * @param y - y coordinate of object.
	 */
    void add(int x, int y);

  	/**
  	 * addUn(int x, int y) - Add an object to the list.  Don't sort.
  	 * @param x - x coordinate of object.
  	 * @param y - y coordinate of object.
  	 */
    void addUn(int x, int y);

    /**
     * contains(int c) - Does the list contain an item with coordinates (c, ?).
     * Note that the c coordinate is always on the left.
     * @param c Coordinate of found object
     * @return boolean True if there.
     */
    boolean contains(int c);
    
    /**
     * get - retrieve a value from the list
     * @param r Index in the list
     * @return Coordinate at the rth point in the list.
     */
    float get(int r);
    
    /**
     * getNext - get next coordinate/angle
     * @return next angle
     */
    float getNext();
    
    /**
     * getSound - get return for the sound queue
     * @param l index in the list
     * @return sound queue code value
     */
    float getSound(int l);

    /**
     * reset - reset the list
     */
    void reset();

    /**
     * Size of the sorted list
     * @return int size of list
     */
    int size();
    
    /**
     * A string representation of the list
     * @return String for printing
     */
    @Override
    String toString();
}
