package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.Classifier;
import com.ibm.mof.mof13.extn.DataTypeExtn;
import com.ibm.mof.mof13.extn.TypedElementExtn;
import com.ibm.mof.mof13.ref.RefObject;
import com.ibm.xmi.xmi11temp.XMIDocument;
import com.ibm.xmi.xmi11temp.XMISerializer;

/**
 * Implementation of "DataType" owned
 * by "MOF".
 *
 * <BR>
 * The super types for "DataType" are:
 * <ul>
 * <li> <A HREF = "generalizableelement/Classifier.html">
 *      Classifier </A>
 * </ul>
 * <p>
 * The behaviour for "DataType" is implemented via the
 * implementations of the following "extn" interfaces:
 * <ul>
 * <li> <A HREF = "extn/DataTypeExtn.html">
 *      DataTypeExtn </A>
 * </ul>
 */
public class DataTypeExtnImpl extends DataTypeGenImpl implements DataTypeExtn {

    /**
     * This is separate from the String _typeCode in DataTypeGenImpl; setTypeCode does not touch
     * it. Only the three-argument constructor sets it.
     */
    protected RefObject typeCode; // the object that is the type code

    /**
     * @keep-all
     *
     */
    public DataTypeExtnImpl() {

        super();
    }

    /**
     * Construct a data type object with a type code.
     * In extension to the default constructor with the
     * type code
     */
    public DataTypeExtnImpl(
        XMIDocument xmiSource,
        RefObject code,
        String name) {

        // The metaclass is always mofDataType, whatever type code is passed.
        super(xmiSource, MOFConstants.mofDataType, name);
        typeCode = code;

    }

    /**
     * Create an object serialized in a string.
     * (default implementation)
     * @param aString Input String
     * @param aSource the XMI source that creates the setting
     * @return The referred object.
     */
    @Override
    public Object getObjectFromString(String aString, XMIDocument aSource) {
        // Data type values stay as raw strings. Unlike ClassifierExtnImpl, "null" is not mapped to
        // null.
        return aString;
    }

    /**
     * Serialize a value.
     * @param aTE The typed element for which the value is set
     * @param anObject the object
     * @param aSerializer the Serializer
     * @param anElement the element to which to write to
     */
    public void serializeAsValue(
        TypedElementExtn aTE,
        Object anObject,
        XMISerializer aSerializer,
        Object anElement) {

        // The inherited serialize uses toString. A null object is passed on as null, not as the
        // "null" marker.
        aSerializer.serializeString(this.serialize(anObject), anElement);
    }

    /**
     * Does this classifier specialize me?
     * @param classifier The classifer
     * @return always false for data types
     */
    public boolean specializes(Classifier classifier) {
        // False for every classifier, so a setting whose MOF type is a data type fails
        // isValidAttributeSetting.
        return false;
    }
}
