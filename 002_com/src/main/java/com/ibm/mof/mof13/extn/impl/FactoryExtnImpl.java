package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.XMIReference;
import com.ibm.mof.mof13.extn.FactoryExtn;
import com.ibm.mof.mof13.extn.MofClassExtn;
import com.ibm.mof.mof13.ref.RefObject;

import java.util.Collection;
import java.util.Iterator;

/**
 * <p>
 * MOF interface providing methods required by the MOF mapping for
 * <em>Factory</em>. The implementation of the interface is done
 * via the helper pattern.
 *
 * The super types for {@code Factory} are:
 * <ul>
 * <li>{@link FactoryGenImpl com.ibm.mof.mof13.extn.impl.FactoryGenImpl}</li>
 * </ul>
 * The behavior for {@code Factory} is implemented via the
 * implementations of the following interfaces:
 * <ul>
 * <li>{@link FactoryExtn com.ibm.mof.mof13.extn.FactoryExtn}</li>
 * <li>{@link Factory com.ibm.mof.mof13.Factory}
 * </ul>
 */
public class FactoryExtnImpl extends FactoryGenImpl implements FactoryExtn {

    /**
     * Defaults to true. In this class it is read and written only through the two overloads below.
     */
    protected boolean doGenerateUUID = true;

    /**
     * The overload without an argument reads the flag; the boolean overload replaces it.
     */
    public boolean doGenerateUUID() {
        return doGenerateUUID;
    }

    public void doGenerateUUID(boolean value) {
        doGenerateUUID = value;
    }

    /**
     * Create a new attribute setting for a referred object.
     * This may return a specialized object from the AttributeSetting
     * hierarchy.
     * @param anObject the Object for which an "empty" new object
     * is returned
     */
    public MOFAttributeSetting newAttributeSetting(RefObject anObject) {
        // anObject must be a Helpee. Any other type throws ClassCastException, and null throws
        // NullPointerException.
        return ((Helpee)anObject).getHelper().newAttributeSetting();
    }

    /**
     * Create a reference for MOF type instances.
     * @param aType the MOF type
     * @return the new reference
     */
    public XMIReference newReference(MofClassExtn aType) {
        return aType.newReference();
    }

    /**
     * Create an instance of a MOF type. A variant of 
     * refCreateInstance.
     * @param aType the MofClass of which an instance should be 
     * created.
     * @return the new instance
     */
    public RefObject refCreateInstance(MofClassExtn aType) {
        // The instance is created with a null argument.
        return aType.refCreateInstance(null);
    }

    /**
     * Create an instance of a MOF type. A variant of 
     * refCreateInstance.
     * @param aType a collection of MofClass objects; an instance of
     * the first one is created.
     * @return the new instance, or null if the collection is empty
     */
    public RefObject refCreateInstance(Collection aType) {
        // Only the first element in the collection's iteration order is used. It must be a
        // MofClassExtn, and an empty collection yields null.
        Iterator iter = aType.iterator();
        if(iter.hasNext()) {
            return ((MofClassExtn)iter.next()).refCreateInstance(null);
        }
        else {
            return null;
        }
    }
}
