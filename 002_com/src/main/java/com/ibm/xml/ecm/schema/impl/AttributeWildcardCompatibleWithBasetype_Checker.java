package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.AttributeWildcard;
import com.ibm.xml.ecm.schema.AttributeWildcardIncompatibleWithBasetypeException;
import com.ibm.xml.ecm.schema.ComplexType;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.TypeInfo;
import com.ibm.xml.ecm.schema.Wildcard;
import com.ibm.xml.ecm.schema.WildcardIntersectionNotExpressibleException;
import com.ibm.xml.ecm.schema.WildcardUnionNotExpressibleException;

/**
 * Checks a complex type's attribute wildcard against its base type's. Under restriction the
 * candidate must be a subset of the base and pass the processContents rules below. Under extension
 * the base wildcard must be a subset of the candidate.
 */
public class AttributeWildcardCompatibleWithBasetype_Checker extends AbstractChecker {
	public static final String copyright = "Licensed Materials - Property of Example Vendor (C) Copyright Example Vendor Co. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Co.";	
	// Keep the ID for the check
	public static CheckType ID = new CheckType("Attribute Wildcard Compatible with basetype's contentType Checker");
	static {
		CheckType.register(ID);
	}

	private AttributeWildcard basetypeAnyAtt;
	private AttributeWildcard candidateAnyAtt;
	/** Any type attribute wildcard */
	public static final Wildcard anyTypeWildcard=BuiltInDatatypeFactory.getInstance().getAnyType().getComplexTypeSpec().getExplicitAttributeWildcard();
	
	
	private SchemaException[] exceptions;
/* Supported check types :

When deriving a <complexType> from another <complexType> by restriction
the attribute wildcard must satisfy some conditions according to [/attribute wildcard/namespace constraint/] and [/attribute wildcard/process contents/]
No check is performed if there is a circular type hierarchy
*/	
	public AttributeWildcardCompatibleWithBasetype_Checker() {
		super();
	}
	public AttributeWildcardCompatibleWithBasetype_Checker(ComplexTypeSpecImpl componentToBeChecked) {
		super(componentToBeChecked);
	}

	public CheckType getCheckType() {
		return ID;
	}

	public int getCost() {
		return 3;
	}
	public SchemaException [] getExceptions() {
		return exceptions;
	}
	public Class getSubjectClass() {
		return ComplexTypeSpecImpl.class;
	}
	/**
	 * exceptions is cleared first so a previous run's result never remains. Passes with no
	 * exceptions when the hierarchy is cyclic, there is no base type, the base has no effective
	 * wildcard, or a restriction's base is anyType.
	 */
	public boolean check(boolean stopAtFirstError) {
		try {
			this.exceptions = null;
			boolean success = true;
			ComplexTypeSpecImpl componentToBeChecked = (ComplexTypeSpecImpl) subject;
			ComplexType namedType = null;

			// Do not perform any check when the type hierarchy is cyclic 
			namedType = (ComplexType)((componentToBeChecked.getNamedType()!=null)?componentToBeChecked.getNamedType():componentToBeChecked);
			if (ComplexTypeDerivationMethod_Checker.checkCyclicTypeHierarchy(namedType)!=null) return true;

			TypeInfo basetype = componentToBeChecked.getBasetype();
			// Do not perform any check when there is no basetype. It may happen
			//  1/ for top type 
			//  2/ when the resolution of basetype failed.
			if(basetype ==null) return true;
			
			basetypeAnyAtt = componentToBeChecked.getBasetypeEffectiveAttributeWildcard();
			
			// if null the basetype is a simpletype or is xs:anyType
			if (basetypeAnyAtt==null) return true;
			
			candidateAnyAtt = componentToBeChecked.getEffectiveAttributeWildcardWithoutChecking();
			namedType = (ComplexType)((componentToBeChecked.getNamedType()!=null)?componentToBeChecked.getNamedType():componentToBeChecked);
			
			// 0 = restriction
			if (componentToBeChecked.getDerivationType()==0) {
				// No check when the basetype is anyType
				if(BuiltInDatatypeFactory.getInstance().getAnyType().equals(basetype.resolveToType())) return true;
				 
				// A restriction with no candidate wildcard passes.
				if(candidateAnyAtt != null) {
					// A base value of 0 requires the candidate to be 0, and a base value of 2
					// rejects a candidate of 1. Any other base value adds no constraint here.
					switch(basetypeAnyAtt.getProcessContents() ) {
						case 0:
							if(candidateAnyAtt.getProcessContents()!= 0)
								success = false;
						break;
						case 2:
							if(candidateAnyAtt.getProcessContents() == 1)
								success = false;
						break;
					}
					// The subset test runs only if processContents passed, so a single exception
					// covers either failure.
					if(success && (basetypeAnyAtt == null || !candidateAnyAtt.isSubsetOf(basetypeAnyAtt))) {
						success = false;				
					}
					if (!success) this.exceptions = new SchemaException[] { 
						new AttributeWildcardIncompatibleWithBasetypeException(namedType,basetypeAnyAtt,candidateAnyAtt)											
					};			
				}
			// 1 = extension
			} else if (componentToBeChecked.getDerivationType()==1) {
				if(basetypeAnyAtt!=null) {
					// Under extension a missing candidate wildcard fails, because the base
					// wildcard must be carried over.
					if(candidateAnyAtt==null || !basetypeAnyAtt.isSubsetOf(candidateAnyAtt)) {
						success = false;				
						this.exceptions = new SchemaException[] { 
							new AttributeWildcardIncompatibleWithBasetypeException(namedType,basetypeAnyAtt,candidateAnyAtt)											
						};			
					}
				}
			}
			return success;
		}
		catch (WildcardIntersectionNotExpressibleException wine) {
			if(Debug.DEBUG) {
				wine.printStackTrace(System.err);				
			}
			this.exceptions = new SchemaException[] { wine };			
			return false;
		}
		catch (WildcardUnionNotExpressibleException wune) {
			if(Debug.DEBUG) {
				wune.printStackTrace(System.err);				
			}
			this.exceptions = new SchemaException[] { wune };			
			return false;
		}
		catch (SchemaException se) {
			if(Debug.DEBUG) {
				se.printStackTrace(System.err);				
			}
			return true;
		}
	}
	/**
	 * check() reassigns both fields from the subject once it gets past the cyclic and base-type
	 * tests, so values set here do not survive that.
	 */
	public void setBasetypeAttributeWildcard(AttributeWildcard awc) {
		basetypeAnyAtt = awc;
	}
	public void setCandidateAttributeWildcard(AttributeWildcard awc) {
		candidateAnyAtt = awc;
	}
}
