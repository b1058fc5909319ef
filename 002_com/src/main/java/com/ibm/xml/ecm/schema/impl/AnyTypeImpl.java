/*
 * Implements anyType, the ur-type, as a type that freezes once init has run. Until then, the
 * overridden mutators forward to the generated superclass. init builds the fixed definition: the
 * name, mixed content holding a lax wildcard group, and a lax attribute wildcard. It then sets the
 * flag, after which those mutators do nothing and the allow queries return false or null.
 * Derivation and validity queries return false for any argument.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.Annotation;
import com.ibm.xml.ecm.schema.AnyType;
import com.ibm.xml.ecm.schema.AttributeGroupRef;
import com.ibm.xml.ecm.schema.AttributeRef;
import com.ibm.xml.ecm.schema.AttributeWildcard;
import com.ibm.xml.ecm.schema.ContentModel;
import com.ibm.xml.ecm.schema.ContentModelWithElements;
import com.ibm.xml.ecm.schema.DatatypeFormatException;
import com.ibm.xml.ecm.schema.DatatypeSpec;
import com.ibm.xml.ecm.schema.Facet;
import com.ibm.xml.ecm.schema.Group;
import com.ibm.xml.ecm.schema.LocalAttributeDecl;
import com.ibm.xml.ecm.schema.ParticleWildcard;
import com.ibm.xml.ecm.schema.ReferenceResolutionException;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.Type;
import com.ibm.xml.ecm.schema.TypeRef;
import com.ibm.xml.ecm.schema.gen.FactoryGen;
import com.ibm.xml.ecm.schema.gen.impl.AnyTypeImplGen;

/** anyType itself deserves a special implementation because
    it's an ur-type
    The user must not be capable of modifying it.
 */
public class AnyTypeImpl extends AnyTypeImplGen 
    implements AnyType 
{
    /**
     * Set only at the end of init. Every gated method reads it, so it decides whether changes
     * still reach the superclass.
     */
    private boolean hasAlreadyBeenInitialized = false;
    public static final String ANYTYPE = "anyType";

    /**
     * Before init the component reaches the superclass; afterwards it is silently dropped.
     */
    public void add (AttributeGroupRef component)
    {
	if (! hasAlreadyBeenInitialized)
	    super.add (component);
    }
    
    public void add (AttributeRef component)
    {
	if (! hasAlreadyBeenInitialized)
	    super.add (component);
    }
    
    public void add (LocalAttributeDecl component)
    {
	if (! hasAlreadyBeenInitialized)
	    super.add (component);
    }
    
    public void addFinal (int value)
    {
	if (! hasAlreadyBeenInitialized)
	    super.addFinal (value);
    }

    public void addFinal (String value) 
    {
	if (! hasAlreadyBeenInitialized)
	    super.addFinal (value);
    }

    public void allFinal ()
    {
	if (! hasAlreadyBeenInitialized)
	    super.allFinal ();
    }

    /**
     * After init, reports that no attributes are allowed instead of consulting the superclass.
     */
    public boolean allowAttributes () throws SchemaException
    {
	if (! hasAlreadyBeenInitialized)
	    return super.allowAttributes ();
	return false;
    }

    public boolean allowContentModel (ContentModel someModel) throws SchemaException
    {
	if (! hasAlreadyBeenInitialized)
	    return super.allowContentModel (someModel);
	return false;
    }

    /**
     * Returns null after init instead of a facet list.
     */
    public int[] allowedFacets () throws SchemaException
    {
	if (! hasAlreadyBeenInitialized)
	    return super.allowedFacets ();
	return null;
    }

    /**
     * Always null, and the matching setter ignores its argument.
     */
    public DatatypeSpec getDatatypeSpecToRestrict ()
    {
	return null;
    }
    
    void init ()
    {
	try
	{
	    // Makes repeated calls harmless, since a second init changes nothing.
	    if (! hasAlreadyBeenInitialized)
	    {
		// init the name
		setNCName (ANYTYPE);

		FactoryGen f = FactoryImpl.instance();

		ContentModelWithElements cm = f.createContentModelWithElements ();
		cm.setMixed (true);
		setExplicitContentModel (cm);

		// wildcard of type 0 with lax (2) content processing
		ParticleWildcard pwc = f.createParticleWildcard ();
		pwc.setType (0);
		pwc.setMinOccurs ("0");
		pwc.setMaxOccurs (OccursImpl.UNBOUNDED);
		pwc.setProcessContents (2);

		// The wildcard sits in a group of compositor 0 that occurs exactly once, while the
		// wildcard itself may repeat from zero to unbounded times.
		Group gr = f.createGroup ();
		gr.setCompositor (0);
		gr.setMaxOccurs ("1");
		gr.setMinOccurs ("1");
		gr.addParticle (pwc);
		cm.setParticle (gr);

		AttributeWildcard aw = f.createAttributeWildcard ();
		aw.setType (0);
		aw.setProcessContents (2);
		setAttributeWildcard (aw);

		hasAlreadyBeenInitialized = true;
	    }
	}
	catch (DatatypeFormatException e)
	{
		throw new RuntimeException ("Implementation error : " + e);
	}
    }

    /**
     * Returns false for any ancestor, anyType being the root of derivation.
     */
    public boolean isDerivedFrom (Type anAncestor) throws ReferenceResolutionException
    {
	return false;
    }

    public boolean isDerivedFrom (TypeRef ancestor) throws ReferenceResolutionException
    {
	return false;
    }

    public boolean isDerivedFromGivenSomeDerivationMethods (Type anAncestor, int[] allowedDerivationMethods) throws ReferenceResolutionException
    {
	return false;
    }

    public boolean isDerivedFromGivenSomeDerivationMethods (TypeRef ancestor, int[] allowedDerivationMethods) throws ReferenceResolutionException
    {
	return false;
    }

    public boolean isDirectlyDerivedFrom (Type superClass, int derivationMethod) throws ReferenceResolutionException 
    {
	return false;
    }

    public boolean isDirectlyDerivedFrom (TypeRef superClass, int derivationMethod) throws ReferenceResolutionException 
    {
	return false;
    }

    /**
       @return false because anyType is a special Complex Type
    */ 
    public boolean isSimpleType ()
    {
	return false;
    }

    public boolean isUR_Type ()
    {
	return true;
    }

    public boolean isValidExtensionOf (Type someone) throws ReferenceResolutionException 
    {
	return false;
    }

    public boolean isValidRestrictionOf (Type someone) throws ReferenceResolutionException 
    {
	return false;
    }
    
    /**
     * Removals are ignored even before init, unlike the add methods above.
     */
    public void remove (AttributeGroupRef component)
    {
    }
    
    public void remove (AttributeRef component)
    {
    }
    
    public void remove (LocalAttributeDecl component)
    {
    }
    
    public void removeFacet (Facet f)
    {
    }
    
    public void removeFinal (int value)
    {
    }

    public void setAnnotation (Annotation a)
    {
	if (! hasAlreadyBeenInitialized)
	    super.setAnnotation (a);
    }
    
    public void setAttributeWildcard (AttributeWildcard wc)
    {
	if (! hasAlreadyBeenInitialized)
	    super.setAttributeWildcard (wc);
    }
    
    public void setBasetype (TypeRef type)
    {
	if (! hasAlreadyBeenInitialized)
	    super.setBasetype (type);
    }
    
    public void setContentModel (ContentModel cm)
    {
	if (! hasAlreadyBeenInitialized)
	    super.setContentModel (cm);
    }
    
    public void setDatatypeSpecToRestrict (DatatypeSpec datatype)
    {
    }
    
    public void setDerivationType (int dm)
    {
	if (! hasAlreadyBeenInitialized)
	    super.setDerivationType (dm);
    }
    
    public void setExplicitContentModel (ContentModel cm)
    {
	if (! hasAlreadyBeenInitialized)
	    super.setExplicitContentModel (cm);
    }
    
    public void setExplicitContentType (int ect)
    {
	if (! hasAlreadyBeenInitialized)
	    super.setExplicitContentType (ect);
    }
    
    public void setFacet (int a, String[] b)
    {
	if (! hasAlreadyBeenInitialized)
	    super.setFacet (a, b);
    }
    
    /**
     * After init the name stays anyType; before init, any name passes through to the superclass.
     */
    public void setNCName (String nc)
    {
	if (! hasAlreadyBeenInitialized)
	    super.setNCName (nc);
    }
}
