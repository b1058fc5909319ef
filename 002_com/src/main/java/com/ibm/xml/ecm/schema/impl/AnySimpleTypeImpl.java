/*
 * Implements anySimpleType. Values pass through unchanged and validation always succeeds. The
 * facet tables are built on first use and cached in inherited fields. Facet codes 5, 6 and 12 are
 * the only ones allowed, with whiteSpace fixed at "preserve".
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.AnySimpleType;
import com.ibm.xml.ecm.schema.ReferenceResolutionException;
import com.ibm.xml.ecm.schema.Type;
import com.ibm.xml.ecm.schema.TypeInfo;
import com.ibm.xml.ecm.schema.TypeRef;
import com.ibm.xml.ecm.schema.gen.impl.AnySimpleTypeImplGen;

import java.util.Hashtable;
import java.util.Vector;

public class AnySimpleTypeImpl extends AnySimpleTypeImplGen 
    implements AnySimpleType 
{
    public String convert (Object o)
    {
	return o.toString ();
    }

    public Object convert (String str)
    {
	return str;
    }

    protected Hashtable getAllBuiltInFacets ()
    {
	// Built once per instance; later calls return the same table, keyed by the facet code boxed as
	// an Integer.
	if (allFacets == null)
	{
        	FacetImpl wsf = (FacetImpl)FactoryImpl.instance().createFacet ();
		// 12 is the whiteSpace facet
		wsf.setFacetType (12);
		wsf.setFacetStrategy (new WhiteSpaceFacetStrategy());
		wsf.setValue ("preserve");

		allFacets = new Hashtable ();
		allFacets.put (new Integer (wsf.getFacetType()), wsf);
	}
	return allFacets;
    }

    protected Hashtable getAllFacetStrategies ()
    {
	if (hashForStrategies == null)
	{
	    hashForStrategies = new Hashtable ();
	    // The keys match getAllowedFacets; the enumeration strategy is handed this type.
	    hashForStrategies.put (new Integer (5),
				   new PatternStringFacetStrategy());
	    hashForStrategies.put (new Integer (6),
				   new EnumerationFacetStrategy (this));
	    hashForStrategies.put (new Integer (12),
				   new WhiteSpaceFacetStrategy ());
	}
	return hashForStrategies;
    }

    protected int[] getAllowedFacets ()
    {
        if (allowedFacets == null)
	    allowedFacets = new int[] { 5, 
					6,
					12};
	return allowedFacets;
    }

    public TypeInfo getBasetype ()
    {
	return null;
    }

    protected String getBuiltInDatatypeNCName ()
    {
	return "anySimpleType";
    }

    public boolean isDirectlyDerivedFrom (Type superClass, int derivationMethod)
    {
	// A non-null superClass must be the ur-type, and a null one is accepted. So (null, 0) gives
	// true and (null, 1) gives false.
	if (superClass != null && !superClass.isUR_Type ())
	    return false;
	return 0 == derivationMethod;
    }

    public boolean isDirectlyDerivedFrom (TypeRef superClass, int derivationMethod) throws ReferenceResolutionException
    {
	// Resolves the reference first, then applies the same rule as the Type form.
	if (superClass != null && !((Type)superClass.resolve (false)).isUR_Type ())
	    return false;
	return 0 == derivationMethod;
    }

    private boolean isUR_Type = false;
    public boolean isUR_Type ()
    {
	return isUR_Type;
    }

    /**
     * Package-private, so only code in this package can mark an instance as the ur-type; the flag
     * starts false.
     */
    void setIsUR_Type (boolean someone)
    {
	isUR_Type = someone;
    }

    public boolean validate (String value, Vector v)
    {
	return true;
    }
}
