/*
 * Turns decimal lexical strings into DecimalLiteral values and back, and declares which facet
 * codes the type accepts and the strategy object for each code. The next and previous methods step
 * a literal to a neighbouring value: they read the facets with codes 9 (fraction digits) and 8
 * (total digits) with the shared CheckerManagerImpl cost limit lifted for the lookup. They build
 * one candidate per usable facet, drop any candidate that validateAgainstFacets rejects, and
 * return the survivor closest to the input. The strategy map and allowed-facet array are inherited
 * fields, filled once on first use.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.BuiltIn_Decimal;
import com.ibm.xml.ecm.schema.DatatypeFormatException;
import com.ibm.xml.ecm.schema.Facet;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.Type;
import com.ibm.xml.ecm.schema.gen.impl.BuiltIn_DecimalImplGen;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Hashtable;

// implementation for decimal's methods convert and getAllFacetStrategies
public class BuiltIn_DecimalImpl extends BuiltIn_DecimalImplGen implements BuiltIn_Decimal {
   public static final String copyright = "(C) Copyright Example Corp. All Rights Reserved.";

   // return a String representation of the value
   public String convert(java.lang.Object value) {
      // The String form comes straight from the value's own toString, so a null value raises
      // NullPointerException here.
      return value.toString();
   }

   // return the value as an object
   public java.lang.Object convert(java.lang.String lexicalValue)
            throws DatatypeFormatException {
        // Parsing, and rejecting bad input with DatatypeFormatException, is left to the
        // DecimalLiteral constructor.
        return new DecimalLiteral(lexicalValue);
   }
   
   /**
    * Built on the first call and cached in hashForStrategies; later calls return the same table,
    * so its keys must stay the same codes listed by getAllowedFacets.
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
         // Codes 9 and 8 are the same ones next and previous read as the fraction-digit and
         // total-digit facets.
         hashForStrategies.put(new Integer(9), new ScaleFacetStrategy());
         hashForStrategies.put(new Integer(8), new PrecisionFacetStrategy());
         hashForStrategies.put(new Integer(12), new WhiteSpaceFacetStrategy());
      }
      return hashForStrategies;
   }

   // get the NCName for this built-in datatype
   protected java.lang.String getBuiltInDatatypeNCName() {
      return "decimal";
   }
   
   // lazily build the list of facets allowed for this class
   protected int[] getAllowedFacets() {
      if (allowedFacets == null)  {
         // The nine codes here are exactly the keys put into the strategy table; order differs but
         // holds no meaning visible in this code.
         allowedFacets = new int[]{5, 9, 8, 6, 1, 2, 3, 4, 12 };
      }
      return allowedFacets; 
   }
   
   /**
    * Returns the power-of-ten exponent of the most significant digit of the
    * literal's absolute value.
    */
   private int mainIndex(DecimalLiteral myLiteral) throws IllegalArgumentException {
      BigDecimal bdMyLiteral = (BigDecimal) myLiteral.getValue();
      
      // Callers only pass nonzero values, since next and previous handle zero before calling this.
      int comparison = bdMyLiteral.compareTo(new BigDecimal(BigInteger.ZERO));
      if (comparison == 0) {
         new IllegalArgumentException();
      }
      else 
         if (comparison < 0) {
            // Working on the absolute value gives the same exponent for -345 and 345.
            bdMyLiteral = bdMyLiteral.negate();
         }
   
      // Despite its name, bdTen holds 1, the boundary between non-negative and negative exponents.
      BigDecimal bdTen = new BigDecimal(BigInteger.ONE);

      if (bdMyLiteral.compareTo(bdTen)>=0) {
         BigDecimal bdDivTen = bdMyLiteral.movePointLeft(1);
         int cpt = 0;

         // Counts how many more divisions by ten keep the value at or above 1. For 345: 34.5 gives
         // 1, 3.45 gives 2, 0.345 stops, so the result is 2.
         while (bdDivTen.compareTo(bdTen)>=0) {
            cpt++;
            bdDivTen = bdDivTen.movePointLeft(1);
         }
         return cpt;
      }
      else {
         int cpt = 0;
         // Multiplies by ten until the value reaches 1. For 0.045: 0.45 gives 1, 4.5 gives 2, so
         // the result is -2.
         while (bdMyLiteral.compareTo(bdTen)<0) {
            cpt++;
            bdMyLiteral = bdMyLiteral.movePointRight(1);
         }
         return -cpt;
      }   
   }
   
   /**
    * Returns null for non-decimal input, when neither facet gives a usable digit count, or when
    * every candidate fails the type's facets.
    */
   Object next(Object object, Type type) throws SchemaException {
      if (!(object instanceof DecimalLiteral)) {
         return null;
      }
        
      CheckerManagerImpl manager = CheckerManagerImpl.getInstance();
      // The current limit is saved so the finally block can restore it even if getFacet throws.
      int maxCost = manager.getMaxCost();
      
      DecimalLiteral valueScaleWithFractionDigit = null;
      DecimalLiteral valueSpaceWithTotalDigit = null;
      
      // the facets are looked up without a cost limit
      manager.setMaxCost(-1);
      Facet facetFractionDigit;
      Facet facetTotalDigit;
      try {
         //check totalDigit and fractionDigit
         facetFractionDigit = type.getFacet(9);
         facetTotalDigit = type.getFacet(8);
      }
      finally {
         manager.setMaxCost(maxCost);
      } 
      // -1 means no usable limit; a missing facet, empty value list or unparsable number all leave
      // it there, which skips that candidate.
      int fractionDigit = -1;
      
      if (facetFractionDigit != null) {
         String[] tmp = facetFractionDigit.getValuesAsString();
         if (tmp != null && tmp.length != 0) {
            try {
               fractionDigit = Integer.parseInt(tmp[0]);
            }
            catch (Exception exc) {
            }
         }
      }
      
      int totalDigit = -1;
      
      if (facetTotalDigit != null) {
         String[] tmp = facetTotalDigit.getValuesAsString();
         if (tmp != null && tmp.length != 0) {
            try {
               totalDigit = Integer.parseInt(tmp[0]);
            }
            catch (Exception exc) {
            }
         }
      }
      
      if (fractionDigit >= 0) {
         valueScaleWithFractionDigit = nextInValueScaleWithFractionDigit((DecimalLiteral)object, fractionDigit);
      }

      if (totalDigit >= 0) {
         valueSpaceWithTotalDigit = nextInValueSpaceWithTotalDigit((DecimalLiteral)object, totalDigit);
      }
     
      if (valueScaleWithFractionDigit == null && valueSpaceWithTotalDigit == null) {
         return null;
      }
      if (valueScaleWithFractionDigit != null) {
         valueScaleWithFractionDigit = validateAgainstFacets(valueScaleWithFractionDigit, type)?valueScaleWithFractionDigit:null;
      }
      
      if (valueSpaceWithTotalDigit != null) {
         valueSpaceWithTotalDigit = validateAgainstFacets(valueSpaceWithTotalDigit, type)?valueSpaceWithTotalDigit:null;
      }
      
      // Both candidates lie above the input, so the smaller one is the nearer next value; on a tie
      // the fraction-digit candidate wins.
      if (valueScaleWithFractionDigit != null && valueSpaceWithTotalDigit != null) {
         return (valueScaleWithFractionDigit.compareTo(valueSpaceWithTotalDigit)<=0)?valueScaleWithFractionDigit:valueSpaceWithTotalDigit;
      }
      
      return (valueScaleWithFractionDigit == null)?valueSpaceWithTotalDigit:valueScaleWithFractionDigit;
   }
   
   private DecimalLiteral nextInValueScaleWithFractionDigit(DecimalLiteral object, int fractionDigit) throws SchemaException {
      BigDecimal facetDecimal = new BigDecimal(BigInteger.ONE);
      BigDecimal literalDecimal = (BigDecimal) object.getValue();
      // Adds one unit in the last allowed fraction place: with fractionDigit 2, 1 moved two places
      // left is 0.01, so 1.23 becomes 1.24.
      BigDecimal newDecimal = literalDecimal.add(facetDecimal.movePointLeft(fractionDigit));
      
      return new DecimalLiteral(newDecimal.toString());
   }
   
   private DecimalLiteral nextInValueSpaceWithTotalDigit(DecimalLiteral object, int totalDigit) throws SchemaException {
      int mainIndex;
      BigDecimal facetDecimal;
      BigDecimal literalDecimal = (BigDecimal) object.getValue();
      BigDecimal newDecimal;
      
      if (literalDecimal.compareTo(new BigDecimal(BigInteger.ZERO))==0) {
         // For zero the step is 10^-totalDigit, so totalDigit 3 gives 0.001.
         newDecimal = new BigDecimal(BigInteger.ONE, totalDigit);
      }
      else {
         mainIndex = mainIndex(object);
         // The step here is 10^(mainIndex+1-totalDigit). Example: 345 with totalDigit 3 has
         // mainIndex 2, so the step is 1, giving 346.
         if (mainIndex>=0) {
            // A negative scale makes the step larger than one: 34500 with totalDigit 3 has
            // mainIndex 4, scale -2, step 100, giving 34600.
            facetDecimal = new BigDecimal(BigInteger.ONE,totalDigit-mainIndex-1);
            newDecimal = literalDecimal.add(facetDecimal);
         }
         else {
            // Below 1 in magnitude the step ignores mainIndex: 0.045 with totalDigit 3 gets step
            // 0.001 and becomes 0.046.
            facetDecimal = new BigDecimal(BigInteger.ONE, totalDigit);
            newDecimal = literalDecimal.add(facetDecimal);
         }
      }
      return new DecimalLiteral(newDecimal.toString());
   }
   
   /**
    * Mirror of next, stepping downward with the same facet lookup, parsing and filtering.
    */
   Object previous(Object object, Type type) throws SchemaException {
      if (!(object instanceof DecimalLiteral)) {
         return null;
      }
        
      CheckerManagerImpl manager = CheckerManagerImpl.getInstance();
      int maxCost = manager.getMaxCost();
      
      DecimalLiteral valueScaleWithFractionDigit = null;
      DecimalLiteral valueSpaceWithTotalDigit = null;
      
      // the facets are looked up without a cost limit
      manager.setMaxCost(-1);
      Facet facetFractionDigit;
      Facet facetTotalDigit;
      try {
         //check totalDigit and fractionDigit
         facetFractionDigit = type.getFacet(9);
         facetTotalDigit = type.getFacet(8);
      }
      finally {
         // Restored in finally, as in next, so a failing lookup does not leave the cost limit
         // lifted.
         manager.setMaxCost(maxCost);
      } 
      int fractionDigit = -1;
      
      if (facetFractionDigit != null) {
         String[] tmp = facetFractionDigit.getValuesAsString();
         if (tmp != null && tmp.length != 0) {
            try {
               fractionDigit = Integer.parseInt(tmp[0]);
            }
            catch (Exception exc) {
            }
         }
      }
      
      int totalDigit = -1;
      
      if (facetTotalDigit != null) {
         String[] tmp = facetTotalDigit.getValuesAsString();
         if (tmp != null && tmp.length != 0) {
            try {
               totalDigit = Integer.parseInt(tmp[0]);
            }
            catch (Exception exc) {
            }
         }
      }
      
      if (fractionDigit >= 0) {
         valueScaleWithFractionDigit = previousInValueScaleWithFractionDigit((DecimalLiteral)object, fractionDigit);
      }

      if (totalDigit >= 0) {
         valueSpaceWithTotalDigit = previousInValueSpaceWithTotalDigit((DecimalLiteral)object, totalDigit);
      }
     
      if (valueScaleWithFractionDigit == null && valueSpaceWithTotalDigit == null) {
         return null;
      }
      
      if (valueScaleWithFractionDigit != null) {
         valueScaleWithFractionDigit = validateAgainstFacets(valueScaleWithFractionDigit, type)?valueScaleWithFractionDigit:null;
      }
      
      if (valueSpaceWithTotalDigit != null) {
         valueSpaceWithTotalDigit = validateAgainstFacets(valueSpaceWithTotalDigit, type)?valueSpaceWithTotalDigit:null;
      }
      
      if (valueScaleWithFractionDigit != null && valueSpaceWithTotalDigit != null) {
         // Both candidates lie below the input, so the larger one is the nearer previous value; on
         // a tie the total-digit candidate is returned.
         return (valueScaleWithFractionDigit.compareTo(valueSpaceWithTotalDigit)<=0)?valueSpaceWithTotalDigit:valueScaleWithFractionDigit;
      }
      
      return (valueScaleWithFractionDigit == null)?valueSpaceWithTotalDigit:valueScaleWithFractionDigit;
   }
   
   private DecimalLiteral previousInValueScaleWithFractionDigit(DecimalLiteral object, int fractionDigit) throws SchemaException{
      BigDecimal facetDecimal = new BigDecimal(BigInteger.ONE);
      BigDecimal literalDecimal = (BigDecimal) object.getValue();
      // Subtracts one unit in the last allowed fraction place: 1.23 with fractionDigit 2 becomes
      // 1.22.
      BigDecimal newDecimal = literalDecimal.add(facetDecimal.movePointLeft(fractionDigit).negate());
      
      return new DecimalLiteral(newDecimal.toString());
   }
   
   private DecimalLiteral previousInValueSpaceWithTotalDigit(DecimalLiteral object, int totalDigit) throws SchemaException{
      int mainIndex;
      BigDecimal facetDecimal;
      BigDecimal literalDecimal = (BigDecimal) object.getValue();
      BigDecimal newDecimal;
      
      if (literalDecimal.compareTo(new BigDecimal(BigInteger.ZERO))==0) {
         // Zero steps down to -10^-totalDigit, for example -0.001 with totalDigit 3.
         newDecimal = new BigDecimal(BigInteger.ONE, totalDigit).negate();
      }
      else {
         mainIndex = mainIndex(object);
         if (mainIndex>=0) {
            // The step comes from the input's own exponent, so 100 with totalDigit 3 has mainIndex
            // 2, step 1, and gives 99.
            facetDecimal = new BigDecimal(BigInteger.ONE,totalDigit-mainIndex-1).negate();
            newDecimal = literalDecimal.add(facetDecimal);
         }
         else {
            // Same fixed 10^-totalDigit step as in nextInValueSpaceWithTotalDigit: 0.045 with
            // totalDigit 3 becomes 0.044.
            facetDecimal = new BigDecimal(BigInteger.ONE, totalDigit).negate();
            newDecimal = literalDecimal.add(facetDecimal);
         }
      }
      return new DecimalLiteral(newDecimal.toString());
   }
}
