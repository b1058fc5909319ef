package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.AttributeGroupDef;
import com.ibm.xml.ecm.schema.AttributeGroupRedefinitionException;
import com.ibm.xml.ecm.schema.Reference;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.TopComponentNotFoundInRedefinedSchemaException;

import java.util.Stack;

/**
 * This is the implementation of a checker used to check the redefinition of attributeGroup definitions
 */
public class AttributeGroupRedefinition_Checker extends Redefinition_Checker {


	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/*
	*  The identifier associated to this checker.
	*/
	public static CheckType ID = new CheckType("AttributeGroup Redefinition Checker");

	static {
		CheckType.register(ID);	
	}

	/*
	*  Constructor of this class.
	*/
	public AttributeGroupRedefinition_Checker() {
		super();
	}
	
	/*
	*  Constructor of this class.
	*  @param subject The AttributeGroupDefImpl to be checked.
	*/
	public AttributeGroupRedefinition_Checker(AttributeGroupDefImpl subject) {
		super(subject);
	}
	
	/**
	 *	@return  Returns the CheckType of this class.
	 */
	public CheckType getCheckType() {
		return ID;
	}
	
	/**
	 *  @return the estimated cost for performing this check on this subject
	 */
	public int getCost(){
		return 3;										// <-- Smaller (i.e. more efficient) is better
	}
	
	/**
	 *	Return the Class object that corresponds to the subject to check.
	 *	@return  Returns the Class object of this checker's subject.
	 */
	public Class getSubjectClass(){
		return AttributeGroupDefImpl.class;
	}

	public boolean isNeverActivateInInterativeMode() {
		return true;
	}
	
	/**
	 *  Checks the redefinition of the AttributeGroupDefImpl associated to this check.
	 *  @return Returns true if the redefinition of the AttributeGroupDefImpl is correct or if this AttributeGroupDefImpl is not a redefinition of another component.
	 *  False otherwise (these exceptions are accessible using the getExceptions() method)
	 */
	public boolean check(boolean incrementalHint) {
		// Cleared first so that exceptions from an earlier run are never reported again.
		exceptions = null;
		try {
			AttributeGroupDefImpl subject = (AttributeGroupDefImpl) this.subject;
			if (!subject.isARedefinedVersion())
				return true;	// NO EXCEPTION
			Reference[] references = subject.getReferencesToRedefinedComponent();
			int n = (references!=null)?references.length:0;
			if (n != 1) {
				if (n == 0) {
					RedefineStatementImpl rs = 	(RedefineStatementImpl) getRedefineToUseForReferenceResolution(subject.getRedefine());
					// If no redefine statement is found, control falls through to the general
					// redefinition failure below.
					if (rs != null) {
						AttributeGroupDef agd = (AttributeGroupDef) rs.getTopComponent(new Stack(), 4, subject.getNCName(), true, true);
						if (agd != null) {
							if (!subject.getAttributesSpec().isRestriction(agd.getAttributesSpec())) {
								exceptions = new SchemaException[] {new AttributeGroupRedefinitionException(subject, n)};
								return false;
							} else {
								return true;
							}
						} else {
							exceptions = new SchemaException[] {new TopComponentNotFoundInRedefinedSchemaException(subject)};
							return false;
						}
					}
				} 
				// Reached for two or more self-references, or for none when there is no redefine
				// statement to compare against.
				exceptions = new SchemaException[] {new AttributeGroupRedefinitionException(subject, n)};
				return false;
			}
		} catch (SchemaException e) {
			if (Debug.DEBUG)
				e.printStackTrace(System.err);
		}
		return true;	// NO EXCEPTION
	}
	
	
}
