/*
 * Checks that a complex type's effective content type is compatible with the effective content
 * type of its base type, and reports the outcome as a boolean plus an exception array. check reads
 * the subject ComplexTypeSpecImpl and gives up early on a cyclic hierarchy or missing data. It
 * then stores both content types in fields and hands off to checkExtensionDerivation or
 * checkRestrictionDerivation according to the derivation code. Those helpers read the two fields
 * and, on failure, fill the exceptions field that getExceptions returns. check clears that field
 * at the start, so the array reflects only the latest run.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.ComplexType;
import com.ibm.xml.ecm.schema.ContentType;
import com.ibm.xml.ecm.schema.ContentTypeCategoryIncompatibleWithBasetypeException;
import com.ibm.xml.ecm.schema.ContentTypeIncompatibleWithBasetypeContentTypeException;
import com.ibm.xml.ecm.schema.Facet;
import com.ibm.xml.ecm.schema.Particle;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.SimpleType;
import com.ibm.xml.ecm.schema.Type;
import com.ibm.xml.ecm.schema.TypeInfo;

import java.util.Arrays;
import java.util.Vector;

public class ContentTypeCompatibleWithBasetype_Checker extends AbstractChecker {

    public static final String copyright = "Licensed Materials - Property of Example Vendor " +
        "(C) Copyright Example Vendor 2000, 2001, 2002 " +
        "   All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
        "by GSA ADP Schedule Contract with Example Vendor.";
    
    /**
     * Identifier this checker returns from getCheckType; the static block below registers it with
     * CheckType when the class is loaded.
     */
    public static CheckType ID = new CheckType("ComplexType Compatible with basetype's contentType Checker");
    
    static
    {
  	    CheckType.register(ID);
    }
    
    public ContentTypeCompatibleWithBasetype_Checker() { 
        super();
    }
    
    /**
     * Binds the checker to the complex type it validates; check casts the stored subject back to
     * ComplexTypeSpecImpl.
     */
    public ContentTypeCompatibleWithBasetype_Checker(ComplexTypeSpecImpl ct) {
        super(ct);
    }

	/**
	 * Filled by check from the subject before either derivation helper runs; both helpers rely on
	 * it being non-null.
	 */
	private ContentType basetypeContentType;

    private ContentType candidateContentType;

    /**
     * Non-null only after a failed check; holds the reasons that getExceptions reports.
     */
    private SchemaException[] exceptions;
    
    public boolean check(boolean memoizeValue) {
        
        // The subject must be a ComplexTypeSpecImpl, matching getSubjectClass; any other subject
        // makes this cast throw ClassCastException.
        ComplexTypeSpecImpl complexType = (ComplexTypeSpecImpl) subject;
        int derivationMethod = complexType.getDerivationType();
        Vector exceptions = new Vector();
        // Clears the previous result so that a passing run leaves getExceptions returning null.
        this.exceptions = null;
        
        try {
            // do not calculate constraints if complextype is involved in cyclic type hierarchy.
            if(ComplexTypeDerivationMethod_Checker.checkCyclicTypeHierarchy(
                (complexType.getNamedType() == null) ? complexType : complexType.getNamedType()) != null)
            
                return true;
            
            // Get basetype
		    TypeInfo basetypeInfo = complexType.getBasetype();

			// With no base type there is nothing to compare against, so the type counts as
			// compatible.
			if (basetypeInfo == null) {
			    return true;
			}

		    // Get effective content model
		    basetypeContentType = complexType.getBasetypeEffectiveContentType();
		    // A missing content type on either side cannot be compared and is treated as a pass
		    // rather than an error.
		    if (basetypeContentType == null) return true;

		    // Get candidate content type
		    candidateContentType = complexType.getEffectiveContentTypeWithoutErrorChecking();
		    if (candidateContentType == null) return true;

            // Derivation code 1 is handled as extension and 0 as restriction; any other code falls
            // through to the final return true.
            if (derivationMethod == 1) { // extension
	            return checkExtensionDerivation(complexType);
            } else if (derivationMethod == 0) { // restriction
				// if it is a restriction of anyType do not have to check compatibility
				if (BuiltInDatatypeFactory.getInstance().getAnyType().equals(basetypeInfo.resolveToType())) {
					// A restriction of the built-in anyType is accepted without comparing content
					// types.
					return true;
		        }
			    return checkRestrictionDerivation(complexType);
		    }
		} catch(SchemaException e) {
			// Schema errors raised while gathering the inputs are printed only in debug builds and
			// never fail this check.
			if (Debug.DEBUG) {
			    e.printStackTrace(System.err);
			}
			return true;
		}
        return true;
    }

    /**
     * Tests the two content types against a sequence of cases, and the first case that matches
     * decides the result. Example: simple base with simple candidate and no facets passes, but the
     * same pair with one facet fails with a category error. A simple candidate under a non-simple
     * base also fails.
     */
    private boolean checkExtensionDerivation(ComplexTypeSpecImpl candidateType) {
	        // The {content type} of the ·ComplexType· must be complex if the {content type} of the 
		    // parent ·ComplexType· is complex.
			
			Facet[] facets = candidateType.listFacet();
	
			// The exception names the named type when the subject is anonymous-wrapped, so errors
			// point at the declared type.
			ComplexType namedType = (ComplexType) candidateType.getNamedType(); 
			if (namedType == null) namedType = candidateType;
			
			if (basetypeContentType.isSimpleType() && candidateContentType.isSimpleType()) {
				// simpleType derivation with extensions
				if ((facets != null && facets.length != 0)) {
		            this.exceptions = new SchemaException[] { new ContentTypeCategoryIncompatibleWithBasetypeException(namedType, basetypeContentType, candidateContentType)};
		            return false;
				} else {
				    return true;
				}	
			} else if (candidateContentType.isEmptyContentModel() && basetypeContentType.isEmptyContentModel()) {
			    return true;
			} else if (candidateContentType.isSimpleType()) {
	            this.exceptions = new SchemaException[] { new ContentTypeCategoryIncompatibleWithBasetypeException(namedType, basetypeContentType, candidateContentType)};
	            return false;
			} else if (basetypeContentType.isEmptyContentModel()) {
			    return true; 
			} else if ((basetypeContentType.isMixedContentModel() & candidateContentType.isMixedContentModel()) ||
			           (basetypeContentType.isElementOnlyContentModel() & candidateContentType.isElementOnlyContentModel())) {
			    return true;
			} else if (basetypeContentType != null && (basetypeContentType.asContentModel() == null ||
				         (basetypeContentType.asContentModel() != null && basetypeContentType.asContentModel().getParticle() == null))) {
			    return true; 
			} else if (basetypeContentType != null && candidateContentType != null && 
                       basetypeContentType.asContentModel() != null && candidateContentType.asContentModel() != null &&
                       candidateContentType.isEmptyContentModel() && candidateType != null) {
			    // An empty candidate over a non-empty base content model still passes when the
			    // type has effective attributes; any exception while computing them is ignored and
			    // the code falls through to the failure below.
			    try {
                    if(candidateType.getEffectiveAttributesWithoutErrorChecking() != null)
                        return true;
                } catch(Exception exc) {}
			}
            // Reached when no accepting case matched; reports a content-type mismatch rather than
            // a category mismatch.
            this.exceptions = new SchemaException[] { new ContentTypeIncompatibleWithBasetypeContentTypeException(namedType, basetypeContentType, candidateContentType)};
            return false;
		}
    
	
	
    /**
     * Works in two stages. The first stage applies only when the base is mixed with an absent or
     * emptiable particle, and it can fail immediately. The second stage accepts the candidate if
     * it matches one of the permitted restriction shapes. If neither stage accepts, the method
     * records a mismatch.
     */
    private boolean checkRestrictionDerivation(ComplexTypeSpecImpl candidateType) {
	    // Checks that the candidate content type is a valid restriction of the basetype content type.
		try {
			if (basetypeContentType != null && basetypeContentType.isMixedContentModel() &&
					(basetypeContentType.asContentModel().getParticle() == null || basetypeContentType.asContentModel().getParticle().isEmptiable())) {
				// A candidate that restricts no datatype and has no content model cannot restrict
				// a mixed base.
				if (candidateType.getDatatypeSpecToRestrict() == null && candidateContentType != null &&
						!candidateContentType.isContentModel()) {
					this.exceptions = new SchemaException[] { new SchemaException("A complexType with a simple content whose base type content type is mixed must specify a simple type")}; 
            		return false; // Hard constraint, return immediately without evaluating other conditions.
				} else if (candidateContentType.isSimpleType()) {
					// Check simple content restrictions (facets)
					Checker[] checkers = ((SchemaObjectImpl) candidateContentType.asSimpleType()).getCheckers();
					if (checkers != null) {
						Vector exceptions = new Vector();
					    CheckerManagerImpl manager = CheckerManagerImpl.getInstance();
					
					    for (int i = 0;i < checkers.length; i++) {
					        if (!manager.check(checkers[i], true)) {
					            SchemaException[] exc = checkers[i].getExceptions();											
					            if (exc != null) {
					                exceptions.addAll(Arrays.asList(exc));
					            }
					        }	
					    }	
						if (exceptions.size() > 0) {
				            this.exceptions = (SchemaException[]) exceptions.toArray(new SchemaException[] {});
					        return false;
					    }                
					} 
				}
			} 
				
			if (candidateContentType.isSimpleType()) {
				// simple content model derivation
				if (basetypeContentType.isSimpleType()) {
					SimpleType baseSimpleContentType = basetypeContentType.asSimpleType();
					// An empty derivation-method array is passed on unchanged; acceptance depends
					// on the simple type's own derivation test, which also accepts the base type
					// itself.
					if (candidateContentType.asSimpleType().isDerivedFromGivenSomeDerivationMethods(baseSimpleContentType, new int[]{})) {
						return true;
					}
				} else if (basetypeContentType.isMixedContentModel() &&
						(basetypeContentType.asContentModel().getParticle() == null || basetypeContentType.asContentModel().getParticle().isEmptiable())) {
					return true;
				}
			} else if (candidateContentType.isEmptyContentModel()) {
				if (basetypeContentType.isEmptyContentModel()) {
					return true;
				} else if ((basetypeContentType.isMixedContentModel() || basetypeContentType.isElementOnlyContentModel()) &&
						(basetypeContentType.asContentModel().getParticle() == null || basetypeContentType.asContentModel().getParticle().isEmptiable())){
					return true;
				}
			} else if (basetypeContentType.asContentModel() != null &&
					(basetypeContentType.isMixedContentModel() || candidateContentType.isElementOnlyContentModel())){
				Particle basetypeContentModel = basetypeContentType.asContentModel().getParticle();
				Particle candidateContentModel = candidateContentType.asContentModel().getParticle();
				// A maximum effective total range of "0" means the particle allows no content, so
				// a null particle and a "0" range are treated alike.
				if (candidateContentModel == null || candidateContentModel.getMaxEffectiveTotalRange().equals("0")) {
					if ((basetypeContentModel == null || basetypeContentModel.getMaxEffectiveTotalRange().equals("0"))) {
						return true;
					}  else if (basetypeContentModel != null && basetypeContentModel.isEmptiable()) {
						return true;
					}
				} else if (basetypeContentModel != null && !basetypeContentModel.getMaxEffectiveTotalRange().equals("0")) {
					// Both sides allow content, so the particle-level restriction test decides.
					if (candidateContentModel.isRestrictionOf(basetypeContentModel, null)) {
								return true;
					}
				} else if (candidateContentModel.getMaxEffectiveTotalRange().equals("0")) {
					return true;
				} 
			}
			
			Type namedType = candidateType.getNamedType(); 
			if (namedType == null) namedType = candidateType;						
            this.exceptions = new SchemaException[] { new ContentTypeIncompatibleWithBasetypeContentTypeException((ComplexType) namedType, 
                                                                                                                      basetypeContentType, candidateContentType)};
            return false;
		} catch (SchemaException e) {
		    if (Debug.DEBUG) {
			    e.printStackTrace(System.err);				
		    }
			return exceptions == null;
		}	
	 }
    
    public ContentType getBasetypeEffectiveContentType() {
        return basetypeContentType;
    } 
    
    /**
     * Returns the candidate content type stored by the last check run or by
     * setCandidateContentType.
     */
    public ContentType  getCandidateContentTyep() {
        return candidateContentType;
    }
        
    public CheckType getCheckType() {
        return ID;
    }
    
    /**
     * Fixed cost value this checker reports to the checker framework.
     */
    public int getCost() {
        return 5;
    }
    
    public SchemaException[] getExceptions() {
        return exceptions;
    }
    
    public Class getSubjectClass() {
        return ComplexTypeSpecImpl.class;
    }
    
    /**
     * check reassigns this field and candidateContentType from the subject, so values set through
     * these setters are replaced once a run gets past the base-type test.
     */
    public void setBasetypeEffectiveContentType(ContentType contentType) {
        basetypeContentType = contentType;
    }
    
    public void setCandidateContentType(ContentType type) {
        candidateContentType = type;
    }

}
