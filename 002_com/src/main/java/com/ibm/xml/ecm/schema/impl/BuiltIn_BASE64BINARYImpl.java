package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.BuiltIn_BASE64BINARY;
import com.ibm.xml.ecm.schema.DatatypeFormatException;
import com.ibm.xml.ecm.schema.gen.impl.BuiltIn_BASE64BINARYImplGen;

import java.util.Hashtable;

// implementation for base64Binary's methods convert and getAllFacetStrategies
public class BuiltIn_BASE64BINARYImpl extends BuiltIn_BASE64BINARYImplGen implements BuiltIn_BASE64BINARY {
   public static final String copyright = "(C) Copyright Example Corp. All Rights Reserved.";

   // return a String representation of the value
   public String convert(java.lang.Object value) {
      // A null value throws NullPointerException here.
      return value.toString();
   }

   // return the value as an object
   public java.lang.Object convert(java.lang.String lexicalValue)
            throws DatatypeFormatException {
        return new Base64BinaryLiteral(lexicalValue);
   }
   
   /**
    * Built on the first call and reused afterwards. Every key must also appear in
    * getAllowedFacets. The length and enumeration strategies are bound to this datatype instance;
    * the pattern and whitespace ones are not.
    */
   protected Hashtable getAllFacetStrategies() {
      if (hashForStrategies == null) {
         hashForStrategies = new Hashtable();
         hashForStrategies.put(
            new Integer(10), new MaxLengthBinaryFacetStrategy(this)
         );
         hashForStrategies.put(
            new Integer(11), new MinLengthBinaryFacetStrategy(this)
         );
         hashForStrategies.put(
            new Integer(7), new LengthBinaryFacetStrategy(this)
         );
         hashForStrategies.put(
            new Integer(6), new EnumerationFacetStrategy(this)
         );
         hashForStrategies.put(new Integer(5), new PatternStringFacetStrategy());
         hashForStrategies.put(new Integer(12), new WhiteSpaceFacetStrategy());
      }
      return hashForStrategies;
   }
   
   // get the NCName for this built-in datatype
   protected java.lang.String getBuiltInDatatypeNCName() {
      return "base64Binary";
   }
   
   
   // lazily build the list of facets allowed for this class
   protected int[] getAllowedFacets() {
      if (allowedFacets == null)  {
         // These ids match the keys of getAllFacetStrategies, so every allowed facet has a
         // strategy.
         allowedFacets = new int[]{7, 11, 10, 6, 5, 12 };
      }
      return allowedFacets; 
   }
}
