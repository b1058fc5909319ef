/*
 * Implements derivation by restriction for a simple datatype spec, which must have exactly one
 * base type held as element 0 of the spec's used-type list. It works out the effective facet set
 * by taking the base type's facets and then laying the spec's own facets over them. Each own facet
 * is checked against allowed base facets, against facets declared earlier in the spec, and against
 * the facet it overrides. Results go into the inherited allFacets table, which is rolled back when
 * a SchemaException interrupts the rebuild. The class also answers derivation, variety,
 * facet-strategy and restriction-validity queries. Most of these first run a cycle check on the
 * type hierarchy, and the restriction is written out as a "restriction" element.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.AnonymousTypeNotAcceptedAsBasetypeException;
import com.ibm.xml.ecm.schema.BasetypeRequiredException;
import com.ibm.xml.ecm.schema.CyclicTypeHierarchyException;
import com.ibm.xml.ecm.schema.DatatypeDef;
import com.ibm.xml.ecm.schema.DatatypeRef;
import com.ibm.xml.ecm.schema.DatatypeSpec;
import com.ibm.xml.ecm.schema.Facet;
import com.ibm.xml.ecm.schema.Factory;
import com.ibm.xml.ecm.schema.FinalDerivationMethodException;
import com.ibm.xml.ecm.schema.FixedBasetypeFacetException;
import com.ibm.xml.ecm.schema.IncompatibleFacetException;
import com.ibm.xml.ecm.schema.MultipleInheritanceForbiddenException;
import com.ibm.xml.ecm.schema.PrimitiveDatatype;
import com.ibm.xml.ecm.schema.Reference;
import com.ibm.xml.ecm.schema.ReferenceResolutionException;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.SimpleType;
import com.ibm.xml.ecm.schema.TopComponentNotFoundException;
import com.ibm.xml.ecm.schema.Type;
import com.ibm.xml.ecm.schema.TypeInfo;
import com.ibm.xml.ecm.schema.TypeRef;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Every operation acts on the inherited DatatypeSpecImpl field type passed to the constructor, so
 * changes made here show up on that spec's used-type list and facets.
 */
public class DerivationByRestriction extends DerivationMethod
{
   public static final String copyright =
      "Licensed Materials - Property of Example " +
      "(C) Copyright Example Corp. 2000, 2001, 2002 " +
      "   All Rights Reserved. " +
      "US Government Users Restricted Rights - Use, duplication or disclosure " +
      "restricted by GSA ADP Schedule Contract with Example Corp.";


   public DerivationByRestriction(DatatypeSpecImpl type)
   {
      super(type);
   }

   /**
    * Double dispatch, so a SchemaObjectVisitor reaches its restriction-specific visit method for
    * this object.
    */
   public void accept(com.ibm.sketch.viewandvisitor.SchemaObjectVisitor visitor)
   {
      visitor.visitDerivationByRestriction(this);
   }

   public org.w3c.dom.Node accept(com.ibm.sketch.viewandvisitor.SchemaObjectVisitor visitor,
      com.ibm.sketch.viewandvisitor.SchemaObjectView view)
   {
      return visitor.visitDerivationByRestriction(this,view);
   }

   /**
    * Refuses a second base with MultipleInheritanceForbiddenException, because a restriction has
    * exactly one base; on success allFacets is rebuilt from the new base.
    */
   public void addUsedtype(DatatypeRef typeRef)
      throws MultipleInheritanceForbiddenException
   {
      if (type.listUsedtype() != null)
         throw new MultipleInheritanceForbiddenException(type);

      type.addUsedtypeRef(typeRef);
      // A null error holder makes updateAllFacets skip all derivation and compatibility checks:
      // base facets are merged and own facets simply replace those of the same facet type.
      updateAllFacets(typeRef,null);
   }

   /**
    * Same as the reference overload, but the base is an inline spec rather than a reference.
    */
   public void addUsedtype(DatatypeSpec typeSpec)
      throws MultipleInheritanceForbiddenException
   {
      if (type.listUsedtype() != null)
         throw new MultipleInheritanceForbiddenException(type);

      type.addUsedtypeSpec(typeSpec);
      updateAllFacets(typeSpec,null);
   }

   /**
    * The cycle check starts from the named type when the spec has one, else from the spec itself;
    * it throws instead of returning when a cycle is found. A base-less restriction yields null,
    * otherwise the base's allowed facet list is inherited unchanged.
    */
   public int[] allowedFacets()
      throws ReferenceResolutionException
   {
      CyclicTypeHierarchyException e = ComplexTypeDerivationMethod_Checker.checkCyclicTypeHierarchy
         (type.getNamedType() == null? type: type.getNamedType());
      if (e != null) throw e;

      if (type.listUsedtype() == null)
         return null;

      return ((SimpleType)getBasetype().resolveToType()).allowedFacets();
   }

   /**
    * Returns true (no error) without checking when there is no base or the hierarchy is cyclic;
    * otherwise only the given facet is checked, by passing it as newFacet to updateAllFacets.
    */
   public boolean check(Facet facet, Vector errorHolder)
   {
      if (type.listUsedtype() == null)
         return true;

      if (ComplexTypeDerivationMethod_Checker.checkCyclicTypeHierarchy
         (type.getNamedType() == null? type: type.getNamedType()) != null)
         return true;

      return updateAllFacets(getBasetype(),facet,errorHolder);
   }

   /**
    * Fails if the superclass check fails or if the named base type lists this derivation type in
    * its final list; in that case a FinalDerivationMethodException naming the base is added to
    * errorHolder.
    */
   public boolean checkDerivation(int derivationType,
      Vector errorHolder)
   {
     // A base that cannot be resolved is not treated as an error here: the exception is only
     // printed in debug mode and true is returned.
     try {
        if (!super.checkDerivation(derivationType,errorHolder))
           return false;

        // A base type that declares this derivation method final forbids it
        if (type.listUsedtype() != null) {
           SimpleType basetype = (SimpleType)
              type.listUsedtype()[0].resolveToType();
           if (basetype instanceof DatatypeDef)
           {
              int[] finalList = ((DatatypeDef)basetype).getFinalList();
              if (finalList != null && contains(finalList,derivationType))
              {
                 errorHolder.add(new FinalDerivationMethodException(type,derivationType,
                    type.listUsedtype()[0]));
                 return false;
              }
           }
        }
     } catch (ReferenceResolutionException e) {
        if (Debug.DEBUG)
        {
           e.printStackTrace(System.err);
        }
        return true;
     }
      return true;
   }

   /**
    * Produces the effective facets without compatibility checks, but it still throws on a cycle or
    * on a forbidden derivation.
    */
   public Facet[] getAllFacetsWithoutErrorChecking()
      throws SchemaException
   {
      CyclicTypeHierarchyException e = ComplexTypeDerivationMethod_Checker.checkCyclicTypeHierarchy
         (type.getNamedType() == null? type: type.getNamedType());
      if (e != null) throw e;

      if (getBasetype() != null)
      {
         Vector errorHolder = new Vector(1);
         // Only the first recorded error is thrown; any others added to the holder are dropped.
         if (!checkDerivation(type.getDerivationType(),errorHolder))
            throw (SchemaException)errorHolder.elementAt(0);

         Facet[] facets = getBasetypeFacetsWithoutErrorChecking();
         // Facets are keyed by facet type, and own facets are put after base facets, so an own
         // facet replaces the base facet of the same type. Example: base facets of types 1 and 3
         // plus own facets of types 3 and 4 give three facets: the base's 1 and the own 3 and 4.
         Hashtable tmp = new Hashtable();
         if (facets != null)
            for (int i = 0; i < facets.length; i++)
               tmp.put(new Integer(facets[i].getFacetType()),facets[i]);
         Facet[] facetsTmp = type.getFacets();
         if (facetsTmp != null)
            for (int i = 0; i < facetsTmp.length; i++)
               tmp.put(new Integer(facetsTmp[i].getFacetType()),facetsTmp[i]);

         // The result follows Hashtable enumeration order, not declaration order.
         Enumeration en = tmp.elements();
         facets = new Facet[tmp.size()];
         for (int i = 0; en.hasMoreElements(); i++)
            facets[i] = (Facet)en.nextElement();

         return facets;
      }

      // Without a base only the spec's own facets are returned.
      return type.getFacets();
   }

   /**
    * The base is always element 0 of the used-type list; null means no base has been set yet.
    */
   private TypeInfo getBasetype()
   {
      TypeInfo[] usedType = type.listUsedtype();
      return usedType != null? usedType[0]: null;
   }

   /**
    * Walks one step up the chain: a primitive base gives its facets directly, while an anonymous
    * spec or the spec inside a named definition is asked for its own merged facets, which recurses
    * further up. The cast to SimpleType fails with ClassCastException if the base resolves to
    * another kind of type.
    */
   private Facet[] getBasetypeFacetsWithoutErrorChecking()
      throws SchemaException
   {
      TypeInfo basetype = getBasetype();
      if (basetype == null)
         return null;

      Facet[] result = null;
      Type basetypeType = (SimpleType)basetype.resolveToType();
      if (basetypeType instanceof PrimitiveDatatypeImpl)
         result = ((PrimitiveDatatypeImpl)basetypeType).getAllFacets();
      else
      {
         if (basetypeType.isAnonymous())
            result = ((DatatypeSpecImpl)basetypeType).getAllFacetsWithoutErrorChecking();
         else
            result = ((DatatypeSpecImpl)((DatatypeDef)basetypeType).getDatatypeSpec())
               .getAllFacetsWithoutErrorChecking();
      }

      return result;
   }

   /**
    * Facet strategies are inherited. This returns null on a cycle, when there is no base, or when
    * resolution fails; a reference base is resolved to its DatatypeDefImpl, and an inline base is
    * asked directly.
    */
   public FacetStrategy getFacetStrategy(int facetType)
   {
      if (ComplexTypeDerivationMethod_Checker.checkCyclicTypeHierarchy
         (type.getNamedType() == null? type: type.getNamedType()) != null)
         return null;

      try
      {
         TypeInfo basetype = getBasetype();
         if (basetype == null)
            return null;

         return basetype.isAReference()?
            ((DatatypeDefImpl)basetype.asTypeRef().resolve(false)).getFacetStrategy(facetType)
            :((DatatypeSpecImpl)basetype.asType()).getFacetStrategy(facetType);
      }
      catch (SchemaException e)
      {
         if (Debug.DEBUG)
            e.printStackTrace();
      }
      catch (ClassCastException e)
      {
         // A base of an unexpected class is reported as an unchecked implementation error rather
         // than as null.
         throw new RuntimeException("Implementation Error : " + e);
      }

      return null;
   }

   /**
    * The variety is inherited from the resolved base; a spec without a base reports 0.
    */
   public int getVariety()
      throws ReferenceResolutionException
   {
      CyclicTypeHierarchyException e = ComplexTypeDerivationMethod_Checker.checkCyclicTypeHierarchy
         (type.getNamedType() == null? type: type.getNamedType());
      if (e != null) throw e;

      TypeInfo basetype = getBasetype();
      if (basetype != null)
         return ((SimpleType)basetype.resolveToType()).getVariety();
      else
         return 0;
   }

   /**
    * Checks direct derivation first, then the case where the target's variety is 2, and finally
    * recurses up the base chain until a base-less type answers false.
    */
   public boolean isDerivedFrom(Type type)
      throws ReferenceResolutionException
   {
      CyclicTypeHierarchyException e = ComplexTypeDerivationMethod_Checker.checkCyclicTypeHierarchy
         (this.type.getNamedType() == null? this.type: this.type.getNamedType());
      if (e != null) throw e;

      if (isDirectlyDerivedFrom(type,this.type.getDerivationType()))
         return true;

      if (type instanceof SimpleType)
      {
         if (((SimpleType)type).getVariety() == 2)
         {
            // Each member of the target is tried; a member either equals this type (for an
            // anonymous TypeSpecImpl, the named type enclosing it), or this type derives from it.
            // For any other anonymous spec t is null, so only the recursive test can succeed.
            TypeInfo[] unionMembers = DatatypeSpecImpl.getUnionMembers((SimpleType)type);
            if (unionMembers == null) return false;

            for (int i = 0; i < unionMembers.length; i++)
      {
     Type t;
     if (this.type.isAnonymous())
     {
        t = (this.type instanceof TypeSpecImpl)?
      this.type.getNamedType(): null;
     }
     else
        t = this.type;

     if (unionMembers[i].resolveToType().equals(t)
         || isDerivedFrom(unionMembers[i].resolveToType()))
                    return true;
      }
         }
      } // end if (type is SimpleType)

      TypeInfo basetype = this.type.getBasetype();
      if (basetype == null)
         return false;

      return basetype.resolveToType().isDerivedFrom(type);
   }

   /**
    * The reference overload resolves the target only to detect the variety 2 case, which is handed
    * to the Type overload; a resolution failure is swallowed and leaves type null, so that branch
    * is skipped.
    */
   public boolean isDerivedFrom(TypeRef typeRef)
      throws ReferenceResolutionException
   {
      CyclicTypeHierarchyException e = ComplexTypeDerivationMethod_Checker.checkCyclicTypeHierarchy
         (this.type.getNamedType() == null? this.type: this.type.getNamedType());
      if (e != null) throw e;

      if (isDirectlyDerivedFrom(typeRef,this.type.getDerivationType()))
         return true;

      Type type = null;
      try
      {
         type = typeRef == null? (Type)null: (Type)typeRef.resolve(false);
      } catch (ReferenceResolutionException e2) {}
      if (type != null && type instanceof SimpleType)
      {
         if (((SimpleType)type).getVariety() == 2)
            return isDerivedFrom(type);
      }

      TypeInfo basetype = this.type.getBasetype();
      if (basetype == null)
         return false;

      return basetype.resolveToType().isDerivedFrom(typeRef);
   }

   /**
    * Without a base, a null target or anySimpleType counts as the implicit base and only the
    * derivation type has to match.
    */
   public boolean isDirectlyDerivedFrom(Type type,
      int derivationType)
      throws ReferenceResolutionException
   {
      TypeInfo basetype = this.type.getBasetype();

      if (basetype == null)
      {
         if (type == null
            || type.equals(BuiltInDatatypeFactory.get("anySimpleType")))
            return this.type.getDerivationType() == derivationType;
         else
            return false;
      }   // end if (basetype == null)

      if (type == null)
         return false;
      
      // A reference base is compared by component type, NCName and target namespace rather than by
      // resolving it. Example: base ref NCName "decimal" with null namespace against a DatatypeDef
      // "decimal" with the same component type and null namespace returns whether the derivation
      // types match; if only one namespace is null, it falls through to false.
      if (basetype.isAReference())
      {
        /* false if the type being compared is anonymous.
         * this is because anonymous types can never
         * participate in type derivations other than their own
         */
         if (type.isAnonymous())
     return false;
      
         Reference basetypeAsRef = basetype.asTypeRef();

        if (type instanceof DatatypeDef)
        {
          DatatypeDef typeAsDef = (DatatypeDef)type;
	  if (typeAsDef.getNCName() == null)
		return false;

	   if (basetypeAsRef.getTopComponentType() == typeAsDef.getComponentType() &&
		typeAsDef.getNCName().equals(basetypeAsRef.getNCName()))
	   {
		//They are the same types

		if (basetypeAsRef.getTargetNamespace() == null)
	{
		if (typeAsDef.getTargetNamespace() == null)
		    return (this.type.getDerivationType() == derivationType);
	}
	else
	{
			if (basetypeAsRef.getTargetNamespace().equals(typeAsDef.getTargetNamespace()))
				return (this.type.getDerivationType() == derivationType);
	}
	   }   //end if Are the same

      } //end if (type instanceof DatatypeDef)

         return false;
      }

      // An inline base must equal the target itself.
      return basetype.asType().equals(type) &&
         this.type.getDerivationType() == derivationType;
   }

   /**
    * With a base, only a reference base can match, and it is compared with equals against typeRef;
    * an inline base always yields false. Without a base, the target is resolved and compared with
    * anySimpleType, as in the Type overload.
    */
   public boolean isDirectlyDerivedFrom(TypeRef typeRef,
      int derivationType)
      throws ReferenceResolutionException
   {
      TypeInfo basetype = type.getBasetype();

      if (basetype == null)
      {
         if (typeRef == null
            || ((Type)typeRef.resolve(false)).equals(BuiltInDatatypeFactory.get("anySimpleType")))
            return type.getDerivationType() == derivationType;
         else
            return false;
      }   // end if (basetype == null)

      return basetype.isAReference()? type.getDerivationType() == derivationType &&
         basetype.asTypeRef().equals(typeRef): false;
   }

   /**
    * Anonymous types and types that are not DatatypeDefs are never prohibited; a DatatypeDef is
    * prohibited when its final list contains the value 0.
    */
   private boolean isRestrictionProhibited(SimpleType type)
      throws SchemaException
   {
      if (type.isAnonymous())
         return false;
      if (type instanceof DatatypeDef)
      {
         int[] derivations = ((DatatypeDef)type).getFinalList();
         if (derivations != null)
         {
            for (int i = 0; i < derivations.length; i++)
               if (derivations[i] == 0)
                  return true;

            return false;
         }
      }   // end if (type is DatatypeDef)

      return false;
   }

   /**
    * The checks run in order and the first decisive one wins. Null, anySimpleType or the ur-type
    * are accepted before the base is examined, so even a base-less spec is a valid restriction of
    * them.
    */
   public boolean isValidRestrictionOf(Type type)
      throws SchemaException
   {
      TypeInfo basetype = getBasetype();
      Factory factory = FactoryImpl.instance();

      // The ur-type is tested with equals against a newly created UR_Type instance.
      if (type == null
         || type.equals(factory.getBuiltInDatatype("anySimpleType"))
         || type.equals(new UR_Type()))
         return true;

      if (type.isComplexType())
         return false;

      if (basetype == null)
         return false;

      SimpleType simpleType = (SimpleType)type;
      int variety = this.type.getVariety();
      // The varieties must match before facets are compared.
      if (simpleType.getVariety() != variety)
         return false;

      if (isRestrictionProhibited(simpleType))
         return false;

      PrimitiveDatatype r1b1 = null, r1b2 = null;
      // For variety 0 both sides must share a primitive datatype, unless the target's primitive is
      // anySimpleType, which accepts at once. If both primitives are null the check passes; if
      // only the target's is null and this one's is not, it fails.
      if (variety == 0)
      {
         r1b1 = simpleType.getPrimitiveDatatype();
         r1b2 = this.type.getPrimitiveDatatype();

         if (r1b1 != null
            && r1b1.equals(FactoryImpl.instance().getBuiltInDatatype("anySimpleType")))
            return true;

         if (r1b1 == null && r1b2 != null
            || r1b1 != null && !r1b1.equals(r1b2))
            return false;
      }

      Facet[] facets = this.type.getAllFacetsWithoutErrorChecking();
      if (facets == null)
         return true;

      // Each effective facet of this type must be inOrder with the target's facet of the same
      // type; a facet the target lacks does not count against it.
      for (int i = 0; i < facets.length; i++)
      {
         Facet facet = simpleType.getFacet(facets[i].getFacetType());
         if (facet != null && !facets[i].inOrder(facet))
            return false;
      }

      return true;
   }

   /**
    * A restriction cannot drop its only base, so removal always throws.
    */
   public void removeUsedtype(DatatypeRef typeRef)
      throws BasetypeRequiredException
   {
      throw new BasetypeRequiredException(type);
   }

   public void removeUsedtype(DatatypeSpec typeSpec)
      throws BasetypeRequiredException
   {
      throw new BasetypeRequiredException(type);
   }

   /**
    * Replaces the base only if oldType is the very object stored as the base (identity, not
    * equals); otherwise, or when there is no base, it returns false and changes nothing.
    */
   public boolean replaceUsedtype(TypeInfo oldType,
      DatatypeRef newType)
   {
      TypeInfo[] usedTypes = type.listUsedtype();
      if (usedTypes == null)
         return false;

      if (usedTypes[0] != oldType)
         return false;

      if (oldType.isAReference())
         type.removeUsedtypeRef(oldType.asTypeRef());
      else
         type.removeUsedtypeSpec((DatatypeSpec)oldType.asType());

      try
      {
         // The old base was just removed, so the multiple-inheritance exception is not expected
         // and is turned into an unchecked error.
         type.addUsedtype(newType);
      }
      catch (MultipleInheritanceForbiddenException e)
      {throw new RuntimeException("Implementation error : " + e);}
      return true;
   }

   public boolean replaceUsedtype(TypeInfo oldType,
      DatatypeSpec newType)
   {
      TypeInfo[] usedTypes = type.listUsedtype();
      if (usedTypes == null)
         return false;

      if (usedTypes[0] != oldType)
         return false;

      if (oldType.isAReference())
         type.removeUsedtypeRef(oldType.asTypeRef());
      else
         type.removeUsedtypeSpec((DatatypeSpec)oldType.asType());

      try
      {
         // Both checked exceptions from adding the new base are turned into unchecked errors.
         type.addUsedtype(newType);
      }
      catch (MultipleInheritanceForbiddenException e)
      {
         throw new RuntimeException("Implementation error : " + e);
      }
      catch (AnonymousTypeNotAcceptedAsBasetypeException e)
      {throw new RuntimeException("Implementation error : " + e);}
      return true;
   }

   /**
    * The element name gets the spec's prefix. A reference base becomes a base attribute holding
    * its QName, while an inline base is nested as a child element. Only the spec's own facets
    * follow as children, in declaration order; inherited facets are not written.
    */
   public org.w3c.dom.Node toXMLRepresentation(org.w3c.dom.Document document)
   {
      org.w3c.dom.Element element = document.createElement(type.getTagNameWithPrefix("restriction"));

      TypeInfo basetype = type.getBasetype();
      if (basetype != null)
      {
         if (basetype.isAReference())
            element.setAttribute("base",basetype.asTypeRef().getQName());
         else
            element.appendChild(((com.ibm.xml.ecm.schema.SchemaObject)basetype).toXMLRepresentation(document));
      } // end if (basetype != null)

      Facet[] facets = ((DatatypeSpec)type).getFacets();
      if (facets != null)
         for (int j = 0; j < facets.length; j++)
            element.appendChild(facets[j].toXMLRepresentation(document));

      return element;
   }

   /**
    * Only the first type is used; an empty array throws ArrayIndexOutOfBoundsException.
    */
   public boolean updateAllFacets(TypeInfo[] types, Vector errorHolder)
   {
      return updateAllFacets(types[0],errorHolder);
   }

   /**
    * A null errorHolder means plain merging with no checks. A non-null newFacet limits checking to
    * that own facet, while a null newFacet checks every own facet. The return value is false once
    * any error has been recorded.
    */
   public boolean updateAllFacets(TypeInfo newBaseType, Facet newFacet, Vector errorHolder)
   {
      boolean noError = true;
      // A snapshot of the table, restored if a SchemaException stops the rebuild partway.
      Hashtable previousFacets = new Hashtable(allFacets);
      try
      {
         // A forbidden derivation returns false before allFacets is touched.
         if (errorHolder != null
             && !checkDerivation(type.getDerivationType(),errorHolder))
            return false;

         Facet[] newBaseFacets = getBasetypeFacetsWithoutErrorChecking();
         allFacets.clear();
         if (newBaseFacets != null)
            for (int i = 0; i < newBaseFacets.length; i++)
            {
          /* Facets of the base type may not have a FacetStrategy set yet;
           * in that case take it from the base type.
           */
          FacetStrategy facetStrategy = ((FacetImpl)newBaseFacets[i]).getFacetStrategy();
          // The missing strategy is looked up on the resolved newBaseType, whether it is a spec or
          // a definition; if none is found the facet is stored without one.
          if (facetStrategy == null)
          {
            Type tempNewBaseType = newBaseType.resolveToType();
            if (tempNewBaseType instanceof DatatypeSpecImpl)
          {
          facetStrategy = ((DatatypeSpecImpl)tempNewBaseType).getFacetStrategy(newBaseFacets[i].getFacetType());
          }
          else if (tempNewBaseType instanceof DatatypeDefImpl)
          {
            facetStrategy = ((DatatypeDefImpl)tempNewBaseType).getFacetStrategy(newBaseFacets[i].getFacetType());
          }
          if (facetStrategy != null)
            ((FacetImpl)newBaseFacets[i]).setFacetStrategy(facetStrategy);
          }               allFacets.put(new Integer(newBaseFacets[i].getFacetType()),newBaseFacets[i]);
            }  // end adding all facets into hash

         SchemaException exception = null;
         // errors is dereferenced only after the null-holder case has continued, so it is non-null
         // wherever it is used.
         Vector errors = errorHolder;
         // Errors name the enclosing named type when there is one, otherwise the spec itself.
         Type container = type.getNamedType();
         if (container == null)
            container = type;

         Facet[] newFacets = ((DatatypeSpec)type).getFacets();
         if (newFacets != null)
            for (int i = 0; i < newFacets.length; i++)
            {
               FacetImpl newFacetImpl = (FacetImpl)newFacets[i];
               int facetType = newFacetImpl.getFacetType();
               Integer tmp = new Integer(facetType);

               if (errorHolder == null)
            {
                  allFacets.put(tmp,newFacetImpl);
                  continue;  // i.e. error checking against basetype was not needed
            }

               /* Skip error checking if
                  * 1. checking is for all facets (need to check against newBaseType) but
                  *    this call to updateAllFacets is for a small set
                  *    of facets (facet was not null)
                  * 2. only a small set is being updated and this is not it */
               if (newFacet == null)
            {
               /* Do nothing since checking against newBaseType) is
               * needed and updateAllFacets is called for all facets */
            }
            else if (newFacetImpl != newFacet)
               continue;

               // Own facets without a strategy receive the one inherited from the base through
               // getFacetStrategy.
               if (newFacetImpl.getFacetStrategy() == null)
               {
                  FacetStrategy strat = getFacetStrategy(newFacetImpl.getFacetType());
                  if (strat != null)
                  {
                     newFacetImpl.setFacetStrategy(strat);
                  }
               }
               if (newFacetImpl.getFacetType() == 6 || newFacetImpl.getFacetType() == 5)
               {
                  String enum_facet_first_value = null;
                  if (newFacetImpl.getValuesAsString() != null)
                  {
                     String[] values_before_updating = newFacetImpl.getValuesAsString();

                     if (values_before_updating != null && values_before_updating.length > 1)
                     {
                     }
                  }
               }

               // An allowed facet is checked against each allowed base facet with the flag false,
               // and against each own facet declared before it with the flag true. A facet the
               // type does not allow is recorded as an IncompatibleFacetException with no second
               // facet.
               if (type.allows(newFacetImpl))
               {
                  if (newBaseFacets != null)
                  {
                     for (int i2 = 0; i2 < newBaseFacets.length; i2++)
                     {
                  Facet baseFacet = newBaseFacets[i2];
                  if (type.allows(baseFacet))
                  {
                     SchemaException[] tmpException = newFacetImpl.compatibleWithOtherFacet(container,baseFacet,false);
                     if (tmpException != null)
                     {
                        noError = false;
                        errors.addAll(Arrays.asList(tmpException));
                     }
                  } // end is if (baseFacet is allowed)
                     } // end for each new base facets
                  }   // end if newBaseFacets is not null

                  // Starting at index 0 up to i means each pair of own facets is compared once,
                  // the later one against the earlier.
                  for (int i2 = 0; i2 < i; i2++) // check against facets declared
               {                                 // earlier in this type
                  Facet justBeforeFacet = newFacets[i2];
                  if (type.allows(justBeforeFacet))
                  {
                     SchemaException[] tmpException = newFacetImpl.compatibleWithOtherFacet(container,justBeforeFacet,true);
                     if (tmpException != null)
                     {
                        noError = false;
                        errors.addAll(Arrays.asList(tmpException));
                     }
                  } // end is if (justBeforeFacet is allowed)
               }
         } // end if facet is allowed
               else
            {
               exception = new IncompatibleFacetException(container,newFacetImpl,null,false);
               noError = false;
               errors.addElement(exception);
            }

               /* Check if the current facet's value is narrower than
                * that of the facet it overrides. */
               Object newFacetValue = null;
               // If the value cannot be read it stays null and the override checks below are
               // skipped.
               try
          {
                  newFacetValue = newFacetImpl.getValueAsObject();
               }
          catch (SchemaException e)
          {
                  if (Debug.DEBUG) e.printStackTrace();
               }
          if (newFacetValue != null)
            {
               newFacetValue = null;
                  // The entry for this facet type is the base facet, or an own facet of the same
                  // type already stored by an earlier pass. A non-fixed one must be inOrder with
                  // the new facet; a fixed one must be exactly equal.
                  Facet previousFacetImpl = (Facet)allFacets.get(tmp);
                  if (previousFacetImpl != null)
               {
                     if (!previousFacetImpl.isFixed() && !newFacetImpl.inOrder(previousFacetImpl))
                     {
                        exception =
                           new IncompatibleFacetException(container,newFacetImpl,previousFacetImpl,true);
                        noError = false;
                        errors.addElement(exception);
                     } // end if newFacet is not narrower than the previous facet
                     if (previousFacetImpl.isFixed() && !newFacetImpl.isEqual(previousFacetImpl))
                     {
                        exception =
                           new FixedBasetypeFacetException(container,newFacetImpl,previousFacetImpl);
                        noError = false;
                        errors.addElement(exception);
                     }
               }
               }
               // The own facet always replaces the entry for its type, even when errors were
               // recorded.
               allFacets.put(tmp,newFacetImpl);

        }
         return noError;
      }
      catch (TopComponentNotFoundException e)
      {
         if (Debug.DEBUG)
            e.printStackTrace(System.err);
         allFacets.clear();
         allFacets.putAll(previousFacets);
         return noError;
      }
      catch (SchemaException e)
      {
         if (Debug.DEBUG) e.printStackTrace(System.err);
         allFacets.clear();
         allFacets.putAll(previousFacets);
      }
      return noError;
   }

   /**
    * Checks every own facet against the new base, because no single facet is singled out.
    */
   public boolean updateAllFacets(TypeInfo newBaseType, Vector errorHolder)
   {
      return updateAllFacets(newBaseType,null,errorHolder);
   }
}
