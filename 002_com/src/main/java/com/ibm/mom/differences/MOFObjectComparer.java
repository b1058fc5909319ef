/*
 * Compares two MOF model objects and reports how they differ. The static compare builds a
 * comparer, and initializeAndCompare takes the invoking comparer's context and flags before
 * running compare. compare sets up a difference map and then, when both objects exist and share a
 * runtime class, compares IDs, meta objects and the attribute settings in order. Differences are
 * filed in maps looked up through the shared MOFComparerContext, which also answers whether an
 * object was already compared and receives the null source and target records.
 */
package com.ibm.mom.differences;

import com.ibm.mof.mof13.extn.MofClassExtn;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.ref.RefBaseObject;
import com.ibm.mof.mof13.ref.extn.RefObjectExtn;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;
import com.ibm.xmi.xmi11temp.XmiObject;

import java.util.Enumeration;

public class MOFObjectComparer extends MOFAbstractComparer {

    /**
     * Package-private, so instances are made from within this package, as the static compare does.
     */
    MOFObjectComparer() {}

    public void addDifference(MOFDifference d, RefObjectExtn context) {
        // A difference is dropped silently when the context returns no map for the given object.
        MOFDifferenceMap m = getDifferenceMap(context);
        if (m != null) {
            m.addDifference(d);
        }
    }
    public void addNullSourceFor(Object o, MOFAbstractComparer c) {
        getContext().addNullSourceFor(o,c);
    }

    public void addNullTargetFor(Object o, MOFAbstractComparer c) {
        getContext().addNullTargetFor(o,c);
    }

    public boolean basicCompare(RefObjectExtn obj1, RefObjectExtn obj2) {
        // compares types and IDs only; meta objects are not compared here
        String id1 = obj1.getID(), id2 = obj2.getID();
        // IDs are read before the type check, so obj1 and obj2 must not be null; with equal
        // classes, two null IDs also match.
        if (basicCompareTypes(obj1,obj2)) {
            return (id1 != null && id1.equals(id2)) || (id1 == id2);
        } else {
            return false;
        }
    }

    public boolean basicCompareTypes(Object o1, Object o2) {
        // two nulls count as the same type
        if ((((o1 != null) ? 0 : 1) & ( ( o2 != null ) ? 0 : 1 )) != 0)
            return true;
        
        try {
            // The bit test above is 1 only when both are null. If exactly one is null, getClass
            // throws and the catch returns false; e.g. (null, "x") gives false, (null, null) true,
            // and a class against its subclass false.
            return o1.getClass() == o2.getClass();
        } catch(NullPointerException npe) {
            return false;
        }
    }

    protected void compare() throws MOFDifference {

        // The difference map is created before any check below can report.
        getContext().createDifferenceMap(this);
        // Without a second object, or with differing classes, no attribute checks run; a class
        // mismatch has already been reported by compareTypes.
        if (getSecondObject() != null && compareTypes()) {
            compareSimpleAttributes();
            compareComplexAttributes();
            compareCollectionAttributes();
        }
    }

    public static MOFObjectComparer compare(RefObjectExtn obj1,
                                            RefObjectExtn obj2,
                                            MOFAbstractComparer invokingComparer,
                                            MOFComparerContext context)
        throws MOFDifference {
        MOFObjectComparer comparer = new MOFObjectComparer();
        comparer.initializeAndCompare(obj1,obj2,invokingComparer,context);
        return comparer;
    }


    public void compareAttributeValues() throws MOFDifference {
        Enumeration enum1 = getFirstAttributeSettings();
        Enumeration enum2 = getSecondAttributeSettings();
        MOFAttributeSetting setting1,setting2;

        // Settings are paired purely by position, the n-th of the first object with the n-th of
        // the second; e.g. 3 against 2 settings gives two nested comparisons and one delete for
        // the third.
        if(enum1 != null) {
            while (enum1.hasMoreElements()) {
                setting1 = (MOFAttributeSetting) enum1.nextElement();
                if (enum2 != null && enum2.hasMoreElements()) {
                    setting2 = (MOFAttributeSetting)enum2.nextElement();
                } else {
                    setting2 = null;
                }
                if (setting2 == null) {
                    // The context's record decides; a setting it already lists as compared gets no
                    // delete.
                    if (hasNotCompared(setting1)) {
                        addNullTargetFor(setting1,this);
                        detectedDelete(setting1,getFirstMOFObject(),
                                       "attributeSettings");
                    }
                } else {
                    getContext().compare(setting1,setting2,this);
                }
            }
        }
        // Whatever is left in the second list had no partner by position and is reported as
        // inserted unless already compared.
        if (enum2 != null) {
            while (enum2.hasMoreElements()) {
                setting2 = (MOFAttributeSetting)enum2.nextElement();
                if (hasNotCompared(setting2)) {
                    addNullSourceFor(setting2,this);
                    detectedInsert(setting2,getSecondMOFObject(),"attributeSettings");
                }
            }
            return;
        }
    }

    protected void compareCollectionAttributes() throws MOFDifference {
        compareAttributeValues();
    }

    /**
     * Empty here, so compare's middle step does nothing for plain objects.
     */
    protected void compareComplexAttributes() throws MOFDifference { }

    public void compareIDs() throws MOFDifference {
        // checks for differences between ids for the objects
        String firstID = getFirstMOFObjectID();
        String secondID = getSecondMOFObjectID();
        // Both null means no difference; e.g. null vs "x" or "x" vs "y" reports under id, "x" vs
        // "x" does not.
        if (firstID == null && secondID != null ||
            (firstID != null) &&
            ! firstID.equals(secondID))  {
            detectedDifference(getFirstMOFObject(),getSecondMOFObject(),"id");
        }
    }

    public void compareMetaObjects() throws MOFDifference  {
        // checks for differences between meta objects for the objects
        MofClassExtn firstClass = getFirstMetaObject();
        MofClassExtn secondClass  = getSecondMetaObject();
        // Same null rule as compareIDs, with equals on the meta objects.
        if (firstClass == null && secondClass != null  ||
            (firstClass != null) && ! firstClass.equals(secondClass) ) {
            detectedDifference(getFirstObject(),getSecondObject(),"metaObject");
        }
    }

    protected void compareSimpleAttributes() throws MOFDifference {
        compareIDs();
        compareMetaObjects();
    }

    public boolean compareTypes() throws MOFDifference {
        return compareTypes(getFirstObject(),getSecondObject());
    }

    public boolean compareTypes(Object o1, Object o2) throws MOFDifference {
        // On a mismatch the difference is reported with no property name, and false tells the
        // caller to skip further checks.
        if (basicCompareTypes(o1,o2)) {
            return true;
        } else {
            detectedDifference(o1,o2);
            return false;
        }
    }
    public void compareUUIDs() throws MOFDifference {
        // checks for differences between uuids for the objects
        String firstUUID = getFirstMOFObjectUUID();
        String secondUUID = getSecondMOFObjectUUID();
        // Same null rule as compareIDs, applied to UUIDs.
        if (firstUUID == null && secondUUID != null  ||
            (firstUUID != null) &&  ! firstUUID.equals(secondUUID) ) {
            detectedDifference(getFirstMOFObject(),getSecondMOFObject(),"uuid");
        }
    }

    public void detectedNewIndex(Object firstMOF, RefObjectExtn subject,
                                 String referenceName,
                                 int oldIndex, int newIndex)
        throws MOFDifference {
        //
        //  index changes are only reported when order is checked.
        //

        if (checkOrder()) {
            // Filed in the map of subject, the container whose settings changed order, not of this
            // comparer's first object; e.g. old 1 and new 3 under attributeValues.
            MOFDifference md = MOFDifference.newIndexDifference(firstMOF,
                                                                subject,
                                                                referenceName,
                                                                oldIndex,
                                                                newIndex);
            addDifference(md,subject);
            // With stop at first difference, the difference is thrown after being recorded, so the
            // run unwinds to the caller.
            if (stopAtFirstDifference()) {
                throw md;
            }
        }
    }

    public MOFDifferenceMap getDifferenceMap() {
        return getDifferenceMap(getFirstObject());
    }

    public MOFDifferenceMap getDifferenceMap(Object context) {
        // Lookup in the shared context; addDifference tolerates a null result.
        return getContext().getMapFor(context);
    }

    public Enumeration getFirstAttributeSettings() {
        RefObjectExtn mofobj = getFirstMOFObject();
        // Null for a missing object, which compareAttributeValues treats as no settings; the cast
        // requires the RefObjectExtnImpl implementation.
        return (mofobj == null ?
                null :
                ((RefObjectExtnImpl) mofobj).getAttributeSettings());
    }

    public RefObjectExtn getFirstMOFObject() {
        return (RefObjectExtn) getFirstObject();
    }

    public String getFirstMOFObjectID() {
        XmiObject o = getFirstMOFObject();
        return (o == null ? null : o.getID());
    }

    public String getFirstMOFObjectUUID() {
        XmiObject o = getFirstMOFObject();
        return (o == null ? null : o.getUUID());
    }
    public MofClassExtn getFirstMetaObject() {
        RefBaseObject rbo = getFirstMOFObject();
        return (rbo == null ? null :
                (MofClassExtn) rbo.getMetaObject());
    }

    public Enumeration getSecondAttributeSettings() {
        RefObjectExtn mofobj = getSecondMOFObject();
        return (mofobj == null ?
                null :
                ((RefObjectExtnImpl) mofobj).getAttributeSettings());
    }

    public RefObjectExtn getSecondMOFObject() {
        return (RefObjectExtn) getSecondObject();
    }

    public String getSecondMOFObjectID() {
        XmiObject o = getSecondMOFObject();
        return (o == null ? null : o.getID());
    }

    public String getSecondMOFObjectUUID() {
        XmiObject o = getSecondMOFObject();
        return (o == null ? null : o.getUUID());
    }

    public MofClassExtn getSecondMetaObject() {
        RefBaseObject rbo = getSecondMOFObject();
        return (rbo == null ? null :
                (MofClassExtn) rbo.getMetaObject());
    }

    public boolean hasNotCompared(Object o) {
        return getContext().hasNotCompared(o);
    }

    protected void initializeAndCompare(Object firstObject,
                                        Object secondObject,
                                        MOFAbstractComparer invokingComparer,
                                        MOFComparerContext context)
        throws MOFDifference {

        // The context goes first and the flags are inherited, so nested comparisons share state
        // and options with the invoking comparer; invokingComparer must not be null.
        setContext(context);

        setCheckOrder(invokingComparer.checkOrder());
        setStopAtFirstDifference(invokingComparer.stopAtFirstDifference());
        
        setFirstObject(firstObject);
        setSecondObject(secondObject);
                
        // compare runs only after both objects are set.
        compare();
    }
}
