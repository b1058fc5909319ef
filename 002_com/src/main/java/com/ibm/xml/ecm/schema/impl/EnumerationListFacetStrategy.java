/*
 * Handles enumeration facets for list datatypes, where each enumerated string is a
 * whitespace-separated list. Each string becomes one MyVector of converted tokens, and the facet's
 * value is a Vector of these lists. Membership and the inherited subset and equality checks use
 * MyVector.equals, which compares elements in order. The inherited methods reach this class's
 * conversion through the overridden convertToAppropriatedObject.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.DatatypeFormatException;
import com.ibm.xml.ecm.schema.Facet;
import com.ibm.xml.ecm.schema.InvalidStateException;
import com.ibm.xml.ecm.schema.PropertyMissingException;
import com.ibm.xml.ecm.schema.ReferenceResolutionException;

import java.util.StringTokenizer;
import java.util.Vector;

public class EnumerationListFacetStrategy extends EnumerationFacetStrategy {
public static final String copyright =
"Licensed Materials - Property of Example Vendor "+
"(C) Copyright Example Vendor 2000, 2001, 2002 "+
"   All Rights Reserved. "+
"US Government Users Restricted Rights - Use, duplication or disclosure restricted "+
"by GSA ADP Schedule Contract with Example Vendor";

   EnumerationListFacetStrategy( DatatypeDefImpl owner) {
      super(owner);
   }

   EnumerationListFacetStrategy( DatatypeSpecImpl owner) {
      super(owner);
   }

   /**
    * For input {"a b", "a b", "b a"}, the result holds two lists: [a,b] and [b,a], because order
    * matters and the duplicate is dropped.
    */
   Object convertToAppropriatedObject( String[] cookedValueSet) throws DatatypeFormatException {
      Vector vec = new Vector(cookedValueSet.length);

      Vector obj = null;

      try {

      for (int l=0; l<cookedValueSet.length; l++) {
         // The tokenizer's default delimiters split on spaces, tabs, newlines, carriage returns
         // and form feeds, so an empty string gives an empty list.
         StringTokenizer st = new StringTokenizer(cookedValueSet[l]);
         obj = new MyVector(this, st.countTokens());

         while (st.hasMoreTokens()) {
            if (datatypeSpec != null) {
               obj.addElement(datatypeSpec.convert( WhiteSpaceFacetStrategy.normalize( st.nextToken(), datatypeSpec)));
            } else {
               obj.addElement(datatypeDef.convert( WhiteSpaceFacetStrategy.normalize( st.nextToken(), datatypeDef)));
            }
         }

         // The duplicate check relies on MyVector.equals, so an element-by-element equal list is
         // added only once.
         if (!vec.contains(obj)) { vec.addElement(obj); }
      }
      } catch (ReferenceResolutionException ex) {
         /* Possible! Just return empty vector */
         if (Debug.DEBUG) ex.printStackTrace(System.err);

         return new Vector(0);
      } catch (PropertyMissingException pe) {
         /* Possible! Just return empty vector */
         if (Debug.DEBUG) pe.printStackTrace(System.err);

         return new Vector(0);
      } catch (DatatypeFormatException dfe) {
         /* Real bad! Set context information and rethrow */
         dfe.setContext(6);

         throw dfe;
      }

      return vec;
   }

   /**
    * Holds one converted list value; the owner reference is stored but not used by equals.
    */
   static class MyVector extends Vector {
      private final EnumerationListFacetStrategy owner;
      public MyVector( EnumerationListFacetStrategy owner, int initialCapacity, int capacityIncrement) {
         super(initialCapacity, capacityIncrement);
         this.owner = owner;
      }

      public MyVector( EnumerationListFacetStrategy owner, int initialCapacity) {
         super(initialCapacity);
         this.owner = owner;
      }

      /**
       * Equal only to another MyVector of the same size whose elements are equal at each position.
       */
      public boolean equals(Object o) {
         if (o == null || !(o instanceof MyVector)) {
            return false;
         } else {
            Vector ev = (MyVector)o;
            if (this.size() != ev.size()) {
               return false;
            }

            for (int i = 0; i<this.size(); i++) {
               if (!this.elementAt(i).equals(ev.elementAt(i))) { return false; }
            }

            return true;
         }
      }
   }

   /**
    * Has the same logic as the parent's private getValue, but here the fallback runs the list
    * conversion.
    */
   private Vector getValue( Facet f) throws DatatypeFormatException, ClassCastException, InvalidStateException {
      Vector vec = null;

      if (f instanceof FacetImpl) { vec = (Vector)((FacetImpl)f).getValueAsObject(); }
      if (vec == null) { vec = (Vector)convertToAppropriatedObject(f.getValuesAsString()); }

      return vec;
   }

   /**
    * The lexical value is parsed as a single list and compared as a whole against the enumerated
    * lists.
    */
   boolean validate( Facet f, String lexicalValue) {
      try {
         Vector vec = getValue(f);

       /* ONLY testing for ONE item in list! */
         Vector obj = (Vector)convertToAppropriatedObject(new String[] {lexicalValue});

         // An empty result only happens when conversion caught a resolution or missing-property
         // error and returned an empty Vector.
         if (obj.size() == 0) { return false; }

         if (vec.contains(obj.get(0))) {
            return true;
         }
      } catch (InvalidStateException is) {
         if (Debug.DEBUG) is.printStackTrace(System.err);
      } catch (DatatypeFormatException dtf) {
         if (Debug.DEBUG) dtf.printStackTrace(System.err);
      } catch (NullPointerException ne) {
         if (Debug.DEBUG) ne.printStackTrace(System.err);
      } catch (ClassCastException ce) {
         if (Debug.DEBUG) ce.printStackTrace(System.err);
      }

      return false;
   }

}
