/*
 * Holds a pair of model objects and the differences found between them, leaving subclasses to
 * define how the map is detached from each object.
 */
package com.ibm.mom.differences;

import com.ibm.mof.mof13.ref.extn.RefObjectExtn;

import java.util.Vector;

public abstract class XMIDifferenceMap {
    protected RefObjectExtn firstObject;
    protected RefObjectExtn secondObject;
    protected Vector differences = new Vector();

    public XMIDifferenceMap(RefObjectExtn firstObject,
                            RefObjectExtn secondObject) {
        setFirstObject(firstObject);
        setSecondObject(secondObject);
    }
    /**
     * Duplicates by equals are skipped, so adding the same difference twice keeps one entry.
     */
    public void addDifference(MOFDifference d) {
        if (! getDifferences().contains(d)) {
            getDifferences().addElement(d);
        }
    }

    /**
     * Detaches from the first object, then the second, through the subclass hooks.
     */
    public void discard() {
        removeFromFirstObject();
        removeFromSecondObject();
    }

    protected abstract void removeFromFirstObject();

    protected abstract void removeFromSecondObject();

    public Vector getDifferences() {
        return differences;
    }

    public Object getFirstObject() {
        return firstObject;
    }
    public Object getSecondObject() {
        return secondObject;
    }

    public void setFirstObject(RefObjectExtn firstObject) {
        this.firstObject = firstObject;
    }

    public void setSecondObject(RefObjectExtn secondObject) {
        this.secondObject = secondObject;
    }
}
