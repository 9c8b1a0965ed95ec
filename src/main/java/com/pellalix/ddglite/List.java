package com.pellalix.ddglite;

/**
 * Growable table of rows of seven floats. Column 0 is x, 1 z, 2 height (also read as sound), 3
 * ignore, 4 type and 5 slope. Only the first numElements rows count.
 */
public class List {
	/*
	* A dynamic array of floats.
	*/
	final protected int DEFCAP = 200;  // default capacity
	protected float[][] list;          // the array
	protected int origCap;             // user-defined capacity
	public int levelLength;
	protected int numElements = 0;     // number of elements in the list
	// fields used by one or more methods
	protected float[][] larger;        // reference to a larger array
	protected boolean moreToSearch,    // used in find method
					found;         // used in find method
	protected int location;            // used in find method
	protected int i;		   // loop control variable
	protected int currentPos;
	protected float next;

	/*
	* Constructor
	*/
	public List(){
	  list = new float[DEFCAP][7];                   // assign array
	  origCap = DEFCAP;
	}
	
	/*
	* Parameterized constructor
	*/
	public List(int origCap) {
		list = new float[origCap][7];                   // assign array
		this.origCap = origCap;
	}
	/*
	* Enlarge the underlying array by the original capacity of the list.
	*/
	protected void enlarge() {
		// Grows by origCap each time, so 200 rows become 400 and then 600. Only the first
		// numElements rows are copied.
		larger = new float[list.length + origCap][7];  // new larger array
		for(i=0; i<numElements; i++) {                 // copy elements over
		  larger[i][0] = list[i][0];
		  larger[i][1] = list[i][1];
		  larger[i][2] = list[i][2];
		  larger[i][3] = list[i][3];
		  larger[i][4] = list[i][4];
		  larger[i][5] = list[i][5];
		  larger[i][6] = list[i][6];
		}
		list = larger;                                 // point to the new array
	}

	/*
	* Linear search.
	* At end of search, location is the position of the first element if found,
	* or numElements if not found;
	* boolean variable found indicates if element was found or not.
	*/
	protected void find(int target) {
	  // target is a row index. The search finds the first row whose x equals that row's x, so when
	  // target is below numElements the result is at most target.
	  location = 0;
	  found = false;
	  moreToSearch = (location < numElements);
	  while(moreToSearch && !found) {
		if(list[location][0] == list[target][0]) found = true;
		else {
		  location++;
		  moreToSearch = (location < numElements);
		}
	  }
	}

	/*
	* Return the size of the list
	* post: return numElements
	*/
	public int size() {
		return numElements;
	}
	
	/**
	 * Does this element exist?
	 * @param element
	 * @return - whether the element found in list
	 */
	public boolean contains(int element) {
		// element is a row index, not a value to look up.
		find(element); 
		return found;             // found is protected field containing
							   //  result of find method
	}
	
	
	public void setLevelLength(int l) {
		levelLength = l;
	}
	
	public int getLevelLength() {
		return levelLength;
	}
	
	public float getX(int element) {
		return list[element][0];
	}
	
	public float getZ(int element) {
		return list[element][1];
	}
	
	public float getType(int element) {
		return list[element][4];
	}
	
	public float getSlope(int element) {
		return list[element][5];
	}
	
	public float getHeight(int element) {
		return list[element][2];
	}
	
	public float getIgnore(int element) {
		return list[element][3];
	}
	
	public void setIgnore(int element, int ignore) {
		list[element][3] = ignore;
	}
	
	public float getMaxY(int element) {
		// Compares column 1 with column 3.
		float max = list[element][1] > list[element][3] ? list[element][1] : list[element][3];
		return max;
	}
	
	public float getMinY(int element) {
		float min = list[element][1] > list[element][3] ? list[element][3] : list[element][1];
		return min;
	}
	
	public float getSound(int element) {
		// Column 2 truncated toward zero. Indexes at or past numElements give -1.
		return element < numElements ? (int) list[element][2] : -1;
	}
	
	/**
	 * String representation of the list.
	 * @return - string representation of List
	 */
	@Override
	public String toString() {
		String listString = "List:\n"; 
		for(i=0; i<numElements; i++) {
			listString += "  "+list[i][0]+" "+list[i][1]+"\n"; 
		}
		return listString; 
	} 

	public void reset() {
		// Rows are not cleared; they are overwritten as the list refills.
		currentPos = 0;
		numElements = 0;
	}
	
	public float getNext() {
		// Cycles round the used rows: with 3 elements it returns rows 0, 1, 2, 0 and so on.
		next = list[currentPos][0];
		if(currentPos == numElements-1)
			currentPos = 0;
		else
			currentPos++;
	
		return next;
	}
}
