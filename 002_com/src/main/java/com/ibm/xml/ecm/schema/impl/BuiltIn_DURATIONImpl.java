package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.BuiltIn_DURATION;
import com.ibm.xml.ecm.schema.DatatypeFormatException;
import com.ibm.xml.ecm.schema.gen.impl.BuiltIn_DURATIONImplGen;

import java.util.Hashtable;

// implementation for duration's methods convert and getAllFacetStrategies
public class BuiltIn_DURATIONImpl extends BuiltIn_DURATIONImplGen implements BuiltIn_DURATION {
   public static final String copyright = "(C) Copyright Example Corp. All Rights Reserved.";

   // return a String representation of the value
   public String convert(java.lang.Object value) {
      // A null value throws NullPointerException here.
      return value.toString();
   }

   // return the value as an object
   public java.lang.Object convert(java.lang.String lexicalValue)
            throws DatatypeFormatException {
        // Surrounding whitespace is stripped before parsing, so " P1D " reaches DurationLiteral as
        // "P1D". A null string throws NullPointerException.
        return new DurationLiteral(lexicalValue.trim());
   }
   
   /**
    * Built on the first call and reused afterwards. Every key must also appear in
    * getAllowedFacets.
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
      return "duration";
   }
   
   
   // lazily build the list of facets allowed for this class
   protected int[] getAllowedFacets() {
      if (allowedFacets == null)  {
         // The same seven ids as the strategy table. Adding one here needs a matching strategy
         // entry.
         allowedFacets = new int[]{1, 2, 3, 4, 6, 5, 12 };
      }
      return allowedFacets; 
   }
}
