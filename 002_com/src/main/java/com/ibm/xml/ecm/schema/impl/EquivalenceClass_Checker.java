/*
 * Checks an element declaration's substitution-group membership against its head element. The
 * head's block list, type derivation under the head's final list, and circular affiliation chains
 * are tested in that order, and the first failure stores its exceptions and returns false. For a
 * global element whose type derivation passes, a depth-first traversal over substitution
 * affiliations lets an inner visitor gather block violations along the chain. getExceptions
 * reports the result of the latest check call.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.sketch.graph.DefaultGraphVisitor;
import com.ibm.sketch.graph.DepthFirstTraversal;
import com.ibm.sketch.graph.Vertex;
import com.ibm.xml.ecm.schema.CircularSubstitutionGroupException;
import com.ibm.xml.ecm.schema.ComplexTypeDef;
import com.ibm.xml.ecm.schema.DerivationMethodIncompatibleWithExamplarBlockException;
import com.ibm.xml.ecm.schema.DerivationMethodIncompatibleWithExamplarFinalException;
import com.ibm.xml.ecm.schema.DerivationMethodIncompatibleWithTypeExamplarBlockException;
import com.ibm.xml.ecm.schema.ElementDecl;
import com.ibm.xml.ecm.schema.EquivalenceClassException;
import com.ibm.xml.ecm.schema.EquivalenceClassForbiddenException;
import com.ibm.xml.ecm.schema.EquivalenceClass_TypeIncompatibleException;
import com.ibm.xml.ecm.schema.GlobalElementDecl;
import com.ibm.xml.ecm.schema.LocalElementDecl;
import com.ibm.xml.ecm.schema.Reference;
import com.ibm.xml.ecm.schema.ReferenceResolutionException;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.Type;

import java.util.Arrays;
import java.util.Stack;
import java.util.Vector;

public class EquivalenceClass_Checker extends AbstractChecker {
public static final String copyright =
"Licensed Materials - Property of Example Vendor "+
"(C) Copyright Example Vendor 2000, 2001, 2002 "+
"   All Rights Reserved. "+
"US Government Users Restricted Rights - Use, duplication or disclosure restricted "+
"by GSA ADP Schedule Contract with Example Vendor";

   /**
    * A static path shared by all instances and threads; it is cleared before each circularity
    * check and then filled by that check.
    */
   public static Vector path = new Vector();

	/**
	 * The check type is registered with CheckType in the static initializer when the class loads.
	 */
	public static CheckType EQUIVALENCECLASS_CHECKER = new CheckType("Equivalence Class " + " Checker");

	private SchemaException[] exceptions;

	static{
		CheckType.register(EQUIVALENCECLASS_CHECKER);
	}

	public EquivalenceClass_Checker() {
		super();
	}

	public EquivalenceClass_Checker(GlobalElementDecl subject) {
		super(subject);
	}

		public EquivalenceClass_Checker(LocalElementDecl subject) {
		super(subject);
	}




/**
 * The subject must be an ElementDecl, or the cast throws ClassCastException; an element with no
 * substitution affiliation passes at once.
 */
public boolean check(boolean deep) {
  try {

	// Clearing exceptions first ensures getExceptions never reports a result from an earlier call.
	exceptions = null;

	ElementDecl ed = (ElementDecl)subject;

	int[] finals;
	GlobalElementDecl global;

	Reference ref = ed.getSubstitutionAffiliation();

	if (ref == null) return true;

	global = (GlobalElementDecl) ref.resolve(false);

	// check the head element's block and final attributes
	finals = global.getFinalList();

	// A head whose block list contains 10 forbids any substitution, and this is reported before
	// types are examined.
	if (contains(global.getBlockList(), 10)) {
	 exceptions = new SchemaException[] {
	  new EquivalenceClassForbiddenException(ed, global)
	 };

	 return false;
	}

	/* See if types are compatible */
	Type myType = ed.getExplicitType();
	Type otherType = global.getEffectiveType();

	if (myType != null)  {
	 // If the type does not derive through the methods the head's final list allows, a type that
	 // is the same as or derived from the head's type is reported as a final conflict, and any
	 // other type as incompatible.
	 if (!myType.isDerivedFromGivenSomeDerivationMethods(otherType, finals)) {
		if (myType.equals(otherType) || myType.isDerivedFrom(otherType)) {
		 exceptions = new SchemaException[] {
								new DerivationMethodIncompatibleWithExamplarFinalException(ed, global)
							  };
		} else {
		 exceptions = new SchemaException[] {
								new EquivalenceClass_TypeIncompatibleException(ed, global)
							  };
		}

		return false;
     } else if (ed instanceof GlobalElementDecl) {
      // Runs only for global elements whose type check passed; any violation collected by the
      // visitor fails the check.
      DerivationMethodConsistentVisitor visitor = new DerivationMethodConsistentVisitor();
      (new DepthFirstTraversal()).traverse(new SubstitutionGroupAffiliationVertex((GlobalElementDecl)ed), visitor);
      exceptions = visitor.getExceptions();
      if (exceptions != null) { return false; }
     }

	}

	path.clear();

	// circular substitution group
	if (GlobalElementDeclImpl.circularSubstitutionGroup(ed, path))
	{
	  // The exception gets its own copy of path, because the static vector is cleared on the next
	  // call.
	  exceptions = new SchemaException[] {
								new CircularSubstitutionGroupException(
									new Vector(path))
							  };
	  return false;
	}

  } catch (CircularSubstitutionGroupException cne) {
		exceptions = new SchemaException[] {cne};

		return false;
  } catch (ReferenceResolutionException rrEx) {
        // An unresolved reference anywhere in the check is not treated as a failure, and the
        // element passes.
        if (Debug.DEBUG) rrEx.printStackTrace(System.err);
        return true;
  }

  return true;
}

   /**
    * Sorts the caller's array in place, because the binary search needs sorted input; a null list
    * contains nothing.
    */
   private boolean contains(int[] list, int num) {
		if (list == null) {
			return false;
		}

		Arrays.sort(list);

		return Arrays.binarySearch(list, num) >= 0;
   }


	public CheckType getCheckType() {
		return EQUIVALENCECLASS_CHECKER;
	}

	public int getCost() {
		// A fixed cost of 3 for this checker.
		return 3;
	}

	public SchemaException[] getExceptions() {
		return exceptions;
	}

	public Class getSubjectClass() {
		return ElementDecl.class;
	}


    /**
     * Collects block violations while walking up a chain of substitution-group affiliations from
     * the first vertex it visits.
     */
    private class DerivationMethodConsistentVisitor extends DefaultGraphVisitor {
public static final String copyright =
"Licensed Materials - Property of Example Vendor "+
"(C) Copyright Example Vendor 2000, 2001, 2002 "+
"   All Rights Reserved. "+
"US Government Users Restricted Rights - Use, duplication or disclosure restricted "+
"by GSA ADP Schedule Contract with Example Vendor";
      private Stack substitutionChain = new Stack();
      private GlobalElementDecl root;
      /**
       * Stays at -100 until the root's effective type supplies its derivation method.
       */
      private int rootTypeDerivationMethod = -100;
      private boolean noRootType = false;

      private Vector exs = new Vector();

      public void visitVertex(Vertex v) {
       // Stops visiting once any violation is recorded or the root has no usable type.
       if (exs.size() > 0 || noRootType) return;

        GlobalElementDecl ed2 = (GlobalElementDecl)v.getObject();

        substitutionChain.push(ed2);

        // The first vertex visited is the root, and its type's derivation method is checked
        // against every head further up the chain.
        if (root == null) {
          root = ed2;

          /* compute the root type's derivation method */
          try {
            Type rootType = ed2.getEffectiveType();
            // A missing type, the ur-type or an unresolved type all end the walk, since none gives
            // a derivation method to check.
            if (rootType == null || rootType.isUR_Type()) {
              noRootType = true;
            } else {
              rootTypeDerivationMethod = rootType.getDerivationType();
            }
          } catch (ReferenceResolutionException rootEx) {
            noRootType = true;
          }
        }

        Reference ref = ed2.getSubstitutionAffiliation();

        try {
          if (ref != null) {
             // validate.. check the element block list..
             GlobalElementDecl se2 = (GlobalElementDecl) ref.resolve(false);

             try {
                substitutionChain.push(se2);

                // check the block list
                if (contains(se2.getBlockList(), rootTypeDerivationMethod)) {
                  EquivalenceClassException ex = new
                                DerivationMethodIncompatibleWithExamplarBlockException(ed2, se2);

                  ex.setSubstitutionChain(
                        (GlobalElementDecl[])substitutionChain.toArray(
                                    new GlobalElementDecl[substitutionChain.size()]));

                  exs.add(ex);
                }

                // check the block of the type.. if complex type.
                Type nType = se2.getEffectiveType();

                // For a complex head type, that type's block list is checked the same way.
                if (nType != null && nType instanceof ComplexTypeDef) {
                  // check the block list
                  if (contains(((ComplexTypeDef)nType).getBlockList(), rootTypeDerivationMethod)) {
                    EquivalenceClassException ex = new
                        DerivationMethodIncompatibleWithTypeExamplarBlockException(ed2, se2);

                    ex.setSubstitutionChain(
                        (GlobalElementDecl[])substitutionChain.toArray(
                        new GlobalElementDecl[substitutionChain.size()]));

                    exs.add(ex);
                  }
                }
             } finally {
                // The head is popped in finally, so the chain only holds it while its own checks
                // run.
                substitutionChain.pop();
             }
          }
        } catch (ReferenceResolutionException rre) {
          if (Debug.DEBUG) rre.printStackTrace(System.err);
        }
      }

      private SchemaException[] getExceptions() {
        // Returns null when nothing was collected, matching the null-means-passed convention that
        // check tests.
        if (exs.size() > 0) {
          SchemaException[] errs = new SchemaException[exs.size()];
          exs.copyInto(errs);
          return errs;
        } else {
          return null;
        }
      }
    }

}
