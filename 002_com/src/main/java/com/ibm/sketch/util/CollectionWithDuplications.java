package com.ibm.sketch.util;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.Vector;

/**
* A CollectionWithDuplications is an indexed tree of objects with
* duplications. If there are objects that are equal with respect to
* the comparator available at construction time, they will be
* identified as such, and structured into an list (called
* EquivalenceClass) while inserted in the CollectionWithDuplications.
*
* If one insert 1,2,3,2,1 in the CollectionWithDuplications, it will look like
*
*                               1st-level of tree
*                                   /  |  \
*                                  1   2   3  --> structure of the duplications
*                                 /    |    \
*                               __1_ _2_    3
*
*                               2nd-level of tree (indexed objects with duplications)
 */

public class CollectionWithDuplications 
{
	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * Holds one EquivalenceClass per distinct value, ordered by the element comparator applied to
	 * each class's first element.
	 */
	protected TreeSet set;
	/**
	 * Counts every stored element, duplicates included, not the number of classes; it is kept up
	 * to date by EquivalenceClass.addElement and removeElement.
	 */
	private int length = 0;
	private Comparator elementComparator;

	public CollectionWithDuplications (Comparator aComparator)
	{
		set = new TreeSet(new EquivalenceClassComparator(aComparator));
		// The same comparator must serve both the tree order and the equality test in get(), or
		// lookups miss.
		elementComparator = aComparator;
	}
	/**
	 * Returns false only when this very object (by identity) is already stored; an equal but
	 * distinct object is appended to the existing class.
	 */
	public boolean add(Object anObject)
	{
		EquivalenceClass aClass = get(anObject);
		if (aClass == null)
		{
			// The constructor goes through addElement, so length is incremented here too.
			set.add(new EquivalenceClass(anObject));
			return true;
		}
		else return aClass.addElement(anObject);
	}
	public boolean addAll(Collection aCollection)
	{
		for (Iterator i = aCollection.iterator() ; i.hasNext() ;)
		{
			add(i.next());
		}
		return true;
	}
	public boolean addEquivalenceClass(EquivalenceClass aClass)
	{
		EquivalenceClass aReferenceClass = get(aClass.first());
		// With no matching class, the given class object itself goes into the set; it is not
		// copied.
		if (aReferenceClass == null) return set.add(aClass);
		else
		{
			Vector v = aClass.elements;
			for (int i = 0 ; i < v.size() ; i++)
				aReferenceClass.addElement(v.get(i));
			return true;
		}
	}
	public void clear()
	{
		set.clear();
		length = 0;
	}
	public boolean contains(Object anObject)
	{
		return(get(anObject) != null);
	}
	public boolean containsAll(Collection aCollection)
	{
		for (Iterator i = aCollection.iterator() ; i.hasNext() ;)
			if (!contains(i.next())) return false;
		return true;
	}
	public EquivalenceClass get(Object anObject)
	{
		// tailSet accepts a raw element because EquivalenceClassComparator unwraps classes; its
		// first entry is the smallest class not below anObject, and that is a match only if the
		// comparator returns 0.
		SortedSet set2 = set.tailSet(anObject);
		if (set2.isEmpty()) return null;
		EquivalenceClass aClass = (EquivalenceClass)set2.first();
		if (elementComparator.compare(aClass.first(), anObject) == 0) return aClass;
		else return null;
	}
	public EquivalenceClass [] getAllEquivalenceClasses()
	{
		// Classes come back in comparator order.
		EquivalenceClass [] all = new EquivalenceClass[set.size()];
		return (EquivalenceClass [])set.toArray(all);
	}
	/**
	* Returns an array of duplicated arrays (or null if there is no
	* duplication). First dimension means distinct objects, second
	* dimension means duplications of same objects.
	 */
	public Object [][] getDuplications()
	{
		Vector aVector = new Vector();
		for (Iterator i = set.iterator() ; i.hasNext() ;)
		{
			EquivalenceClass aClass = (EquivalenceClass)i.next();
			if (aClass.length() > 1) aVector.add(aClass.elements());
		}
		
		if (aVector.size()>0) {
			Object [][] objects = new Object[aVector.size()][];
			aVector.copyInto(objects);
			return objects;
		}
		else return null;
	}
	public Object [] getElementsIdenticalTo(Object anObject)
	{
		EquivalenceClass aClass = get(anObject);
		if (aClass == null) return null;
		
		return aClass.elements();
	}
	/**
	 * One element per class, the first inserted, in comparator order.
	 */
	public Object [] getElementsWithoutDuplications()
	{
		Object objects [] = new Object[set.size()];
		Iterator i = set.iterator();
		for (int j = 0 ; i.hasNext() ; j++)
			objects[j] = ((EquivalenceClass)i.next()).first();
		return objects;
	}
	public Object getFirstElementIdenticalTo(Object anObject)
	{
		EquivalenceClass aClass = get(anObject);
		if (aClass == null) return null;
		
		return aClass.first();
	}
	/**
	* Returns the set of all the equivalence classes of the
	* collection. This set may be empty.
	 */
	public TreeSet getSetOfAllEquivalenceClasses()
	{
		// Shallow copy: the classes are shared, so changes to their elements show through it.
		return(TreeSet)set.clone();
	}
	public boolean isEmpty()
	{
		return(set.isEmpty());
	}
	public static void main(String args[])
	{
		// Demo with natural string order: five distinct strings, each printed once, sorted.
		CollectionWithDuplications d = new CollectionWithDuplications(new URIComparator()
			{
				public int compare(Object a, Object b)
				{
					return ((Comparable)a).compareTo((Comparable)b);
				}
			});
		
		d.add("Type:1:http://www.example.com/IPO:1:Address");
		d.add("Type:1:http://www.example.com/IPO:1:USAddress");
		d.add("Type:1:http://www.example.com/IPO:1:UKAddress");
		d.add("Type:1:http://www.example.com/IPO:1:USState");
		d.add("Type:1:http://www.example.com/IPO:1:UKPostcode");
		
		Iterator i = d.set.iterator();
		while (i.hasNext())
		{
			System.out.println(((EquivalenceClass)i.next()).first());
		}
	}
	
	/**
	 * Allows to remove a given Object from this collection.
	 * @param object The object to remove.
	 * @param compareWithIdentity true to match the element by identity,
	 * false to match it with the comparator.
	 * @return False if object isn't in the set.
	 */
	public boolean remove(Object object, boolean compareWithIdentity)
	{
		// Same lookup as get(), done inline so the tail-set view can be used for removal below.
		SortedSet aSubSet = set.tailSet(object);
		if (aSubSet.isEmpty())
			return false;

		EquivalenceClass aClass = (EquivalenceClass) aSubSet.first();
		if (elementComparator.compare(aClass.first(), object) != 0)
			return false;

		boolean toReturn = false;
		if (aClass != null)
		{
			toReturn = aClass.removeElement(object, compareWithIdentity);

			// If the Equivalence is now empty (the object put in for having
			// a non null value was removed).
			if (aClass.length() == 0)
			{
				// The object is put back first because the TreeSet locates the class through
				// first(), which throws on an empty Vector. The re-add raises length by one, and
				// the decrement below cancels it.
				aClass.addElement(object);
				// Removing through the tail-set view removes from the backing set.
				aSubSet.remove(aClass);
				length--;
			}
		}
		return toReturn;
	}
	
	public boolean removeEquivalenceClass(EquivalenceClass aClass)
	{
		EquivalenceClass stored = get(aClass.first());
		if (stored == null || !set.remove(aClass)) return false;
		length -= stored.length();
		return true;
	}
	
	/**
	 * Number of elements including duplicates, e.g. 1, 2, 3, 2, 1 gives 5 while the set holds 3
	 * classes.
	 */
	public int size()
	{
		return length;
	}
	public String toString()
	{
		// Each class's elements are followed by ", ", even after the last class, e.g. 1, 1, 2
		// prints "[1, 1, 2, ]".
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		for (Iterator i = set.iterator() ; i.hasNext() ;)
		{
			EquivalenceClass aClass = (EquivalenceClass)i.next();
			for (int j = 0 ; j < aClass.elements.size() ; j++)
			{
				if (j != 0) sb.append(", ");
				sb.append(aClass.elements.get(j));
			}
			sb.append(", ");
		}
		sb.append("]");
		return sb.toString();
	}

	private class EquivalenceClassComparator implements Comparator
	{
		private Comparator comparator;
		public EquivalenceClassComparator(Comparator comparator)
		{
			this.comparator = comparator;
		}
		/**
		 * Unwrapping lets classes be compared with each other and with raw elements, which get()
		 * and remove() rely on.
		 */
		public int compare(Object a, Object b)
		{
			if (a instanceof EquivalenceClass) a = ((EquivalenceClass)a).first();
			if (b instanceof EquivalenceClass) b = ((EquivalenceClass)b).first();
			return comparator.compare(a, b);
		}
	}

	public class EquivalenceClass
	{
		protected Vector elements;
		protected EquivalenceClass(Object anObject)
		{
			elements = new Vector();
			addElement(anObject);
		}
		/**
		 * Duplicates are detected by identity (==), not equals, so only the same reference is
		 * refused. Each accepted element increments the enclosing collection's length.
		 */
		protected boolean addElement(Object anObject)
		{
			boolean found = false;
			for (int i = 0 ; i < elements.size() ; i++)
				if (elements.get(i) == anObject)
				{
					found = true;
					break;
				}
			if (!found) {
				elements.add(anObject);
				length++;
				return true;
			}
			else return false;
		}
		public int length()
		{
			return elements.size();
		}
		protected boolean removeElement(Object anObject, boolean compareWithIdentity)
		{
			// Without identity, the earliest element the comparator matches is removed; in a class
			// built by this collection that is normally index 0.
			if (!compareWithIdentity) {
				boolean found = false;
				for (int i = 0; i < elements.size() ; i++)
				{
					if (elementComparator.compare(anObject, elements.get(i)) == 0)
					{
						found = true;
						elements.remove(i);
						break;
					}
				}
				
				if (found) length--;
				return found;
			}
			else
			{
				boolean found = false;
				for (int i = 0; i < elements.size() ; i++)
				{
					if (anObject == elements.get(i))
					{
						found = true;
						elements.remove(i);
						break;
					}
				}
				
				if (found) length--;
				return found;
			}
		}
		public Object [] elements()
		{
			return elements.toArray();
		}
		public Object get(int index)
		{
			return elements.get(index);
		}
		/**
		 * Throws on an empty class; classes in the set are never left empty, because remove()
		 * drops them as soon as they empty.
		 */
		public Object first()
		{
			return elements.get(0);
		}
		public String toString()
		{
			return first().toString();
		}
	}
}
