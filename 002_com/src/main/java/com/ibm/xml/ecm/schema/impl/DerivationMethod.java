/*
 * Abstract base for the derivation strategies of a simple datatype spec. It holds the owning
 * DatatypeSpecImpl and a table of facets in effect, keyed by facet type. Subclasses supply member
 * management, allowed facets, variety and direct-derivation tests. The shared code detects cycles,
 * converts literals through the first base type after checking pattern facets up the base chain,
 * tests ancestry recursively over base types and union members, and keeps facet bookkeeping.
 * setFacet and removeFacet keep allFacets and the type's own facet list in step, and validate
 * needs convert to succeed before it tests each entry of allFacets.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.sketch.viewandvisitor.SchemaObjectView;
import com.ibm.sketch.viewandvisitor.SchemaObjectVisitor;
import com.ibm.xmi.xmi11temp.IBMXMIDocument;
import com.ibm.xml.ecm.schema.AnonymousTypeNotAcceptedAsBasetypeException;
import com.ibm.xml.ecm.schema.BasetypeRequiredException;
import com.ibm.xml.ecm.schema.CyclicTypeHierarchyException;
import com.ibm.xml.ecm.schema.DatatypeDef;
import com.ibm.xml.ecm.schema.DatatypeFormatException;
import com.ibm.xml.ecm.schema.DatatypeRef;
import com.ibm.xml.ecm.schema.DatatypeSpec;
import com.ibm.xml.ecm.schema.Facet;
import com.ibm.xml.ecm.schema.InvalidStateException;
import com.ibm.xml.ecm.schema.MultipleInheritanceForbiddenException;
import com.ibm.xml.ecm.schema.PropertyMissingException;
import com.ibm.xml.ecm.schema.ReferenceResolutionException;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.SchemaObject;
import com.ibm.xml.ecm.schema.SimpleType;
import com.ibm.xml.ecm.schema.Type;
import com.ibm.xml.ecm.schema.TypeInfo;
import com.ibm.xml.ecm.schema.TypeRef;
import com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public abstract class DerivationMethod {
  public static final String copyright =
    "Licensed Materials - Property of Example " +
    "(C) Copyright Example Corp. 2000, 2001, 2002    " +
    "All Rights Reserved. US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with Example Corp.";
  
  /**
   * The spec this strategy works for. It provides the used types, the locally defined facets and
   * the named type that the cycle checks run on.
   */
  protected DatatypeSpecImpl type;

  // facets in effect for this type, keyed by facet type
  protected Hashtable allFacets = new Hashtable();
  public DerivationMethod(DatatypeSpecImpl type)
  {
    this.type = type;
  }

  abstract public void accept(SchemaObjectVisitor visitor);
  abstract public Node accept(SchemaObjectVisitor visitor, SchemaObjectView view);
  abstract public void addUsedtype (DatatypeRef usedtypeRef) throws MultipleInheritanceForbiddenException;
  abstract public void addUsedtype (DatatypeSpec usedtypeSpec) throws MultipleInheritanceForbiddenException, AnonymousTypeNotAcceptedAsBasetypeException;
  abstract public int [] allowedFacets() throws ReferenceResolutionException;
  abstract public boolean check(Facet facet, Vector failedFacets);

  /**
   * Checks only for a cyclic hierarchy, starting from the named type or from the spec itself when
   * it has none. derivationMethod is ignored here and is used only by overriding subclasses. A
   * cycle found is added to reporter.
   */
  public boolean checkDerivation (int derivationMethod, Vector reporter)
  {
    CyclicTypeHierarchyException cycle = ComplexTypeDerivationMethod_Checker.checkCyclicTypeHierarchy (type.getNamedType() == null ? type : type.getNamedType());
    if (cycle != null) { reporter.add(cycle); return false; }
    return true;
  }

  /**
   * Sorts final2 in place so that binarySearch is valid, which means callers see their array
   * reordered. For example, {4, 1} becomes {1, 4}, and searching for 4 finds index 1 and returns
   * true.
   */
  protected boolean contains(int [] final2, int derivationMethod)
  {
    Arrays.sort(final2);
    return Arrays.binarySearch(final2, derivationMethod) >= 0;
  }

  /**
   * Uses only the first used type as the base. Before converting, it walks from that base up the
   * base chain and tests the pattern facet (type 5) defined at each level. The walk ends at a
   * missing base, at the ur-type, or on a state or resolution error. The literal is converted by
   * that first base only if every pattern passes.
   */
  public Object convert(String literal) throws DatatypeFormatException, ReferenceResolutionException, PropertyMissingException
  {
    CyclicTypeHierarchyException cycle = ComplexTypeDerivationMethod_Checker.checkCyclicTypeHierarchy (type.getNamedType() == null ? type : type.getNamedType());
    if (cycle != null) throw cycle;
    TypeInfo[] usedtype = type.listUsedtype();
    Type namedType = type.getNamedType();
    if (namedType == null) namedType = type;
    if ( (usedtype == null) || (usedtype.length == 0) ) {
      throw new PropertyMissingException (PropertyMissingException.BASETYPE, namedType);
    }
    // only 1 baseType in deriviation by restriction
    Type baseType = usedtype[0].resolveToType();
    SimpleType directBaseType = (SimpleType)baseType;
    Facet facet = null;
    // check the pattern facets along the base type chain
    while (directBaseType != null) {
      facet = directBaseType.getFacetDefinedHere (5);
      try {
        if (facet != null) {
          // A one-element array serves as an out parameter so that validate can return a detailed
          // error. It is passed into the thrown exception only when it was filled.
          DatatypeFormatException[] fmtError = new DatatypeFormatException[1];
          if (! facet.validate(literal, fmtError) ) {
            throw new DatatypeFormatException((SimpleType)namedType, literal,
                                              fmtError[0] == null ? null : fmtError
                                              );
          } // if
        } // patternfacet
        TypeInfo parentRef = directBaseType.getBasetype();
        directBaseType = parentRef != null ? (SimpleType) parentRef.resolveToType() : null;
        // Reaching the ur-type ends the walk, so the ur-type's own facets are never consulted.
        if (directBaseType != null && (directBaseType.isUR_Type())) directBaseType = null;
      } catch (InvalidStateException e1) {
        if (Debug.DEBUG) e1.printStackTrace(System.err);
        directBaseType = null;
      } catch (ReferenceResolutionException e2) {
        if (Debug.DEBUG) e2.printStackTrace(System.err);
        directBaseType = null;
      }
    }
    if (baseType.isAnonymous()) {
      return ((DatatypeSpecImpl)baseType).convert(literal);
    } else {
      return ((DatatypeDefImpl)baseType).convert(literal);
    }
  }

  /**
   * Copies the values in the Hashtable's enumeration order, which is unspecified. The array is
   * sized to the table at the start, so there is one slot per facet type.
   */
  public Facet[] getAllFacets() throws SchemaException
  {
    int i = 0;
    Enumeration allFacetsEnum = allFacets.elements();
    Facet[] facets = new Facet[allFacets.size()];
    while (allFacetsEnum.hasMoreElements()) {
      facets[i++] = (Facet)allFacetsEnum.nextElement();
    }
    return facets;
  }

  abstract public Facet[] getAllFacetsWithoutErrorChecking() throws SchemaException;

  /**
   * A facet defined on the type itself is returned first. Only when none matches is the inherited
   * entry in allFacets used, and null is returned if neither exists.
   */
  public Facet getFacet(int facetType) throws SchemaException
  {
    Facet[] facets = type.getFacets();
    if (facets != null) {
      for (int i=0; i<facets.length; ++i) {
        Facet facet = facets[i];
        if (facetType == facet.getFacetType()) return facet;
      }
    }
    return (Facet)allFacets.get(new Integer(facetType));
  }

  abstract public FacetStrategy getFacetStrategy(int facetType);

  public DatatypeSpecImpl getType()
  {
    return type;
  }

  abstract public int getVariety() throws ReferenceResolutionException;

  abstract public boolean isDerivedFrom (Type ancestor) throws ReferenceResolutionException;
  abstract public boolean isDerivedFrom (TypeRef ancestorRef) throws ReferenceResolutionException;


  /**
   * Order of tests: equality of the unwrapped types returns true; a 0 in derivationMethods returns
   * false; then a direct-derivation test; then recursion into the resolved base unless it is
   * anySimpleType or anyType. Next, a null or anySimpleType ancestor is accepted for varieties 1
   * and 2. Last, a union ancestor is matched member by member.
   */
  public boolean isDerivedFromGivenSomeDerivationMethods(Type ancestor, int[] derivationMethods) throws ReferenceResolutionException
  {
    CyclicTypeHierarchyException cycle = ComplexTypeDerivationMethod_Checker.checkCyclicTypeHierarchy (type.getNamedType() == null ? type : type.getNamedType());
    if (cycle != null) throw cycle;
    if ( (ancestor != null) &&
         ( ancestor.isSimpleType() ) &&
         ( ancestor instanceof DatatypeSpecImpl) ) {
      ancestor = ((DatatypeSpecImpl)ancestor).unwrap();
    }
    Type baseType = type.unwrap();
    TypeInfo baseTypeRef = baseType.getBasetype();
    if (baseType.equals(ancestor)) return true;
    // Because equality is tested first, a type is still derived from itself when 0 is listed.
    // contains also sorts derivationMethods in place.
    if (contains(derivationMethods, 0)) return false;
    int variety = getVariety();

    if (isDirectlyDerivedFrom(ancestor, baseType.getDerivationType())) return true;
    if ( baseTypeRef != null) {
      Type baseTypeResolved = baseTypeRef.resolveToType();
      if (! baseTypeResolved.equals(BuiltInDatatypeFactory.get("anySimpleType")) ) {
        Type thisBaseTypeResolved = baseTypeRef.resolveToType();
        if (! thisBaseTypeResolved.equals(BuiltInDatatypeFactory.getInstance().getAnyType()) ) {
          if ( thisBaseTypeResolved.isDerivedFromGivenSomeDerivationMethods(ancestor, derivationMethods) ) {
            return true;
          }
        }
      }
    }

    if ((variety == 1) || (variety == 2)) {
      if ((ancestor == null) || ancestor.equals(BuiltInDatatypeFactory.get("anySimpleType"))) return true;
    }

    // an ancestor of union variety is matched through its member types
    if ( (ancestor != null) && ancestor.isSimpleType() ) {
      if (((SimpleType)ancestor).getVariety() == 2) {
        TypeInfo [] memberTypes = DatatypeSpecImpl.getUnionMembers ((SimpleType)ancestor);
        if (memberTypes != null) {
          for (int i = 0; i < memberTypes.length; ++i) {
            // When this spec is the datatype spec of a parent DatatypeDef, the member test is
            // delegated to that definition. Otherwise this method recurses on each member. If no
            // member matches, the result is false.
            if ( (baseType instanceof SchemaObject) &&
                 ((SchemaObject)baseType).getParent() instanceof DatatypeDef &&
                 ((DatatypeDef)((SchemaObject)baseType).getParent()).getDatatypeSpec() == baseType ) {
              if (((DatatypeDef)((SchemaObject)baseType).getParent()).isDerivedFromGivenSomeDerivationMethods(memberTypes[i].resolveToType(), derivationMethods)) return true;
            } else if (isDerivedFromGivenSomeDerivationMethods(memberTypes[i].resolveToType(), derivationMethods)) return true;
          }
          return false;
        }
      }
    }
    return false;
  }

  /**
   * Follows the same order as the Type overload, but has no initial equality test and does not
   * unwrap the ancestor. The reference is resolved only where a Type is needed.
   */
  public boolean isDerivedFromGivenSomeDerivationMethods(TypeRef ancestorRef, int[] derivationMethods) throws ReferenceResolutionException
  {
    CyclicTypeHierarchyException cycle = ComplexTypeDerivationMethod_Checker.checkCyclicTypeHierarchy (type.getNamedType() == null ? type : type.getNamedType());
    if (cycle != null) throw cycle;
    Type baseType = type.unwrap();
    TypeInfo baseTypeRef = baseType.getBasetype();

    if (contains(derivationMethods, 0)) return false;
    int variety = getVariety();

    if (isDirectlyDerivedFrom(ancestorRef, baseType.getDerivationType())) return true;
    if ( baseTypeRef != null) {
      Type baseTypeResolved = baseTypeRef.resolveToType();
      if (! baseTypeResolved.equals(BuiltInDatatypeFactory.get("anySimpleType")) ) {
        Type thisBaseTypeResolved = baseTypeRef.resolveToType();
        if (! thisBaseTypeResolved.equals(BuiltInDatatypeFactory.getInstance().getAnyType()) ) {
          if ( thisBaseTypeResolved.isDerivedFromGivenSomeDerivationMethods(ancestorRef, derivationMethods) ) {
            return true;
          }
        }
      }
    }
    if ((variety == 1) || (variety == 2)) {
      if ((ancestorRef == null) || ancestorRef.resolve(false).equals(BuiltInDatatypeFactory.get("anySimpleType"))) return true;
    }
    if (ancestorRef != null) {
      // Resolved here only to find out whether the ancestor is a union whose members should be
      // tried.
      Type ancestorResolved = ancestorRef.resolveToType();
      if (ancestorResolved.isSimpleType() ) {
        if (((SimpleType)ancestorResolved).getVariety() == 2) {
          TypeInfo [] memberTypes = DatatypeSpecImpl.getUnionMembers ((SimpleType)ancestorResolved);
          if (memberTypes != null) {
            for (int i = 0; i < memberTypes.length; ++i) {
              if ( (baseType instanceof SchemaObject) &&
                   ((SchemaObject)baseType).getParent() instanceof DatatypeDef &&
                   ((DatatypeDef)((SchemaObject)baseType).getParent()).getDatatypeSpec() == baseType ) {
                if (((DatatypeDef)((SchemaObject)baseType).getParent()).isDerivedFromGivenSomeDerivationMethods(memberTypes[i].resolveToType(), derivationMethods)) return true;
              } else if (isDerivedFromGivenSomeDerivationMethods(memberTypes[i].resolveToType(), derivationMethods)) return true;
            }
            return false;
          }
        }
      }
    }
    return false;
  }

  abstract public boolean isDirectlyDerivedFrom (Type ancestor, int method) throws ReferenceResolutionException;
  abstract public boolean isDirectlyDerivedFrom (TypeRef ancestorRef, int method) throws ReferenceResolutionException;
  abstract public boolean isValidRestrictionOf (Type aType) throws SchemaException;

  /**
   * For variety 1, the result is true when any listed method is 2; for every other variety, when
   * any listed method is 0. An empty array gives false. Unlike contains, the array is not
   * reordered.
   */
  static public boolean isVarietyForbidden(int variety, int[] derivationMethods)
  {
    if (variety == 1) {
      for (int i = 0; i < derivationMethods.length; ++i) {
        if (derivationMethods[i] == 2) return true;
      }
      return false;
    } else {
      for (int i = 0; i < derivationMethods.length; ++i) {
        if (derivationMethods[i] == 0) return true;
      }
      return false;
    }
  }

  /**
   * Only a facet found in the type's own list is dropped from allFacets. It is then replaced by
   * the facet of the same type from the first used type, if that base has one, so the inherited
   * facet takes effect again. A SchemaException during the base lookup is swallowed, leaving that
   * entry removed.
   */
  public void removeFacet (Facet facet) {
    boolean definedHere = false;
    Facet facetDefinedInBaseType = null;
    Facet[] defined = type.getFacets();
    try {
      if (defined != null) {
        for (int i = 0; i < defined.length; ++i) {
          if (defined[i] == facet) {
            type.primRemoveFacet(facet);
            definedHere = true;
            break;
          }
        }
      }
      TypeInfo[] usedtype = type.listUsedtype();
      if (definedHere == true) {
        allFacets.remove(new Integer(facet.getFacetType()));
        facetDefinedInBaseType = null;
        if ( (usedtype != null) && (usedtype.length > 0) ) {
          facetDefinedInBaseType = ((SimpleType)usedtype[0].resolveToType()).getFacet(facet.getFacetType()); // one usedtypeRef in deriviation by restriction
        }
        if (facetDefinedInBaseType != null) {
          allFacets.put(new Integer(facet.getFacetType()), facetDefinedInBaseType);
        }
      }
    } catch (SchemaException e1) {
      if (Debug.DEBUG) e1.printStackTrace();
    } finally {
      // Runs on every path, so primRemoveFacet is called again even after the loop already removed
      // the facet, and also when the facet was not defined here.
      type.primRemoveFacet(facet);
    }
  }

  abstract public void removeUsedtype(DatatypeRef usedtypeRef) throws BasetypeRequiredException;
  abstract public void removeUsedtype(DatatypeSpec usedtypeSpec) throws BasetypeRequiredException;
  abstract public boolean replaceUsedtype(TypeInfo oldUse, DatatypeRef newUse);
  abstract public boolean replaceUsedtype(TypeInfo oldUse, DatatypeSpec newUse) throws AnonymousTypeNotAcceptedAsBasetypeException;

  /**
   * A facet of this type already defined locally is reused after removeFacet detaches it, which
   * briefly puts the base's facet into allFacets. Otherwise a new facet is created from the type's
   * XMI document. The new values then overwrite the allFacets entry, and the facet is added back
   * to the type.
   */
  public void setFacet (int facetType, String[] values)
  {
    FacetImpl facet = (FacetImpl)type.getFacetDefinedHere (facetType);
    if (facet == null) {
      facet = (FacetImpl)((IBMXMIDocument)type.getXMIDocument()).newInstance(FactoryImplGen.Facet_MOFClass);
      facet.setFacetType(facetType);
    } else {
      removeFacet (facet);
    }    
    facet.setValues(values);
    allFacets.put(new Integer(facet.getFacetType()), facet);
    type.addFacet (facet);
  }

  /**
   * Same steps as the two-argument form, but also copies the fixed flag from the given facet,
   * which is dereferenced and so must not be null.
   */
  public void setFacet (int facetType, String[] values, Facet facet)
  {
    FacetImpl facetHere = (FacetImpl)type.getFacetDefinedHere (facetType);
    if (facetHere == null) {
      facetHere = (FacetImpl)((IBMXMIDocument)type.getXMIDocument()).newInstance(FactoryImplGen.Facet_MOFClass);
      facetHere.setFacetType(facetType);
    } else {
      removeFacet (facetHere);
    }    
    facetHere.setValues(values);
    allFacets.put(new Integer(facetHere.getFacetType()), facetHere);
    facetHere.setFixed(facet.isFixed());
    type.addFacet (facetHere);
  }

  abstract public Node toXMLRepresentation (Document factory);
  abstract public boolean updateAllFacets (TypeInfo [] baseTypes, Vector errorChannel);
  abstract public boolean updateAllFacets (TypeInfo baseType, Vector errorChannel);
  /**
   * A given failedFacets is emptied for reuse. When it is null, a local Vector is used instead and
   * the failures are not returned.
   */
  public boolean validate(String literal, Vector failedFacets, Vector reasons) throws SchemaException
  {
    boolean valid = true;
    if (failedFacets != null )
      failedFacets.removeAllElements();
    else
      failedFacets = new Vector();
    try {
      // A DatatypeFormatException from convert returns false without testing any facets. Other
      // exceptions from convert propagate.
      valid = (convert(literal) != null);
    }
    catch (DatatypeFormatException e) {
      if (Debug.DEBUG) e.printStackTrace();
      valid = false;
    }
    Enumeration allFacetsEnum = allFacets.elements();
    if (! valid) {
      return false;
    } else
      while (allFacetsEnum.hasMoreElements()) {
        Facet facet = (Facet)allFacetsEnum.nextElement();
        DatatypeFormatException error[] = new DatatypeFormatException[1];
        if (! facet.validate(literal, error)) {
          failedFacets.addElement(facet);
          if (reasons != null && (error[0] != null) ) reasons.add(error[0]);
          valid = false;
        } 
      } 
    return valid;
  }
}
