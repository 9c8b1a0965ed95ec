package com.pellalix.ddglite;

/**
 * List class to handle a Sorted List of elements.
 * @usage   ArraySortedList <youListName> = new ArraySortedList();
 * @usage   or ArraySortedList <yourListName> = new ArraySortedList(int);
 * @note int value is the initialCapacity of your list.
 */
public class ArraySortedList extends List implements SortedListInterface
{
   // Data Fields:
	int location = 0;
	float listElement;
	boolean moreToSearch;   
	
	/**
	 * Constructor to build an instance of the class. Default initialCapacity.
	 * @usage   ArraySortedList <youListName> = new ArraySortedList();         
	 */
	public ArraySortedList ( )
	{

   }

	/**
	 * Constructor to build an instance of the class. User specified initialCapacity.
	 * @usage   ArraySortedList <yourListName> = new ArraySortedList(int);         
	 * @param int  Value used to set the initial capacity of your list.
	 */	
	public ArraySortedList(int origCap)
	{
		super(origCap);

	}

	/**
	 * Adds a new value to a key position in the ArraySortedList. 
	 * @usage   <youListName>.add((int)place,(int)key);
	 * @param int,int
	 * @return == nothing
	 * @note If place == a position in list, will add in front of this number.
	 */	
	@Override
	public void add(int element, int sound)
	{

		// Sorted insert keyed on column 0: the scan stops at the first row whose key is not less
		// than element, so a duplicate key goes in front of the equal rows already stored.
		location = 0;  // Start at the beginning

		// Growing before the scan guarantees that row numElements exists, because the shift below
		// writes into it.
		if (numElements == list.length) // The list is full.
		{
			enlarge ();
		}

		moreToSearch = (numElements > 0);  // true if list is not empty

		while (moreToSearch)  // Searching . . .
		{
			listElement = list[location][0]; // Get a list element
			if (listElement < element)  // Compare element to list element
			{
				location++;
				moreToSearch = (location < numElements);
			}
			else  // Found where to insert the new element
				moreToSearch = false;
		} // end while

		// Make room for insertion
		for (int index =  numElements; index > location; index--)
		{
			// Copying from the end down to location moves each row before it is overwritten. Only
			// columns 0 and 1 move.
			list[index][0] = list[index - 1][0];
			list[index][1] = list[index - 1][1]; 
		}

		// Insert at position location
		list[location][0] = element;
		list[location][1] = sound;	
		numElements++;

	}
	
	/**
	 * Adds a new value to a key position in the ArraySortedList. **Unsorted** 
	 * @usage   <youListName>.addUn((int)place,(int)key);
	 * @param int,int
	 * @return == nothing
	 * @note The array is unsorted and straight inserted to the end.
	 */	
	@Override
	public void addUn(int element, int sound)
	{
		location = 0;  // Start at the beginning

		if (numElements == list.length) // The list is full.
		{
			enlarge ();
		}
		
		// An empty list keeps location 0, which equals numElements anyway, so rows are always
		// appended.
		if(numElements > 0)
			location = numElements;
				
			// Insert at position location
			list[location][0] = element;
			list[location][1] = sound;	
			numElements++;


	}
    
	public void add(float x1, float y1, float x2, float y2, float type)
	{
		location = 0;  // Start at the beginning

		if (numElements == list.length) // The list is full.
		{
			enlarge ();
		}
		
		// Insert at position location
		if(numElements > 0)
			location = numElements;
		list[location][0] = x1;
		list[location][1] = y1;
		list[location][2] = x2;
		list[location][3] = y2;
		list[location][4] = type;	
		numElements++;
        // Column 5 holds the slope. Equal x values store 1000 instead of dividing by zero.
        // Example: (0,0) to (2,4) gives 2.
        if(x2 != x1)
		  list[location][5] = (y2 - y1) / (x2 - x1);
        else
        	list[location][5] = 1000;
	}

	
	public void add(float x1, float y1, float x2)
	{
		location = 0;  // Start at the beginning

		if (numElements == list.length) // The list is full.
		{
			enlarge ();
		}
		
		// Insert at position location
		if(numElements > 0)
			location = numElements;
		list[location][0] = x1;
		list[location][1] = y1;
		list[location][2] = x2;
		numElements++;
        
	}

	public void addRand(float x1, float y1, float x2, float rand)
	{
		location = 0;  // Start at the beginning

		if (numElements == list.length) // The list is full.
		{
			enlarge ();
		}
		
		// Insert at position location
		if(numElements > 0)
			location = numElements;
		list[location][0] = x1;
		list[location][1] = y1;
		list[location][2] = x2;
		// Column 6 is written, so rows need at least seven columns. Columns 3 to 5 are left
		// untouched.
		list[location][6] = rand;
		numElements++;
        
	}

	public void add2(float x1, float y1, float x2, float y2, float type)
	{
		location = 0;  // Start at the beginning

		if (numElements == list.length) // The list is full.
		{
			enlarge ();
		}
		
		// Insert at position location
		if(numElements > 0)
			location = numElements;
		list[location][0] = x1;
		// Both y values are raised by 10, but the slope uses the unshifted values. An equal shift
		// leaves the slope unchanged.
		list[location][1] = y1 + 10;
		list[location][2] = x2;
		list[location][3] = y2 + 10;
		list[location][4] = type;	
		numElements++;
        if(x2 != x1)
		  list[location][5] = (y2 - y1) / (x2 - x1);
        else
        	list[location][5] = 1000;
	}

	@Override
	public float get(int element) {
		return 0;
	}

	
}
