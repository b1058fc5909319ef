/*
 * Checks a type derived from the built-in NOTATION datatype: each value of its facet of type 6
 * must resolve as a reference to a notation declaration. check reads that facet while the checker
 * manager's max cost is set to -1. It then builds and resolves one NotationRef per value and
 * collects the resolution failures. When there are any, they are stored for getExceptions and
 * check returns false. A missing NOTATION datatype, a type not derived from it, an absent facet or
 * null values all yield true, as does any other SchemaException. The static NOTATION datatype is
 * looked up when the class loads and looked up again in the constructors and in check while it is
 * still null.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.BuiltInDatatypeDef;
import com.ibm.xml.ecm.schema.Facet;
import com.ibm.xml.ecm.schema.NotationRef;
import com.ibm.xml.ecm.schema.ReferenceResolutionException;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.Type;

import java.util.Vector;

/**
 *
 * Compatibility constraint:
 *<blockquote>
 *     For every simple type definition ST equal to datatypes.NOTATION, 
 *     there must be a notation declaration whose name matches each value
 *     specified in a notation enumeration facet of ST. 
 *</blockquote>
 */
 public class NotationValueMatchesANotationDecl_Checker extends AbstractChecker {
 	public static final String copyright = "Licensed Materials - Property of Example Vendor (C) Copyright Example Vendor 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Assigned only by check, when at least one value fails to resolve; null until then.
	 */
	private SchemaException[] exceptions;
	public static CheckType ID = new CheckType("Notation value matches a notation declaration Checker");
	static {
		// Static initializers run in textual order, so ID is registered once, when the class
		// loads.
		CheckType.register(ID);
	}
	
	/**
	 * Constructor for Checker
	 */
	public NotationValueMatchesANotationDecl_Checker() {
      super();
      // Retries the lookup in case the factory returned null when the class loaded.
      if (notationType == null) {
        notationType = BuiltInDatatypeFactory.getInstance().getBuiltInDatatype("NOTATION");
      }
	}
	public NotationValueMatchesANotationDecl_Checker(Type t) {
		super(t);
      if (notationType == null) {
        notationType = BuiltInDatatypeFactory.getInstance().getBuiltInDatatype("NOTATION");
      }
	}	
	public static BuiltInDatatypeDef notationType = BuiltInDatatypeFactory.getInstance().getBuiltInDatatype("NOTATION");

	/**
	 *  @see Checker#check(boolean quick)
	 */
	public boolean check(boolean quick) {
		try {
			Type type = (Type)subject;
            if (notationType == null) {
              notationType = BuiltInDatatypeFactory.getInstance().getBuiltInDatatype("NOTATION");
            }
            if (notationType == null) {
		    // the built-in NOTATION datatype is not available, so nothing can be checked
			return true;
            } else if (!type.isDerivedFrom(notationType)) {
			return true;
            } else {
		// The old max cost is saved so that the finally block can put it back.
		int oldMaxCost = CheckerManagerImpl.getInstance().getMaxCost();
		CheckerManagerImpl.getInstance().setMaxCost( - 1);
		Facet enumeration;
		try {
			enumeration = type.getFacet(6);
		} finally {
			// Restores the max cost even if getFacet throws, so the manager's setting is left as
			// it was.
			CheckerManagerImpl.getInstance().setMaxCost(oldMaxCost);
		}
			if (enumeration == null) {
				return true;
			}
			String[] values = enumeration.getValuesAsString();
			if (values == null) {
				return true;
			}
			Vector possibleExceptions = new Vector();
			for (int i = 0; i < values.length; i++) {
				// Each value gets a fresh reference whose parent is the facet, set before
				// resolving.
				NotationRef ref = FactoryImpl.instance().createNotationRef(values[i]);
				ref.setParent(enumeration);
				try {
					ref.resolve(false);
				} catch (ReferenceResolutionException e) {
					// Failures are collected rather than thrown, so every value is tried. For
					// example, values {"a","b","c"} with b and c unresolved give two exceptions
					// and a false result.
					possibleExceptions.add(e);
				}		
			}
			if (possibleExceptions.size() > 0) {
				exceptions = new SchemaException[possibleExceptions.size()];
				possibleExceptions.copyInto(exceptions);
				return false;
			}
			return true;
            }
		} catch(SchemaException e) {
			// Any other schema error is printed only in debug mode, and control falls through to
			// the true result below.
			if (Debug.DEBUG) {
				e.printStackTrace(System.err);
			}
		}	

		return true;
	}

	/**
	 * @see Checker#getCheckType()
	 */
	public CheckType getCheckType() {
		return ID;
	}

	/**
	 * @see Checker#getCost()
	 */
	public int getCost() {
		// A fixed cost of 3 for every instance.
		return 3;
	}

	/**
	 * @see Checker#getExceptions()
	 */
	public SchemaException[] getExceptions() {
		return exceptions;
	}
	
	/* (non-Javadoc)
	 * @see Checker#getSubjectClass()
	 */
	public Class getSubjectClass() {
		// Only Type subjects are checked, matching the cast at the start of check.
		return Type.class;
	}

}
