/*
 * Base for facet strategies on ordered built-in datatypes. It keeps the datatype passed at
 * construction and converts lexical facet values into Order objects through it. Subclasses supply
 * the facet type and the actual comparison, validate(Facet, Order). validate(Facet, String)
 * converts the string and delegates, turning any conversion failure into false.
 * compatibleWithEnumFacet requires every value of a facet of type 6 to pass the given facet. The
 * static next and previous methods step through a type's value space, either through the simple
 * type itself or through the primitive datatype of the first simple ancestor.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.BuiltInDatatypeDef;
import com.ibm.xml.ecm.schema.DatatypeFormatException;
import com.ibm.xml.ecm.schema.EnumerationFacetValueOutOfBoundsException;
import com.ibm.xml.ecm.schema.Facet;
import com.ibm.xml.ecm.schema.InvalidStateException;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.SimpleType;
import com.ibm.xml.ecm.schema.Type;
import com.ibm.xml.ecm.schema.TypeInfo;

public abstract class OrderFacetStrategy extends FacetStrategy {

	public static final String copyright = "Licensed Materials - Property of Example Vendor (C) Copyright Example Vendor 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	protected BuiltInDatatypeDef builtInDatatype;
	
/**
 * Constructor for OrderFacetStrategy.
 * @param type
 */
public OrderFacetStrategy(BuiltInDatatypeDef type) {
    builtInDatatype = type;
}

/**
 * Returns a one-element array at the first value that f rejects; otherwise returns null. Null also
 * comes back when isOrderFacet is false, when the facet type is not 6, and after any caught
 * exception.
 */
SchemaException[] compatibleWithEnumFacet(Type t, Facet f, Facet theEnumFacet, boolean isOrderFacet) {
	
	try {
		// Only facet type 6 is handled; every other type breaks out with no result.
		switch(theEnumFacet.getFacetType()) {
		case 6:
			String[] values = theEnumFacet.getValuesAsString();
			if (values != null && isOrderFacet) {
			for (int i = 0; i < values.length; i++) {
				if (!f.validate(values[i])) {
					// For example, values {"5","20"} with f rejecting "20" stop the loop there and
					// return one exception. The last argument is false here because the loop runs
					// only when isOrderFacet is true.
					return new SchemaException[] {new EnumerationFacetValueOutOfBoundsException(t,f,theEnumFacet,!isOrderFacet)};
				}
			}
			}
				
			break;
		}
	} catch (InvalidStateException e) {
		if (Debug.DEBUG) {
			e.printStackTrace(System.err);
		}
	} catch (SchemaException e) {
		if (Debug.DEBUG) {
			e.printStackTrace(System.err);
		}
	} catch (ClassCastException e) {
		if (Debug.DEBUG) {
			e.printStackTrace(System.err);
		}
	}
	
	return null;
}

/**
 * Converts the first lexical form to a value object.
 * Returns null if values is null or empty.
 */
Object convertToAppropriatedObject(String[] values) throws DatatypeFormatException {
	// Only the first lexical value is converted; any later values are ignored.
	if (values != null && values.length > 0) {
		try {
			// The value is first normalized by the datatype's whitespace rules. A conversion
			// result that is not an Order throws ClassCastException, which is rethrown below as a
			// DatatypeFormatException.
			return (Order)builtInDatatype.convert(
				WhiteSpaceFacetStrategy.normalize(values[0],builtInDatatype));
		} catch(ClassCastException e) {
		    if (Debug.DEBUG) {
		        e.printStackTrace();
		    }
			throw new DatatypeFormatException(null,values[0],getFacetType());
		} catch(DatatypeFormatException e) {
			// Tags the exception with this strategy's facet type before rethrowing it.
			e.setContext(getFacetType());
			throw e;
		}
	}
	return null;
}

protected abstract int getFacetType();

/**
 * Returns the value of the facet, taken from the facet object if it is
 * already available, otherwise converted from its lexical form.
 * @throws DatatypeFormatException if the conversion fails.
 */
protected Order getValue(Facet f) throws DatatypeFormatException, ClassCastException, InvalidStateException
{
	Order value;
	// A FacetImpl's cached value object is preferred; any other facet, or a null cache, falls back
	// to converting its lexical values.
	if (f instanceof FacetImpl) {
		value = (Order) ((FacetImpl)f).getValueAsObject();
		} else {
		value = null;
		}
		
		if (value == null) {
		//convert to the appropriated Java type
			value = (Order)
				convertToAppropriatedObject(
					f.getValuesAsString()); //throws DatatypeFormatException
		}
		
		return value;
	
}

public static Order next(Type t, Order o) throws SchemaException {
	
	// A simple type computes the neighbouring value itself.
	if (t.isSimpleType()) {
		return (Order) ((SimpleType)t).next(o);
	} else if (t.isComplexType()) {
		Type base = null;
		TypeInfo ti = t.getBasetype();
		// Walks up the base-type chain, resolving each base, until it reaches a simple type. A
		// null ti means the chain ended without finding one.
		while (ti != null && !(base = ti.resolveToType()).isSimpleType()) {
			ti = base.getBasetype();
		}
		if (ti == null) {
			return null;
		}
		if (base != null  &&  base.isSimpleType()) {
			// The primitive datatype receives the original complex type t, not the simple
			// ancestor.
			PrimitiveDatatypeImpl p = (PrimitiveDatatypeImpl)((SimpleType)base).getPrimitiveDatatype();
			if (p != null) {
				return (Order)p.next(o,t);
			} else {
				return null;
			}
			
		} else {
			return null;
		}
	} else {
		// A type that is neither simple nor complex has no neighbouring value.
		return null;
	}
}
	
/**
 * Mirrors next, stepping to the preceding value instead.
 */
public static Order previous(Type t, Order o) throws SchemaException {
	
	if (t.isSimpleType()) {
		return (Order) ((SimpleType)t).previous(o);
	} else if (t.isComplexType()) {
		Type base = null;
		TypeInfo ti = t.getBasetype();
		while (ti != null && !(base = ti.resolveToType()).isSimpleType()) {
			ti = base.getBasetype();
		}
		if (ti == null) {
			return null;
		}
		if (base != null  &&  base.isSimpleType()) {
			PrimitiveDatatypeImpl p = (PrimitiveDatatypeImpl)((SimpleType)base).getPrimitiveDatatype();
			if (p != null) {
				return (Order)p.previous(o,t);
			} else {
			    return null;
			}
			
		} else {
			return null;
		}
	} else {
		return null;
	}
}
	
/**
 * A null or empty array accepts any string; otherwise the string is rejected at the first facet
 * that fails.
 */
public static boolean validate(Facet[] theFacets, String lexical) throws InvalidStateException {
	if (theFacets == null) {
		return true;
	} else {
		for (int i = 0; i < theFacets.length; i++) {
			if (!theFacets[i].validate(lexical)) {
				return false;
			}
		}
		return true;
	}
}	
	
/**
 * @see FacetStrategy#validate(Facet, String).
 */
boolean validate(Facet theFacet, String lexical) {

	try {
		// The lexical string is converted as given, with no whitespace normalization, and the
		// converted value is then handed to the subclass check.
		return validate(theFacet, (Order)builtInDatatype.convert(lexical));
	} catch (DatatypeFormatException e) {
	    if (Debug.DEBUG) {
	        e.printStackTrace();
	    }
		return false;
	} catch(ClassCastException e) {
	    if (Debug.DEBUG) {
	        e.printStackTrace();
	    }
	    
		return false;
	}
}

/**
 * Each subclass decides how the converted value relates to the facet's own value.
 */
abstract boolean validate(Facet theFacet, Order value);


}
