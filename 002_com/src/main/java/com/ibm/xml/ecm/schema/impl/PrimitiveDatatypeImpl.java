package com.ibm.xml.ecm.schema.impl;

import com.ibm.sketch.viewandvisitor.SchemaObjectVisitor;
import com.ibm.xml.ecm.schema.Annotation;
import com.ibm.xml.ecm.schema.BasetypeRequiredException;
import com.ibm.xml.ecm.schema.ComplexType;
import com.ibm.xml.ecm.schema.ContentType;
import com.ibm.xml.ecm.schema.DatatypeFormatException;
import com.ibm.xml.ecm.schema.DatatypeRef;
import com.ibm.xml.ecm.schema.DatatypeSpec;
import com.ibm.xml.ecm.schema.Facet;
import com.ibm.xml.ecm.schema.PrimitiveDatatype;
import com.ibm.xml.ecm.schema.ReferenceResolutionException;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.SimpleType;
import com.ibm.xml.ecm.schema.Type;
import com.ibm.xml.ecm.schema.TypeInfo;
import com.ibm.xml.ecm.schema.TypeRef;
import com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen;
import com.ibm.xml.ecm.schema.gen.impl.PrimitiveDatatypeImplGen;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The facet set is fixed when the object is built. setFacet, removeFacet and the used-type methods
 * leave it unchanged.
 */
public abstract class PrimitiveDatatypeImpl
    extends PrimitiveDatatypeImplGen
    implements PrimitiveDatatype
{
    protected Hashtable allFacets;
    
    /*
     Hash of facet strategies for this type.
    */
    protected Hashtable hashForStrategies = null;

    /*
     Array of allowed facets.
    */
    protected int[] allowedFacets;

    /**
     * These abstract getters run inside the constructor, before a subclass's own field
     * initializers, so overrides must not rely on subclass instance fields.
     */
    public PrimitiveDatatypeImpl()
    {
        super();

        fNCName = getBuiltInDatatypeNCName();
        allowedFacets = getAllowedFacets();
        hashForStrategies = getAllFacetStrategies();
        // The default map holds one fixed facet, valued "collapse" and using
        // WhiteSpaceFacetStrategy, keyed by its facet type. Subclasses that override get their own
        // map.
        allFacets = getAllBuiltInFacets();
    }

    public void addUsedtype(DatatypeRef usedType)
    {
    }

    public int[] allowedFacets()
    {
    		return allowedFacets;
    }

    protected boolean checkNCName(String ncName, Vector exceptions)
    {
        return true;
    }

    protected abstract String getBuiltInDatatypeNCName();

    public abstract String convert(Object toConvert);

    public abstract Object convert(String toConvert) throws DatatypeFormatException;
    
    protected Hashtable getAllBuiltInFacets(){
        // Built once. Later calls return the same table rather than a copy.
        if (allFacets == null) {    
            FacetImpl facet = (FacetImpl) FactoryImpl.instance().createFacet();
            facet.setFacetType(12);
            facet.setFacetStrategy(new WhiteSpaceFacetStrategy());
            facet.setValue("collapse");
            facet.setFixed(true);
            
            allFacets =  new Hashtable();
            allFacets.put(new Integer(facet.getFacetType()), facet);
        }

        return allFacets;
    }

    /**
     * Returns a fresh array in Hashtable enumeration order; no ordering is guaranteed. getFacets
     * returns the same content.
     */
    public Facet[] getAllFacets()
    {
        Enumeration allFacetsEnum = allFacets.elements();
        Facet[] vectorOfFacets = new Facet[allFacets.size()];
        int i = 0;
        while (allFacetsEnum.hasMoreElements()){
            vectorOfFacets[i++] = (Facet) allFacetsEnum.nextElement();
        }
        return vectorOfFacets;  
    }

    protected abstract Hashtable getAllFacetStrategies();
    
    protected abstract int[] getAllowedFacets();

    public Annotation getAnnotation()
    {
        return fannotation;
    }
    
    public TypeInfo getBasetype()
    {
        return FactoryImpl.instance().getBuiltInDatatype("anySimpleType");
    }

    public int getDerivationType()
    {
        return 0;
    }

    public Facet getFacet(int facetType)
    {
    		// Keys are boxed facet types. An absent type gives null.
    		return (Facet) allFacets.get(new Integer(facetType));
    }
    
    public Facet getFacetDefinedHere(int facetType)
    {
        return getFacet(facetType);
    }

    /**
     * @return all the facets defined by this Simple type, wether it be a atomic or a primitive or a 
     * derived Simple type. 
     */
  
    public Facet[] getFacets()
    {
        Enumeration allFacetsEnum = allFacets.elements();
        Facet[] vectorOfFacets = new Facet[allFacets.size()];
        int i = 0;
        while (allFacetsEnum.hasMoreElements()){
            vectorOfFacets[i++] = (Facet) allFacetsEnum.nextElement();
        }
        return vectorOfFacets;
    }

    FacetStrategy getFacetStrategy(int facetType)
    {
	return (FacetStrategy) hashForStrategies.get(new Integer(facetType));
    }

    public PrimitiveDatatype getPrimitiveDatatype()
    {
        return this;
    }
    
    public int[] getTheAllowedFacets()
    {
        return getAllowedFacets();
    }

    public int getVariety() throws ReferenceResolutionException
    {
        return 0;
    }

    /**
     * A null type or the ur-type always counts as a base. Otherwise only a direct derivation from
     * anySimpleType by method 0 passes.
     */
    public boolean isDerivedFrom(Type otherType)
    {
        if (otherType == null || otherType.isUR_Type())
            return true;
        if(!isDirectlyDerivedFrom(otherType,0))
            return false;
        return true;
    }

    public boolean isDerivedFrom(TypeRef otherTypeRef)
        throws ReferenceResolutionException
    {
        if (otherTypeRef == null || ((Type) otherTypeRef.resolve(false)).isUR_Type())
            return true;

        if(!isDirectlyDerivedFrom(otherTypeRef,0))
            return false;
        return true;
    }

    /**
     * Sorting reorders the caller's array in place. For the ur-type, anySimpleType or null, the
     * result is true unless 0 is excluded: {2,0} sorts to {0,2}, 0 is found, so the result is
     * false.
     */
    public boolean isDerivedFromGivenSomeDerivationMethods(Type otherType, int[] excludedMethods)
    {

	if (equals(otherType))
	    return true;
	if (otherType != null && !otherType.isUR_Type() && !otherType.equals(BuiltInDatatypeFactory.get("anySimpleType"))) {
	    return equals(otherType);	
	}
	    
        if (excludedMethods == null) excludedMethods = new int[] {};
        Arrays.sort(excludedMethods);
        // true iff restriction (0) is *not* one of the excluded methods
        return Arrays.binarySearch(excludedMethods, 0) < 0;

    }

    public boolean isDerivedFromGivenSomeDerivationMethods(TypeRef otherTypeRef, int[] excludedMethods)
        throws ReferenceResolutionException
    {


        // resolve(false) may be called up to four times and is expected to yield the same type
        // each time.
        if (otherTypeRef != null && equals(otherTypeRef.resolve(false)))
            return true;

        if (otherTypeRef != null && !((Type) otherTypeRef.resolve(false)).isUR_Type() && !((Type) otherTypeRef.resolve(false)).equals(BuiltInDatatypeFactory.get("anySimpleType"))) {
            return equals(otherTypeRef.resolve(false));	
        }
        

        if (excludedMethods == null) excludedMethods = new int[] {};
        Arrays.sort(excludedMethods);
        return Arrays.binarySearch(excludedMethods, 0) < 0;
    }

    public boolean isDirectlyDerivedFrom(Type otherType, int derivationMethod)
    {   
        // True only for method 0 with a null otherType or anySimpleType.
        return (otherType == null ||
        	(otherType.equals(BuiltInDatatypeFactory.get("anySimpleType")))) && 
			derivationMethod == 0;    
    }

    public boolean isDirectlyDerivedFrom(TypeRef otherTypeRef, int derivationMethod)
        throws ReferenceResolutionException
    {
	return (otherTypeRef == null ||
        	(otherTypeRef.resolve(false).equals(BuiltInDatatypeFactory.get("anySimpleType")))) && 
			derivationMethod == 0;   
    }

    public boolean isPrimitiveType()
    {
        return true;
    }

    public boolean isValidExtensionOf(Type toExtend)
    {
        return false;
    }

    /**
     * Only the ur-type is accepted. Facets are not examined.
     */
    public boolean isValidRestrictionOf(Type toRestrict)
    {
    	  //REVISIT: need to validate the restriction facets also, to determine a valid restriction. 
        if (toRestrict.isUR_Type()) return true; 
        
        return false;    	
    }
    
	public boolean validate(int theFacetType){
		return true;
	}
	
	public boolean validate(String value, Vector invalidFacets)
		throws SchemaException {    	
       	return validate(value, invalidFacets, null);
	}

    /**
     * Tests that the given value is <legal> value of the Datatype
     *
     * Datatypes has two possibilities for doing this: one, test that
     * the value falls within the entire set of allowed values. Or they
     * can take each facet and verify the value exists within that facet's
     * set of allowed values. The former works when we're dealing with a 
     * list of all values (e.g. boolean) and the latter is used when
     * we're dealing with a range of values (e.g. integer).
     */
    public boolean validate(String value, Vector invalidFacets, Vector facetExceptions)
        throws SchemaException
    {
    	   // The caller's vector is cleared and refilled. With a null argument a local vector is
    	   // used, so failing facets are not reported back.
    	   if (invalidFacets != null)
    	   	   invalidFacets.removeAllElements();
    	   else 
    	   	   invalidFacets = new Vector();  
        boolean result = true;

        try {
           // A value that convert rejects or maps to null returns false before any facet is
           // checked, leaving invalidFacets empty.
           result = convert(value) != null;
        } catch (DatatypeFormatException e) {
            if (Debug.DEBUG) e.printStackTrace();
            result = false;
        }

        Enumeration facets = allFacets.elements();
        if (!result)
            return result;
        // every failing facet is collected, not just the first one
        while (facets.hasMoreElements()){
        	  // A fresh one-slot array per facet lets facet.validate hand back its exception
        	  // without carrying over the previous facet's.
        	  DatatypeFormatException[] exceptions = new DatatypeFormatException[1]; 
        		Facet facet = (Facet) facets.nextElement();
        	  if (!(facet.validate(value, exceptions))) {
        	  	 invalidFacets.addElement(facet);
        	  	 if (facetExceptions != null && exceptions[0] != null)
        	  	 	 facetExceptions.add(exceptions[0]);
        	  	 result = false; 
        	  }
        }
        return result;
    }
    
    

    public void removeUsedtype(DatatypeRef ref)
        throws BasetypeRequiredException
    {
    }

    public boolean replaceUsedtype(TypeInfo oldType, DatatypeRef replacement)
    {
        return false;
    }

    public void setAnnotation(Annotation annotation)
    {
        setValue(FactoryImplGen.SchemaComponent_annotation, annotation);
    }

    public void setFacet(int facetKind, String[] values)
    {
	// don't call super's setFacet.
    }

    /**
     * Takes effect only while getNCName() returns null; later calls are ignored.
     */
    public void setNCName(String ncName)
    {
        if (getNCName() == null) {
            super.setNCName(ncName);
        }
    }

    public Node toXMLRepresentation(Document document)
    {
	  // Only the name attribute is written; facets are not serialized.
	  Element element = document.createElement(this.getTagNameWithPrefix("simpleType"));
		addNamespaceDeclaration(element);	
	  element.setAttribute("name", getNCName());
      return element;    
    }
    
    public String next(String value) throws DatatypeFormatException{
    	// A missing successor stays null instead of being converted.
    	Object newVal = next(convert(value));
    	return newVal != null ? convert(newVal) : null;
    }

    public String previous(String value) throws DatatypeFormatException{
    	Object newVal = previous(convert(value));
    	return newVal != null ? convert(newVal) : null;
    }    
    
	/**
	 * Provides the successor value for the given value object.
	 * @param Object value --- The value object for which the successor
	 * 						   value is to be found.
	 * @return Object --- The successor value, or null if it cannot be
	 * 				      found.
	 */	
	public Object next(Object value){
		Object nextVal;
		
		if (value instanceof LiteralValueImpl){
			nextVal = ((LiteralValueImpl) value).next();
		} else {
			nextVal = null;		
		} 

		return nextVal;
	}
	
	/**
	 * Returns null when there is no successor or it fails any facet of baseType.
	 */
	Object next(Object value, Type baseType) throws SchemaException{
		Object nextVal = this.next(value);

		if (nextVal == null) return null;

		// validate the next value against the facets
		if (validateAgainstFacets(nextVal, baseType))
			return nextVal;
		else
			return null;
	}
	
	protected boolean validateAgainstFacets(Object nextVal, Type baseType)
                throws SchemaException{
		Facet[] allFacets = null;
        CheckerManagerImpl cmi = CheckerManagerImpl.getInstance();
        // The max cost is set to -1 only while the facets are collected. It is restored in finally
        // even if collection throws.
        int cost = cmi.getMaxCost();

        try {
            cmi.setMaxCost(-1);
            if (baseType.isSimpleType()) {
                allFacets = ((SimpleType) baseType).getAllFacets();
            }
            else if (baseType.isComplexType()) {
                ContentType ct = ((ComplexType)baseType).getEffectiveContentType();
                if (ct != null && ct.isSimpleType()) {
                    allFacets = ct.asSimpleType().getAllFacets();
                }
            }
        } finally {
            cmi.setMaxCost(cost);
        }
        
        // Facets are checked against toString of the value. A type that is neither simple nor
        // complex with simple content yields no facets, so any value passes.
        if (allFacets != null){
        		for (int i = 0; i < allFacets.length; i++) {
                if (!allFacets[i].validate(nextVal.toString()))
                     return false;    
            }
    		return true;
        }
        else 
        	return true;
            
        
	}
    
    /**
	 * Provides the predecessor for the given value object.
	 * @param Object value --- The value object for which the predecessor
	 * 							value is to be found.
	 * @return Object --- The predecessor value, or null if it cannot be
	 * 				      found.
	 */
	public Object previous(Object value){
		Object previousVal;

		if (value instanceof LiteralValueImpl){
			previousVal = ((LiteralValueImpl) value).previous();
		} else {
			previousVal = null;
		}

		return previousVal;
	}

	Object previous(Object value, Type baseType) 
		throws SchemaException{
		Object previousVal = previous(value);

		if (previousVal == null) return null;
		
		// validate the previous value against the facets
		if (validateAgainstFacets(previousVal, baseType))
			return previousVal;
		else
			return null;

	}

	/**
	 * This implementation will never raise an exception
	 */
	public void addUsedtype(DatatypeSpec usedtype)
	{
	}

	/**
	 * This implementation will never raise an exception
	 */
	public void removeUsedtype(DatatypeSpec usedtype)
		throws BasetypeRequiredException
	{
	}

	/**
	 * NOOP implementation
	 */
	public boolean replaceUsedtype(TypeInfo oldType, DatatypeSpec replacement)
	{
		return false;
	}



    public void removeFacet(Facet tobeRemoved) {
    }

    public void accept(SchemaObjectVisitor visitor) {
        visitor.visitPrimitiveDatatype(this);
    }
}
