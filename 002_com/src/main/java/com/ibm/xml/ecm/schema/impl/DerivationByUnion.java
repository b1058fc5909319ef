/*
 * Implements union derivation for a simple datatype spec, where the member types are stored on the
 * owning DatatypeSpecImpl and this class forwards adds and removals to it. Conversion tries each
 * member in turn and returns the first result that is not a format error. Derivation checks look
 * at each named member's final list. Ancestry queries treat a null ancestor, the ur-type and
 * anySimpleType as ancestors of every union. Facet support is limited to pattern, enumeration and
 * whiteSpace strategies, built lazily, and updateAllFacets always reports success without
 * recomputing anything. The XML form is a union element carrying referenced members in memberTypes
 * and anonymous members as child elements.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.sketch.viewandvisitor.SchemaObjectView;
import com.ibm.sketch.viewandvisitor.SchemaObjectVisitor;
import com.ibm.xml.ecm.schema.CyclicTypeHierarchyException;
import com.ibm.xml.ecm.schema.DatatypeDef;
import com.ibm.xml.ecm.schema.DatatypeFormatException;
import com.ibm.xml.ecm.schema.DatatypeRef;
import com.ibm.xml.ecm.schema.DatatypeSpec;
import com.ibm.xml.ecm.schema.Facet;
import com.ibm.xml.ecm.schema.FinalDerivationMethodException;
import com.ibm.xml.ecm.schema.MultipleInheritanceForbiddenException;
import com.ibm.xml.ecm.schema.NotImplementedYetException;
import com.ibm.xml.ecm.schema.PropertyMissingException;
import com.ibm.xml.ecm.schema.ReferenceResolutionException;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.SimpleType;
import com.ibm.xml.ecm.schema.Type;
import com.ibm.xml.ecm.schema.TypeInfo;
import com.ibm.xml.ecm.schema.TypeRef;
import com.ibm.xml.ecm.schema.TypeSpec;

import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DerivationByUnion extends DerivationMethod {
  public static final String copyright =
    "Licensed Materials - Property of Example " +
    "(C) Copyright Example Corp. 2000, 2001, 2002    " +
    "All Rights Reserved. US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with Example Corp.";
  
  /**
   * Map from boxed facet type code to its strategy. It stays null until the first getFacetStrategy
   * call fills it, and each instance then reuses the same strategy objects.
   */
  private Hashtable facetStrategiesForUnion = null; 
  public DerivationByUnion(DatatypeSpecImpl type)
  {
    super(type);
  }

  public void accept(SchemaObjectVisitor visitor) { visitor.visitDerivationByUnion(this); }
  public Node accept(SchemaObjectVisitor visitor, SchemaObjectView view) { return visitor.visitDerivationByUnion(this, view); }

  public void addUsedtype (DatatypeRef usedtypeRef) throws MultipleInheritanceForbiddenException
  {
    type.addUsedtypeRef(usedtypeRef);
  }

  public void addUsedtype (DatatypeSpec usedtypeSpec)
  {
    type.addUsedtypeSpec(usedtypeSpec);
  }

  public int[] allowedFacets()  throws ReferenceResolutionException
  {
    // pattern, enumeration, whiteSpace
    return new int[] {
      5,
      6,
      12,
    };
  }

  /**
   * Accepts every facet and never adds anything to failedFacets, so union facets are not
   * cross-checked against member types here.
   */
  public boolean check(Facet facet, Vector failedFacets)
  {
    return true;
  }

  /**
   * Runs the inherited cycle check first and stops on a cycle. Then, for each named member,
   * returns false and reports a FinalDerivationMethodException as soon as that member's final list
   * contains derivationMethod. Anonymous members have no final list and are skipped. An absent
   * member list, or a member that fails to resolve, leads to true.
   */
  public boolean checkDerivation (int derivationMethod, Vector reporter)
  {
    try {
      boolean noerror = super.checkDerivation(derivationMethod, reporter);
      if (!noerror) return false;

      TypeInfo[] usedtype = type.listUsedtype();
      if (usedtype != null) {
        for(int i=0;i < usedtype.length; i++) {
          int[] final2 = null;
          Type aType = usedtype[i].resolveToType();
          if (!aType.isAnonymous())
            final2 = ((DatatypeDef)aType).getFinalList();
          // contains sorts final2 in place before its binary search, so the member's returned
          // final list may be reordered.
          if ((final2 != null) && contains(final2, derivationMethod)) {  
            reporter.add(new FinalDerivationMethodException(type, derivationMethod, usedtype[i]));
            return false;
          }
        }
        return true;
      } // if (usedtype != null)
    }  
    catch (ReferenceResolutionException e) {
      if (Debug.DEBUG) e.printStackTrace(System.err);
    }
    return true;
  }

  /**
   * Unlike the single-base path in the superclass, no pattern facets along a base chain are
   * checked before conversion.
   */
  public Object convert(String literal) throws DatatypeFormatException, ReferenceResolutionException, PropertyMissingException
  {
    CyclicTypeHierarchyException cycle = ComplexTypeDerivationMethod_Checker.checkCyclicTypeHierarchy (type.getNamedType() == null ? type : type.getNamedType());
    if (cycle != null) throw cycle;
    TypeInfo[] usedtype = type.listUsedtype();
    if ( (usedtype == null) || (usedtype.length <= 0) ) {
      throw new PropertyMissingException (PropertyMissingException.BASETYPE, type);
    }
    // Members are tried in declaration order, and the first conversion that does not throw
    // DatatypeFormatException is returned. For example, with members (integer, string) the literal
    // "12" is converted by integer, while "ab" fails there and is converted by string. Resolution
    // errors are not caught and propagate to the caller.
    for (int i = 0; i< usedtype.length; ++i) {
      try {
        Type baseType = usedtype[i].resolveToType();
        if (baseType.isAnonymous()) {
          return ((DatatypeSpecImpl)baseType).convert(literal);
        } else {
          return ((DatatypeDefImpl)baseType).convert(literal);
        }
      } catch (DatatypeFormatException e) {
        if (Debug.DEBUG) e.printStackTrace(System.err);
      } 
    } // for
    // Reached only after every member rejected the literal. The error names the enclosing named
    // type when there is one, otherwise the spec itself.
    SimpleType namedType = (SimpleType) type.getNamedType();
    if (namedType != null) {
      throw new DatatypeFormatException (namedType, literal);
    } else {
      throw new DatatypeFormatException (type, literal);
    }
  }

  public Facet[] getAllFacets() throws SchemaException
  {
    return super.getAllFacets();
  }

  public Facet[] getAllFacetsWithoutErrorChecking()
  {
    return type.getFacets();
  }

  public Facet getFacet(int facetType) throws SchemaException
  {
    return super.getFacet(facetType);
  }

  /**
   * Lookup works with a fresh Integer because Integer keys compare by value. Codes other than 5, 6
   * and 12 return null.
   */
  public FacetStrategy getFacetStrategy(int facetType)
  {
    if (facetStrategiesForUnion == null) {
      facetStrategiesForUnion = new Hashtable();
      facetStrategiesForUnion.put(new Integer(5), new PatternStringFacetStrategy());
      facetStrategiesForUnion.put(new Integer(6), new EnumerationFacetStrategy(type));
      facetStrategiesForUnion.put(new Integer(12), new WhiteSpaceFacetStrategy());
    }
    return (FacetStrategy)facetStrategiesForUnion.get(new Integer(facetType));
  }

  /**
   * The superclass treats variety 2 as a union when it matches an ancestor through its member
   * types.
   */
  public int getVariety()
  {
    return 2;
  } 

  /**
   * A null ancestor, the ur-type and anySimpleType all count as ancestors. Any other ancestor goes
   * to isDirectlyDerivedFrom, which returns false for it.
   */
  public boolean isDerivedFrom (Type ancestor) throws ReferenceResolutionException
  {
    if (ancestor == null) return true;
    if (!ancestor.isUR_Type() && !ancestor.equals(BuiltInDatatypeFactory.get("anySimpleType"))) {
      return isDirectlyDerivedFrom(ancestor, type.getDerivationType());
    } 
    return true;
  }

  public boolean isDerivedFrom (TypeRef ancestorRef) throws ReferenceResolutionException
  {
    if (ancestorRef == null) return true;
    if (!((Type)ancestorRef.resolve(false)).isUR_Type() && !((Type)ancestorRef.resolve(false)).equals(BuiltInDatatypeFactory.get("anySimpleType"))) {
      return isDirectlyDerivedFrom(ancestorRef, type.getDerivationType());
    } 
    return true;
  }

  /**
   * True only when the ancestor is null or anySimpleType and method is 4. Any other concrete
   * ancestor gives false, whatever the method.
   */
  public boolean isDirectlyDerivedFrom (Type ancestor, int method) throws ReferenceResolutionException
  {
    if ( (ancestor != null) && 
         !ancestor.equals(FactoryImpl.instance().getBuiltInDatatype("anySimpleType")) )
      return false;
    else
      return 4 == method; // derivation by union
  }

  public boolean isDirectlyDerivedFrom (TypeRef ancestorRef, int method) throws ReferenceResolutionException
  {
    if ( (ancestorRef != null) && 
         !ancestorRef.resolve(false).equals(FactoryImpl.instance().getBuiltInDatatype("anySimpleType")) )
      return false;
    else
      return 4 == method; // derivation by union
  }


  /**
   * Requires both equality with this object or a derivation match, and a valid state on the owning
   * type.
   */
  public boolean isValidRestrictionOf(Type aType) throws SchemaException
  {
    return (equals(aType) || isDerivedFrom(aType)) && type.getState().isValid();
  }

  public void removeFacet (Facet facet)
  {
    super.removeFacet(facet);
  }

  public void removeUsedtype(DatatypeRef usedtypeRef)
  {
    type.removeUsedtypeRef(usedtypeRef);
  }

  public void removeUsedtype(DatatypeSpec usedtypeSpec)
  {
    type.removeUsedtypeSpec(usedtypeSpec);
  }


  /**
   * Both replaceUsedtype overloads throw NotImplementedYetException on every call.
   */
  public boolean replaceUsedtype(TypeInfo oldUse, DatatypeRef newUse)
  {
    throw new NotImplementedYetException();
  }

  public boolean replaceUsedtype(TypeInfo oldUse, DatatypeSpec newUse)
  {
    throw new NotImplementedYetException();
  }

  public void setFacet (int facetType, String[] values) 
  {
    super.setFacet(facetType, values);
  }

  /**
   * Each referenced member's QName is followed by a space, so two members A and B give memberTypes
   * "A B " with a trailing space. Anonymous members are serialised as nested children, in list
   * order.
   */
  public Node toXMLRepresentation (Document factory)
  {
    Element element = factory.createElement(type.getTagNameWithPrefix("union"));
    TypeRef usedtypeRefs[] = type.listUsedtypeRef();
    if (usedtypeRefs != null) {
      StringBuffer memberTypeAttrValue = new StringBuffer();
      for (int i=0; i<usedtypeRefs.length; ++i) {
        memberTypeAttrValue.append(usedtypeRefs[i].getQName()+" ");
      }
      element.setAttribute("memberTypes", memberTypeAttrValue.toString());
    }
    TypeSpec usedtypeSpecs[] = type.listUsedtypeSpec();
    if (usedtypeSpecs != null) { 
      for (int i=0; i<usedtypeSpecs.length; ++i) {
        element.appendChild(usedtypeSpecs[i].toXMLRepresentation(factory));  
      }
    }
    return element;
  }

  /**
   * Both public overloads ignore the given base types and return the private result, which is
   * always true.
   */
  public boolean updateAllFacets (TypeInfo[] baseTypes, Vector errorChannel)
  {
    return updateAllFacets (errorChannel);
  }

  public boolean updateAllFacets (TypeInfo baseType, Vector errorChannel)
  {
    return updateAllFacets (errorChannel);
  }

  private boolean updateAllFacets (Vector errorChannel)
  {
    return true;
  }

}
