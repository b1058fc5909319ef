package com.ibm.mom.differences;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Holds the differences found for one pair of objects, plus the maps for pairs compared beneath
 * it.
 */
public class MOFDifferenceMap {

    protected Object firstObject;
    protected Object secondObject;
    protected MOFAbstractComparer comparer;
    protected Vector differences = new Vector();
    protected Vector ownedMaps = new Vector();

    MOFDifferenceMap() {}

    /**
     * Creates a difference map for the two objects being compared by the comparer.
     */
    public MOFDifferenceMap(MOFAbstractComparer aComparer) {
        setFirstObject(aComparer.getFirstObject());
        setSecondObject(aComparer.getSecondObject());
        setComparer(aComparer);
    }

    public MOFDifferenceMap(Object obj1, Object obj2, MOFAbstractComparer aComparer) {
        setFirstObject(obj1);
        setSecondObject(obj2);
        setComparer(aComparer);
    }

    public void addChildMap(MOFDifferenceMap diffMap) {
        // Vector.contains uses equals, and neither class here overrides it, so only the same
        // instance is skipped as a duplicate.
        if (!getOwnedMaps().contains(diffMap)) {
            getOwnedMaps().addElement(diffMap);
        }
    }

    public void addDifference(MOFDifference aDifference) {
        // The same rule applies here: adding one difference instance twice keeps a single entry.
        if (!getDifferences().contains(aDifference)) {
            getDifferences().addElement(aDifference);
        }
    }

    protected void discard() {
        // Children are discarded before this map's own references are cleared.
        discardChildren();
        setFirstObject(null);
        setSecondObject(null);
        setComparer(null);
    }

    protected void discardChildren() {
        for (Enumeration e = getOwnedMaps().elements(); e.hasMoreElements(); ) {
            ((MOFDifferenceMap) e.nextElement()).discard();
        }
    }

    /** 
     * Return all differences held by this map and its children. 
     */
    public Vector getAllDifferences() {
        // Works on a clone, so adding child differences leaves this map's own list unchanged.
        return getAllDifferences((Vector)getDifferences().clone());    
    }

    /** 
     * Return all differences held by this map and its children. 
     */
    public Vector getAllDifferences(Vector result) {
        // Each owned map adds its own differences, then the maps it owns are walked in turn.
        for (Enumeration e = getOwnedMaps().elements(); e.hasMoreElements(); ) {
            MOFDifferenceMap child = (MOFDifferenceMap) e.nextElement();
            for (Enumeration e1 = 
                child.getDifferences().elements(); e1.hasMoreElements(); ) 
            {
                result.addElement(e1.nextElement());
            }
            child.getAllDifferences(result);
        }
        return result;
    }

    /**
     * Returns the comparer that generated the comparison. 
     */
    public MOFAbstractComparer getComparer() {
        return comparer;
    }

    /** 
     * Give the list of difference found within the comparer 
     */
    public Vector getDifferences() {
        return differences;
    }

    /** 
     * Give the first object being compared 
     */
    public Object getFirstObject() {
        return firstObject;
    }

    /**
     * Returns the vector of difference maps owned by this map. 
     */
    public Vector getOwnedMaps() {
        return ownedMaps;
    }

    /** 
     * Give the second object being compared 
     */
    public Object getSecondObject() {
        return secondObject;
    }

    /** 
     * Set the comparer that generated the comparison. 
     */
    public void setComparer(MOFAbstractComparer aComparer) {
        comparer = aComparer;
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

}
