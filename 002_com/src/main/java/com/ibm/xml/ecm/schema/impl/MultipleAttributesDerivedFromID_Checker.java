package com.ibm.xml.ecm.schema.impl;

import com.ibm.sketch.util.AttributeDeclComparator;
import com.ibm.sketch.util.DuplicationFinder;
import com.ibm.xml.ecm.schema.AttributeDecl;
import com.ibm.xml.ecm.schema.MultipleAttrsDerivedFromIDException;
import com.ibm.xml.ecm.schema.ReferenceResolutionException;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.TopComponent;
import com.ibm.xml.ecm.schema.Type;

import java.util.Arrays;

/**
 * <B> CVC-ID: Identity-attribute Constraint </B><BR>
 *
 * Fails when more than one attribute declaration has type
 * ID or a type derived from ID.
 *
 * Normally, we should also check that when a Complex Type Declaration has no
 * complexContent the ID requirement should not apply. 
 * (the restriction of complexContent indeed derives from xsd:anyType)
 */
public class MultipleAttributesDerivedFromID_Checker extends AbstractChecker
{
    public static final String copyright = "Licensed Materials - Property of Example Software (C) Copyright Example Software 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software.";

    /**
     * This field is assigned only when a check fails. A later successful check leaves the old
     * value in place.
     */
    protected SchemaException exceptions[];

    private AttributeDecl[] attDecls;
    private AttributeDecl[] effectiveAttributeDecls;

    public static CheckType ID = new CheckType("Multiple Attributes Derived From ID Checker");

    public MultipleAttributesDerivedFromID_Checker() {
    }

    public MultipleAttributesDerivedFromID_Checker(TopComponent ts, AttributeDecl[] ad, AttributeDecl[] adec) {
        super(ts);
        attDecls = ad;
        effectiveAttributeDecls = adec;
    }

    /**
     * A single declaration is wrapped in a one-element array so check() handles both forms alike.
     */
    public MultipleAttributesDerivedFromID_Checker(TopComponent ts, AttributeDecl ad, AttributeDecl[] adec) {
        super(ts);
        attDecls = new AttributeDecl[1];
        attDecls[0] = ad;
        effectiveAttributeDecls = adec;
    }

    /**
     *
     * @param draftAware boolean
     * @return boolean
     */
    public boolean check(boolean draftAware) {

        // The first pass counts ID-typed declarations in attDecls and fails at the second one. The
        // second pass keeps that count and adds the effective declarations. There, a further ID
        // fails only if it is not itself one of attDecls.
        int idCount = 0;

        if (attDecls != null) {
            for (int i = 0; i < attDecls.length; i++) {
                Type type = null;
                try {
                    type = attDecls[i].getType();
                    // If the factory is absent, nothing is counted.
                    if (type != null && FactoryImpl.instance() != null)
                    {
                        if ((type == FactoryImpl.instance().getBuiltInDatatype("ID")) ||
                                type.isDerivedFrom(FactoryImpl.instance().getBuiltInDatatype("ID"))) {
                            idCount++;
                            if (idCount >= 2) {
                                exceptions = new SchemaException[]{new MultipleAttrsDerivedFromIDException((TopComponent) subject)};
                                return false;
                            }
                        }
                    }
                } catch (ReferenceResolutionException e) {
                    if (Debug.DEBUG) {
                        e.printStackTrace(System.err);
                    }
                }
            }
        }

        // When attDecls exist but none is ID-typed, the effective declarations are not examined.
        if ((attDecls == null) || (idCount > 0)) {
            AttributeDeclComparator adc = new AttributeDeclComparator();
            if (attDecls != null) {
                // The array is sorted in place because the lookup below searches an ordered array
                // with the same comparator.
                Arrays.sort(attDecls, adc);
            }

            for (int i = 0; effectiveAttributeDecls != null && i < effectiveAttributeDecls.length; i++) {

                try {
                    if (effectiveAttributeDecls[i] != null && effectiveAttributeDecls[i].getType() != null &&		// this is an indispensable test to avoid left side of the || to return null.
                            (effectiveAttributeDecls[i].getType() == FactoryImpl.instance().getBuiltInDatatype("ID") ||
                                    effectiveAttributeDecls[i].getType().isDerivedFrom(FactoryImpl.instance().getBuiltInDatatype("ID")))) {

                        // by construction effectiveAttributeDecls[i] != null
                        idCount++;
                        // The count carries over from the first pass. An effective declaration
                        // equal to one in attDecls may be counted twice, and iBelong tolerates
                        // that case.
                        if (idCount >= 2) {
                            boolean iBelong = false;

                            if ((attDecls != null) &&
                                    (DuplicationFinder.getObjectsEqualToInAnOrderedArray(attDecls, effectiveAttributeDecls[i], adc) != null))
                                iBelong = true;

                            if (!iBelong) {
                                exceptions = new SchemaException[]{new MultipleAttrsDerivedFromIDException((TopComponent) subject)};
                                return false;
                            }
                        }
                    }
                } catch (ReferenceResolutionException e) {
                    if (Debug.DEBUG) {
                        e.printStackTrace(System.err);
                    }
                }
            }
        }

        return true;
    }

    /**
     *
     * @return CheckType
     */
    public CheckType getCheckType() {
        return MultipleAttributesDerivedFromID_Checker.ID;
    }

    /**
     * This a NOT a simpleType Checker.
     * @return int
     */
    public int getCost() {
        // Cost 5, above the simple-type checkers.
        return 5;
    }

    /**
     *
     * @return SchemaException[]
     */
    public SchemaException[] getExceptions() {
        return exceptions;
    }

    /**
     *
     * @return Class
     */
    public Class getSubjectClass() {
        // The top component the attributes belong to (asked before any subject is stored).
        return TopComponent.class;
    }

    /**
     *@param array the exceptions
     */
    public void setExceptions(SchemaException[] array) {
        exceptions = array;
    }
}
