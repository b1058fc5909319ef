package com.ibm.xml.ecm.schema.impl;

import com.ibm.xmi.xmi11temp.IBMXMIDocument;
import com.ibm.xml.ecm.schema.AnonymousTypeNotAcceptedAsBasetypeException;
import com.ibm.xml.ecm.schema.BuiltInDatatypeDef;
import com.ibm.xml.ecm.schema.DatatypeFormatException;
import com.ibm.xml.ecm.schema.DatatypeRef;
import com.ibm.xml.ecm.schema.DatatypeSpec;
import com.ibm.xml.ecm.schema.MultipleInheritanceForbiddenException;
import com.ibm.xml.ecm.schema.Reference;
import com.ibm.xml.ecm.schema.ReferenceResolutionException;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.State;

import java.util.Hashtable;
import java.util.Vector;

/**
 * BuiltInDatatypeDef is an abstract representation of a simple xmlschemakinds of primitive type
 */

public abstract class BuiltInDatatypeDefImpl 
extends com.ibm.xml.ecm.schema.gen.impl.BuiltInDatatypeDefImplGen
implements com.ibm.xml.ecm.schema.BuiltInDatatypeDef {

    public static final String copyright ="Licensed Materials - Property of Example Vendor "
		+"(C) Copyright Example Vendor Ltd. 2000, 2001, 2002    All Rights Reserved. "
		+"US Government Users Restricted Rights - Use, duplication or disclosure restricted "
		+"by GSA ADP Schedule Contract with Example Vendor Ltd.";

    /**
	 * @semantics Overrides a method of the superclass for correct type checking.
	 * @see com.ibm.xml.ecm.schema.DatatypeDef#addUsedtype(com.ibm.xml.ecm.schema.DatatypeSpec)
	 */
	public void addUsedtype(DatatypeSpec spec) throws AnonymousTypeNotAcceptedAsBasetypeException {
	    // Built-in types take no base type through this method. Every call throws, reporting this
	    // type, its derivation type and the rejected spec.
	    throw new AnonymousTypeNotAcceptedAsBasetypeException(this, getDerivationType(), spec);
	}
	
	/**
	 * @semantics Ensures that correct return type is established.
	 * @see com.ibm.xml.ecm.schema.DatatypeDef#getBuiltInDatatypeDef()
	 */
	public BuiltInDatatypeDef getBuiltInDatatypeDef()
		throws ReferenceResolutionException {
		// A built-in type is its own built-in definition, so there is no reference to resolve
		// here.
		return this;
	}
	
	/**
	 * @see com.ibm.xml.ecm.schema.BuiltInDatatypeDef#convert(java.lang.Object)
	 */
	public abstract String convert(Object valObj);

	/**
	 * @see com.ibm.xml.ecm.schema.BuiltInDatatypeDef#convert(java.lang.String)
	 */
	public abstract Object convert(String value)
		throws com.ibm.xml.ecm.schema.DatatypeFormatException;

	/**
	 * Used for getting a List facet strategy.
	 */
	private Hashtable facetsStrategiesForList = null;

	/**
	 * @semantics Add Lazy creation of strategy list.
	 */
	FacetStrategy getFacetStrategyForList(int facetID) {
		// Built on the first call and reused afterwards by this instance. Only keys 7, 10, 11 and
		// 6 are filled, so any other facetID yields null and callers must handle a missing
		// strategy.
		if(facetsStrategiesForList==null) {
			facetsStrategiesForList = new Hashtable();
			facetsStrategiesForList.put(new Integer(7),new LengthListFacetStrategy());
			facetsStrategiesForList.put(new Integer(10),new MaxLengthListFacetStrategy());
			facetsStrategiesForList.put(new Integer(11),new MinLengthListFacetStrategy());
			facetsStrategiesForList.put(new Integer(6),new EnumerationListFacetStrategy(this));
		}
		return (FacetStrategy)facetsStrategiesForList.get(new Integer(facetID));	
	}

	/**
	 * @return State the state of this.
	 */
	public State getState(boolean considerFacetsOfWarningLevel) {
		// The flag is not used here. Each call returns a new StateImpl for this type.
		return new StateImpl(this);
	}

	/**
	 * Returns true if this is a built-in datatype.
	 * @see com.ibm.xml.ecm.schema.BuiltInDatatypeDef#isBuiltInDataType()
	 * @semantics Ensures that derived class is used.
	 */
	public boolean isBuiltInDataType() {
		return true;
	}

	/**
	 * Creates a reference to this type in the XML Schema namespace, inside the
	 * document of the target schema (or the default document).
	 */
	public Reference makeReference(int targetType, Schema targetSchema, String prefix, Vector exceptions) {
		// Stays null if creating the reference throws DatatypeFormatException, and that null is
		// what gets returned.
		DatatypeRef datatypeReference = null;
		FactoryImpl factory = (FactoryImpl)(FactoryImpl.instance());
		// The factory creates objects in its current document. That document is saved here and
		// swapped for the target schema's document, or the default one when targetSchema is null.
		// It is put back after the reference is made.
		IBMXMIDocument temporarilyCurrentDocument = factory.getCurrentDocument();
		try {
			if (targetSchema != null) {
				factory.setCurrentDocument((IBMXMIDocument)targetSchema.getXMIDocument());
			} else {
				factory.setCurrentDocument(SchemaObjectImpl.getDefaultXMIDocument());
			}
			datatypeReference = factory.createDatatypeRef(
				getNCName(),
				((FactoryImpl)(FactoryImpl.instance())).createURI("http://www.w3.org/2001/XMLSchema"),
				prefix,
				exceptions);
			addReference(datatypeReference);
		} catch (DatatypeFormatException e) {
			e.printStackTrace(System.err);
		}
		factory.setCurrentDocument(temporarilyCurrentDocument);
		return datatypeReference;
	}

	/**
	 * @semantics Overrides a method of the superclass for correct type checking.
	 * @see com.ibm.xml.ecm.schema.BuiltInDatatypeDef#removeBasetype(DatatypeSpec)
	 */
	public void removeBasetype(DatatypeSpec r) throws MultipleInheritanceForbiddenException {
		throw new MultipleInheritanceForbiddenException(this, getDerivationType(), r);
	}

	/**
	 * @semantics Overrides a method of the superclass for correct type checking.
	 * @see com.ibm.xml.ecm.schema.BuiltInDatatypeDef#removeBasetype(DatatypeRef)
	 */
	public void removeBasetype(DatatypeRef r) throws MultipleInheritanceForbiddenException {
		throw new MultipleInheritanceForbiddenException(this, getDerivationType(), r);
	}
}
