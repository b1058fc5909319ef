package com.ibm.sketch.util;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

/**
* A DuplicationFinder allows to find the duplication into an array of objects. Alll methods are static.
* 
* Some methods here require a comparator in parameter. If you use Strings (one of the most likely case)
* then just pass null as the value to make the method use the binarySearch with no comparator.
 */

public class DuplicationFinder
{
	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	* Utility method for comparing 2 objects,
	* with the possibility for developer to specify nothing and deal with native java calls.
	 */
	private static int compare(Object a, Object b, Comparator c)
	{
		// With a null comparator the elements must be Comparable, else ClassCastException.
		if (c!=null) return c.compare(a,b);
		else return ((Comparable)a).compareTo(b);
	}
	/**
	* Utility method for testing if 2 objects are algebraically equal,
	* with the possibility for developer to specify nothing and deal with native java calls.
	 */
	private static boolean equals(Object a, Object b, ComparatorForEquality c)
	{
		// With a null comparator a.equals(b) is used, so a must not be null.
		if (c!=null) return c.equals(a,b);
		else return a.equals(b);
	}
	/**
	* Returns the duplications of an unsorted array of objects.
	* For each set of duplications, one creates an array.
	* All the arrays are then packeted in an array of arrays.
	* So, example : for a given array {"coucou","coucou2","poupou",
	* "coucou2", "poupou", "youyou2"}, it will return
	* the array {
	* {"coucou2","coucou2"},
	* {"poupou","poupou"}
	* }
	* 
	* @return An array of arrays of equal objects from the input array.
	* It returns null if there is no duplication or if the input array is null.
	 */
	public static Object[][] getDuplications(Object[] array, Comparator comparator)
	{
		if (array==null) return null;

		// Sorts a copy, so the caller's array keeps its order.
		array = sort(array, comparator);

		return getDuplicationsInAnOrderedArray(array, comparator);
	}
	/**
	* Returns the duplications of an array of objects.
	* For each set of duplications, one creates an array.
	* All the arrays are then packeted in an array of arrays.
	* So, example : for a given array {"coucou","coucou2","poupou",
	* "coucou2", "poupou", "youyou2"}, it will return
	* the array {
	* {"coucou2","coucou2"},
	* {"poupou","poupou"}
	* }
	* 
	* @return An array of arrays of equal objects from the input array.
	* It returns null if there is no duplication or if the input array is null.
	 */
	public static Object[][] getDuplications(Object[] array, boolean isOrdered, Comparator comparator)
		throws ClassCastException
	{
		if (array==null) return null;
		// When isOrdered is true, the caller must have sorted with this same comparator, or equal
		// values in different places are reported as separate groups.
		if (!isOrdered) array = sort(array, comparator);

		return getDuplicationsInAnOrderedArray(array, comparator);
	}
	/**
	* Returns the duplications of an ordered array of Comparable objects.
	* For each set of duplications, one creates an array.
	* All the arrays are then packeted in an array of arrays.
	* So, example : for a given array {"coucou","coucou2",
	* "coucou2", "poupou", "poupou", "youyou2"}, it will return
	* the array {
	* {"coucou2","coucou2"},
	* {"poupou","poupou"}
	* }
	* 
	* @return An array of arrays of equal objects from the input array.
	* It returns null if there is no duplication or if the input array is null.
	 */
	public static Object[][] getDuplicationsInAnOrderedArray(Comparable[] array)
	{
		return getDuplicationsInAnOrderedArray(array, null);
	}
	/**
	* Returns the duplications of an ordered array of objects.
	* For each set of duplications, one creates an array.
	* All the arrays are then packeted in an array of arrays.
	* So, example : for a given array {"coucou","coucou2",
	* "coucou2", "poupou", "poupou", "youyou2"}, it will return
	* the array {
	* {"coucou2","coucou2"},
	* {"poupou","poupou"}
	* }
	* 
	* @return An array of arrays of equal objects from the input array.
	* It returns null if there is no duplication or if the input array is null.
	 */
	public static Object[][] getDuplicationsInAnOrderedArray(Object[] array, Comparator comparator)
	{
		if (array==null) return null;

		Vector toReturn = new Vector();
		// last marks the start of the current run of equal values; a run [last, current) of length
		// two or more is emitted when the value changes. For {a, b, b, c, c, d}, the run at
		// indexes 1 to 2 is emitted at current 3, and the run at 3 to 4 at current 5.
		int last = 0;
		// Arrays with fewer than two elements have no duplicates and give null.
		if ((array!=null)&&(array.length>=2)) {
			int current;
			for (current = 1; current < array.length; current++)
			{
				if (compare(array[current-1], array[current], comparator) != 0) // we have a new value
				{
					if (current-last>=2) // if we have duplication
					{
						Object[] toPut = new Object[current-last];
						for (int counter = last; counter < current; counter++) // current is outside scope
						{
							toPut[counter-last] = array[counter];
						}
						toReturn.add(toPut);
					}
					last = current;
				}
			}
			// the last group of equal values is not closed by the loop
			if ((compare(array[current-2], array[current-1], comparator) == 0)&&(current-last>=2)) {
				Object[] toPut = new Object[current-last];
				for (int counter = last; counter < current; counter++)
				{
					toPut[counter-last] = array[counter];
				}
				toReturn.add(toPut);
			}
			
			// An empty result becomes null rather than an empty array.
			if (toReturn.size()>0)
			{
				Object[][] toReturnArray = new Object[toReturn.size()][];
				toReturn.copyInto(toReturnArray);
				return toReturnArray;
			}
			else return null;
		}
		else return null;
	}
	/**
	* Builds the list of objects equal to a given objects from an unordered array.
	*
	* @return An array of algebraically equal objects or null if there is no such object.
	 */
	public static Object[] getObjectsEqualTo(Object[] array, Object value, ComparatorForEquality comparator)
	{
		if (array==null) return null;

		Vector toReturn = new Vector();
		Object nimp;
		for (int i = 0; i<array.length; i++)
		{
			nimp = array[i];
			// value is the receiver of equals when no comparator is given, so it must not be null.
			// Matches keep their input order.
			if (equals(value, array[i], comparator)) toReturn.add(nimp);
		}
		if (toReturn.size()>0) return toReturn.toArray();
		else return null;
	}
	/**
	* Builds the list of objects equal to a given objects from an ordered array.
	*
	* @return An array of algebraically equal objects or null if there is no such object.
	 */
	public static Object[] getObjectsEqualToInAnOrderedArray(Object[] array, Object value, Comparator comparator)
	{
		if (array==null) return null;

		int index = -1;
		// The array must be sorted in the order used by this search, else the result is undefined.
		// binarySearch may land on any of several equal elements, so the run is widened in both
		// directions below.
		if (comparator!=null) index = Arrays.binarySearch(array, value, comparator);
		else index = Arrays.binarySearch(array, value);
		if (index<0) return null;
		
		int counter;
		// For {a, b, b, b, c} with index 2, this stops at a and sets counter to 1. The forward
		// scan stops at c, leaving notcounter 3, so indexes 1 to 3 are returned.
		for (counter = index-1; counter>=0; counter--) {
			if (compare(array[counter],array[index], comparator) != 0) {
				counter++;
				break;
			}
		}
		// Reached when no smaller value was found before index 0, including index 0 itself.
		if (counter==-1) counter++;

		int notcounter;
		for (notcounter = index+1; notcounter<array.length; notcounter++) {
			if (compare(array[notcounter],array[index], comparator) != 0) {
				notcounter--;
				break;
			}
		}
		// Reached when the run extends to the last element.
		if (notcounter==array.length) notcounter--;
		
		Object[] toReturn = new Object[notcounter-counter+1];
		for (int i = counter; i<=notcounter; i++)
			toReturn[i-counter] = array[i];
		return toReturn;
	}
	public static void main(String args[])
	{
		Vector v = new Vector();
		v.add("coucou4");
		v.add("coucou1");
		v.add("coucou3");
		v.add("coucou4");
		v.add("coucou2");
		v.add("coucou3");
		v.add("coucou3");
		v.add("coucou4");
		v.add("coucou2");
		// A distinct String object that is equal by equals; it is still grouped with the other
		// "coucou4" strings.
		v.add(new String("coucou4"));

		v.add("poupou");

		System.out.println(v);

        Object [][] result = getDuplications(v.toArray(), null);
        if (result!=null) {
            for (int i = 0; i<result.length; i++) {
                System.out.println(Arrays.asList(result[i]));
            }
        }

		System.out.println("coucou1 = "+Arrays.asList(getObjectsEqualTo(v.toArray(), "coucou1", null)));
		System.out.println("coucou2 = "+Arrays.asList(getObjectsEqualTo(v.toArray(), "coucou2", null)));
		System.out.println("coucou3 = "+Arrays.asList(getObjectsEqualTo(v.toArray(), "coucou3", null)));
		System.out.println("coucou4 = "+Arrays.asList(getObjectsEqualTo(v.toArray(), "coucou4", null)));
		System.out.println("poupou = "+Arrays.asList(getObjectsEqualTo(v.toArray(), "poupou", null)));
		System.out.println("youyou = "+getObjectsEqualTo(v.toArray(), "youyou", null));
	}
	/**
	* Internal method returning a sorted copy of the array. If the developer
	* has called one of the public methods with isOrdered == true,
	* no sort will be performed.
	* 
	* @param array The array to sort.
	* @param comparator The comparator used for sorting. Put null (recommended), if you are using strings.
	* @return The sorted array.
	 */
	private static Object[] sort(Object[] array, Comparator comparator)
	{
		// Copying keeps the caller's array unchanged. Arrays.sort on objects is stable, so equal
		// elements keep their input order within each group.
		Object array2sort[] = new Object[array.length];
		System.arraycopy(array, 0, array2sort, 0, array.length);
		
		if (comparator!=null)
			Arrays.sort(array2sort, comparator);
		else
			Arrays.sort(array2sort);
		
		return array2sort;
	}
}
