package com.ibm.mom.differences;

import java.util.Vector;

/**
 * Root class for all the MOF-based comparer classes. 
 */
public abstract class MOFAbstractComparer {

    /**
     * When true, each detected* method throws the difference after recording it, so the comparison
     * ends at the first difference found.
     */
    protected boolean stopAtFirstDifference;
    protected Object firstObject;
    protected Object secondObject;
    protected boolean checkOrder;
    protected MOFComparerContext context;

    /** Record the difference
     */
    public void addDifference(MOFDifference aDifference) {
        // The subclass supplies the map and may return null. In that case the difference is
        // dropped without error.
        MOFDifferenceMap aMap = getDifferenceMap();
        if (aMap != null) {
            aMap.addDifference(aDifference);
        }
    }

    /** 
     * Return whether to check the order of collection attributes.
     */
    public boolean checkOrder() {
        return checkOrder;
    }

    /** Report a difference.
     * Creates the delete. Only returns if stopAtFirstDiference is false
     */
    public void detectedDelete(Object deletedElement, Object anObject, String fieldName) throws MOFDifference {
        // The difference is recorded before the throw, so the map still holds it even when
        // stopping at the first difference.
        MOFDifference aDifference = MOFDifference.deleteDifference(deletedElement, anObject, fieldName);
        addDifference(aDifference);
        if (stopAtFirstDifference()) {
            throw aDifference;
        }
    }

    /** Report a difference.
     * Creates the difference. Only returns if stopAtFirstDiference is false
     */
    public void detectedDifference(Object obj1, Object obj2) throws MOFDifference {
        // A null field name makes the message describe a type mismatch rather than a field
        // mismatch.
        detectedDifference(obj1, obj2, null);
    }

    /** Report a difference.
     * Creates the difference. Only returns if stopAtFirstDiference is false
     */
    public void detectedDifference(Object obj1, Object obj2, String fieldName) throws MOFDifference {
        MOFDifference aDifference = MOFDifference.notEqualDifference(obj1, obj2, fieldName);
        addDifference(aDifference);
        if (stopAtFirstDifference()) {
            throw aDifference;
        }
    }

    /** Report a difference.
     * Creates the insert. Only returns if stopAtFirstDiference is false
     */
    public void detectedInsert(Object newElement, Object anObject, String fieldName) throws MOFDifference {
        MOFDifference aDifference = MOFDifference.insertDifference(newElement, anObject, fieldName);
        addDifference(aDifference);
        if (stopAtFirstDifference()) {
            throw aDifference;
        }
    }

    /**
     * Remove references to objects being compared from this comparer. 
     */
    public void discard() {
        // Only the compared objects are released; the context and the difference map stay
        // referenced.
        setFirstObject(null);
        setSecondObject(null);
    }

    /** 
     * Return all differences held by this map and its children. 
     */
    public Vector getAllDifferences() {
        // With no map a new empty Vector is returned, never null, so callers can always enumerate
        // the result.
        return (getDifferenceMap() == null) ? new Vector() : getDifferenceMap().getAllDifferences();
    }

    /**
     * Returns the current comparison context. 
     */
    public MOFComparerContext getContext() {
        return context;
    }

    /** 
     * Give the root difference map for this comparer. 
     */
    public abstract MOFDifferenceMap getDifferenceMap();

    /** 
     * Give the list of difference found within the differenceMap 
     */
    public Vector getDifferences() {
        return (getDifferenceMap() == null) ? new Vector() : getDifferenceMap().getDifferences();
    }

    /** 
     * Give the first object being compared 
     */
    public Object getFirstObject() {
        return firstObject;
    }

    /** 
     * Give the second object being compared 
     */
    public Object getSecondObject() {
        return secondObject;
    }

    /** 
     * Set to true to check the order of elements in ordered collection attribute. 
     */
    public void setCheckOrder(boolean value) {
        checkOrder = value;
    }

    /** 
     * Set the current comparison context. 
     */
    public void setContext(MOFComparerContext value) {
        context = value;
    }

    /** 
     * Set the first object being compared 
     */
    public void setFirstObject(Object newObject) {
        firstObject = newObject;
    }

    /** 
     * Set the second object being compared 
     */
    public void setSecondObject(Object newObject) {
        secondObject = newObject;
    }

    /** 
     * When set to true, difference notification is done by throwing an exception. 
     * By default, the flag is set to false.
     */
    public void setStopAtFirstDifference(boolean value) {
        stopAtFirstDifference = value;
    }

    /**
     * Returns the value of the flag that controls difference notification differences. 
     */
    public boolean stopAtFirstDifference() {
        return stopAtFirstDifference;
    }
}
