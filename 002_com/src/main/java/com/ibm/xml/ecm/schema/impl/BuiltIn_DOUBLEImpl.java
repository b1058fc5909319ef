package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.BuiltIn_DOUBLE;
import com.ibm.xml.ecm.schema.DatatypeFormatException;
import com.ibm.xml.ecm.schema.gen.impl.BuiltIn_DOUBLEImplGen;

import java.util.Hashtable;

// implementation for double's methods convert and getAllFacetStrategies
public class BuiltIn_DOUBLEImpl extends BuiltIn_DOUBLEImplGen implements BuiltIn_DOUBLE {
   public static final String copyright = "(C) Copyright Example Corp. All Rights Reserved.";

   // return a String representation of the value
   public String convert(java.lang.Object value) {
      // A null value throws NullPointerException here.
      return value.toString();
   }

   // return the value as an object
   public java.lang.Object convert(java.lang.String lexicalValue)
            throws DatatypeFormatException  {
        return new DoubleLiteral(lexicalValue);
   }
   
   /**
    * Built on the first call and reused afterwards. The range and enumeration strategies are bound
    * to this datatype instance. Every key must also appear in getAllowedFacets.
    */
   protected Hashtable getAllFacetStrategies() {
      if (hashForStrategies == null) {
         hashForStrategies = new Hashtable();
         hashForStrategies.put(new Integer(1), new MaxInclusiveFacetStrategy(this));
         hashForStrategies.put(new Integer(2), new MinInclusiveFacetStrategy(this));
         hashForStrategies.put(new Integer(3), new MaxExclusiveFacetStrategy(this));
         hashForStrategies.put(new Integer(4), new MinExclusiveFacetStrategy(this));
         hashForStrategies.put(new Integer(6), new EnumerationFacetStrategy(this));
         hashForStrategies.put(new Integer(5), new PatternStringFacetStrategy());
         hashForStrategies.put(new Integer(12), new WhiteSpaceFacetStrategy());
      }
      return hashForStrategies;
   }
   
   // get the NCName for this built-in datatype
   protected java.lang.String getBuiltInDatatypeNCName() {
      return "double";
   }
   
   
   // lazily build the list of facets allowed for this class
   protected int[] getAllowedFacets() {
      if (allowedFacets == null)  {
         // The same seven ids as the strategy table, listed in a different order.
         allowedFacets = new int[]{5, 6, 1, 2, 3, 4, 12 };
      }
      return allowedFacets; 
   }
}
