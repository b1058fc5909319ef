package com.ibm.xml.ecm.schema.impl;

import com.ibm.sketch.util.DuplicationFinder;
import com.ibm.xml.ecm.schema.ComponentDefinedMoreThanOnceException;
import com.ibm.xml.ecm.schema.SchemaObject;

import java.util.Comparator;

/**
 * This is a duplication checker. An object of this class can check the duplications of 
 * the components of a schema object.
 */
public class FastDuplication_Checker extends com.ibm.xml.ecm.schema.impl.Duplication_Checker {

    //////////////////////////////////////////////////////////////////////////////////////
    //
    //  Member Variables
    //
    //////////////////////////////////////////////////////////////////////////////////////

    public static final String copyright = "Licensed Materials - Property of IBM " +
    "(C) Copyright IBM Corp. " + "2000, 2001, 2002   " + " All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";

    // Used by the DuplicationFinder to compare the components.
    private Comparator comparator;

    // true if allComponents is already sorted in ascending order
    private boolean orderedArray = false;

    
    //////////////////////////////////////////////////////////////////////////////////////
    //
    //  Constructor
    //
    //////////////////////////////////////////////////////////////////////////////////////

    /**
     * Create a new checker to detect the duplications for a schema object. The comparator 
     * is an object of a class which implements the interface java.util.Comparator. The comparator
     * is used to compare the equality of the components of the subject which is the participants of
     * duplication detection.
     */
    public FastDuplication_Checker(
        SchemaObject subject, 
        Object[] allComp,
        Comparator comparator
    ) {
        super(subject, allComp);
        this.comparator = comparator;
    }


    /**
     * Create a new checker to detect the duplications for a schema object. The comparator 
     * is an object of a class which implements the interface java.util.Comparator. The comparator
     * is used to compare the equality of the components of the subject which is the participants of
     * duplication detection.
     */
    public FastDuplication_Checker(Comparator comparator) {
        this.comparator = comparator;
    }


    //////////////////////////////////////////////////////////////////////////////////////
    //
    //  Interface: Duplication_Checker
    //
    //////////////////////////////////////////////////////////////////////////////////////

    /**
     * @return true the check is passed<br>
     *          false the check is failed.
     */
    public boolean check(boolean constructVirtualDocument) {
        // Cleared before any early return, so a pass never leaves exceptions from an earlier run
        // behind.
        exceptions.clear();
        if (allComponents == null) return true;

        // A global switch turns this checker into an unconditional pass.
        if (((OpenCloseManagerImpl) OpenCloseManagerImpl.getInstance()).isDisableDuplicationChecker()) {
            return true;
        }

        // orderedArray should be true only when allComponents is already in ascending order by
        // this comparator.
        Object [][] duplications = DuplicationFinder.getDuplications(
            allComponents, orderedArray, comparator
        );

        // A null result means no group of equal components was found.
        if (duplications == null) return true;

        // Report each group of duplications found by the DuplicationFinder
        for (int i=0; i < duplications.length; i++) {
            // Each group of equal components becomes one exception. For example, two groups give
            // two exceptions, whatever their sizes.
            exceptions.addElement(
                new ComponentDefinedMoreThanOnceException((SchemaObject) subject, duplications[i])
            );
        }
        return false;
    }


    public int getCost() {
        return 4;
    }


    public void setAllComponents(Object[] allComponents) {
        super.setAllComponents(allComponents);
        // A new array is not known to be sorted.
        orderedArray = false;
    }


    public void setAllComponents(
        Object[] allComponents, boolean orderedArray, Comparator comparator
    ) {
        // Unlike FastAlreadyDefinedComponent_Checker, nothing is sorted here; the caller's
        // orderedArray flag is taken as given.
        super.setAllComponents(allComponents);
        this.orderedArray = orderedArray;
        this.comparator = comparator;
    }
}
