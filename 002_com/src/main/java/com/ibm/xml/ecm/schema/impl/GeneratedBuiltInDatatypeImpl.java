/*
 * Implements a built-in simple type derived from another built-in, whose resolved basetype does
 * the parsing and formatting of values. The basetype is resolved into builtIn_basetype from
 * addUsedtype, applied or documentLoaded. convert then checks each parsed literal against this
 * type's facets, and validate calls convert once for an atomic literal or once per
 * whitespace-separated token for a list. Facets can be set only while the initFacets flag is still
 * true. Most other mutators do nothing or return false, so the type keeps the shape it got when it
 * was set up.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.xml.ecm.schema.BasetypeRequiredException;
import com.ibm.xml.ecm.schema.BuiltInDatatypeDef;
import com.ibm.xml.ecm.schema.DatatypeFormatException;
import com.ibm.xml.ecm.schema.DatatypeRef;
import com.ibm.xml.ecm.schema.DatatypeSpec;
import com.ibm.xml.ecm.schema.Facet;
import com.ibm.xml.ecm.schema.GeneratedBuiltInDatatype;
import com.ibm.xml.ecm.schema.InvalidStateException;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.TypeInfo;
import com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen;
import com.ibm.xml.ecm.schema.gen.impl.GeneratedBuiltInDatatypeImplGen;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class is part of an implementation of a Schema object model for XML
 * Schemas.
 */

public class GeneratedBuiltInDatatypeImpl extends GeneratedBuiltInDatatypeImplGen implements GeneratedBuiltInDatatype {

    public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Resolved basetype that convert and getFacetStrategy delegate to. It must be resolved through
     * addUsedtype, applied or documentLoaded before either of those methods is called.
     */
    protected BuiltInDatatypeDef builtIn_basetype; // real java class

    /**
     * Stays true until initFacets(Hashtable) has applied a table. Once it is false, setFacet
     * ignores every call.
     */
    protected boolean initFacets = true;

    protected static BuiltInDatatypeDef recurringDuration;

    // Strategies for builtin
    private Hashtable orderFacetStrategies;

    /**
     * Created lazily by getFacetStrategy for facet kind 6 and then reused. It is bound to this
     * type rather than to the basetype.
     */
    private FacetStrategy enumFacetStrategy;

    /**
     * Determines if builtin-datatypes have already been initialized
     */
    private static boolean initializedBuiltins = false;

    /**
     * Adds the used type only if no basetype is known yet and resolves it as
     * the built-in basetype.
     */
    public void addUsedtype(DatatypeRef used) {
        // A used type is taken only while there is no spec or the spec has no basetype, so the
        // first basetype wins. A SchemaException is printed and swallowed, which leaves
        // builtIn_basetype unchanged.
        try {
            TypeInfo tinf =  getBasetype();
            if (fdatatypeSpec == null || tinf ==null)
            {
                super.addUsedtype(used);
                builtIn_basetype = (BuiltInDatatypeDef) used.resolve(false);
            }

        } catch (SchemaException e) {
            e.printStackTrace(System.err);
        }
    }

    /**
     * Inline specs are never accepted as a basetype here; only a DatatypeRef can supply one.
     */
    public void addUsedtype(DatatypeSpec used)
    {
        // do nothing

    }

    /**
     * Only the spec is stored, the reference is resolved dynamically
     */
    public void applied(MOFAttributeSetting a) {
        super.applied(a);
        // Only a change to the datatypeSpec attribute matters here. The basetype is resolved only
        // once the new spec reports that its document is loaded; otherwise documentLoaded does it
        // later. A reference is resolved with resolve(false), and an inline basetype is taken as
        // is.
        if (a.getMetaObject() == FactoryImplGen.DatatypeDef_datatypeSpec) {
            try {
                TypeInfo tinf =  getBasetype();
                if( ((DatatypeSpecImpl)a.getObject()).isDocumentLoaded() && tinf !=null)
                {
                    if( tinf.isAReference())
                        builtIn_basetype = (BuiltInDatatypeDef) ( tinf.asTypeRef()).resolve(false);
                    else
                        builtIn_basetype = (BuiltInDatatypeDef) ( tinf.asType());
                }
            } catch (SchemaException e) {
                e.printStackTrace(System.err);
            }
            return;
        }
    }

    /**
     * Only the spec is stored, the reference is resolved dynamically
     */
    public void applied(MOFAttributeSetting a, int index, MOFAttributeSetting oldSetting) {
        super.applied(a, index, oldSetting);
        // Indexed form of the same rule: resolve the basetype from the spec only when its document
        // is loaded and it has a basetype.
        if (a.getMetaObject() == FactoryImplGen.DatatypeDef_datatypeSpec) {
            try {
                TypeInfo tinf =  getBasetype();
                if( ((DatatypeSpecImpl)a.getObject()).isDocumentLoaded() && tinf !=null)
                {
                    if( tinf.isAReference())
                        builtIn_basetype = (BuiltInDatatypeDef) ( tinf.asTypeRef()).resolve(false);
                    else
                        builtIn_basetype = (BuiltInDatatypeDef) ( tinf.asType());
                }
            } catch (SchemaException e) {
                e.printStackTrace(System.err);
            }
            return;
        }
    }

    /**
     * Every name is accepted for a built-in.
     */
    protected boolean checkNCName(String ncname, Vector checkers) {
        return true;
    }

    public String convert(Object primitiveValue) {
        return builtIn_basetype.convert(primitiveValue);
    }

    /**
     * Parses in two phases: the basetype turns the literal into a value, then every facet must
     * accept it. Order facets compare the parsed value, cast to Order, while any other facet
     * checks the raw literal. The first facet that rejects stops the loop with a
     * DatatypeFormatException. For example, a maxInclusive of 10 rejects "15" even though the
     * basetype parses it.
     */
    public Object convert(String literal) throws DatatypeFormatException {
        Object builtIn_value = null;
        boolean valid = false;
        Facet[] facets = null;

        try {
            builtIn_value = builtIn_basetype.convert(literal);
            facets = getFacets();
        } catch (DatatypeFormatException dfe) {
            // The failure is re-thrown naming this type rather than the basetype.
            throw new DatatypeFormatException(this, literal);
        }

        try {
            // With no facets, whatever the basetype parsed is returned unchecked.
            if (facets != null) {
                for (int i = 0; i < facets.length; i++) {
                    FacetStrategy s = ((FacetImpl)facets[i]).getFacetStrategy();
                    if (s instanceof OrderFacetStrategy) {
                        valid = ((OrderFacetStrategy)s).validate(facets[i], (Order)builtIn_value);
                    } else {
                        valid = facets[i].validate(literal);
                    }
                    if (!valid) {
                        throw new DatatypeFormatException(this, literal);
                    }
                }
            }
        } catch (InvalidStateException e) {
            // Debug
            if (Debug.DEBUG)
                e.printStackTrace();
            throw new DatatypeFormatException(this, literal);
        }

        return builtIn_value;
    }

    /**
     * Resolves the basetype once the whole document has loaded, covering specs that applied could
     * not yet resolve.
     */
    public void documentLoaded() {
        super.documentLoaded();
        try {
            TypeInfo tinf =  getBasetype();
            if(  tinf !=null)
            {
                if( tinf.isAReference())
                    builtIn_basetype = (BuiltInDatatypeDef) ( tinf.asTypeRef()).resolve(false);
                else
                    builtIn_basetype = (BuiltInDatatypeDef) ( tinf.asType());
            }
        } catch (SchemaException e) {
            e.printStackTrace(System.err);
        }
    }

    /**
     * Picks how facet kind i is checked. A list variety uses the basetype's list strategies.
     * Otherwise a kind the basetype has no strategy for stays null, meaning the facet is not
     * allowed. Kinds 1 to 4 and 6 are replaced by strategies bound to this type, and every other
     * kind keeps the basetype's strategy. A SchemaException or a failed cast gives null.
     */
    FacetStrategy getFacetStrategy(int i) {
        try {
            if (Debug.DEBUG)
                System.out.println("builtIn =" + this + " NCName :" + getNCName());

            // variety 1 is a list
            if (getVariety() == 1) {
                return ((BuiltInDatatypeDefImpl)builtIn_basetype).getFacetStrategyForList(i);
            }
            FacetStrategy superStrat = ((DatatypeDefImpl)builtIn_basetype).getFacetStrategy(i);

            if (superStrat == null)
                return superStrat;

            switch (i) {
            case 1:
            case 2:
            case 3:
            case 4:
                // All four order strategies are created together on first use, keyed by facet
                // kind, and then shared by later calls.
                if (orderFacetStrategies == null) {
                    orderFacetStrategies = new Hashtable();
                    orderFacetStrategies.put(new Integer(1), new MaxInclusiveFacetStrategy(this));
                    orderFacetStrategies.put(new Integer(2), new MinInclusiveFacetStrategy(this));
                    orderFacetStrategies.put(new Integer(3), new MaxExclusiveFacetStrategy(this));
                    orderFacetStrategies.put(new Integer(4), new MinExclusiveFacetStrategy(this));
                }
                superStrat = (FacetStrategy) orderFacetStrategies.get(new Integer(i));
                break;

            case 6:
                if (enumFacetStrategy == null) {
                    enumFacetStrategy = new EnumerationFacetStrategy(this);
                }
                superStrat = enumFacetStrategy;
                break;
            default:
            }

            return superStrat;
        } catch (SchemaException se) {
            // DEBUG
            if (Debug.DEBUG)
                se.printStackTrace();

            return null;
        } catch (ClassCastException c) {
            // DEBUG
            if (Debug.DEBUG)
                c.printStackTrace();

            return null;
        }
    }

    /**
     * @return this object.
     */
    public GeneratedBuiltInDatatype getGeneratedBuiltInDatatype() {
        return this;
    }

    void init(Schema schema) {
        // nothing to do here
    }

    /**
     * Applies a table of facet kind (Integer) to values (String[]) exactly once. This happens only
     * while initFacets is true and no facets exist yet. If facets already exist, nothing is
     * applied and the flag stays true. A null table returns at once.
     */
    void initFacets(Hashtable facets) throws SchemaException {

        // Facets for built-ins can be initialized with specified values.

        // Values which are not allowed must be catched in a checker

        if (facets == null) {
            return;
        }

        Enumeration facetTypes = facets.keys();
        Integer facetType;

        if (initFacets && getFacets() == null) {
            while (facetTypes.hasMoreElements()) {
                facetType = (Integer) facetTypes.nextElement();
                setFacet(facetType.intValue(), (String[]) facets.get(facetType));
            }
            // Clearing the flag makes setFacet ignore every later call, which keeps the facets
            // fixed after setup.
            initFacets = false;
        }
    }

    /**
     * Determines if the initialization of the builtin-datatypes in table has
     * already been done
     */
    public static boolean isInitializedBuiltins() {
        return initializedBuiltins;
    }

    /**
     * Facets of a built-in cannot be removed.
     */
    public void removeFacet(Facet f) {
    }

    /**
     * The basetype is never removed, so builtIn_basetype stays valid.
     */
    public void removeUsedtype(DatatypeRef used) throws BasetypeRequiredException {
    }

    public void removeUsedtype(DatatypeSpec used) throws BasetypeRequiredException{
    }

    /**
     * Returns false to report that no replacement took place.
     */
    public boolean replaceUsedtype(TypeInfo oldType, DatatypeRef newType) {
        return false;
    }

    public boolean replaceUsedtype(TypeInfo oldType, DatatypeSpec newType) {
        return false;
    }

    /**
     * Accepted only during initialisation. After initFacets(Hashtable) has run, calls are silently
     * ignored.
     */
    public void setFacet(int facetType, String[] value) {
        if (initFacets) {
            super.setFacet(facetType, value);
        }
    }

    /**
     * Determines if builtin-datatypes have already been initialized
     */
    public static void setInitializedBuiltins(boolean initializedBuiltins) {
        // Static flag shared by every instance; this class only stores it and never reads it.
        GeneratedBuiltInDatatypeImpl.initializedBuiltins = initializedBuiltins;
    }

    /**
     * NCName must be set exactly once. If it has already been set, this method
     * will do nothing
     */
    public void setNCName(String NCName)
    {
        // Only the first name set while it is still null is kept. Setting null leaves the slot
        // open for a later name.
        if (getNCName() == null) {
            super.setNCName(NCName);
        }
    }

    /**
     * The schema is not recorded for a built-in.
     */
    public void setSchema(Schema schema) {
        // nothing to do here
    }

    public void setValue(Object value) {
    }

    public void setValue(String value) {
    }

    public void setValueConstraint(int value) {
    }

    /**
     * The errors vector is only cleared or created here; no messages are added to it. For a list
     * variety such as "a b", each token is converted separately. The first token that throws ends
     * the loop, and the result is false. A literal with no tokens leaves valid true.
     */
    public boolean validate(String literal, Vector errors) throws SchemaException {
        // Caller passes in a vector to collect any errors.
        // Return validity;

        if (errors != null) {
            errors.removeAllElements();
        } else {
            errors = new Vector();
        }

        boolean valid = true;
        Object validValue;

        try {
            // if the simpletype is a list we need to check tokenize content and
            // check each element
            if (getVariety() == 1) {
                StringTokenizer st = new StringTokenizer(literal);
                while (st.hasMoreTokens()) {
                    validValue = convert(st.nextToken());
                    valid = (validValue != null);
                }
            } else {
                validValue = convert(literal);
                valid = (validValue != null);
            }
        } catch (DatatypeFormatException e) {
            // Debug.
            if (Debug.DEBUG)
                e.printStackTrace();

            valid = false;
        }

        return valid;
    }
}
