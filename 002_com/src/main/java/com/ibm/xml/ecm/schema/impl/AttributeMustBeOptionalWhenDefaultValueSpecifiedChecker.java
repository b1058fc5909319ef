package com.ibm.xml.ecm.schema.impl;

import com.ibm.sketch.parser.AttributeMustBeOptionalWhenDefaultValueSpecifiedException;
import com.ibm.xml.ecm.schema.AttributeDecl;
import com.ibm.xml.ecm.schema.SchemaException;

public class AttributeMustBeOptionalWhenDefaultValueSpecifiedChecker extends AbstractChecker {

	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/*
	*  The identifier associated to this checker.
	*/
	public static CheckType ID = new CheckType("Attribute must be optional when default value is specified Checker");
	/**
	 * Holds only the result of the latest check, and this checker keeps its own copy.
	 */
	private SchemaException[] exceptions;

	static {
		CheckType.register(ID);	
	}


	public AttributeMustBeOptionalWhenDefaultValueSpecifiedChecker(AttributeDecl subject) {
		super(subject);
	}

	/**
	 *  @return the estimated cost for performing this check on this subject
	 */
	public int getCost(){
		return 1;										// <-- Smaller (i.e. more efficient) is better
	}

	/*
	 * @param incrementalHint A hint to the checker, telling it whether or not
	 * this check could be done faster by taking advantage of information form
	 * previous checks.
	 * @return Returns true if the attribute is correctly specified or false otherwise.
	 * (the exception is contained in the "exceptions" array). Do not forgeth the exception are not cumulative.
	 * If the subject doesn't have a default value, the method returns true.
	 */
	public boolean check(boolean incrementalHint){
	  	// Reset on each call, so results never accumulate across checks.
	  	exceptions = null;
	  	AttributeDecl subject = (AttributeDecl) this.subject;
	  	// A declaration without a default always passes, whatever its use value.
	  	if (subject.getDefault() == null )return true;
	  	// When a default is present, any use value other than 0 is rejected.
	  	if (subject.getUse() != 0) {
	  		exceptions = new SchemaException[] {new AttributeMustBeOptionalWhenDefaultValueSpecifiedException()};
	  		return false;
	  	}
	  	return true;
	}

	public CheckType getCheckType(){
		return ID;
	}

	/**
	 *  @return the exceptions found by the last check, or null if there were none.
	 */
	public SchemaException[] getExceptions(){
		return exceptions;
	}

	/**
	 *	Return the Class object that corresponds to the subject to check.
	 */
	public Class getSubjectClass(){
		return AttributeDecl.class;
	}

}
