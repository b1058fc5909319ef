/*
 * Reports an error when one of two compared attributes is a value attribute set to "default" and
 * the other is not a minOccurs that parses as zero. check returns true when there is no type or
 * either attribute name is missing. Otherwise it resets the exception list, and on a conflict it
 * stores a single DefaultAndMinOccursValuesIncompatibleException and returns false.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.DefaultAndMinOccursValuesIncompatibleException;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.Type;

/**
The checker that checks whether the <attr>value</attr> attribute is set
to <tt>default</tt> while 'minOccurs' is not recognized as <tt>0</tt>.
It constructs a {@link
com.ibm.xml.ecm.schema.DefaultAndMinOccursValuesIncompatibleException
DefaultAndMinOccursValuesIncompatibleException} in this case.

*/
public class DefaultAndMinOccursValuesIncompatible_Checker 
    extends AttributeValuesIncompatible_Checker 
{    
    public static final String copyright =
        "Licensed Materials - Property of IBM (C) Copyright IBM Corp. 2000, 2001, 2002"
            + "    All Rights Reserved. US Government Users Restricted Rights"
            + " - Use, duplication or disclosure restricted by GSA ADP Schedule"
            + " Contract with IBM Corp.";
    public DefaultAndMinOccursValuesIncompatible_Checker(    Object context,
                                            Type typeSpec,
                                            String name1,
                                            String feature1,
                                            String name2,                                           
                                            String feature2
    ) {
        super(context, typeSpec, name1, feature1, name2, feature2);
    } 
    
    /** 
    checks whether 'defaultAndMinOccursValuesIncompatible'.
    */            
    public boolean check(boolean verbose) 
    {            
        // If the specification wasn't already there, it can't be wrong ...
        if (type == null)
            return true;

        // Clear any previous exceptions from the list
        exceptions = null;
                        
        if (attributeName1 == null || attributeName2 == null )
            return true;
                
        
        // Either slot may hold the value attribute, and names and values are matched
        // case-sensitively.
        boolean isDefault = (
            (attributeName1.equals("value") && attribute1 != null && attribute1.equals("default"))  
            || (attributeName2.equals("value") && attribute2 != null && attribute2.equals("default")));
        
        // True only when a minOccurs attribute is present and numerically zero; a missing
        // minOccurs leaves it false, so "default" alone is rejected.
        boolean minOccursError = (
            (   attributeName1.equals("minOccurs") && this.attribute1 != null && isZero(attribute1)) ||
            (   this.attributeName2.equals("minOccurs") && this.attribute2 != null && isZero(attribute2)) 
        );

        // Example: value="default" with minOccurs="1" fails, while with minOccurs=" 0 " it passes.
        if (isDefault && !minOccursError) 
        {
            this.exceptions = new SchemaException[1];
            this.exceptions[0] = new DefaultAndMinOccursValuesIncompatibleException(type, attributeName1, attributeName2);

            return false;
        }
                
        return true;        
    } // end check(boolean)

    /**
     * Trims before parsing, so " 00 " and "-0" count as zero, while empty or non-integer text
     * counts as non-zero.
     */
    private static boolean isZero(String value)
    {
        try {
            return Integer.parseInt(value.trim()) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

}// end class
