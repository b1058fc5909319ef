/*
 * Checks enumeration facets for a simple datatype. Enumerated strings are turned into a Vector of
 * converted objects through the owning spec or def, and the results are cached on a FacetImpl when
 * one is present. Whichever owner is set does all conversion, with datatypeSpec preferred over
 * datatypeDef. The methods test three things: validating one lexical value against the set, subset
 * and equality between two facets' sets, and agreement with other facets or bounds. Most failures
 * inside these checks are caught and turned into a fixed boolean or a null result instead of being
 * propagated.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.DatatypeFormatException;
import com.ibm.xml.ecm.schema.EnumerationFacetValueOutOfBoundsException;
import com.ibm.xml.ecm.schema.Facet;
import com.ibm.xml.ecm.schema.IncompatibleFacetException;
import com.ibm.xml.ecm.schema.InvalidStateException;
import com.ibm.xml.ecm.schema.PropertyMissingException;
import com.ibm.xml.ecm.schema.ReferenceResolutionException;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.Type;

import java.util.Enumeration;
import java.util.Vector;

/* package scope */
class EnumerationFacetStrategy extends FacetStrategy {
	protected EnumerationFacetStrategy() {
    }

   /**
    * Each owner constructor sets exactly one owner field, so every later conversion picks
    * datatypeSpec when it is non-null and otherwise datatypeDef.
    */
   EnumerationFacetStrategy( DatatypeDefImpl owner) {
      this.datatypeDef = owner;
   }

   EnumerationFacetStrategy( DatatypeSpecImpl owner) {
      this.datatypeSpec = owner;
   }

   /**
    * Tests the bound against every enumerated value, with type choosing which order relation
    * counts as a conflict; any single conflicting value returns false.
    */
   boolean compatibleWithBounds( Facet f, String bound,
                                 int type, boolean lowerBound)
   throws ReferenceResolutionException, InvalidStateException, DatatypeFormatException, PropertyMissingException {

      Object obj = null;

      try {

      // A facet value that is not a Vector is reported as incompatible, while a cast failure
      // inside getValue goes to the ClassCastException handler below and yields true.
      if (!(getValue(f) instanceof Vector))  { return false; }
      // Only bound types 1 to 4 are checked; any other type is accepted without looking at the
      // values.
      if (!(type == 1) &&
          !(type == 4) &&
          !(type == 2) &&
          !(type == 3))  {
         return true;
      }

      Vector  values = getValue(f);
      Object eb = null;

      if (datatypeSpec != null) {
         // The bound is converted by the same owner as the enumerated values, so the Order
         // comparisons below compare objects of the same datatype.
         obj = datatypeSpec.convert(bound);
      } else {
         obj = datatypeDef.convert(bound);
      }

      // Upper-bound path: each enumerated value is compared with the bound, and the loop finishes
      // with true only if no value hits its type's rejecting relation.
      if (!lowerBound) {
         Enumeration e1 = values.elements();
         while (e1.hasMoreElements()) {
            if (datatypeSpec != null) {
               // The element's string form is converted again, so the comparison works even if the
               // cached Vector holds objects of another class.
               eb = datatypeSpec.convert(e1.nextElement().toString());
            } else {
               eb = datatypeDef.convert(e1.nextElement().toString());
            }

            // Two ordered values that cannot be compared make the facets incompatible for every
            // bound type.
            if (obj instanceof Order && eb instanceof Order && !((Order)obj).isComparable(eb, null)) {
               return false;
            }

            // Type 1 rejects when bound.inOrder(value); type 3 also rejects on equality; type 4
            // rejects on equality or value.inOrder(bound); type 2 rejects on value.inOrder(bound).
            switch (type) {
               case 1:
                  if (obj instanceof Order && eb instanceof Order &&
                         ((Order)obj).inOrder(((Order)eb))) {
                     return false;
                  }
                  break;
               case 3:
                  if (obj instanceof Order && eb instanceof Order &&
                         (((Order)obj).isEqual(((Order)eb)) || ((Order)obj).inOrder(((Order)eb)))) {
                     return false;
                  }
                  break;
               case 4:
                  if (obj instanceof Order && eb instanceof Order &&
                         (((Order)obj).isEqual(((Order)eb)) || ((Order)eb).inOrder(((Order)obj)))) {
                     return false;
                  }
                  break;
               case 2:
                  if (obj instanceof Order && eb instanceof Order &&
                         ((Order)eb).inOrder(((Order)obj))) {
                     return false;
                  }
                  break;
            }
         }
         return true;
      } else {
         /* The bound itself must be one of the enumerated values */
         if (values.contains(obj)) {
            Enumeration e2 = values.elements();
            while (e2.hasMoreElements()) {
               if (datatypeSpec != null) {
                  eb = datatypeSpec.convert(e2.nextElement().toString());
               } else {
                  eb = datatypeDef.convert(e2.nextElement().toString());
               }

               if (obj instanceof Order && eb instanceof Order && !((Order)obj).isComparable(eb, null)) {
                  return false;
               }

               // On this path only types 3 and 4 can reject, and they do so when some enumerated
               // value isEqual to the bound.
               switch (type) {
                  case 3:
                     if (eb instanceof Order && obj instanceof Order &&
                            ((Order)eb).isEqual(((Order)obj))) {
                        return false;
                     }
                     break;
                  case 4:
                     if (eb instanceof Order && obj instanceof Order &&
                            ((Order)eb).isEqual(((Order)obj))) {
                        return false;
                     }
                     break;
               }
            }
            return true;
         }
         return false;
      }
      } catch (NullPointerException npe) {
         if (Debug.DEBUG) npe.printStackTrace(System.err);
      } catch (ClassCastException cce) {
         if (Debug.DEBUG) cce.printStackTrace(System.err);
      }

      return true;
   }

   /**
    * Returns null when no conflict is found; otherwise it returns a one-element array that
    * describes the first enumerated value the other facet rejects.
    */
   SchemaException[] compatibleWithOtherFacet( Type myType, Facet f, Facet otherF, boolean myIsBase) {
      // Only facet type 6 is checked here; any other facet passed as f is accepted.
      if (f.getFacetType() != 6) {
         return null;
      }

      switch (otherF.getFacetType()) {
         // Facet types 0, 6 and 12 are never in conflict with this facet.
         case 0:
         case 6:
         case 12:
            return null;
         // For types 1 to 4, each enumerated string is run through otherF.validate; for example,
         // values {"3","9"} against a facet that rejects "9" give an out-of-bounds exception,
         // built with the negated myIsBase flag.
         case 1:
         case 2:
         case 3:
         case 4:
            try {
               /* if ALL this facets values are legal against the other facet,
                  then this facet is good. Otherwise, we have a problem.
               */
               String[] values = f.getValuesAsString();
               if (values != null)  {
                  for (int z=0; z<values.length; z++) {
                     if (!otherF.validate(values[z])) {
                        return new SchemaException[] {
                                 new EnumerationFacetValueOutOfBoundsException(myType, f, otherF, !myIsBase)
                                 };
                     }
                  }
               }
               return null;
            } catch (SchemaException ex) {
               if (Debug.DEBUG) ex.printStackTrace(System.err);
               return null;
            }
         // Every other facet type uses the same test but reports the generic
         // IncompatibleFacetException.
         default:
            try {
               String[] values = f.getValuesAsString();
               if (values != null)  {
                  for (int z=0; z<values.length; z++) {
                     if (!otherF.validate(values[z])) {
                        return new SchemaException[] {
                                 new IncompatibleFacetException(myType, f, otherF, !myIsBase)
                                 };
                     }
                  }
               }
               return null;
            } catch (SchemaException ex) {
               if (Debug.DEBUG) ex.printStackTrace(System.err);
               return null;
            }
      }
   }

   /**
    * Normalizes whitespace, converts each string, and keeps only the first of any equal results,
    * so {"a","a","b"} yields a two-element Vector; an empty array yields an empty Vector.
    */
   Object convertToAppropriatedObject( String[] cookedValueSet) throws DatatypeFormatException {
      try {
         Object obj = null;
         Vector vec = new Vector(cookedValueSet.length);

         for(int i = 0; i < cookedValueSet.length; i++) {

            if (datatypeSpec != null) {
               obj = datatypeSpec.convert( WhiteSpaceFacetStrategy.normalize( cookedValueSet[i], datatypeSpec));
            } else {
               obj = datatypeDef.convert( WhiteSpaceFacetStrategy.normalize( cookedValueSet[i], datatypeDef));
            }

            /* only add if these values not already in the set */
            if (!vec.contains(obj)) { vec.addElement(obj); }
         }

         return vec;
      } catch (ReferenceResolutionException ex) {
         /* Possible! Just return empty vector */
         if (Debug.DEBUG) ex.printStackTrace(System.err);

         return new Vector(0);
      } catch (PropertyMissingException pe) {
         /* Possible! Just return empty vector */
         if (Debug.DEBUG) pe.printStackTrace(System.err);

         return new Vector(0);
      } catch (DatatypeFormatException dtf) {
         /* Real bad! Set context information and rethrow */
         dtf.setContext(6);

         throw dtf;
      }
   }

   /**
    * Prefers the already converted value cached on a FacetImpl and falls back to converting the
    * facet's string values; a cached value that is not a Vector throws ClassCastException.
    */
   private Vector getValue( Facet f) throws DatatypeFormatException, ClassCastException, InvalidStateException {
      Vector vec = null;

      if (f instanceof FacetImpl) { vec = (Vector)((FacetImpl)f).getValueAsObject(); }
      if (vec == null) { vec = (Vector)convertToAppropriatedObject(f.getValuesAsString()); }

      return vec;
   }

   /**
    *  Is this simple type a restriction of the other simple type?
    */
   boolean inOrder( Facet firstFacet, Facet baseFacet) {

      /* Something in chain is missing some info */
      if (firstFacet == null || baseFacet == null) { return false; }

      // Succeeds when every value of firstFacet is also in baseFacet, for example {a,b} against
      // {a,b,c}; {a,d} fails on d, and every caught error gives false.
      try {
         Vector firstVec = getValue(firstFacet);
         Vector baseVec = getValue(baseFacet);

         // A larger set cannot be a subset, so this returns early before any membership checks.
         if (firstVec.size() > baseVec.size()) { return false; }

         Object obj = null;

         for(int i=0; i<firstVec.size(); i++) {
            obj = firstVec.elementAt(i);

            if (!baseVec.contains(obj)) { return false; }
         }
      } catch (InvalidStateException is) {
         if (Debug.DEBUG) is.printStackTrace();
         return false;
      } catch (DatatypeFormatException dte) {
         if (Debug.DEBUG) dte.printStackTrace();
         return false;
      } catch (NullPointerException ne) {
         if (Debug.DEBUG) ne.printStackTrace();
         return false;
      } catch (ClassCastException ce) {
         if (Debug.DEBUG) ce.printStackTrace();
         return false;
      }

      return true;
   }

   boolean isEqual( Facet firstFacet, Facet baseFacet) {

      /* Something in chain is missing some info */
      if (firstFacet == null || baseFacet == null) { return false; }

      /* This is just the inOrder algorithm with stricter requirements */
      try {
         Vector firstVec = getValue(firstFacet);
         Vector baseVec = getValue(baseFacet);

         // Equal sizes plus one-way containment count as equal, so {a,b} against {b,a} is true,
         // while {a,b} against {a,c} fails on b.
         if (firstVec.size() != baseVec.size()) { return false; }

         Object obj = null;

         for(int i=0; i<firstVec.size(); i++) {
            obj = firstVec.elementAt(i);

            if (!baseVec.contains(obj)) { return false; }
         }
      } catch (InvalidStateException is) {
         if (Debug.DEBUG) is.printStackTrace();
         return false;
      } catch (DatatypeFormatException dte) {
         if (Debug.DEBUG) dte.printStackTrace();
         return false;
      } catch (NullPointerException ne) {
         if (Debug.DEBUG) ne.printStackTrace();
         return false;
      } catch (ClassCastException ce) {
         if (Debug.DEBUG) ce.printStackTrace();
         return false;
      }

      return true;
   }

   /**
    * Converts the lexical value without whitespace normalization and accepts it only if an equal
    * object is in the enumerated set; every caught error gives false.
    */
   boolean validate( Facet f, String lexicalValue) {
      try {
         Vector vec = getValue(f);

         Object obj = null;

         if (datatypeSpec != null) {
            obj = datatypeSpec.convert(lexicalValue);
         } else {
            obj = datatypeDef.convert(lexicalValue);
         }

         if (vec.contains(obj)) {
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
      } catch (ReferenceResolutionException re) {
         if (Debug.DEBUG) re.printStackTrace(System.err);
      } catch (PropertyMissingException pe) {
         if (Debug.DEBUG) pe.printStackTrace(System.err);
      }

      return false;
   }

   /* Set by the constructors; the spec is used when present */
	protected DatatypeDefImpl datatypeDef = null;
	protected DatatypeSpecImpl datatypeSpec = null;

}
