package com.ibm.xml.ecm.schema.impl;

import com.ibm.sketch.util.ComparatorForEquality;
import com.ibm.sketch.util.DuplicationFinder;
import com.ibm.xml.ecm.schema.ComponentDefinedMoreThanOnceException;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.SchemaObject;

import java.util.Arrays;
import java.util.Comparator;

/**
 * An object of this class is created for a schema object and a schema component item 
 * which is a component of the schema object. It is used to detect possible exceptions
 * about the component is defined more than once in the schema object. 
 */
public class FastAlreadyDefinedComponent_Checker extends com.ibm.xml.ecm.schema.impl.AlreadyDefinedComponent_Checker {

    //////////////////////////////////////////////////////////////////////////////////////
    //
    //  Declaration
    //
    //////////////////////////////////////////////////////////////////////////////////////

    public static final String copyright = "Licensed Materials - Property of IBM " +
        "(C) Copyright IBM Corp. " + "2000, 2001, 2002   " + " All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    // Used to sort allComp and to find the equal components in the sorted array.
    // When allComp is not sorted, the comparatorForEquality is used instead.
    private Comparator comparator;

    // true if allComp is sorted in ascending order by the comparator
    private boolean orderedArray;

    //////////////////////////////////////////////////////////////////////////////////////
    //
    //  Constructor
    //
    //////////////////////////////////////////////////////////////////////////////////////

    /**
     * Create a new checker for a component of the subject. The comparator is used 
     * to sort all the components and to find the ones equal to the given component.
     */
    public FastAlreadyDefinedComponent_Checker(
            SchemaObject subject,
            Object aComponent,
            Object[] allComp,
            Comparator comparator
    ) {
        super (subject, aComponent, allComp);
        // Passing false means an allComp that is not yet ordered is sorted with the comparator, so
        // check() can use the ordered-array lookup from the start.
        setAllComponents(allComp,  false, comparator);
    }


    /**
     * Create a new checker to detect the duplications for a schema object.
     */
    public FastAlreadyDefinedComponent_Checker(Object aComponent,  Comparator comparator) {
        super(aComponent);
        // orderedArray stays false until setAllComponents(Object[], boolean, Comparator) is
        // called, so check() falls back to comparatorForEquality.
        this.comparator = comparator;
    }


    /**
     * Create a new checker to detect the duplications for a schema object.
     */
    public FastAlreadyDefinedComponent_Checker(Comparator comparator) {
        this.comparator = comparator;
    }


    //////////////////////////////////////////////////////////////////////////////////////
    //
    //  Interface: AlreadyDefinedComponent_Checker
    //
    //////////////////////////////////////////////////////////////////////////////////////

    /**
     * @return true the check is passed<br>
     *          false the check is failed.
     */
    public boolean check(boolean constructVirtualDocument) {
        Object[] equalComponents = null;
        // The ordered lookup is valid only while allComp is sorted by this same comparator; every
        // setter that may break that order clears the flag.
        if (orderedArray) {
            equalComponents = DuplicationFinder.getObjectsEqualToInAnOrderedArray(
                allComp, aComponent, comparator
            );
        }
        else {
            equalComponents = DuplicationFinder.getObjectsEqualTo(
                allComp, aComponent, comparatorForEquality
            );
        }

        // A single match is not a duplicate; it takes at least two equal entries to report the
        // component.
        if (equalComponents != null  &&  equalComponents.length > 1) {
            exceptions = new SchemaException[] {
                new ComponentDefinedMoreThanOnceException(
                    (SchemaObject) subject, equalComponents
                )
            };
            return false;
        }

        // Cleared so that a failure from an earlier run is not reported after a later pass.
        exceptions = null;
        return true;
    }


    public int getCost() {
        return 4;
    }


    /**
     * A new array is not known to be sorted, so the lookup falls back to comparatorForEquality.
     */
    public void setAllComponents(Object[] allComp) {
        super.setAllComponents(allComp);
        orderedArray = false;
    }


    /**
     * Same rule as above: both the array and the equality comparator are new, so the sorted state
     * cannot be assumed.
     */
    public void setAllComponents(Object[] allComp, ComparatorForEquality comparatorForEquality) {
        super.setAllComponents(allComp, comparatorForEquality);
        orderedArray = false;
    }


    public void setAllComponents(Object[] allComp, boolean orderedArray, Comparator comparator) {
        this.orderedArray = orderedArray;
        this.comparator = comparator;

        // Sorting happens on a copy, so the caller's array keeps its order. With a null comparator
        // or a null array nothing is sorted, and the flag keeps the value passed in.
        if (! this.orderedArray  &&  comparator != null  &&  allComp != null) {
            Object[] allCompInAscendingOrder = new Object[allComp.length];
            System.arraycopy(allComp, 0, allCompInAscendingOrder, 0, allComp.length);
            Arrays.sort(allCompInAscendingOrder, comparator);
            allComp = allCompInAscendingOrder;
            this.orderedArray = true;
        }
        // The superclass stores the sorted copy, not the caller's array, whenever a sort took
        // place.
        super.setAllComponents(allComp);
    }

    public void setComparatorForEquality(ComparatorForEquality comparatorForEquality) {
        super.setComparatorForEquality(comparatorForEquality);
        // Check again without the ordered lookup, so that a changed notion of equality is not
        // judged by the old sort order.
        orderedArray = false;
    }
}
