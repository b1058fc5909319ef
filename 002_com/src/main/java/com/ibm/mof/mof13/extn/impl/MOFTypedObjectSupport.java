/*
 * Static helpers that keep multi-valued features in plain Java arrays, where null stands for an
 * empty array. The append, insert and remove helpers return a new array of the given component
 * type, and callers must store the returned array; the one exception is replace, which writes into
 * the old array. Removing the last element gives null again. Two further helpers select objects by
 * metaclass and set an enumeration attribute from an int.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.extn.AttributeExtn;
import com.ibm.mof.mof13.extn.MofClassExtn;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;

import java.lang.reflect.Array;
import java.util.Enumeration;
import java.util.Vector;

public class MOFTypedObjectSupport {

  public static Object appendToArray( Object oldArray, Object obj,
				      Class arrayClass) {
    if ( oldArray == null) {
      // A null oldArray is treated as empty, so the result holds only obj.
      Object answer = Array.newInstance(arrayClass,1);
      Array.set(answer,0,obj);
      return answer;
    } else {
      int l = Array.getLength(oldArray);
      // Example: for an old length of 3, a new array of length 4 is built, and obj goes to index
      // 3.
      Object answer = Array.newInstance(arrayClass,l+1);
      System.arraycopy(oldArray,0,answer,0,l);
      Array.set(answer,l,obj);
      return answer;
    }
  }

  public static Object insertToArrayAt(Object oldArray, Object obj, int index,
				       boolean replace,
				       Class valueType) {
    if ( oldArray == null) {
      Object answer = Array.newInstance(valueType,1);
      Array.set(answer,0,obj);
      return answer;
    } else {
      int oldLength = Array.getLength(oldArray);
      // Replace overwrites in place and returns the same array. A replace request with an index
      // outside the array falls through to insertion.
      if (replace && index >= 0 && index < oldLength) {
	Array.set(oldArray, index, obj);
	return oldArray;
      } else {
	// Example: inserting x at index 1 into [a,b,c] gives [a,x,b,c]; index must lie between 0 and
	// oldLength.
	Object newArray = Array.newInstance(valueType, oldLength + 1);
	// copy first half up to index
	System.arraycopy(oldArray, 0, newArray, 0, index);
	// copy single element
	Array.set(newArray, index, obj);	
	// copy remaining
	System.arraycopy(oldArray, index, newArray, index+1, oldLength - index);
	return newArray;
      }
    }
  }
  
  public static Object removeFromArray(Object oldArray, int index,
				       Class valueType) {
    int l = Array.getLength(oldArray);
    // An index outside the array returns the original array unchanged.
    if (index >= 0 && index < l)	{
      // Removing the only element gives null rather than a zero-length array.
      if (l == 1) return null;
      Object answer = Array.newInstance(valueType, l-1);
      System.arraycopy(oldArray,0,answer,0,index);
      // Example: removing index 1 from [a,b,c] copies a, then copies c to index 1, giving [a,c].
      System.arraycopy(oldArray,index+1,answer,index,l-index-1);
      return answer;
    } else {
      return oldArray;
    }
  }

  public static Object removeFromArray(Object oldArray, Object value,
				       Class valueType) {
    int l = Array.getLength(oldArray);
    // A single-element array gives null without comparing its element to value.
    if (l == 1) return null;
    Object answer = Array.newInstance(valueType, l-1);
    int index = 0;
    // The match uses identity (!=), not equals, and only the first matching element is removed.
    while (index < l && Array.get(oldArray, index) != value) {
      index++;
    }
    System.arraycopy(oldArray,0,answer,0,index);
    System.arraycopy(oldArray,index+1,answer,index,l-index-1);
    return answer;
  }
  
  /**
   * Keeps, in enumeration order, elements whose metaclass inherits from baseClass. Every element must be
   * a RefObjectExtnImpl, and arrayType must be a reference type for copyInto. No matches give a
   * zero-length array.
   */
  public static Object selectObjectsByClass( Enumeration e, MofClassExtn baseClass, Class arrayType)
  {
    Vector v = new Vector();
    
    while (e.hasMoreElements()) {
      RefObjectExtnImpl candidate = (RefObjectExtnImpl) e.nextElement();
      // The candidate's metaobject is cast to MofClassExtnImpl so that inheritsFrom can be called
      // on it.
      if (((MofClassExtnImpl) candidate.getMetaObject()).inheritsFrom(baseClass)) {
	v.addElement(candidate);
      }
    }
    
    Object selected = Array.newInstance(arrayType,v.size());
    v.copyInto((Object[])selected);
    return selected;
  }

  /**
   * An unknown int throws before setValue, so object keeps its old value.
   */
  public static void setEnumValue(RefObjectExtnImpl object, AttributeExtn a, int value)
  {
    // The attribute's type must be a MOFEnumerationImpl, or the cast throws ClassCastException.
    MOFEnumerationImpl menum = (MOFEnumerationImpl) a.getType();
    object.setValue(a,menum.getObjectFromInt(value));
  }
}
