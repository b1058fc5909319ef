/*
 * Checks a maxExclusive facet against the type's other facets, and tests single values against its
 * bound. compatibleWithOtherFacet first rejects values that cannot be compared with facets of type
 * 1, 2 or 4. It then applies one ordering rule for each type of the other facet and returns an
 * array holding a single exception, or null if there is no violation. validate says whether a
 * value lies strictly below the facet's value. Both methods swallow the exceptions they catch,
 * print them only when Debug.DEBUG is on, and then fall back to null or false.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.BuiltInDatatypeDef;
import com.ibm.xml.ecm.schema.DatatypeFormatException;
import com.ibm.xml.ecm.schema.Facet;
import com.ibm.xml.ecm.schema.FacetConstraintException;
import com.ibm.xml.ecm.schema.FixedBasetypeExclusiveInclusiveFacetException;
import com.ibm.xml.ecm.schema.InvalidStateException;
import com.ibm.xml.ecm.schema.MutuallyExclusiveFacetsException;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.Type;

class MaxExclusiveFacetStrategy extends MaxInclusiveFacetStrategy {
    MaxExclusiveFacetStrategy(BuiltInDatatypeDef ownerBIT) {
      super(ownerBIT);
    }

    /**
     * Checks this maxExclusive facet against another facet of the type.
     * Returns the found constraint violations, or null if there are none.
     */
    SchemaException[] compatibleWithOtherFacet(Type t, Facet thisFacet, Facet otherFacet, boolean isFatal) {
      // Only a facet whose type matches getFacetType is checked; any other facet yields no
      // violations.
      if (thisFacet.getFacetType() != 3) {
        return null;
      }
      try {
  // A constant has to be present and in order for these tests to be possible
        switch (otherFacet.getFacetType()) {
          case 1 :
          case 2 :
          case 4 : {
            Order thisValue = ((Order)thisFacet.getValueAsObject());
            Order otherValue = ((Order)otherFacet.getValueAsObject());
            // The comparability check runs only when both values are set; an unset value just
            // defers it.
            if (thisValue != null & otherValue != null) {
              if (!thisValue.isComparable(otherValue, new boolean[1])) {
                return new SchemaException[] {new FacetConstraintException(t, thisFacet, otherFacet, !isFatal, "not comparable with")};
              }
            }
            break;
          }
          default : {
          }
        }
        switch (otherFacet.getFacetType()) {
    // Check mutual compatibility with each of the other facets
          case 1 : {
            // A facet without a parent, or two facets under the same parent, is reported as
            // mutually exclusive; only facets with distinct parents get their values compared.
            if (thisFacet.getParent() == null || otherFacet.getParent() == null || thisFacet.getParent() == otherFacet.getParent()) {
              return new SchemaException[] {new MutuallyExclusiveFacetsException(t, thisFacet, otherFacet, !isFatal)};
            }
            else {
              Order thisValue = ((Order)thisFacet.getValueAsObject());
              Order otherValue = ((Order)otherFacet.getValueAsObject());
              if (thisValue == null || otherValue == null) { // Still to be set.
              }
              else { // Case B: Both set to compatible values.
                // When the other facet is fixed, this value must equal exactly the successor that
                // next returns for the other value; if next gives 6 for 5, only 6 passes. A
                // missing successor is always an error, reported with a null value.
                Order nextOrder = OrderFacetStrategy.next(t, otherValue);
                if (otherFacet.isFixed()) {
                  if (nextOrder == null) {
                    return new SchemaException[] {new FixedBasetypeExclusiveInclusiveFacetException(t, thisFacet, otherFacet, !isFatal, null)};
                  }
                  else {
                    if (thisValue.isEqual(nextOrder)) {
                      return null;
                    }
                    else {
                      return new SchemaException[] {new FixedBasetypeExclusiveInclusiveFacetException(t, thisFacet, otherFacet, !isFatal, nextOrder.toString())};
                    }
                  }
                }
                else {
                  // If the other facet is not fixed, this passes when this value is comparable and
                  // not above the other value, or when it equals the other value's successor.
                  if (thisValue.isComparable(otherValue, null) && thisValue.inOrder(otherValue) || (nextOrder != null && nextOrder.isEqual(thisValue))) {
                  }
                  else {
                    return new SchemaException[] {new FacetConstraintException(t, thisFacet, otherFacet, !isFatal, "less than")};
                  }
                }
              }
            }
            break;
          }
          case 2 : {
            Order thisValue = ((Order)thisFacet.getValueAsObject());
            Order otherValue = ((Order)otherFacet.getValueAsObject());
            // Type 2 needs this value to be strictly greater than the other value. For example,
            // this 5 against other 5 makes inOrder true, so the error is raised.
            if (thisValue == null || otherValue == null) {
              // Still to be set.
            }
            else if (!thisValue.isComparable(otherValue, null) || thisValue.inOrder(otherValue)) {
              return new SchemaException[] {new FacetConstraintException(t, thisFacet, otherFacet, !isFatal, "less than or equal")};
            }
            break;
          }
          case 6 : {
      // Test allowable values
            return compatibleWithEnumFacet(t, thisFacet, otherFacet, isFatal);
          }
          case 4 : {
            Order thisValue = ((Order)thisFacet.getValueAsObject());
            Order otherValue = ((Order)otherFacet.getValueAsObject());
            // Type 4 allows equality: the error comes only when the values cannot be compared, or
            // when they are unequal and this value is in order before the other one.
            if (thisValue == null || otherValue == null) {
              // Still to be set.
            }
            else if (!thisValue.isComparable(otherValue, null) || !thisValue.isEqual(otherValue) && thisValue.inOrder(otherValue)) {
              return new SchemaException[] {new FacetConstraintException(t, thisFacet, otherFacet, !isFatal, "less than")};
            }
            break;
          }
          default : {
        // Only checking against these
          }
        }
      }
      catch (DatatypeFormatException x) {
        if (Debug.DEBUG) {
          x.printStackTrace(System.err);
        }
      }
      catch (InvalidStateException x) {
        if (Debug.DEBUG) {
          x.printStackTrace(System.err);
        }
      }
      catch (SchemaException x) {
        if (Debug.DEBUG) {
          x.printStackTrace(System.err);
        }
      }
      catch (ClassCastException x) {
        if (Debug.DEBUG) {
          x.printStackTrace(System.err);
        }
      }
      // Reached when no rule found a violation, and also after any caught exception, so a failure
      // inside a check counts as compatible.
      return null;
    }

    protected int getFacetType() {
      return 3;
    }

    /**
     * Returns true if the value is comparable with and strictly less than
     * this facet's value; false otherwise or on error.
     */
    boolean validate(Facet thisFacet, Order o) {
      try {
        // The bound is read through the inherited getValue. With bound 10, the value 10 is in
        // order but equal, so it is rejected, while 9 passes.
        Order maxE = getValue(thisFacet);
        if (o.isComparable(maxE, null)) {
          return o.inOrder(maxE) && !o.isEqual(maxE);
        }
        else { // Not comparable
          return false;
        }
      }
      catch (InvalidStateException x) {
        if (Debug.DEBUG) {
          x.printStackTrace();
        }
      }
      catch (DatatypeFormatException x) {
        if (Debug.DEBUG) {
          x.printStackTrace();
        }
      }
      catch (NullPointerException x) {
        // A null value or bound ends up here, and the method returns false.
        if (Debug.DEBUG) {
          x.printStackTrace();
        }
      }
      catch (ClassCastException x) {
        if (Debug.DEBUG) {
          x.printStackTrace();
        }
      }
      return false;
    }
}
