/*
 * Prints each entry of the built-in datatype registry: its name, its base type, its variety with
 * any item or member types, the facets its primitive datatype allows, and its own facets. Each
 * entry is handled inside its own try block, so a failure on one type is printed and the loop
 * moves on to the next.
 */
package com.ibm.sketch.utilities;

import com.ibm.sketch.parser.SchemaTags;
import com.ibm.xml.ecm.schema.BuiltInDatatypeDef;
import com.ibm.xml.ecm.schema.Facet;
import com.ibm.xml.ecm.schema.Factory;
import com.ibm.xml.ecm.schema.SimpleType;
import com.ibm.xml.ecm.schema.SimpleTypeVarietyCategory;
import com.ibm.xml.ecm.schema.TypeInfo;
import com.ibm.xml.ecm.schema.impl.BuiltInDatatypeFactory;
import com.ibm.xml.ecm.schema.impl.FactoryImpl;
import com.ibm.xml.ecm.schema.impl.PrimitiveDatatypeImpl;

import java.util.Enumeration;

/**
 * Prints the registered built-in datatypes with their variety and facets
 */
public class ListBuiltInTypes {
    public static final String copyright =
        "Licensed Materials - Property of Example Vendor " +
        "(C) Copyright Example Vendor Inc. 2000, 2001, 2002  " +
        "  All Rights Reserved. " +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with Example Vendor Inc.";


    public static void main(String[] args) throws Exception{
        System.out.println("Creating factory...\n");
        // The factory is used only to look up anySimpleType when a datatype has no base type.
        Factory factory = FactoryImpl.instance();
        Enumeration e = BuiltInDatatypeFactory.getInstance().getRegistry().elements();
        while (e.hasMoreElements()) {
            BuiltInDatatypeDef bidt = (BuiltInDatatypeDef)e.nextElement();
            if (bidt != null) {
                System.out.println(bidt.getNCName() + ":");

                TypeInfo basetype = bidt.getBasetype();
                if (basetype != null){
                    System.out.print("\tBasetype: ");
                    System.out.println(basetype.resolveToType());
                }
                else {
                // A datatype without a base type is shown with anySimpleType as its base.
                System.out.println("\tBasetype: " + factory.getBuiltInDatatype("anySimpleType"));
                }

                TypeInfo[] itemType = null;
                int varietyValue = -1;
    
                // Any exception while describing this type, including the "more than one itemType"
                // check below, is caught at the bottom and printed, and the loop goes on to the
                // next entry.
                try {
                    if  (bidt.isSimpleType()) {
                        SimpleType myType = bidt;

                        varietyValue = myType.getVariety();
                        System.out.print("\tVariety= ");
                        switch (varietyValue) {
                          case SimpleTypeVarietyCategory.ATOMIC:
                            System.out.println("ATOMIC");
                          break;
                          case SimpleTypeVarietyCategory.LIST:
                            System.out.println("LIST");
                            itemType = bidt.listUsedtype();
                            // The first item type is printed before the count is checked, so a
                            // list with two item types prints the first one and then throws.
                            System.out.println("\titemType= " + itemType[0].resolveToType());
                            if (itemType.length>1)
                                throw new RuntimeException("more than one itemType");
                          break;
                          case SimpleTypeVarietyCategory.UNION:
                            System.out.println("UNION");
                            itemType = bidt.listUsedtype();
                            System.out.print("\tmembers= ");
                            for(int i=0; i<itemType.length; i++) {
                                System.out.print(itemType[i].resolveToType() + "   ");
                            }
                            System.out.println();
                          break;
                          default:
                            System.out.println("unknown");
                          break;
                        }
        
                        if (myType.getPrimitiveDatatype() != null) {
                        int[] afs;
                        // The allowed facets are read from the primitive datatype, which must be a
                        // PrimitiveDatatypeImpl for this cast to succeed.
                        afs = ((PrimitiveDatatypeImpl)myType.getPrimitiveDatatype()).getTheAllowedFacets();
                        if (afs != null) {
                            System.out.print("\tAllowed Facets:\n\t\t");
                            for (int i = 0; i < afs.length; ++i) {
                               // Entries are separated by ", " and the last one ends the line; for
                               // example, three facet codes print as "a, b, c" followed by a
                               // newline.
                               System.out.print(SchemaTags.getFacetName(afs[i]) + (i==afs.length-1?"\n":", "));
                            }
                        }
                        }
                        // The else further down belongs to this null check, so a type with no
                        // facet array prints only an empty line.
                        Facet[] facets = myType.getFacets();
                        if (facets != null) {
                            System.out.println("\tFacets:");
                        for (int i=0; i<facets.length; i++)
                            { System.out.print("\t\t"+facets[i].getFacetTypeAsString() + ": ");
                            String[] values = facets[i].getValuesAsString();
                            if (values != null)
                                for (int k=0; k<values.length; k++){
                                // Values are joined with ", ", and a newline follows the last
                                // value of each facet.
                                System.out.print(values[k] + (k==values.length-1?"\n":", "));
                            }
                        }
                        }
        
                        else System.out.println();
                    }
                    else System.out.println("\t" + bidt.getNCName() + " is not a SimpleType");
                }
                catch (Exception error){
                System.out.println(error);
                }
            }
            // A blank line follows every registry entry, including null entries that are otherwise
            // skipped.
            System.out.println();
        }
    }
}
