package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.DataType;
import com.ibm.mof.mof13.MofClass;
import com.ibm.mof.mof13.VisibilityKind;
import com.ibm.mof.mof13.ref.RefObject;
import com.ibm.xmi.xmi11temp.XMIDocument;

/**
 * <p>
 * DataType represents the primitive/atomic datatypes defined by MOF.
 *
 * <BR>
 * The super types for {@code DataType} are:
 * <ul>
 * <li>{@link ClassifierExtnImpl com.ibm.mof.mof13.extn.impl.ClassifierExtnImpl}</li>
 * </ul>
 * <p>
 * The behavior for {@code DataType} is implemented via the
 * implementations of the following interfaces:
 * <ul>
 * <li>{@link DataTypeExtn com.ibm.mof.mof13.extn.DataTypeExtn}</li>
 * <li>{@link DataType com.ibm.mof.mof13.DataType}
 * </ul>
 */
public class DataTypeGenImpl extends ClassifierExtnImpl implements DataType {

    // basic attributes for DataType

    /**
     * Attribute indicating the particular type this 
     * DataType represents.
     *
     * @see DataType#setTypeCode
     * @see DataType#getTypeCode
     */
    protected String _typeCode;

    /**
     * Constructs an instance of DataType.
     */
    public DataTypeGenImpl() {

    }

    /**
     * Constructs an instance of DataType.
     */
    public DataTypeGenImpl(
        RefObject metaObject,
        String name,
        String annotation,
        String qualifiedName,
        VisibilityKind visibility,
        boolean isAbstract,
        boolean isRoot,
        boolean isLeaf,
        String typeCode) {

        // this() runs first; the typeCode setter runs last.
        this();

        // set basic attributes
        setMetaObject(metaObject);
        setName(name);
        setAnnotation(annotation);
        setQualifiedName(qualifiedName);
        setVisibility(visibility);
        setIsAbstract(isAbstract);
        setIsRoot(isRoot);
        setIsLeaf(isLeaf);
        // Only the String _typeCode is set, not the RefObject typeCode of DataTypeExtnImpl.
        setTypeCode(typeCode);

    }

    /**
     * @keep-all
     *
     */
    public DataTypeGenImpl(XMIDocument xmiSource, MofClass mc, String name) {
        // The XMI constructor leaves _typeCode null.
        super(xmiSource, mc, name);
    }

    /**
     * Getter for TypeCode.
     * @return The String typeCode
     */
    public String getTypeCode() {
        // Null is returned unless setTypeCode or the full constructor supplied a value.
        return _typeCode;
    }

    /**
     * Set TypeCode.
     * @param typeCode The String
     */
    public void setTypeCode(String typeCode) {
        _typeCode = typeCode;
    }

}
