package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.Classifier;
import com.ibm.mof.mof13.MofClass;
import com.ibm.mof.mof13.XMIReference;
import com.ibm.mof.mof13.extn.ClassifierExtn;
import com.ibm.mof.mof13.extn.TypedElementExtn;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;
import com.ibm.xmi.xmi11temp.XMIDocument;
import com.ibm.xmi.xmi11temp.XMISerializer;

/**
 * Represents the classifiers of the meta model "MOF".
 *
 * <BR>
 * Subtypes of "Classifier" in MOF 1.3:
 * <ul>
 * <li> <A HREF = "generalizableelement/DataType.html">
 *      DataType </A>
 * <li> <A HREF = "generalizableelement/Class.html">
 *      MofClass </A>
 * <li> <A HREF = "generalizableelement/Association.html">
 *      Association </A>
 * </ul>
 * <p>
 * The super types for "Classifier" are:
 * <ul>
 * <li> <A HREF = "generalizableelement/GeneralizableElement.html">
 *      GeneralizableElement </A>
 * <li> <A HREF = "typedelement/Namespace.html">
 *      Namespace </A>
 * </ul>
 * <p>
 * The behaviour for "Classifier" is implemented via the
 * implementations of the following "extn" interfaces:
 * <ul>
 * <li> <A HREF = "extn/ClassifierExtn.html">
 *      ClassifierExtn </A>
 * </ul>
 */
public class ClassifierExtnImpl extends ClassifierGenImpl implements ClassifierExtn {

    /**
     * @keep-all
     *
     */
    public ClassifierExtnImpl() {
        super();
    }

    // basic attributes for ClassifierImpl
    protected int visibility = MOFConstants.VK_public.toInt();

    /**
     * Construct a classifier object with parameters.
     *
     */
    public ClassifierExtnImpl(
        XMIDocument xmiSource,
        MofClass mc,
        String name) {

        super(xmiSource, mc, name);

    }

    /**
     * A setting has been applied.
     * @param aSetting The XMI Attribute Setting
     */
    @Override
    public void applied(MOFAttributeSetting aSetting) {
        // The superclass handles the setting first. Then the cached visibility is refreshed, but
        // only for the visibility attribute.
        super.applied(aSetting);
        // The meta-object is compared by identity against the one shared constant.
        if (aSetting.getMetaObject() ==
                MOFConstants.mofGeneralizableElementVisibilityAttr) {
            // The enum number is cached so that isPrivate, isProtected and isPublic compare ints
            // without reading the setting.
            visibility = ((MOFEnumValue) aSetting.getObject()).getNumber();
        }
    }

    /**
     * A setting has been canceled (for example via undo).
     * @param aSetting The XMI Attribute setting
     */
    @Override
    public void canceled(MOFAttributeSetting aSetting) {
        super.canceled(aSetting);
        if (aSetting.getMetaObject() ==
                MOFConstants.mofGeneralizableElementVisibilityAttr) {
            // Cancelling resets visibility to public, its initial value, not to any earlier
            // setting.
            visibility = MOFConstants.VK_public.toInt();
        }
    }

    /**
     * Create an object serialized in a string.
     * (default implementation)
     * @param aString Input String
     * @param aSource the XMI source that creates the setting
     * @return The referred object.
     */
    public Object getObjectFromString(String aString, XMIDocument aSource) {
        // The literal text "null" is the marker serializeAsValue writes for a null object, so it
        // reads back as null.
        if ("null".equals(aString)) {
            return null;
        }
        // Any other string is taken as the URL of a reference. A fresh reference is made for each
        // call.
        XMIReference ref = newReference();
        ref.setURL(aString);
        // The cast lets the reference be bound to its source document. A reference that is not a
        // RefObjectExtnImpl throws ClassCastException.
        RefObjectExtnImpl trg = (RefObjectExtnImpl)ref;
        trg.setXMIDocument(aSource);
        return ref;
    }

    /**
     * Get the internal (int) represntation of the 
     * VisibilityKind.
     */
    public int getVisibilityInt() {
        // Public is returned until a visibility setting has been applied.
        return visibility;
    }

    /**
     * Returns true if this is private.
     */
    public boolean isPrivate() {
        return visibility == MOFConstants.VK_private.toInt();
    }

    /**
     * Returns true if this is protected.
     */
    public boolean isProtected() {
        return visibility == MOFConstants.VK_protected.toInt();
    }

    /**
     * Returns true if this is public.
     */
    public boolean isPublic() {
        return visibility == MOFConstants.VK_public.toInt();
    }

    /**
     * Is this a valid setting for an attribute of this type
     * @param anObject The object
     * @return true, if the setting can be allowed
     */
    public boolean isValidAttributeSetting(Object anObject) {
        // Null is always accepted. Any other object must be a RefObjectExtnImpl whose MOF type
        // specializes this classifier, or a ClassCastException is thrown.
        return (anObject == null) ||
            ((ClassifierExtnImpl)((RefObjectExtnImpl) anObject).getMOFType()).specializes(this);
    }

    /**
     * Create a new XMI reference for this type.
     * @return the new XMI reference
     */
    public XMIReference newReference() {
        return new XMIReferenceImpl(this);
    }

    /**
     * Serialize an object to a string.
     * (default implementation)
     * @param anObject The object
     * @return the string that is the external form of the object
     */
    public String serialize(Object anObject) {
        // Null yields null rather than "null"; serializeAsValue writes that marker itself.
        if (anObject != null) {
            return anObject.toString();
        }
        return null;
    }

    /**
     * Serialize a value.
     * @param aTE The typed element for which the value is set
     * @param anObject the object
     * @param aSerializer the Serializer
     * @param anElement the element to which to write to
     */
    public void serializeAsValue(TypedElementExtn aTE,
            Object anObject, XMISerializer aSerializer, Object anElement) {

        if(anObject == null) {
            // This is the marker that getObjectFromString turns back into null.
            aSerializer.serializeString("null", anElement);
        }
        else {
            ((RefObjectExtnImpl)anObject).serializeAsObject(aSerializer, anElement);
        }
    }

    /**
    * Set the internal (int) represntation of the 
    * VisibilityKind.
    */
    public void setVisibilityInt(int value) {
        // In this class the visibility field changes only in applied() and canceled(), not here.
        MOFTypedObjectSupport.setEnumValue(this, MOFConstants.mofGeneralizableElementVisibilityAttr, value);
    }

    /**
     * Does this classifier specialize me?
     * Subclasses are expected to override this.
     * @param classifier The classifer
     * @return always true in this implementation
     */
    public boolean specializes(Classifier classifier) {
        // Every classifier is accepted, and a line is printed on each call.
        System.out.println("Subclass should be called");
        return true;
    }
}
