package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.BuiltIn_BOOLEAN;
import com.ibm.xml.ecm.schema.DatatypeFormatException;
import com.ibm.xml.ecm.schema.gen.impl.BuiltIn_BOOLEANImplGen;

import java.util.Hashtable;

// implementation for boolean's methods convert and getAllFacetStrategies
public class BuiltIn_BOOLEANImpl extends BuiltIn_BOOLEANImplGen implements BuiltIn_BOOLEAN {
   public static final String copyright = "(C) Copyright Example Corp. All Rights Reserved.";

   // return a String representation of the value
   public String convert(java.lang.Object value) {
      // A null value throws NullPointerException here.
      return value.toString();
   }

   // return the value as an object
   public java.lang.Object convert(java.lang.String lexicalValue)
            throws DatatypeFormatException {
        return new BooleanLiteral(lexicalValue);
   }
   
   /**
    * Only the pattern and whitespace strategies are registered, matching the two ids in
    * getAllowedFacets. The table is built once and reused.
    */
   protected Hashtable getAllFacetStrategies() {
      if (hashForStrategies == null) {
         hashForStrategies = new Hashtable();
         hashForStrategies.put(new Integer(5), new PatternStringFacetStrategy());
         hashForStrategies.put(new Integer(12), new WhiteSpaceFacetStrategy());
      }
      return hashForStrategies;
   }
   
   // get the NCName for this built-in datatype
   protected java.lang.String getBuiltInDatatypeNCName() {
      return "boolean";
   }
   
   
   // lazily build the list of facets allowed for this class
   protected int[] getAllowedFacets() {
      if (allowedFacets == null)  {
         // Keep this list in step with the keys of getAllFacetStrategies.
         allowedFacets = new int[]{5, 12 };
      }
      return allowedFacets; 
   }
}
