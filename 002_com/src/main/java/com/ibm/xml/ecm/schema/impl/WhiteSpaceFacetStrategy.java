/*
 * Implements the whiteSpace facet. It accepts only preserve, replace and collapse, ranks them
 * preserve, replace, collapse for strictness, normalizes strings by a simple type's whiteSpace
 * value, and tests whether a string is already normalized. Facet values are read through getValue,
 * which prefers a FacetImpl's stored object and otherwise converts the raw strings. The comparison
 * and validation helpers turn errors into false, and print stack traces only when Debug.DEBUG is
 * set.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.DatatypeFormatException;
import com.ibm.xml.ecm.schema.Facet;
import com.ibm.xml.ecm.schema.InvalidStateException;
import com.ibm.xml.ecm.schema.InvalidValueForWhiteSpaceFacet;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.SimpleType;
import com.ibm.xml.ecm.schema.Type;

import java.util.Vector;

public class WhiteSpaceFacetStrategy extends FacetStrategy{
	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * @see FacetStrategy#compatibleWithOtherFacet(Type, Facet, Facet, boolean)
	 */
	SchemaException[] compatibleWithOtherFacet(Type aType, Facet newFacet,
					Facet existingFacet, boolean defaultMode) {

		SchemaException[] se = null;

		if (se != null) return se;

		return null;

	}

	/**
	 * @see FacetStrategy#convertToAppropriatedObject(String[])
	 */
	Object convertToAppropriatedObject(String[] values) throws DatatypeFormatException {
		// Only the first string is examined, and any further values are ignored. An empty array
		// throws ArrayIndexOutOfBoundsException.
		if (!values[0].equals("preserve") && !values[0].equals("replace") && !values[0].equals("collapse"))
			throw new InvalidValueForWhiteSpaceFacet(values[0]);

		return values[0];
	}


	/**
	 * Uses the FacetImpl's stored value when it is non-null, and otherwise validates the raw
	 * strings through convertToAppropriatedObject. A stored value that is not a String raises
	 * ClassCastException.
	 */
	protected String getValue(Facet aFacet) throws ClassCastException, DatatypeFormatException, InvalidStateException{
		String lValueOfAFacet = null;
		
		if (aFacet instanceof FacetImpl){
			lValueOfAFacet = (String)((FacetImpl)aFacet).getValueAsObject();
		}
		
		if (lValueOfAFacet == null){
			lValueOfAFacet = (String) convertToAppropriatedObject(aFacet.getValuesAsString());
		}  

		return lValueOfAFacet;
	}

	/**
	 * @see FacetStrategy#inOrder(Facet, Facet)
	 */
	boolean inOrder(Facet thisFacet, Facet otherFacet) {

		// A missing facet on either side is never in order.
		if ((thisFacet == null) || (otherFacet == null))
			return false;

		try {
			return inOrder(getValue(thisFacet), getValue(otherFacet));
		} catch (InvalidStateException ise) {
			if (Debug.DEBUG) ise.printStackTrace();
			return false;
		} catch (DatatypeFormatException dfe) {
			if (Debug.DEBUG) dfe.printStackTrace();
			return false;
		} catch (ClassCastException cce) {
			if (Debug.DEBUG) cce.printStackTrace();
			return false;
		}

	}


	/**
	 * Whether thisValue is at least as strict as otherValue
	 * (preserve, then replace, then collapse).
	 */
	boolean inOrder(String thisValue, String otherValue) {

		if ((otherValue == null) || (thisValue == null))
			return false;
		// Strictness table. Example: inOrder("collapse", "replace") is true and
		// inOrder("preserve", "replace") is false. Any unrecognized value yields false.
		if (otherValue.equals("preserve") && (thisValue.equals("replace") || thisValue.equals("collapse") || thisValue.equals("preserve")))
			return true;
		if (otherValue.equals("replace") && (thisValue.equals("replace") || thisValue.equals("collapse")))
			return true;
		if (otherValue.equals("collapse") && thisValue.equals("collapse"))
			return true;
		return false;
	}
	/**
	 * @see FacetStrategy#isEqual(Facet, Facet)
	 */
	boolean isEqual(Facet left, Facet right) {

				try {			
					// Plain keyword string equality, so "collapse" equals only "collapse".
					return getValue(left).equals(getValue(right));
				} catch (DatatypeFormatException dfe) {
					if (Debug.DEBUG) dfe.printStackTrace(System.err);
					return false;
				} catch (InvalidStateException ise) {
					if (Debug.DEBUG) ise.printStackTrace(System.err);
					return false;
				}
	}

	public static void main(String[] args){
		System.out.println(new String("\n\t\r ").replace('\n','p'));
	}
	
	/**
	 * Normalization Process
	 */
	public static String normalize(String aValue, SimpleType simpleType){
		if (simpleType == null)
			return aValue;

		// The previous maximum cost is kept in lTmp and restored in finally, even when getFacet
		// throws.
		CheckerManagerImpl lManager = CheckerManagerImpl.getInstance();
		int lTmp = lManager.getMaxCost();
		Facet facet;
		
		try{
					
			lManager.setMaxCost(-1);

			// 12 is the whiteSpace facet
			facet = simpleType.getFacet(12);
		} catch (SchemaException se){
			// On a SchemaException, falls back to a facet declared directly on this type.
			facet = simpleType.getFacetDefinedHere(12);
		} finally {
			lManager.setMaxCost(lTmp);			
		}

		// With no facet or no values, the string is returned unchanged.
		if ((facet == null) || (facet.getValuesAsString() == null) || (facet.getValuesAsString().length == 0)){
			return aValue;
		} else{
			return normalize(aValue, facet.getValuesAsString()[0]);
		}	
	}

	/**
	 * A null or "preserve" action, or any unrecognized action, returns aValue as is. For other
	 * actions a null aValue throws at toCharArray.
	 */
	public static String normalize(String aValue, String anAction){
		if (anAction == null){
			return aValue;
		}

		if (anAction.equals("preserve")){
			return aValue;
		}

		char[] val = aValue.toCharArray();

		// Each tab, newline or carriage return becomes one space, so the length never changes.
		// Example: "a\tb\n" becomes "a b ".
		if (anAction.equals("replace")){
			if (val != null)
				for (int i=0; i<val.length; i++)
					if (val[i] == '\t' || val[i] == '\n' || val[i] == '\r')
						val[i] = ' ';
			return new String(val);
		}

		if (anAction.equals("collapse")){
			Vector lVect               = new Vector();
			// Starting true drops leading whitespace. Each run of whitespace then adds a single
			// space, and the trailing space is removed below. Example: "  a \t b\n" becomes "a b".
			boolean lPreviousCharAdded = true;

			if (val != null)
				for (int i = 0; i < val.length; i++){
					if (val[i] == '\t' || val[i] == '\n' || val[i] == '\r' || val[i] == ' '){
						if (lPreviousCharAdded == false){
							lVect.add(new Character(' '));
							lPreviousCharAdded = true;
						}
					} else{
						lVect.add(new Character(val[i]));
						lPreviousCharAdded = false;
					}}
				if ((lVect.size() > 0) && (lVect.get(lVect.size() - 1).equals(new Character (' '))))
					lVect.remove(lVect.size() -1);
				char[] lChar = new char[lVect.size()];
				for (int j = 0; j < lVect.size(); j++)
					lChar[j] = ((Character)lVect.get(j)).charValue(); 
				return new String(lChar);
			}
		return aValue;
	}
	/**
	 * True when aValue already has the facet's form. replace and collapse reject tab, newline and
	 * carriage return. collapse also rejects a double space and a leading or trailing space. A
	 * null or empty value passes. The facet must be a FacetImpl whose strategy is a
	 * WhiteSpaceFacetStrategy, otherwise the result is false. Example: collapse with " a" returns
	 * false.
	 */
	boolean validate(Facet aFacet, String aValue){
		try {
			if ((aFacet == null) || (!(aFacet instanceof FacetImpl)) || (((FacetImpl)aFacet).getFacetStrategy() == null) || (!(((FacetImpl)aFacet).getFacetStrategy() instanceof WhiteSpaceFacetStrategy)))
				return false;

			String tFacetValue = getValue(aFacet);

			if (tFacetValue == null)
				return false;
			else 	
					if ((aValue == null) || (aValue.length() == 0))
						return true;
					else if (( (tFacetValue.equals("replace")) ||
				         (tFacetValue.equals("collapse")))&&
								( (aValue.indexOf("\t") != -1) ||
				         (aValue.indexOf("\n") != -1) ||
				         (aValue.indexOf("\r") != -1))
							
				) return false;
				else if ((tFacetValue.equals("collapse")) &&
					( (aValue.indexOf("  ") != -1)||
				         (aValue.charAt(0) == ' ') ||
				         (aValue.charAt(aValue.length()-1) == ' ')
				)
					) return false;
				else
					return true;
		} catch (DatatypeFormatException e){
			if (Debug.DEBUG) e.printStackTrace();
			return false;
		} catch (NullPointerException e){
			if (Debug.DEBUG) e.printStackTrace();
			return false;
		}catch (InvalidStateException e){
			if (Debug.DEBUG) e.printStackTrace();
			return false;
		} catch (ClassCastException e){
			if (Debug.DEBUG) e.printStackTrace();
			return false;
		}
	}
}
