package com.ibm.xml.ecm.schema.impl;

import com.ibm.sketch.viewandvisitor.SchemaObjectView;
import com.ibm.sketch.viewandvisitor.SchemaObjectVisitor;
import com.ibm.xmi.xmi11temp.IBMXMIDocument;
import com.ibm.xml.ecm.schema.AnonymousTypeNotAcceptedAsBasetypeException;
import com.ibm.xml.ecm.schema.BasetypeRequiredException;
import com.ibm.xml.ecm.schema.DatatypeDef;
import com.ibm.xml.ecm.schema.DatatypeFormatException;
import com.ibm.xml.ecm.schema.DatatypeRef;
import com.ibm.xml.ecm.schema.DatatypeSpec;
import com.ibm.xml.ecm.schema.DerivationByListForbiddenOnListDatatypeException;
import com.ibm.xml.ecm.schema.Facet;
import com.ibm.xml.ecm.schema.FinalDerivationMethodException;
import com.ibm.xml.ecm.schema.MultipleInheritanceForbiddenException;
import com.ibm.xml.ecm.schema.PropertyMissingException;
import com.ibm.xml.ecm.schema.ReferenceResolutionException;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.SchemaObject;
import com.ibm.xml.ecm.schema.SimpleType;
import com.ibm.xml.ecm.schema.Type;
import com.ibm.xml.ecm.schema.TypeInfo;
import com.ibm.xml.ecm.schema.TypeRef;
import com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * 3.14 Simple Type Definition. The "list" derivation method for datatypes. 
 */

public class DerivationByList extends DerivationMethod
{

    /**
     * Licence text held as a constant; no behaviour depends on it.
     */
    public static final String copyright =
        "Licensed Materials - Property of IBM (C) Copyright IBM Corp. 2000, 2001, 2002"
            + "    All Rights Reserved. US Government Users Restricted Rights"
            + " - Use, duplication or disclosure restricted by GSA ADP Schedule"
            + " Contract with IBM Corp.";

    private Hashtable facetsStrategiesForList = null;

    private FacetImpl whiteSpaceFacet = null;

    public DerivationByList(DatatypeSpecImpl aType)
    {
        super(aType);

        // Every list type carries its own whiteSpace facet fixed to "collapse". Items are
        // separated by blanks, so it cannot be overridden.
        this.whiteSpaceFacet =
            (FacetImpl) ((IBMXMIDocument) aType.getXMIDocument()).newInstance(FactoryImplGen.Facet_MOFClass);
        // whiteSpace facet type
        this.whiteSpaceFacet.setFacetType(12);
        this.whiteSpaceFacet.setFacetStrategy(new WhiteSpaceFacetStrategy());
        this.whiteSpaceFacet.setValue("collapse");
        this.whiteSpaceFacet.setFixed(true);

        // Replaces any table set up by the superclass. Only the whiteSpace facet is present, and
        // validate checks every entry here.
        allFacets = new Hashtable();
        allFacets.put(new Integer(this.whiteSpaceFacet.getFacetType()), this.whiteSpaceFacet);

    }

    public void accept(SchemaObjectVisitor visitor)
    {
        visitor.visitDerivationByList(this);
    }

    public Node accept(SchemaObjectVisitor visitor, SchemaObjectView view)
    {
        return visitor.visitDerivationByList(this, view);
    }

    public void addUsedtype(DatatypeRef dt) throws MultipleInheritanceForbiddenException
    {
        // A list has exactly one item type. A second one is rejected before anything changes.
        if (type.listUsedtype() != null)
            throw new MultipleInheritanceForbiddenException(type);

        type.addUsedtypeRef(dt);
        // The fixed whiteSpace facet is attached whenever the item type is set.
        type.addFacet(this.whiteSpaceFacet);
    }

    public void addUsedtype(DatatypeSpec dt) throws MultipleInheritanceForbiddenException
    {
        if (type.listUsedtype() != null)
            throw new MultipleInheritanceForbiddenException(type);

        type.addUsedtypeSpec(dt);
        type.addFacet(this.whiteSpaceFacet);
    }

    /**
     * Codes must match the keys used in getFacetStrategy.
     */
    public int[] allowedFacets() throws ReferenceResolutionException
    {
        // length, maxLength, minLength, enumeration, whiteSpace, pattern
        return new int[]
        { 7, 10, 11, 6, 12, 5 };
    }

    /**
     * Accepts every facet; no list-specific check is made here.
     */
    public boolean check(Facet facet, Vector v)
    {
        return true;
    }

    public boolean checkDerivation(int derivationType, Vector checkEquivalence)
    {
        try
        {
            // Call the superclass first ...
            if (!super.checkDerivation(derivationType, checkEquivalence))
                return false;

            // Only the first entry is examined, as a list has a single item type.
            TypeInfo usedtypes[] = type.listUsedtype();

            if (usedtypes != null)
            {
                SimpleType usedtype = (SimpleType) usedtypes[0].resolveToType();

                // a list cannot be derived from another list
                if (usedtype.getVariety() == 1)
                {
                    checkEquivalence.addElement(
                        new DerivationByListForbiddenOnListDatatypeException(this.type, usedtypes[0]));

                    return false;
                }

                // Check if this derivation is allowed by the final attribute
                // of the subject of the derivation.

                if (usedtypes[0].isAReference())
                {
                    DatatypeDef ddef = (DatatypeDef) usedtypes[0].asTypeRef().resolve(false);

                    int finals[] = ddef.getFinalList();

                    if (finals != null && contains(finals, derivationType))
                    {
                        checkEquivalence.add(
                            new FinalDerivationMethodException(this.type, derivationType, usedtypes[0]));

                        return false;
                    }

                }
            }

        }
        catch (ReferenceResolutionException e)
        {
            if (Debug.DEBUG)
                e.printStackTrace(System.err);

        }

        return true;

    }

    /*
         A literal is valid if all the items in it are valid with respect to the <itemType>; it is invalid if any items 
         in it is invalid with respect to the <itemType>.
        For example, if <itemType> is a equivalent to a base type of integer, then each item in the literal must be 
        numeric with no fraction (i.e., a decimal point is allowed, but must not be followed by anything except zero).
    */
    public Object convert(String literal)
        throws DatatypeFormatException, ReferenceResolutionException, PropertyMissingException
    {

        // The default delimiters split on space, tab, newline, carriage return and form feed. An
        // empty or all-blank literal gives an empty Vector, not null.
        StringTokenizer strToken = new StringTokenizer(literal);
        Vector items = new Vector();

        while (strToken.hasMoreTokens())
            items.add(super.convert(strToken.nextToken()));

        return items;

    }

    public Facet[] getAllFacetsWithoutErrorChecking()
    {
        return type.getFacets();
    }

    public FacetStrategy getFacetStrategy(int facetType)
    {
        // Built once, on first use. Unknown facet codes return null.
        if (facetsStrategiesForList == null)
        {
            facetsStrategiesForList = new Hashtable();

            facetsStrategiesForList.put(new Integer(7), new LengthListFacetStrategy());
            facetsStrategiesForList.put(new Integer(10), new MaxLengthListFacetStrategy());
            facetsStrategiesForList.put(new Integer(11), new MinLengthListFacetStrategy());
            // The enumeration strategy keeps the type as it was when the table was built.
            facetsStrategiesForList.put(new Integer(6), new EnumerationListFacetStrategy(type));
            facetsStrategiesForList.put(new Integer(5), new PatternStringFacetStrategy());
            facetsStrategiesForList.put(new Integer(12), new WhiteSpaceFacetStrategy());

        }
        return (FacetStrategy) facetsStrategiesForList.get(new Integer(facetType));
    }
    /**
     * @return        int the list variety
     */
    public int getVariety()
    {
        return 1;
    }

    /**
     * Returns true iff this derivation which correspond to the MOF type in question 'isDerivedFrom' 
    the given <code>Type</code>
    */
    public boolean isDerivedFrom(Type s) throws ReferenceResolutionException
    {
        // All derivation methods are the same when talking about
        // all the ur-types
        if (s == null)
            return true;
        // A null base, an ur-type or anySimpleType counts as an ancestor of every list.
        if (s.isUR_Type() || s.equals(BuiltInDatatypeFactory.get("anySimpleType")))
            return true;

        return isDirectlyDerivedFrom(s, type.getDerivationType());
    }

    /**
     * Returns true iff this derivation which correspond to the MOF type in question 'isDerivedFrom' 
           the given <code>Type</code>
    */
    public boolean isDerivedFrom(TypeRef ref) throws ReferenceResolutionException
    {
        // All derivation methods are the same when talking about
        // all the ur-types
        if (ref == null)
            return true;
        if (((Type) ref.resolve(false)).isUR_Type() || ((Type) ref.resolve(false)).equals(BuiltInDatatypeFactory.get("anySimpleType")))
            return true;

        return isDirectlyDerivedFrom(ref, type.getDerivationType());
    }

    /**
     * For our purposes, we are difining here the <i>relationship</i> that holds between a derivation and a <code>Type</code>, 
    when this derivation
    completely defines (in the account of XML Schema 3.2.1) the second <code>Type</code>, modulo the characteristics of 
    the 'final' attribute
    of the second <code>Type</code>.<p>
    */
    public boolean isDirectlyDerivedFrom(Type abasetype, int hasDerivation)
        throws ReferenceResolutionException
    {

        // A list is directly derived only from anySimpleType (or a null base), and only when the
        // derivation code is 2.
        if (abasetype == null
            || abasetype.equals(FactoryImpl.instance().getBuiltInDatatype("anySimpleType")))
        {
            switch (hasDerivation)
            {
                // list derivation
                case 2 :
                    return true;

            }
        }

        return false;
    }

    /**
     * For our purposes, we are difining here the <i>relationship</i> that holds between a derivation and a <code>Type</code>, 
    when this derivation
    completely defines (in the account of XML Schema 3.2.1) the second <code>Type</code>, modulo the characteristics of 
    the 'final' attribute
    of the second <code>Type</code>.<p>
    */
    public boolean isDirectlyDerivedFrom(TypeRef tref, int hasDerivation)
        throws ReferenceResolutionException
    {

        // Same rule as the Type overload, applied to the resolved reference.
        if (tref == null || tref.resolve(false).equals(FactoryImpl.instance().getBuiltInDatatype("anySimpleType")))
        {
            switch (hasDerivation)
            {
                // list derivation
                case 2 :
                    return true;

            }
        }

        return false;
    }

    public boolean isValidRestrictionOf(Type basetype) throws SchemaException
    {
        boolean isValid = false;

        // determine the derivation method with which it is derived the referred basetype
        if (this.equals(basetype) || isDerivedFrom(basetype))
            if (type.getState().isValid())
                isValid = true;

        return isValid;
    }

    /**
     A <code>Type</code> for which this derivation was defined, represented by this object, 
     cannot have more than one basetype.
     Therefore this basetype cannot be removed.
    */
    public void removeUsedtype(DatatypeRef dsr) throws BasetypeRequiredException
    {
        // Always throws. The item type can only be swapped through replaceUsedtype.
        throw new BasetypeRequiredException(type);
    }

    /**
     A <code>Type</code> for which this derivation was defined, represented by this object, 
     cannot have more than one basetype.
     Therefore this basetype cannot be removed.
    */
    public void removeUsedtype(DatatypeSpec dss) throws BasetypeRequiredException
    {
        throw new BasetypeRequiredException(type);
    }

    /**
     If the <code>TypeRef</code> <code>orig</code> is referred by the <code>Type</code> 
     related to this object, this <code>TypeRef</code> is replaced by the <code>Type</code> 
     given as argument  and the method answers <tt>true</tt>, otherwise nothing happens, 
     and the method answers <tt>false</tt>.
      
     @param orig a reference to a Type, the owned end of the compositions.
     @param repl the Type, to replace the target of orig.
     @return true if a Typeref has been replaced
    */
    public boolean replaceUsedtype(final TypeInfo orig, final DatatypeRef repl)
    {
        TypeInfo atype[] = type.listUsedtype();

        if (atype == null)
            return false;

        // Matching is by identity, not equals.
        if (atype[0] != orig)
            return false;

        // The current item type is removed before the replacement is added, so the
        // single-item-type rule is not tripped. A failure here is turned into an unchecked
        // exception.
        if (orig.isAReference())
            type.removeUsedtypeRef(orig.asTypeRef());
        else
            type.removeUsedtypeSpec((DatatypeSpec) orig.asType());
        try
        {
            type.addUsedtype(repl);
            return true;
        }
        catch (MultipleInheritanceForbiddenException e)
        { // forbidden any other basetype existence
            throw new RuntimeException("Implementation error : " + e);
        }

    }

    /**
     If the <code>Type</code> <code>orig</code> is referred by the <code>Type</code> 
     related to this object, replace it by the <code>Type</code> given as argument and answers <tt>true</tt>, 
     otherwise nothing happens, and the method answers <tt>false</tt>.
     @param orig a reference to a Type, our target.
     @param repl the Type, to replace the target of orig.
     @return true if a Type has been replaced
    
    */
    public boolean replaceUsedtype(final TypeInfo orig, final DatatypeSpec repl)
    {
        TypeInfo atype[] = type.listUsedtype();

        if (atype == null)
            return false;

        if (atype[0] != orig)
            return false;

        if (orig.isAReference())
            type.removeUsedtypeRef(orig.asTypeRef());
        else
            type.removeUsedtypeSpec((DatatypeSpec) orig.asType());
        try
        {
            type.addUsedtype(repl);
            return true;
        }
        catch (MultipleInheritanceForbiddenException e)
        { // forbidden any other basetype existence
            throw new RuntimeException("Implementation error : " + e);
        }
        catch (AnonymousTypeNotAcceptedAsBasetypeException e)
        { // we are in a list or union context
            throw new RuntimeException("Implementation error : " + e);
        }

    }

    public Node toXMLRepresentation(Document doc)
    {
        Element element = doc.createElement(type.getTagNameWithPrefix("list"));

        TypeInfo usedtypes[] = type.listUsedtype();

        if (usedtypes != null)
        {
            // A named item type is written as the itemType attribute, and an anonymous one as a
            // nested child. With no item type, an empty list element is produced.
            if (usedtypes[0].isAReference())
                element.setAttribute("itemType", usedtypes[0].asTypeRef().getQName());
            else
                element.appendChild(((SchemaObject) usedtypes[0]).toXMLRepresentation(doc));
        }
        return element;
    }

    /**
     * Both public overloads ignore the type arguments and always report success.
     */
    public boolean updateAllFacets(TypeInfo[] usedTypes, Vector facetCheckEquivalence)
    {
        return updateAllFacets(facetCheckEquivalence);

    }

    public boolean updateAllFacets(TypeInfo anAtomicType, Vector facetCheckEquivalence)
    {
        return updateAllFacets(facetCheckEquivalence);
    }

    private boolean updateAllFacets(Vector facetCheckEquivalence)
    {
        return true;
    }

    public boolean validate(String aliteral, Vector reportedErrors) throws SchemaException
    {
        // When null is passed, a local Vector is used, so failing facets are not visible to the
        // caller.
        if (reportedErrors != null)
            reportedErrors.removeAllElements();
        else
            reportedErrors = new Vector();

        boolean validationSuccess = true;

        try
        {
            validationSuccess = convert(aliteral) != null;
        }
        catch (DatatypeFormatException se)
        {
            if (Debug.DEBUG)
                se.printStackTrace();

            validationSuccess = false;
        }

        Enumeration enumera = allFacets.elements();

        // A literal that does not convert returns false before any facet runs, leaving
        // reportedErrors empty.
        if (!validationSuccess)
            return false;

        while (enumera.hasMoreElements())
        {
            Facet facet = (Facet) enumera.nextElement();

            // Facets see the raw literal. Every failing facet is recorded rather than stopping at
            // the first.
            if (!facet.validate(aliteral))
            {
                reportedErrors.addElement(facet);
                validationSuccess = false;

            }

        }

        return validationSuccess;
    }

}
