/*
 * Validates a Group subject so that element declarations which ElementDeclComparator treats as
 * equal share one named effective type. check() first passes circular groups, then collects the
 * declarations reachable from the group's particles through the static collectors and groups the
 * matching ones. Each group is reduced to distinct objects, and the check fails if any of them has
 * an anonymous non-ur type or if their types are not all equal under NamedTypeComparator. When
 * setNewParticle supplied an element declaration, only declarations matching it are compared; a
 * wildcard skips the comparison. The outcome of the latest run is read through getExceptions.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.sketch.util.ComparatorForEquality;
import com.ibm.sketch.util.DuplicationFinder;
import com.ibm.sketch.util.ElementDeclComparator;
import com.ibm.xml.ecm.schema.CircularDefinitionException;
import com.ibm.xml.ecm.schema.ComplexType;
import com.ibm.xml.ecm.schema.ElementConsistencyException;
import com.ibm.xml.ecm.schema.ElementDecl;
import com.ibm.xml.ecm.schema.GlobalElementDecl;
import com.ibm.xml.ecm.schema.Group;
import com.ibm.xml.ecm.schema.ModelGroupDef;
import com.ibm.xml.ecm.schema.Particle;
import com.ibm.xml.ecm.schema.ReferenceResolutionException;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.Type;
import com.ibm.xml.ecm.schema.gen.GroupGen;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

/**
 * Checks that element declarations with the same name in a group have the
 * same named type.
 */
public class ElementDeclarationConsistent_Checker extends AbstractChecker {
  public static final String copyright =
    "Licensed Materials - Property of IBM (C) Copyright IBM Corp. 2000, 2001, 2002"
    + "    All Rights Reserved. US Government Users Restricted Rights - "
    + "Use, duplication or disclosure restricted by GSA ADP Schedule "
    + "Contract with IBM Corp.";

  /**
   * Result of the latest check(): reset to null at its start and set to a single
   * ElementConsistencyException on failure, so getExceptions() never reports an older run.
   */
  private SchemaException[] exceptions;

  /**
   * Set only by the two-argument constructor and passed on unchanged into the
   * ElementConsistencyException; it stays null for the other constructors.
   */
  private ComplexType complextype;

  public static CheckType ID =
    new CheckType("Element Declaration Consistent Checker");
  static {
    // Registration happens once, when the class is loaded, so the ID returned by getCheckType() is
    // known to CheckType before any instance exists.
    CheckType.register(ID);
  }

  /**
   * When this is an element declaration, getDuplicatedElementDeclarations compares only against it
   * instead of searching the whole group for every matching set.
   */
  private Particle newParticle;
  /**
   * Reset to true on every getNewElementDecl call; it becomes false only when the new particle is
   * an element declaration.
   */
  private boolean performCompleteCheck = true;
  /**
   * Set by getNewElementDecl when the new particle is a wildcard; it makes the full search return
   * null, so check() passes.
   */
  private boolean dontCheck = false;

  /**
   * No-args constructor.
   */
  public ElementDeclarationConsistent_Checker() {
  } // ()

  public ElementDeclarationConsistent_Checker(Group group) {
    super(group);
  } // ()

  public ElementDeclarationConsistent_Checker(
    Group group,
    ComplexType complexType) {
    super(group);
    this.complextype = complexType;
  }

  /**
   * Returns false at the first inconsistent set of declarations, leaving the remaining sets
   * unchecked; returns true when the group is circular or when no conflict is found.
   */
  public boolean check(boolean interactive) {
    Group group = (Group) subject;

    exceptions = null;

      // A circular group passes here without its particles being walked; the collection below is
      // reached only for groups with no circular definition.
      CircularDefinitionException circularDef =
        CircularDefinitionInAGroup_Checker
          .checkCircularDefinitionException(group);
      // This will be non-null if the group is circular in definition
      if (circularDef != null) {
        return true;
      }

    // check if members of the group have the same name+nsURI but different types.
    // Returns a list of arrays of those elements.
    Object[][] duplicateElementDecls = getDuplicatedElementDeclarations();

    // Null means no declarations were found that match one another, so there is nothing to compare
    // and the group passes.
    if (duplicateElementDecls != null) {
      for (int i = 0; i < duplicateElementDecls.length; i++) {
        Vector types = new Vector(duplicateElementDecls[i].length);
        ElementDecl[] g =
          new ElementDecl[duplicateElementDecls[i].length];
        System.arraycopy(duplicateElementDecls[i], 0, g, 0, duplicateElementDecls[i].length);
        // keep each declaration only once
        Vector distinctElement = new Vector();
        // The same ElementDecl object can be collected more than once, for example through one
        // model group referenced twice, so comparing with == keeps a single copy and a declaration
        // is never set against itself.
        for (int j = 0; j < g.length; j++) {
          boolean flag = true;
          for (int k = 0; k < distinctElement.size(); k++) {
            if (g[j] == distinctElement.get(k)) {
              flag = false;
              break;
            }
          }
          if (flag)
            distinctElement.add(g[j]);
        }
        ElementDecl[] elements = new ElementDecl[distinctElement.size()];
        distinctElement.copyInto(elements);
        // A set with only one distinct declaration cannot conflict; its types vector stays empty
        // and the size test below skips it.
        if (elements.length > 1) {
          for (int j = 0; j < elements.length; j++) {
            try {
              // When resolution fails, the exception is swallowed, so this declaration adds no
              // type and takes no further part in the comparison.
              Type type = elements[j].getEffectiveType();
              if (type != null) {
                // Anonymous types cannot be compared by name, and NamedTypeComparator would throw
                // on them, so any one of them fails the whole set before the comparison is made.
                if (type.isAnonymous() && (!type.isUR_Type())) {
                  // not allowed for elements of the same name to have anonymous types
                  exceptions =
                    new SchemaException[] {
                      new ElementConsistencyException(
                        group,
                        elements,
                        complextype)};
                  return false;
                }
                types.add(type);
              }
            } catch (ReferenceResolutionException e) {
              //  ignore
              if (Debug.DEBUG) {
                e.printStackTrace(System.err);
              }
            }

          } // for j
        } // if
          // now find out if the types of elements are not equal. If not, then it is invalid.  
        if (types.size() > 1) {
          // The set passes only when the first group of equal types covers every collected type.
          // For example, with 3 types, d[0] must hold all 3; a null or empty d, or a first group
          // of 2, fails.
          Object[][] d =
            DuplicationFinder.getDuplications(types.toArray(), new NamedTypeComparator());
          // if d == null then there were no duplicates.
          if ((d == null) || (d.length == 0)
            || (d[0].length != types.size())) {
            exceptions =
              new SchemaException[] {
                new ElementConsistencyException(
                  group,
                  elements,
                  complextype)};
            return false;

          } //if 
        } //if    
      } // for i
      
    } // duplicateElementsDecls != null

    return true;
  } // check

  public CheckType getCheckType() {
    return ID;
  }

  public int getCost() {
    return 9;
  }
  /**
   * Runs in one of two modes chosen by getNewElementDecl, which must be called first because it
   * also resets dontCheck. With a new element declaration, it returns one set of the collected
   * declarations equal to it. Otherwise it returns every set of matching declarations, or null for
   * a wildcard.
   */
  private Object[][] getDuplicatedElementDeclarations() {
  	Object[][] e = null;
  	 ElementDecl newElementDecl = getNewElementDecl();
  	 Group g = (Group)subject;

  	 if ( newElementDecl != null) {
      Vector directlyContainedElementDecl = getElementDeclContainedDirectlyOrIndirectlyOrImplicitly(g.listParticle());
      if (directlyContainedElementDecl.size() == 0) return null;
      Object [] result =
        DuplicationFinder.getObjectsEqualTo(directlyContainedElementDecl.toArray(), newElementDecl, new ElementDeclComparator());
      // A single match cannot conflict with anything; two or more matches become the only set that
      // check() examines.
      if (result != null && result.length >1){
        e = new Object[][] {result};
      }
       
    } else {
    	if (dontCheck) return null;
      Vector directlyContainedElementDecl = getElementDeclContainedDirectlyOrIndirectlyOrImplicitly(g.listParticle());
      
      if (directlyContainedElementDecl == null || directlyContainedElementDecl.size() == 0) return null;
      e = DuplicationFinder.getDuplications(directlyContainedElementDecl.toArray(), new ElementDeclComparator());
    }

    
    return e;
  }
  /**
   * Collects the element declarations reachable through the given particles,
   * their groups and referenced model groups.
   */
protected static Vector getElementDeclContainedDirectlyAndIndirectly(Particle[] directContainedParticles) {
    Vector result = new Vector();
    if (directContainedParticles == null) {
      return result;
    }
    for (int i = 0; i < directContainedParticles.length; i++) {
      try {
        switch (directContainedParticles[i].getParticleType()) {
          case 2 : // element declaration
            result.add(directContainedParticles[i].asElementDecl());
            break;
          case 1 : // element reference
            result.add(
              (GlobalElementDecl) directContainedParticles[i]
                .asElementRef()
                .resolve(false));
            break;
          case 3 : // model group reference
            GroupGen group =
              ((ModelGroupDef) (directContainedParticles[i]
                .asModelGroupRef()
                .resolve(false)))
                .getGroup();
            // A model group definition without a group contributes nothing instead of recursing.
            if (group != null) {
              result.addAll(
                getElementDeclContainedDirectlyAndIndirectly(
                  group.listParticle()));
            }
            break;          	
          case 0 : // group
            result.addAll(
              getElementDeclContainedDirectlyAndIndirectly(
                directContainedParticles[i].asGroup().listParticle()));
            break;
        }
      } catch (ReferenceResolutionException e) {
        if (Debug.DEBUG) {
          e.printStackTrace(System.err);
        }
      }
    }
    return result;
  }
  /**
   * Like getElementDeclContainedDirectlyAndIndirectly, but element references
   * directly in the particles contribute their substitution group members.
   */
protected static Vector getElementDeclContainedDirectlyOrIndirectlyOrImplicitly(Particle[] directContainedParticles)  {
    Vector result = new Vector();
    if (directContainedParticles == null) {
      return result;
    }
    for (int i = 0; i < directContainedParticles.length; i++) {
      try {
        switch (directContainedParticles[i].getParticleType()) {
          case 2 : // element declaration
          case 1 : // element reference
            ElementDecl[] substitutionMembers = null;
            if (directContainedParticles[i].isElementDecl()) {
              result.add(directContainedParticles[i].asElementDecl());
            } else {
              GlobalElementDecl resolvedElementRef = ((GlobalElementDecl) directContainedParticles[i].asElementRef().resolve(false));
              substitutionMembers = resolvedElementRef.getSubstitutionGroupMembers();
              // A head with no substitution members adds nothing for this reference.
              if (substitutionMembers != null){
              result.addAll(Arrays.asList(substitutionMembers));              		
              }
            }              
            break;
          case 3 : // model group reference
            GroupGen group =
              ((ModelGroupDef) (directContainedParticles[i]
                .asModelGroupRef()
                .resolve(false)))
                .getGroup();
            if (group != null) {
              result.addAll(
                getElementDeclContainedDirectlyAndIndirectly(
                  group.listParticle()));
            }
            break;          	
          case 0 : // group
            result.addAll(
              getElementDeclContainedDirectlyAndIndirectly(
                directContainedParticles[i].asGroup().listParticle()));
            break;
        }
      } catch (ReferenceResolutionException e) {
        if (Debug.DEBUG) {
          e.printStackTrace(System.err);
        }
      }
    }
    return result;
  }

  /**
   * Null after a passing check or before any check has run.
   */
  public SchemaException[] getExceptions() {
    return exceptions;
  }

  /**
   * Sets the check flags from the new particle and returns it if it is an
   * element declaration, otherwise null.
   */
  private ElementDecl getNewElementDecl() {  
  	performCompleteCheck = true;
  	dontCheck = false;
    if (newParticle == null) {
      return null;
    }

    if (newParticle.isElementDecl()) {
    	performCompleteCheck  = false;
      return newParticle.asElementDecl();
    } else if (newParticle.isElementRef()) {
      performCompleteCheck = true;
      return null;
    } else if (newParticle.isWildcard()) {
      dontCheck = true;
      return null;
    } else {
    	performCompleteCheck = true;
      return null;
    }
  }

  public Class getSubjectClass() {
    return Group.class;
  }

  /**
   * The particle stays in effect for later checks until it is replaced; passing null brings back
   * the full search.
   */
  public void setNewParticle(Particle newParticle) {
    this.newParticle = newParticle;
  }

  /**
   * Two types are equal when kind (complex or not), target namespace and name all match. For
   * example, a simple type gives "type:true:false:<namespace>:<name>". The ur-type gives
   * "type:false:". Other anonymous types throw, which check() avoids by failing on them before
   * comparing.
   */
  private class NamedTypeComparator
  	implements Comparator, ComparatorForEquality {
  		public static final String copyright =
  			"Licensed Materials - Property of IBM (C) Copyright IBM Corp. 2000, 2001, 2002"
  			+ "    All Rights Reserved. US Government Users Restricted Rights - "
  			+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
  			+ "Contract with IBM Corp.";
  			/**
  			 * Builds a comparison key from the kind, target namespace and name
  			 * of a named type.
  			 */
  			public String toString(Type o) {
  				StringBuffer buffer;
  				if (o.isUR_Type()) {
  					return ("type:" + false + ":");
  				} else if (o.isAnonymous()) {
  					throw new IllegalArgumentException(
  						o + " must be a named type");
  				} else {
  					buffer =
  						new StringBuffer("type:true:").append(
  							o.isComplexType()).append(":").append(
  							o.getTargetNamespace()).append(":").append(
  							o.getNCName());
  					return buffer.toString();
  				}
  			}
  			/**
  			 * Keys are compared as strings, so types are ordered by kind, then by namespace text,
  			 * then by name; a null namespace takes part as the text "null".
  			 */
  			public int compare(Object o1, Object o2) {
  				return toString((Type) o1).compareTo(toString((Type) o2));
  			}
  			/**
  			 * Two types count as equal exactly when their keys are identical strings.
  			 */
  			public boolean equals(Object o1, Object o2) {
  				return compare(o1, o2) == 0;
  			}
  		}
  
} // ElementDeclarationConsistent_Checker
