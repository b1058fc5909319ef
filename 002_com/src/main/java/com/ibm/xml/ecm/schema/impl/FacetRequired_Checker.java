/*
 * Checks a type spec for facets it must carry but lacks; the only facet tested is 6, for types
 * derived from the built-in NOTATION type. check resolves the spec to its named type when it has
 * one, and skips list or union simple types and types with no primitive datatype. It then collects
 * each missing facet id and stores a FacetsRequiredException for getExceptions to return. While
 * check runs, this checker's own check type is switched off in the shared CheckerManagerImpl and
 * restored afterwards.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.BuiltInDatatypeDef;
import com.ibm.xml.ecm.schema.ComplexType;
import com.ibm.xml.ecm.schema.ComplexTypeSpec;
import com.ibm.xml.ecm.schema.ContentType;
import com.ibm.xml.ecm.schema.Facet;
import com.ibm.xml.ecm.schema.FacetsRequiredException;
import com.ibm.xml.ecm.schema.GlobalElementDecl;
import com.ibm.xml.ecm.schema.PrimitiveDatatype;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.SimpleType;
import com.ibm.xml.ecm.schema.Type;
import com.ibm.xml.ecm.schema.TypeInfo;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen;

import java.util.Vector;

/**
 * A FacetRequiredException is reported when there is one (or more)
 * facets needed for a type but missing in that type.
 * 
 */
public class FacetRequired_Checker extends AbstractChecker {

    static final public String copyright = "Licensed Materials - Property of Example (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Result of the last check call: null when the type passed or a SchemaException was caught,
     * otherwise a one-element array.
     */
    private SchemaException[] exceptions ;

    /**
     * The spec under test; getFacet and getPrimitiveDatatype read this field directly, not the
     * named type that check resolves.
     */
    private TypeSpecImpl typeSpec;
    /**
     * Shared built-in NOTATION datatype; check looks it up again if this static lookup gave null.
     */
    private static BuiltInDatatypeDef notationType = BuiltInDatatypeFactory.getInstance()
            .getBuiltInDatatype("NOTATION");

    /**
     * Created on the first check that finds it null and then shared by all instances; together
     * with the NCName test it singles out NOTATION itself.
     */
    private static URI XMLSchema_datatypes_namespaceURI;

    public FacetRequired_Checker(TypeSpecImpl typeSpec) {
        super(typeSpec);
        this.typeSpec = typeSpec;

    }

    public boolean check(boolean recursive) {

        // Saved so that the finally block restores the manager's flag exactly as it was found,
        // including after the early returns.
        boolean originalCheckEnableForThis = CheckerManagerImpl.getInstance().isCheckTypeEnable(
                getCheckType());
        try {
            // Cleared first so that a passing or early-returning check never leaves an earlier
            // failure visible through getExceptions.
            exceptions = null;

            // Temporary disable the current check type to avoid calling this class back
            CheckerManagerImpl.getInstance().enableCheckType(getCheckType(), false);

            // the recursive flag is ignored.

            // Use the named type if the typeSpec refers to one
            Type t = typeSpec.getNamedType();
            // When the spec names no type, the spec itself is the type checked.
            if (t == null)
                t = typeSpec;

            if (t.isSimpleType() && ((SimpleType) t).getVariety() != 0) {
                // the type uses list or union as the variety, then
                // do not check.
                return true;
            }
            // A null primitive datatype, such as for a complex type with no base type or with
            // non-simple effective content, leaves nothing to check, so the type passes.
            if (this.getPrimitiveDatatype() == null)
                return true;

            // collect the ids of the required facets that are missing
            Vector v = new Vector();

            // Types derived from 'NOTATION' need an enumeration facet;
            // the base type 'NOTATION' itself is ok without one.
            if (notationType == null)
                notationType = BuiltInDatatypeFactory.getInstance()
                        .getBuiltInDatatype("NOTATION");
            if (XMLSchema_datatypes_namespaceURI == null) {
                XMLSchema_datatypes_namespaceURI = (URI) SchemaObjectImpl.getDefaultXMIDocument()
                        .newInstance(FactoryImplGen.URI_MOFClass);
                XMLSchema_datatypes_namespaceURI
                        .setValue("http://www.w3.org/2001/XMLSchema-datatypes");
            }

            // Example: a type derived from NOTATION in another namespace and lacking facet 6 adds
            // 6, giving facetIds {6} and a false result; NOTATION itself in the datatypes
            // namespace is excluded by both namespace and name.
            if (((t.isDerivedFrom(notationType)
                    && !(XMLSchema_datatypes_namespaceURI
                            .equals(t.getTargetNamespace())
                            && "NOTATION".equals(t.getNCName())))) // NOTATION type itself does not
            // have to specify facet.
                    && getFacet(6) == null) {
                v.add(new Integer(6));
            }

            if (v.size() > 0) {

                int[] facetIds = new int[v.size()];

                for (int j = 0; j < v.size(); j++) {
                    facetIds[j] = ((Integer) v.elementAt(j)).intValue();
                }
                // A ComplexTypeSpec whose parent is a GlobalElementDecl reports the error against
                // that element declaration instead of the type.
                if (//
                    t != null
                            && t instanceof ComplexTypeSpec
                            && ((ComplexTypeSpec) t).getParent() != null
                            && ((ComplexTypeSpec) t).getParent() instanceof GlobalElementDecl) {
                    exceptions = new SchemaException[] {
                            new FacetsRequiredException(
                                    (GlobalElementDecl) ((ComplexTypeSpec) t).getParent(), facetIds) };
                } else {
                    exceptions = new SchemaException[] { new FacetsRequiredException(t, facetIds) };
                }

                return false;
            } else {
                return true;
            }

        } catch (SchemaException e) {
            // A SchemaException raised while inspecting the type is treated as a pass with no
            // exceptions recorded; the trace is printed only in debug mode.
            if (Debug.DEBUG) {
                e.printStackTrace(System.err);
            }
            exceptions = null;
            return true;
        } finally {
            CheckerManagerImpl.getInstance().enableCheckType(getCheckType(), originalCheckEnableForThis);
        }

    }

    public CheckType getCheckType() {
        return CheckType.FACETSREQUIRED_CHECKER;
    }

    public int getCost() {
        return 2;
    }

    public SchemaException[] getExceptions() {

        return exceptions;
    }

    /**
     * Yields null for a spec that is neither simple nor complex, which check treats the same as
     * the facet being absent.
     */
    private Facet getFacet(int facetId) throws SchemaException {
        if (typeSpec.isSimpleType())
            return ((SimpleType) typeSpec).getFacet(facetId);
        if (typeSpec.isComplexType())
            return ((ComplexType) typeSpec).getFacet(facetId);
        return null;
    }

    /**
     * A simple spec gives its own primitive datatype. A complex spec follows its base type: a
     * simple base gives its primitive datatype, and a complex base gives it only when its
     * effective content type is simple. Every other case yields null.
     */
    private PrimitiveDatatype getPrimitiveDatatype() throws SchemaException {
        if (typeSpec.isSimpleType()) {
            return ((SimpleType) typeSpec).getPrimitiveDatatype();
        }
        if (typeSpec.isComplexType()) {
            TypeInfo typeinfo = ((ComplexType) typeSpec).getBasetype();
            if (typeinfo == null)
                return null;
            Type t = typeinfo.resolveToType();

            if (t.isSimpleType())
                return ((SimpleType) t).getPrimitiveDatatype();
            if (t.isComplexType()) {
                ContentType ct = ((ComplexType) t).getEffectiveContentType();
                if (ct == null)
                    return null;
                if (ct.isSimpleType())
                    return ct.asSimpleType().getPrimitiveDatatype();
            }
        }
        return null;
    }

    public Class getSubjectClass() {
        return TypeSpecImpl.class;
    }

    public boolean isNeverActivateInInterativeMode() {
        return true;
    }
}
