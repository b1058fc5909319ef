package com.ibm.xml.policy.tool;

/**
 * Simple dynamic linked list.
 * Has an internal Unclonable class Element and Unclonable Enumeration class.
 */

public class List {

  // Element class used to store the contents of the list.
  public class Element {

    // public data members.
    public Object listedObject = null;
    public Element previous = null;
    public Element next = null;


    public Element() {}

    public Element(Object listedObject) {
      this.listedObject = listedObject;
    }

    public String toString() {
      if (listedObject != null)
        return listedObject.toString();
      else return "null";
    }

  }  // end of Element class.


  // Returned by getList(). Use to iterate the list.
  public class Enumeration {

    // private data members.
    private Element current;

    /**
     * Constructor for list enumeration.
     */
    public Enumeration() {
      // The enumeration starts on a detached placeholder element whose next is start, so the first
      // nextElement() returns start. On an empty list hasMoreElements() is false at once.
      current = new Element(null);
      // start is read only here, so an element later inserted before the head is not seen by an
      // enumeration made earlier.
      current.next = start;
    }


    //*** public methods ****************************************************/


    /**
     * @return The next Element object in the list.
     */
    public Element nextElement() {
      if (current != null) {
        current = current.next;
        return current;
      }
      else return null;
    }


    /**
     * @return true there are more elements to get.
     */
    public boolean hasMoreElements() {
      return (current.next != null);
    }


  }  // end of Enumeration class.


  //*** List class code ******************************************************/


  // data members
  private Element start = null;
  private Element last = null;
  private int count = 0;


  /**
   * Appends the specified object to the end of this list.
   *
   * @param object Object the object to append to this list.
   * @return Element the newly created Element object in the list.
   */
  public Element append(Object object) {
    Element newListElement = new Element(object);
    // A null last means the list is empty, so the new element becomes both start and last.
    if (last == null)
      start = last = newListElement;
    else {
      // These links are set before last moves, while last still refers to the old tail.
      newListElement.previous = last;
      last.next = newListElement;
      last = newListElement;
    }
    count++;
    return newListElement;
  }


  // clears out the whole list.
  public void clear() {
    start = null;
    last = null;
    count = 0;
  }


  /**
   * @return The number of items currently in the list.
   */
  public int getCount() {
    return count;
  }


  /**
   * Returns the list Element object found at the specified 0-based index.
   *
   * @return Element The list Element object at the specified index.
   */
  public Element getElementAt(int index) {
    // Walks from start on every call. A negative index or one of count or more returns null; for
    // example, with 3 elements index 3 gives null.
    Enumeration listElements = getList();
    int i = 0;
    while (listElements.hasMoreElements()) {
      Element element = listElements.nextElement();
      if (i == index)
        return element;
      i++;
    }
    return null;
  }


  /**
   * @return An Enumeration object which can be used to iterate the list.
   */
  public Enumeration getList() {
    return new Enumeration();
  }


  /**
   * Adds a new object into the list after a specified item in the list.
   *
   * @param element Element The list Element to append to.
   * @param object Object The new item to add to the list.
   * @return Element The new Element object in the list.
   */
  public Element insertAfter(Element element, Object object) {

    if (element == null)
      return null;
    // A null last means the list is empty, so the given element cannot be in it.
    if (last == null) {
      System.err.println("Internal error: list start is null.");
      return null;
    }

    // Matching is by identity (==), not equals(). An element not in this list leaves the list
    // unchanged and returns null.
    for (Element listElement = start; listElement != null; listElement = listElement.next) {
      if (listElement == element) {
        Element newListElement = new Element(object);

        newListElement.previous = element;
        // The old successor is copied before element.next is overwritten below.
        newListElement.next = element.next;

        // This must run before element.next is reassigned, while element.next still holds the old
        // successor.
        if (element.next != null)
          element.next.previous = newListElement;
        element.next = newListElement;
        // Inserting after the tail makes the new element the tail.
        if (element == last)
          last = newListElement;

        count++;
        return newListElement;
      }
    }

    return null;
  }


  /**
   * Adds a new object into the list before a specified item in the list.
   *
   * @param element Element The list Element to insert before.
   * @param object Object The new list object to add to the list.
   * @return Element The new Element object in the list.
   */
  public Element insertBefore(Element element, Object object) {

    if (element == null)
      return null;
    if (last == null) {
      System.err.println("Internal error: list start is null.");
      return null;
    }

    for (Element listElement = start; listElement != null; listElement = listElement.next) {
      if (listElement == element) {
        Element newListElement = new Element(object);

        newListElement.next = element;
        // The old predecessor is copied before element.previous is overwritten below.
        newListElement.previous = element.previous;

        if (element.previous != null)
          element.previous.next = newListElement;
        element.previous = newListElement;
        // Inserting before the head makes the new element the head.
        if (element == start)
          start = newListElement;

        count++;
        return newListElement;
      }
    }

    return null;
  }


  /**
   * @return boolean True if there are no elements in the list.
   */
  public boolean isEmpty() {
    return (getCount() == 0);
  }


  /**
   * Removes the specified object from this dynamic list.
   *
   * @param element An Element object in the list to remove.
   */
  public void remove(Element element) {

    if (element == null)
      return;
    if(last == null) {
      System.err.println("Internal error: list start is null.");
      return;
    }

    for (Element listElement = start; listElement != null; listElement = listElement.next) {
      if (listElement == element) {
        // For a sole element, start and last both become null because its next and previous are
        // null.
        if (listElement == start)
          start = listElement.next;
        if (listElement == last)
          last = listElement.previous;

        if (listElement.previous != null)
          listElement.previous.next = listElement.next;
        if (listElement.next != null)
          listElement.next.previous = listElement.previous;
        count--;
        return;
      }
    }
  }


  /**
   * Removes the specified entry from this dynamic list.
   *
   * @param index int The 0-based index of the list element to remove.
   */
  public void removeAt(int index) {
    Enumeration listElements = getList();
    int i = 0;
    while (listElements.hasMoreElements()) {
      Element element = listElements.nextElement();
      if (i == index) {
        // remove() scans the list again. An out-of-range index removes nothing.
        remove(element);
        return;
      }
      i++;
    }
  }


  /**
   * Replaces the specified object in this dynamic list.
   *
   * @param element Element The list to replace the contents of.
   * @param object Object The new list contents object.
   */
  public void replace(Element element, Object object) {

    if (element == null)
      return;
    if(last == null) {
      System.err.println("Internal error: list start is null.");
      return;
    }

    for (Element listElement = start; listElement != null; listElement = listElement.next) {
      if (listElement == element) {
        // Only the contents change, so count and existing Element references are unaffected.
        listElement.listedObject = object;
        return;
      }
    }
  }


}  // end of List class.
