package com.ibm.mom.differences;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFLink;
import com.ibm.mof.mof13.ref.extn.RefObjectExtn;

import java.util.Hashtable;

/** 
 * A context keeps track of what objects have been compared,
 * along with it resulting difference maps.
 */
public class MOFComparerContext {

    /**
     * Keyed by the objects themselves, so lookup follows their hashCode and equals. Both sides of
     * a comparison point to the same difference map.
     */
    protected Hashtable comparedObjects = new Hashtable(100); // by object hashcode
    protected MOFDifferenceMap rootMap;

    public void addMap(MOFDifferenceMap diffMap) {
        // The root map must be set before this is called. Every new map becomes a direct child of
        // the root, and null sides are not registered.
        getRootMap().addChildMap(diffMap);
        addMap(diffMap.getFirstObject(), diffMap);
        addMap(diffMap.getSecondObject(), diffMap);
    }

    public void addMap(Object obj, MOFDifferenceMap diffMap) {
        if (obj != null) {
            getComparedObjects().put(obj, diffMap);
        }
    }

    /**
     * Registers a difference map that has no first object and the given
     * object as its second object.
     */
    public void addNullSourceFor(Object sourceObject, MOFAbstractComparer aComparer) {
        addMap(new MOFDifferenceMap(null, sourceObject, aComparer));
    }

    /**
     * Registers a difference map that has the given object as its first
     * object and no second object.
     */
    public void addNullTargetFor(Object targetObject, MOFAbstractComparer aComparer) {
        addMap(new MOFDifferenceMap(targetObject, null, aComparer));
    }

    public boolean alreadyCompared(Object obj) {
        // Null counts as already compared, so a null first object never starts a comparison.
        return obj == null ? true : (getComparedObjects().containsKey(obj));
    }

    public void compare(MOFAttributeSetting obj1, MOFAttributeSetting obj2, MOFAbstractComparer aComparer) 
            throws MOFDifference
    {
        // Links go to the link comparer and other settings to the attribute-setting comparer; a
        // link paired with a plain setting is a difference of kind.
        if (hasNotCompared(obj1)) {
            if (obj2 != null && (obj1 instanceof MOFLink) != (obj2 instanceof MOFLink)) {
                aComparer.detectedDifference(obj1, obj2);
            } else if (obj1 instanceof MOFLink) {
                MOFLinkComparer.compare(obj1, obj2, aComparer, this);
            } else {
                MOFAttributeSettingComparer.compare(obj1, obj2, aComparer, this);
            }
        }
    }

    public void compare(RefObjectExtn obj1, RefObjectExtn obj2, MOFAbstractComparer aComparer) 
            throws MOFDifference 
    {
        if (hasNotCompared(obj1)) {
            MOFObjectComparer.compare(obj1, obj2, aComparer, this);
        }
    }

    /**
     * Creates a difference map for the two objects being compared by the comparer.
     */
    public void createDifferenceMap(MOFObjectComparer aComparer) {
        addMap(new MOFDifferenceMap(aComparer));
    }

    public Hashtable getComparedObjects() {
        return comparedObjects;
    }

    public MOFDifferenceMap getMapFor(Object obj1) {
        return (MOFDifferenceMap) getComparedObjects().get(obj1);
    }

    public MOFDifferenceMap getRootMap() {
        return rootMap;
    }

    public boolean hasNotCompared(Object obj) {
        return !alreadyCompared(obj);
    }

    public void setComparedObjects(Hashtable newComparedObjects) {
        comparedObjects = newComparedObjects;
    }

    public void setRootMap(MOFDifferenceMap newRootMap) {
        rootMap = newRootMap;
    }
}
