package com.ibm.xml.ecm.schema.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.sketch.viewandvisitor.SchemaObjectVisitor;
import com.ibm.xml.ecm.schema.Annotation;
import com.ibm.xml.ecm.schema.AnonymousTypeNotAcceptedAsBasetypeException;
import com.ibm.xml.ecm.schema.BasetypeRequiredException;
import com.ibm.xml.ecm.schema.BuiltInDatatypeDef;
import com.ibm.xml.ecm.schema.ContentModel;
import com.ibm.xml.ecm.schema.CyclicTypeHierarchyException;
import com.ibm.xml.ecm.schema.DatatypeDef;
import com.ibm.xml.ecm.schema.DatatypeFormatException;
import com.ibm.xml.ecm.schema.DatatypeRef;
import com.ibm.xml.ecm.schema.DatatypeSpec;
import com.ibm.xml.ecm.schema.Facet;
import com.ibm.xml.ecm.schema.InvalidStateException;
import com.ibm.xml.ecm.schema.MultipleInheritanceForbiddenException;
import com.ibm.xml.ecm.schema.NamespaceDeclaration;
import com.ibm.xml.ecm.schema.PrimitiveDatatype;
import com.ibm.xml.ecm.schema.PropertyMissingException;
import com.ibm.xml.ecm.schema.ReferenceResolutionException;
import com.ibm.xml.ecm.schema.SchemaComponent;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.SchemaObject;
import com.ibm.xml.ecm.schema.SimpleType;
import com.ibm.xml.ecm.schema.State;
import com.ibm.xml.ecm.schema.TopComponent;
import com.ibm.xml.ecm.schema.Type;
import com.ibm.xml.ecm.schema.TypeInfo;
import com.ibm.xml.ecm.schema.TypeRef;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.gen.impl.DatatypeSpecImplGen;
import com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

 public class DatatypeSpecImpl extends DatatypeSpecImplGen implements DatatypeSpec {

    /**
     * One factory shared by all instances.
     */
    protected static DerivationMethodFactory methodFactory = new DerivationMethodFactory();
    private DerivationMethod derivationMethod;


    //The following are for convenience only.
    protected Checker basetypeChecker = new Basetype_Checker(this, this);
    protected Facets_Checker facetsChecker = new Facets_Checker(this, this);
    protected SimpleTypeDerivation_Checker derivationChecker = new SimpleTypeDerivation_Checker(this, this);
    protected FacetRequired_Checker facetRequiredChecker;
    private DatatypeSpec cloneOf;

    public DatatypeSpecImpl () {
       super();
       // Derivation type 0 matches the default derivation method that getMethod creates.
       this.ftype = 0;
       this.fderivationType = 0;
    } /* ends constructor */

    /**
     * Passes the visitor to visitDatatypeSpec.
     */
     public void accept(SchemaObjectVisitor visitor) {
        visitor.visitDatatypeSpec(this);
     }

   /**
    * Adds the named DatatypeRef to this DatatypeSpec's list of usedtypes.
    * Relays the call to the current DerivationMethod.
    * @param tr A usedtype reference.
    * @exception MultipleInheritanceForbiddenException Happens if this is attempting to
    * assign more than one basetype reference.
    */
    public void addUsedtype(DatatypeRef tr) throws MultipleInheritanceForbiddenException {
         getMethod().addUsedtype(tr);
    }

   /**
    * Adds the named DatatypeSpec as a usedtype.
    * Passes the DatatypeSpec on to the current DerivationMethod for handling.
    * @param ds DatatypeSpec.
    * @exception MultipleInheritanceForbiddenException Happens if this is attempting to
    * assign more than one basetype.
    */
    public void addUsedtype(DatatypeSpec ds) throws MultipleInheritanceForbiddenException, AnonymousTypeNotAcceptedAsBasetypeException {
         getMethod().addUsedtype(ds);
    }

   /**
    * Returns an array of all the allowable facet type codes for this type.
    */
    public int[] allowedFacets() throws ReferenceResolutionException {
         return getMethod().allowedFacets();
    }

    protected boolean allows(Facet facet) throws ReferenceResolutionException {

        int[] allowed = allowedFacets();
        // With no allowed facet list, no facet is allowed.
        if (allowed == null)
            return false;

        for (int i=0; i < allowed.length; i++) {
           if (allowed[i] == facet.getFacetType())
              return true;
        }
        return false;
    } /* ends allows */

    /**
    * Called whenever one of this object's attributes is set successfully.
    * Runs the checkers that are relevant to the modified attribute.
    */
    public void applied(MOFAttributeSetting modifiedAttribute1) {

        super.applied(modifiedAttribute1);

        // A change of derivation type replaces the derivation method, falling back to type 0 when
        // the factory has none. The checkers then run in order, each one only if the previous one
        // returned true.
        if (modifiedAttribute1.getMetaObject() == FactoryImplGen.TypeSpec_derivationType) {
           derivationMethod = methodFactory.createDerivationMethod(this.fderivationType, this);
           if (derivationMethod == null)
              derivationMethod = methodFactory.createDerivationMethod(0, this);
           derivationChecker.setDerivationType(this.fderivationType);
           if (handleErrorInInteractiveMode(derivationChecker) && handleErrorInInteractiveMode(basetypeChecker))
              handleErrorInInteractiveMode(getFacetRequiredChecker());

        } else if (modifiedAttribute1.getMetaObject() == FactoryImplGen.DatatypeSpec_facet) {

           // A new facet without a strategy gets this type as its strategy, and only that facet is
           // checked.
           FacetImpl fi = (FacetImpl)modifiedAttribute1.getObject();
           if (fi.getFacetStrategy() == null)
              fi.setFacetStrategy(this);
           facetsChecker.setFacets(new Facet[] {fi});
           handleErrorInInteractiveMode(facetsChecker);
           handleErrorInInteractiveMode(new NotationValueMatchesANotationDecl_Checker(this));

        } else if (modifiedAttribute1.getMetaObject() == FactoryImplGen.TypeSpec_usedtypeSpec || modifiedAttribute1.getMetaObject() == FactoryImplGen.TypeSpec_usedtypeRef) {
           if (handleErrorInInteractiveMode(derivationChecker) && handleErrorInInteractiveMode(basetypeChecker))
              handleErrorInInteractiveMode(getFacetRequiredChecker());
           else
              return;

        }


    }

    /**
     * Indexed variant. Its logic must stay identical to applied(MOFAttributeSetting).
     */
    public void applied(MOFAttributeSetting modifiedAttribute, int index, MOFAttributeSetting originalValue) {

        super.applied(modifiedAttribute, index, originalValue);

        if (modifiedAttribute.getMetaObject() == FactoryImplGen.TypeSpec_derivationType) {
           derivationMethod = methodFactory.createDerivationMethod(this.fderivationType, this);
           if (derivationMethod == null)
              derivationMethod = methodFactory.createDerivationMethod(0, this);
           derivationChecker.setDerivationType(this.fderivationType);
           if (handleErrorInInteractiveMode(derivationChecker) && handleErrorInInteractiveMode(basetypeChecker))
              handleErrorInInteractiveMode(getFacetRequiredChecker());

        } else if (modifiedAttribute.getMetaObject() == FactoryImplGen.DatatypeSpec_facet) {

           FacetImpl fi = (FacetImpl)modifiedAttribute.getObject();
           if (fi.getFacetStrategy() == null)
              fi.setFacetStrategy(this);
           facetsChecker.setFacets(new Facet[] {fi});
           handleErrorInInteractiveMode(facetsChecker);
           handleErrorInInteractiveMode(new NotationValueMatchesANotationDecl_Checker(this));

        } else if (modifiedAttribute.getMetaObject() == FactoryImplGen.TypeSpec_usedtypeSpec || modifiedAttribute.getMetaObject() == FactoryImplGen.TypeSpec_usedtypeRef) {
           if (handleErrorInInteractiveMode(derivationChecker) && handleErrorInInteractiveMode(basetypeChecker))
              handleErrorInInteractiveMode(getFacetRequiredChecker());
           else
              return;

        }


    }

    /**
    * A simple type is never a content model; always null.
    */

    public ContentModel asContentModel() {
        return null;
    }

    /**
    * Returns this instance as a SimpleType.
    */

    public SimpleType asSimpleType() {
        return this;
    }

    //Add facets to a Hashtable, using facetType as the key.
    private static Hashtable buildHashtableOfFacets(Facet[] facets) {
       // A later facet of the same type overwrites an earlier one under the same key; null input
       // gives an empty table.
       Hashtable aTable = new Hashtable();
       if (facets == null)
          return aTable;
       for (int i=0; i< facets.length; i++) {
          aTable.put(new Integer(facets[i].getFacetType()), facets[i]);
      }
      return aTable;
   }

    /**
    * Passes the facet object onto the current DerivationMethod.
    * This is a convenience method.
    * @param  facet  Facet to be validated.
    */


    private boolean check(Facet facet, Vector exceptions) {
       return getMethod().check(facet, exceptions);
    }


    /**
    * This check() is a convenience.
    * It forwards the necessary data to the DerivationMethod component.
    */

    private boolean checkDerivation(int derivationMethod, Vector exceptions) {

       return getMethod().checkDerivation(derivationMethod, exceptions);
   }


   //Makes a copy of the facet being passed in and, if the source facet has a
   //top component ancestor, adds that ancestor as origin info to the copy.
   static Facet cloneAndAddOriginInfo( Facet facet)  {

      Facet newFacet = (Facet)(facet.clone());
      if (facet.getTopComponentAncestor() != null)
         SchemaComponentImpl.addOriginInfo(newFacet, facet.getTopComponentAncestor());
      return newFacet;
   }

   private boolean contains( int[] list, int facetType ) {
      // Arrays.sort reorders the passed array in place; binarySearch only gives a defined result
      // on a sorted array.
      Arrays.sort(list);
      int result = Arrays.binarySearch(list, facetType);
      return (result < 0) ? false : true;
   } /* ends contains */

   /**
    * Attempts to convert a String to the Object representation for the type.
    * The work is passed on to the DerivationMethod.
    * @param value String to be converted to an object representation for the particular type.
    * @return java.lang.Object that is the object representation for the simple type
    * or null.
    * @exception DatatypeFormatException value is not in the correct format
    * to become the desired Object.
    */


    public Object convert(String value) throws DatatypeFormatException, ReferenceResolutionException, PropertyMissingException {

       return getMethod().convert(value);
    }


    public void documentLoaded() {
    }

    /**
    * Returns collection of all the facets that apply to this type.
    * @exception InvalidStateException If the state of this object at the time of call is not VALID.
    */

    public Facet[] getAllFacets() throws SchemaException {

       // Facets are resolved only for a VALID type; the WithoutErrorChecking variant below skips
       // this guard.
       State startState = this.getState();
       if (!startState.isValid())
          throw new InvalidStateException(this, startState);
       return getMethod().getAllFacets();
    }


    Facet[]  getAllFacetsWithoutErrorChecking() throws SchemaException {
       return getMethod().getAllFacetsWithoutErrorChecking();
    }


    /**
    * Always returns null.
    */
    public Facet[] getAllFundamentalFacets() {

        return null;
   }



   //Collects the facets of the given type and normalizes them: exclusive order facets are
   //turned into inclusive ones where possible, equal minLength/maxLength pairs become a
   //length facet, and redundant order bounds are dropped.
   static Facet[] getAllNormalizedFacets(SimpleType simpleType) throws SchemaException {
       Facet[] baseFacets = simpleType.getAllFacets();
       if (baseFacets == null)
          return null;
       //check to see if the source is to stop at built in facets.
       if (ComponentNormalizer.stopAtBuiltInComponents()) {
          //stop at built in datatypes.
          Vector stopAtThis = new Vector();
           for ( int i = 0; i < baseFacets.length; i++ ) {
              TopComponent top = baseFacets[i].getTopComponentAncestor();
              if ((top != null) && !com.ibm.xml.ecm.schema.impl.SchemaImpl.schemaNS.equals(top.getTargetNamespace()))
                 stopAtThis.add(baseFacets[i]);
            }
            if (stopAtThis.size() == 0)
               return null;
            baseFacets = (Facet[])stopAtThis.toArray(new Facet[stopAtThis.size()]);
       }

       FacetImpl maxLength = null;
       FacetImpl minLength = null;
       FacetImpl length = null;
       FacetImpl minInclusive = null;
       FacetImpl maxInclusive = null;
       FacetImpl minExclusive = null;
       FacetImpl maxExclusive = null;

       Hashtable derivedFacets = new Hashtable();
       for (int i=0; i< baseFacets.length; i++) {
          switch (baseFacets[i].getFacetType()) {

             // Cases fall through on purpose: a type-1 facet is recorded as maxInclusive and then
             // takes the type-3 path, and the type check there keeps it from being stored as
             // maxExclusive. Cases 2/4 and 11/10 pair up the same way.
             case 1 : maxInclusive = (FacetImpl)(baseFacets[i]);
             case 3 : if (baseFacets[i].getFacetType() == 3)
                         maxExclusive = (FacetImpl)(baseFacets[i]);
                      derivedFacets.put(new Integer(baseFacets[i].getFacetType()), cloneAndAddOriginInfo(baseFacets[i]));
                      // An exclusive upper bound whose value has a previous value is replaced by
                      // an inclusive one. For example, if previous returns 9 for an exclusive
                      // bound of 10, the type-3 entry is removed and a new type-1 facet with value
                      // "9" is added, keeping the exclusive facet's fixed flag, annotation and
                      // origin. If an inclusive bound was already seen, the exclusive entry is
                      // just dropped.
                      if (maxExclusive != null) {
                         Object max = maxExclusive.getValueAsObject();
                         if (max != null && max instanceof Order) {
                            Order previousValue = OrderFacetStrategy.previous(simpleType, (Order)max);
                            if (previousValue != null) {
                               derivedFacets.remove(new Integer(maxExclusive.getFacetType()));
                               if (maxInclusive == null) {
                                   maxInclusive = (FacetImpl)( SchemaObjectImpl.getDefaultXMIDocument().newInstance(FactoryImplGen.Facet_MOFClass));
                                   maxInclusive.setFacetType(1);
                                   maxInclusive.setValues(new String[] {previousValue.toString()});
                                   maxInclusive.setFixed(maxExclusive.isFixed());
                                   if (maxExclusive.getAnnotation()!= null)
                                      maxInclusive.setAnnotation(maxExclusive.getAnnotation());
                                   SchemaComponentImpl.addOriginInfo(maxInclusive, maxExclusive.getTopComponentAncestor());
                                   derivedFacets.put(new Integer(maxInclusive.getFacetType()), maxInclusive);
                               }
                               // Cleared so that a type-1 facet falling through later does not
                               // convert the same exclusive bound again.
                               maxExclusive = null;
                            }
                         }
                      }
                      break;

             case 2 : minInclusive = (FacetImpl)(baseFacets[i]);
             case 4 : if (baseFacets[i].getFacetType() == 4)
                         minExclusive = (FacetImpl)(baseFacets[i]);
                      derivedFacets.put(new Integer(baseFacets[i].getFacetType()), cloneAndAddOriginInfo(baseFacets[i]));
                      // Mirror of the upper bound case, using next: an exclusive lower bound of 3
                      // whose next value is 4 becomes a type-2 facet "4", unless a type-2 facet
                      // was already seen.
                      if (minExclusive != null) {
                         Object min = minExclusive.getValueAsObject();
                         if (min != null && min instanceof Order) {
                            Order nextValue = OrderFacetStrategy.next(simpleType, (Order)min);
                            if (nextValue != null) {
                               derivedFacets.remove(new Integer(minExclusive.getFacetType()));
                               if (minInclusive == null) {
                                   minInclusive = (FacetImpl)( SchemaObjectImpl.getDefaultXMIDocument().newInstance(FactoryImplGen.Facet_MOFClass));
                                   minInclusive.setFacetType(2);
                                   minInclusive.setValues(new String[] {nextValue.toString()});
                                   minInclusive.setFixed(minExclusive.isFixed());
                                   if (minExclusive.getAnnotation()!= null)
                                      minInclusive.setAnnotation(minExclusive.getAnnotation());
                                   SchemaComponentImpl.addOriginInfo(minInclusive, minExclusive.getTopComponentAncestor());
                                   derivedFacets.put(new Integer(minInclusive.getFacetType()), minInclusive);
                               }
                               minExclusive = null;
                            }
                         }
                      }
                      break;

             case 7 : length = (FacetImpl)(baseFacets[i]);
                      derivedFacets.put(new Integer(length.getFacetType()), cloneAndAddOriginInfo(length));
                      // A length equal to an earlier minLength makes that minLength redundant. The
                      // break skips the maxLength test, so an equal maxLength stays in the table.
                      if (minLength != null && minLength.isEqual(length)) {
                         derivedFacets.remove(new Integer(minLength.getFacetType()));
                         break;
                      }
                      if (maxLength != null && maxLength.isEqual(length))
                         derivedFacets.remove(new Integer(maxLength.getFacetType()));
                      break;

             case 11 : maxLength = (FacetImpl)(baseFacets[i]);
             case 10 : if (baseFacets[i].getFacetType() == 10)
                          minLength = (FacetImpl)(baseFacets[i]);
                       // When an already seen length equals this maxLength or minLength, only the
                       // length is kept and this length bound is not added. The length is re-added
                       // if an earlier step removed it.
                       if (length != null && maxLength != null && maxLength.isEqual(length)) {
                          if (derivedFacets.get(new Integer(length.getFacetType())) == null)
                             derivedFacets.put(new Integer(length.getFacetType()), cloneAndAddOriginInfo(length));
                          break;
                       }
                       if (length != null && minLength != null && minLength.isEqual(length)) {
                          if (derivedFacets.get(new Integer(length.getFacetType())) == null)
                             derivedFacets.put(new Integer(length.getFacetType()), cloneAndAddOriginInfo(length));
                          break;
                       }
                       // Equal minLength and maxLength collapse into a new type-7 length facet
                       // built from minLength's values, fixed flag and annotation. It is added
                       // only if no length entry is present.
                       if (minLength != null && maxLength != null && maxLength.isEqual(minLength)) {
                          FacetImpl newLength  = ( FacetImpl )SchemaObjectImpl.getDefaultXMIDocument().newInstance( FactoryImplGen.Facet_MOFClass );
                          newLength.setFacetType(7);
                          newLength.setValues(minLength.getValuesAsString());
                          if (minLength.getAnnotation()!= null)
                             newLength.setAnnotation(minLength.getAnnotation());
                          newLength.setFixed(minLength.isFixed());
                          SchemaComponentImpl.addOriginInfo(newLength, minLength.getTopComponentAncestor());
                          if (derivedFacets.get(new Integer(newLength.getFacetType())) == null)
                             derivedFacets.put(new Integer(newLength.getFacetType()), newLength);
                          break;
                       }
                       // No collapsing applied, so this min/max length facet is kept as a clone.
                       derivedFacets.put(new Integer(baseFacets[i].getFacetType()), cloneAndAddOriginInfo(baseFacets[i]));
                       break;

             default : derivedFacets.put(new Integer(baseFacets[i].getFacetType()), cloneAndAddOriginInfo(baseFacets[i]));
                       break;
          } // end switch statement.
       }

       if (derivedFacets.size() == 0)
          return null;

       FacetImpl fbaseGreaterThanOrEqual = (FacetImpl)derivedFacets.get(new Integer(2));
       FacetImpl fbaseGreater = (FacetImpl)derivedFacets.get(new Integer(4));
       FacetImpl fbaseLessThanOrEqual = (FacetImpl)derivedFacets.get(new Integer(1));
       FacetImpl fbaseLess = (FacetImpl)derivedFacets.get(new Integer(3));
       // When both kinds of lower bound survive, one is dropped. The exclusive goes if it orders
       // before or equals the inclusive. Otherwise the inclusive goes if it orders before the
       // exclusive. If neither holds, both stay.
       if (fbaseGreaterThanOrEqual != null && fbaseGreater != null) {
          if (fbaseGreater.inOrder(fbaseGreaterThanOrEqual) || fbaseGreater.isEqual(fbaseGreaterThanOrEqual))
             derivedFacets.remove(new Integer(4));
          else if (fbaseGreaterThanOrEqual.inOrder(fbaseGreater))
             derivedFacets.remove(new Integer(2));
       }

       if (fbaseLessThanOrEqual != null && fbaseLess != null) {
          if (fbaseLess.inOrder(fbaseLessThanOrEqual) || fbaseLess.isEqual(fbaseLessThanOrEqual))
             derivedFacets.remove(new Integer(3));
          else if (fbaseLessThanOrEqual.inOrder(fbaseLess))
             derivedFacets.remove(new Integer(1));
       }


       // Hashtable enumeration order is unspecified, so callers must not rely on the order of the
       // returned facets.
       Facet[] result = new Facet[derivedFacets.size()];

       Enumeration eTags = derivedFacets.elements();
       int i = 0;
       while (eTags.hasMoreElements()) {
          result[i] = (Facet)eTags.nextElement();
          i++;
       }
       return result;
   } //ends getAllNormalizedFacets

   /**
    * Returns the first usedtype when this type is derived by restriction,
    * otherwise null. Also null if there are no usedtypes.
    * @return com.ibm.xml.ecm.schema.TypeInfo The basetype.
    */

     public TypeInfo getBasetype() {

          // Derivation types 0 and 1000 are the ones whose first usedtype counts as the basetype;
          // every other derivation type has none.
          if ((this.getDerivationType() == 0) || (this.getDerivationType() == 1000)) {
             TypeInfo[] usedtypes = listUsedtype();
             return (usedtypes == null)  ?  null  :  usedtypes[0];
          }
        return null;
   } // end getBasetype

   /**
    * Returns the BuiltInDatatypeDef this type derives from.
    * Returns null if the variety is not atomic.
    * @exception ReferenceResolutionException may be thrown on resolving the basetype.
    * @exception PropertyMissingException thrown if there is no basetype found.
    */

    public BuiltInDatatypeDef getBuiltInDatatypeDef() throws ReferenceResolutionException, PropertyMissingException {

       // The cycle check must come first, because the recursion below follows basetypes and would
       // not end on a cyclic hierarchy. A named type is checked in place of its anonymous spec.
       CyclicTypeHierarchyException cycErr = ComplexTypeDerivationMethod_Checker.checkCyclicTypeHierarchy((this.getNamedType() == null) ? this : this.getNamedType());
       if ( cycErr != null) {
          throw cycErr;
       }

       if (this.getVariety() == 0) {

             SchemaObject parent = getParent();
             // A spec owned by a built-in definition ends the recursion here.
             if (parent instanceof BuiltInDatatypeDef)
                return (BuiltInDatatypeDef)parent;

             TypeInfo basetype = getBasetype();
             if (basetype == null)
                throw new PropertyMissingException(PropertyMissingException.BASETYPE, this);
             SimpleType resolvedBuiltInDatatypeDef = (SimpleType)(basetype.resolveToType());
             return resolvedBuiltInDatatypeDef.getBuiltInDatatypeDef();
        }
        return null;
   } // end getBuiltInDatatypeDef

   /**
    * Returns the checker components that need to be executed if
    * edits were made to the subject. This implementation returns a basetypeChecker,
    * facetRequiredChecker, and a NotationValueMatchesANotationDecl_Checker.
    */


   public Checker[] getCheckers() {
       // A new notation checker is built on each call, while the other two checkers are reused.
       return new Checker[] {basetypeChecker
                                   , getFacetRequiredChecker()
                                   , new NotationValueMatchesANotationDecl_Checker(this) };
   }

   public int getContentType() {
      return 2;
   } /* ends getContentType */


   /**
    * Returns the type's resolved facet for the type code passed in.
    * @param facetType A facet type code.
    * @return    Facet that is the match. If no match,
    * returns null.
    * @exception InvalidStateException If the state of this object at the time of call is not VALID.
    */


   public Facet getFacet(int facetType) throws SchemaException {

      State startState = this.getState();
      if (!startState.isValid())
          throw new InvalidStateException(this, startState);

      return getMethod().getFacet(facetType);
   }


   /**
    * Finds the last Facet defined directly in this type that has the specified facetType.
    * @return Facet defined in this type that has the specified facetType or
    * null if no such facet.
    */
    public Facet getFacetDefinedHere(int facetType) {
      if (ffacet == null)
         return null;
      // Searches from the end so that, with duplicates, the last facet of that type wins.
      for (int j = ffacet.length-1; j >=0; j--) {
         if (ffacet[j].getFacetType() == facetType)
            return ffacet[j];
      }
      return null;
    }

    /**
     * Created on first use and reused afterwards.
     */
    protected FacetRequired_Checker getFacetRequiredChecker() {
       if (facetRequiredChecker == null)
          facetRequiredChecker = new FacetRequired_Checker(this);
       return facetRequiredChecker;
    }

    /**
    * Returns the facets defined directly in this type, or null if there are none.
    */


    public Facet[] getFacets() {

        // An empty facet array is reported as null, like no facets at all.
        return (ffacet != null && ffacet.length == 0) ? null : ffacet;

    } /* ends getFacets */


    //This implementation always returns null.
    public int[] getFinalList() {
      return null;
    } /* ends getFinalList */


   /**
   *  Obtains the derivation method for this type, creating the default one if needed.
   */

    FacetStrategy getFacetStrategy(int t) {
       return getMethod().getFacetStrategy(t);
    }

    public DerivationMethod getMethod() {
       // Created lazily with type 0, the same default the constructor gives fderivationType.
       if (derivationMethod == null)
         derivationMethod = methodFactory.createDerivationMethod(0, this);
       return derivationMethod;
   }

   /**
    * Always null.
    */

   public java.lang.String getNCName() {

           return null;
    }

   /**
    * Finds the first ancestor type whose variety is not LIST.
    * Returns null if the starting type is not a LIST.
    * @param startingType Starting type for finding ancestor.
    * @return First ancestor whose variety is not LIST.
    * @exception PropertyMissingException If no non-LIST ancestor available.
    */

    public static DatatypeDef getNearestNonListSupertype(SimpleType startingType) throws SchemaException {
       if (startingType.getVariety() != 1)
          return null;

       DatatypeDef result = null;
       Type workingType  = startingType;

       // Follows the first usedtype while the variety stays LIST (1). Every resolved type must be
       // a DatatypeDef. Running out of usedtypes throws instead of returning null.
       while (((workingType.listUsedtype() != null) && (workingType.listUsedtype().length > 0))) {

          result  = (DatatypeDef)(workingType.listUsedtype()[0].resolveToType());
          if (result.getVariety() != 1)
             return result;
          workingType = result;
       }
       throw new PropertyMissingException(PropertyMissingException.BASETYPE, workingType);
   } // end getNearestNonListSupertype


   /**
   * Helper used by getNormalizedFlattenedType. It creates a normalized flattened
   * type for an atomic type.
   * @param thisType Type whose variety is ATOMIC.
   */


    protected static DatatypeSpec getNormalizedAtomicFlattenedType(SimpleType thisType) throws SchemaException {
       if (thisType.getVariety() != 0)
          return null;

       TopComponent component =  null;

       // The flattened type derives directly from the built-in or the primitive definition,
       // depending on the normalizer mode, and then carries all normalized facets of the original.
       if  (ComponentNormalizer.stopAtBuiltInComponents())
            component = thisType.getBuiltInDatatypeDef();
       else
            component =  thisType.getPrimitiveDatatype();

       DatatypeSpec normalizedAtomicType  = ( DatatypeSpec )(SchemaObjectImpl.getDefaultXMIDocument().newInstance( FactoryImplGen.DatatypeSpec_MOFClass ));
       normalizedAtomicType.addUsedtype( (DatatypeRef)component.makeReference(null, "xsd" ) );

       Facet[] facets = getAllNormalizedFacets(thisType);
       if (facets != null) {
           for (int i=0; i< facets.length; i++) {
               setFacet(normalizedAtomicType, facets[i].getFacetType(), facets[i].getValuesAsString(), facets[i].isFixed()
                                      , facets[i].getAnnotation());
           }
       }

       if (thisType instanceof SchemaComponent) {
          Annotation thisTypeAnnotation = ((SchemaComponent)(thisType)).getAnnotation();
           if (thisTypeAnnotation != null)
              normalizedAtomicType.setAnnotation(thisTypeAnnotation);
       }

        return normalizedAtomicType;
   }



   /**
    * Generates a DatatypeSpec that flattens the given simple type,
    * depending on its variety.
    * @param thisType The type for which normalization is computed.
    */


    static DatatypeSpec getNormalizedFlattenedType(SimpleType thisType) throws SchemaException {
      switch (thisType.getVariety()) {
            // Variety codes as used by the helpers: 0 atomic, 1 list, 2 union; anything else
            // yields null.
            case 0: return getNormalizedAtomicFlattenedType(thisType);
            case 1: return getNormalizedListFlattenedType(thisType);
            case 2: return getNormalizedUnionFlattenedType(thisType);
            default         : return null;
       }

    }

    protected static DatatypeSpec getNormalizedListFlattenedType(SimpleType thisType) throws SchemaException {
       if (thisType.getVariety() != 1)
          return null;

       TopComponent component =  getNearestNonListSupertype(thisType);

       DatatypeSpec normalizedListType  = ( DatatypeSpec )(SchemaObjectImpl.getDefaultXMIDocument().newInstance( FactoryImplGen.DatatypeSpec_MOFClass));
       // The list is modelled as a spec with an anonymous child of derivation type 2, which in
       // turn references the nearest non-list supertype.
       DatatypeSpec normalizedListTypeChild  = ( DatatypeSpec )(SchemaObjectImpl.getDefaultXMIDocument().newInstance( FactoryImplGen.DatatypeSpec_MOFClass));
       normalizedListTypeChild.setDerivationType(2);
       normalizedListTypeChild.addUsedtype( (DatatypeRef)component.makeReference(null, "xsd" ) );
       normalizedListType.addUsedtype(normalizedListTypeChild);

       Facet[] facets =  getAllNormalizedFacets(thisType);
       if (facets != null) {
           for (int i=0; i< facets.length; i++) {
               setFacet(normalizedListType, facets[i].getFacetType(), facets[i].getValuesAsString(), facets[i].isFixed()
                                      , facets[i].getAnnotation());
           }
       }

       if (thisType instanceof SchemaComponent) {
          Annotation thisTypeAnnotation = ((SchemaComponent)(thisType)).getAnnotation();
          if (thisTypeAnnotation != null)
             normalizedListType.setAnnotation(thisTypeAnnotation);
        }

        return normalizedListType;
   }

   /**
   * Helper used by getNormalizedFlattenedType. It creates a normalized flattened
   * type for a union type.
   * @param thisType Type whose variety is UNION.
   */


    protected static DatatypeSpec getNormalizedUnionFlattenedType(SimpleType thisType) throws SchemaException {
       if (thisType.getVariety() != 2)
          return null;
       TypeInfo[] members = getUnionMembers(thisType);
       DatatypeSpec[] resultMembers = null;
       if (members != null) {
          Vector flatMembers = new Vector();
          for (int i = 0; i < members.length; i++) {
             // Each member is flattened recursively, so nested unions and lists are normalized
             // first.
             SimpleType thisMember = (SimpleType)members[i].resolveToType();
             DatatypeSpec thisMemberDS = getNormalizedFlattenedType(thisMember);
             flatMembers.add(thisMemberDS);
          }
          if (flatMembers.size() > 0)
             resultMembers = (DatatypeSpec[])flatMembers.toArray(new DatatypeSpec[flatMembers.size()]);
       }
       DatatypeSpec normalizedUnionType  = ( DatatypeSpec )(SchemaObjectImpl.getDefaultXMIDocument().newInstance( FactoryImplGen.DatatypeSpec_MOFClass));
       // A successful reduction replaces the freshly built spec with the single reduced member,
       // and the facets below are then set on that member. Otherwise all members sit under a child
       // with derivation type 4, the union code that getUnionMembers looks for.
       if (resultMembers != null)  {
            DatatypeSpec reduction = unionTypes(resultMembers);
            if (reduction != null)
               resultMembers = new DatatypeSpec[] {reduction};
            if (resultMembers.length != 1) {
                DatatypeSpec normalizedUnionTypeChild  = ( DatatypeSpec )(SchemaObjectImpl.getDefaultXMIDocument().newInstance( FactoryImplGen.DatatypeSpec_MOFClass));
                normalizedUnionTypeChild.setDerivationType(4);
                normalizedUnionType.addUsedtype(normalizedUnionTypeChild);

                for (int i = 0; i < resultMembers.length; i++) {
                    normalizedUnionTypeChild.addUsedtype(resultMembers[i]);
                }
            }
            else
               normalizedUnionType = resultMembers[0];
       }
       else {
            DatatypeSpec normalizedUnionTypeChild  = ( DatatypeSpec )(SchemaObjectImpl.getDefaultXMIDocument().newInstance( FactoryImplGen.DatatypeSpec_MOFClass));
            normalizedUnionTypeChild.setDerivationType(4);
            normalizedUnionType.addUsedtype(normalizedUnionTypeChild);
       }

       Facet[] facets =  getAllNormalizedFacets(thisType);
       if (facets != null) {
           for (int i=0; i< facets.length; i++) {
               setFacet(normalizedUnionType, facets[i].getFacetType(), facets[i].getValuesAsString(), facets[i].isFixed()
                                      , facets[i].getAnnotation());
           }
       }

       if (thisType instanceof SchemaComponent) {
          Annotation thisTypeAnnotation = ((SchemaComponent)(thisType)).getAnnotation();
          if (thisTypeAnnotation != null)
             normalizedUnionType.setAnnotation(thisTypeAnnotation);
       }

       return normalizedUnionType;
   }



   /**
    * Returns the primitive datatype this type derives from.
    * Returns null if the variety is not atomic.
    * @exception ReferenceResolutionException may be thrown on resolving the basetype.
    * @exception PropertyMissingException thrown if there is no basetype found.
    */

    public PrimitiveDatatype getPrimitiveDatatype() throws ReferenceResolutionException, PropertyMissingException {

       // Same cycle guard as getBuiltInDatatypeDef, needed before recursing through basetypes.
       CyclicTypeHierarchyException cycErr = ComplexTypeDerivationMethod_Checker.checkCyclicTypeHierarchy((this.getNamedType() == null) ? this : this.getNamedType());
       if ( cycErr != null) {
          throw cycErr;
       }
       if (this.getVariety() == 0) {
          TypeInfo basetype = getBasetype();
          if (basetype == null)
             throw new PropertyMissingException(PropertyMissingException.BASETYPE, this);

          SimpleType resolvedPriBasetype = (SimpleType)(basetype.resolveToType());
          return resolvedPriBasetype.getPrimitiveDatatype();
       }
       else
          return null;
    } //end getPrimitiveDatatype

   /**
   * Yields the schema component type code of a DatatypeSpec.
   */


   public int getSchemaComponentType() {

          return 100;
    } /* ends getSchemaComponentType */


   /**
    * Returns the parent's state when the parent is a built-in datatype definition;
    * otherwise reports a missing basetype or delegates to the superclass.
    */
   public State getState(boolean deep) {

       SchemaObject parent;
       // A spec owned by a built-in definition takes its state from that definition.
       if ((parent = this.getParent()) instanceof BuiltInDatatypeDefImpl) {
          return parent.getState(deep);
       }
       StateImpl allTypeErrors = null;

       //
       //Check if properties set.
       //
       if (this.listUsedtype() == null) {
           allTypeErrors = new StateImpl(this);
           if (allTypeErrors != null)
              allTypeErrors.addException(new PropertyMissingException(PropertyMissingException.BASETYPE, this));
       }
       else
          allTypeErrors = (StateImpl)super.getState(deep);
       return allTypeErrors;

    } /* ends getState */

   /**
    * Always null.
    */


    public URI getTargetNamespace() {
      return null;
    }

   /**
   * Returns the members of the union this type derives from, or null if
   * the chain of basetypes ends before a union derivation.
   * @exception IllegalArgumentException If the type's variety is not UNION.
   */


   public static TypeInfo[] getUnionMembers(SimpleType simpleType) throws ReferenceResolutionException {

      // Only UNION variety (2) is accepted; any other variety is rejected with an unchecked
      // exception.
      if (simpleType.getVariety() != 2)
         throw new IllegalArgumentException();

      SimpleType ultimateDef = simpleType;
      // Restrictions of a union are followed down through their basetypes to the type that carries
      // derivation type 4. A broken chain yields null.
      while (ultimateDef.getDerivationType() != 4) {
            TypeInfo basetypeRef  = ultimateDef.getBasetype();
            if (basetypeRef == null)
               return null;
            ultimateDef  = (SimpleType)(basetypeRef.resolveToType());
      }
      return ultimateDef.listUsedtype();

   } //end getUnionMembers


   //Returns the resolved union members, each with the namespace declarations of its ancestors added.
   private static SimpleType[]  getUnionMembersWithNSDeclAdded(SimpleType simpleType) throws ReferenceResolutionException {
      SimpleType ultimateDef = simpleType;
      while (ultimateDef.getDerivationType() != 4) {
            TypeInfo basetypeRef  = ultimateDef.getBasetype();
            if (basetypeRef == null)
               return null;
            ultimateDef  = (SimpleType)(basetypeRef.resolveToType());
       }
       TypeInfo[] usedTypes = ultimateDef.listUsedtype();
       if (usedTypes == null)
          return null;
       SimpleType[] result = new SimpleType[usedTypes.length];
       for (int i=0; i< usedTypes.length;  i++) {
          result[i] = (SimpleType)usedTypes[i].resolveToType();
          if (result[i] instanceof SchemaObjectImpl) {
             NamespaceDeclaration[] ancesorNSDecls = ((SchemaObjectImpl)(result[i])).getAncestorsNamepaceDeclarationsNotOverwritten();
             if (ancesorNSDecls != null) {
	        for (int k=0; k< ancesorNSDecls.length; k++) {
                   NamespaceDeclaration namespace = ( NamespaceDeclaration )(SchemaObjectImpl.getDefaultXMIDocument().newInstance( FactoryImplGen.NamespaceDeclaration_MOFClass));
         	   namespace.setPrefix (ancesorNSDecls[k].getPrefix());
         	   namespace.setTargetNamespace (ancesorNSDecls[k].getTargetNamespace());
	           ((SchemaObject)(result[i])).addNamespaceDecl(namespace);
               }
            }
         }
      }
      return result;
   } //end getUnionMembersWithNSDeclAdded


   /** Returns the variety of this type, as computed by the derivation method.
    * @exception ReferenceResolutionException  Can be thrown on resolving a TypeRef.
    */

   public int getVariety() throws ReferenceResolutionException {
     return getMethod().getVariety();
   }

   /**
    * DatatypeSpecImpl objects are anonymous. Will always yield true.
    */

   public boolean isAnonymous() {
         return true;
   } /* ends isAnonymous */


   /**
    * Always false.
    */

   public boolean isBuiltInDataType() {
        return false;
   } /* ends isBuiltInDataType */

   /**
    * Always false.
    */

   public boolean isComplexType() {
         return false;
   } /* ends isComplexType */


   /**
    * Always false.
    */

   public boolean isContentModel() {
         return false;
   } /* ends isContentModel */


   /**
    * Indicates whether this type is derived from the given type.
    * Delegates to the derivation method.
    * @param type Presumed basetype.
    * @exception ReferenceResolutionException If a TypeRef cannot be resolved.
    */

   public boolean isDerivedFrom(Type type) throws ReferenceResolutionException {
        if (getMethod() != null)
           return getMethod().isDerivedFrom(type);
        return false;
   } /* ends isDerivedFrom */

   public boolean isDerivedFrom(TypeRef ref) throws ReferenceResolutionException {
        if (getMethod() != null)
           return getMethod().isDerivedFrom(ref);
        return false;
   }


   /**
    * Indicates whether this type is derived from the given type using only
    * the given derivation methods. Delegates to the derivation method.
    */


   public boolean isDerivedFromGivenSomeDerivationMethods(Type type, int[] derivationMethods) throws ReferenceResolutionException {
         return getMethod().isDerivedFromGivenSomeDerivationMethods(type, derivationMethods);
   } /* ends isDerivedFromGivenSomeDerivationMethod */


   public boolean isDerivedFromGivenSomeDerivationMethods(TypeRef ref, int[] derivationMethods) throws ReferenceResolutionException {
       return getMethod().isDerivedFromGivenSomeDerivationMethods(ref, derivationMethods);
   }

   public boolean isDirectlyDerivedFrom(Type type, int derivationMethod) throws ReferenceResolutionException {
         return getMethod().isDirectlyDerivedFrom(type, derivationMethod);
   } /* ends isDirectlyDerivedFrom */

    public boolean isDirectlyDerivedFrom(TypeRef ref, int derivationMethod) throws ReferenceResolutionException {
       return getMethod().isDirectlyDerivedFrom(ref, derivationMethod);
    }

   /**
    * Always false.
    */

   public boolean isElementOnlyContentModel() {
       return false;
   }
   /**
    * Always false.
    */
    public boolean isEmptyContentModel() {
        return false;
   }

   public boolean isIdenticalToItsBasetype() {

       // No facets defined here means no restriction beyond the basetype.
       return (ffacet == null || ffacet.length == 0);
   }

    /**
    * Always false.
    */
   public boolean isMixedContentModel() {
        return false;
   }

   /**
    * Always false.
   */

   public boolean isPrimitiveType() {

      return false;
   }

   /**
    * Always true.
    */

   public boolean isSimpleType() {

        return true;
   } /* ends isSimpleType */


   /**
    * Always false.
    */

   public boolean isUR_Type() {
   	return false;
   }

   /**
    * Always false; a simple type is never a valid extension.
    */

   public boolean isValidExtensionOf(Type supertype) throws ReferenceResolutionException {
         return false;

   } /* ends isValidExtensionOf */


   /**
    * This is a convenience method. Delegates to the DerivationMethod.
    * @param type Supertype.
    */


   public boolean isValidRestrictionOf(Type type) throws SchemaException {
         return getMethod().isValidRestrictionOf(type);
   } /* ends isValidRestrictionOf */


   /** Answers whether a requested variety is among the forbidden varieties.
   */

   public static boolean isVarietyForbidden(int requestedVariety
                                    , int[] forbiddenVarieties) {
       return com.ibm.xml.ecm.schema.impl.DerivationMethod.isVarietyForbidden(requestedVariety, forbiddenVarieties);
   } /* ends isVarietyForbidden */


   /**
    * Generate the next value after the given argument for this SimpleType.
    * Returns null if the variety is not atomic.
    * @param value the value
    * @return the next value for this type after the supplied argument.
    */

   public java.lang.Object next(java.lang.Object value) throws SchemaException {
      // Only atomic types have a successor; the primitive definition must be a
      // PrimitiveDatatypeImpl.
      if (getVariety() == 0)
         return ((PrimitiveDatatypeImpl)getPrimitiveDatatype()).next(value, this);
      return null;
    }

   public java.lang.String next (java.lang.String value) throws SchemaException {
      // The string is converted first, so a badly formatted value throws DatatypeFormatException
      // instead of returning null.
      Object nextValue = next(convert(value));
      if (nextValue != null)
         return nextValue.toString();
      return null;
   }

   /**
    * Generate the previous value preceding the given argument for this SimpleType.
    * Returns null if the variety is not atomic.
    * @param value the value
    * @return the previous value for this type before the supplied argument.
    */

   public java.lang.Object previous(java.lang.Object value) throws SchemaException {
      if (getVariety() == 0)
         return ((PrimitiveDatatypeImpl)getPrimitiveDatatype()).previous(value, this);
      return null;
    }

   public java.lang.String previous (java.lang.String value) throws SchemaException {
      Object nextValue = previous(convert(value));
      if (nextValue != null)
         return nextValue.toString();
      return null;
   }


   /**
    * Removes only this facet from the facets stored here, bypassing the derivation method.
    * @param facet The facet to remove.
    */


   public void primRemoveFacet(Facet facet) {
       super.removeFacet(facet);
   }

   /**
    * Removes the facet specified. Delegates to the derivation method.
    * @param facet A Facet that is to be removed.
    */


   public void removeFacet(Facet facet) {
   	getMethod().removeFacet(facet);

  } /* ends removeFacet */

   /**
    * Removes the DatatypeRef from the list of usedtypes for this SimpleType.
    * @param tr A usedtype reference.
    * @exception BasetypeRequiredException If the basetype is required.
    */


   public void removeUsedtype(DatatypeRef tr) throws BasetypeRequiredException {
      getMethod().removeUsedtype(tr);
   }


   /**
    * Removes the DatatypeSpec from the list of usedtypes for this SimpleType.
    * @param ds DatatypeSpec object.
    * @exception BasetypeRequiredException If the basetype is required.
    */


   public void removeUsedtype(DatatypeSpec ds) throws BasetypeRequiredException {

        getMethod().removeUsedtype(ds);
    }

   /**
    * Replaces a usedtype by the given DatatypeRef.
    * @param replacedTypeStr Old usedtype that is being replaced.
    * @param replacingTypeStr New type reference that is replacing the old one.
    * @return true if replace is successful and false otherwise.
    */


   public boolean replaceUsedtype(TypeInfo replacedTypeStr, DatatypeRef replacingTypeStr) {
      return getMethod().replaceUsedtype(replacedTypeStr, replacingTypeStr);
   }

   /**
    * Replaces a usedtype by the given DatatypeSpec.
    * @param replacedTypeStr Old usedtype that is being replaced.
    * @param replacingTypeStr DatatypeSpec that is replacing the old one.
    * @return true if replace is successful and false otherwise.
    * @exception AnonymousTypeNotAcceptedAsBasetypeException If an anonymous type is not accepted.
    */


   public boolean replaceUsedtype(TypeInfo replacedTypeStr, DatatypeSpec replacingTypeStr) throws AnonymousTypeNotAcceptedAsBasetypeException {
      return getMethod().replaceUsedtype(replacedTypeStr, replacingTypeStr);
   }

   /**
    * Sets the facet of the given type to the given values.
    * Delegates to the derivation method.
    */


   public void setFacet(int fType, String[] value) {
      getMethod().setFacet(fType, value);
    }


   public void setFacet(int fType, String[] values, Facet altFacet) {
       getMethod().setFacet(fType, values, altFacet);

   }

   public void setFacet(int fType, String value) {

      // Wraps the single value so the array overload handles it.
      String [] valueArray = new String[1];
      valueArray[0] = value;
      setFacet(fType, valueArray);
   }

   public static Facet setFacet(Type simple, int fType
                                       , String[] value, boolean isFixed, Annotation ann) {

       // The facet is set through the type and then fetched back as the last one of that type
       // defined here. The fixed flag and annotation are applied only if such a facet exists;
       // otherwise null is returned.
       simple.setFacet(fType, value);
       Facet thisFacet = simple.getFacetDefinedHere(fType);
       //look to see if a facet object was created for the simple type. Set the fixed value also.
       if (thisFacet  != null) {
          thisFacet.setFixed(isFixed);
          if (ann != null)
            thisFacet.setAnnotation(ann);
       }
       return thisFacet;
   }

   /**
    * Builds the simpleType element. The content is delegated to the DerivationMethod.
    */

    public Node toXMLRepresentation(Document document) {

	// The annotation child is appended before the derivation content, as XML Schema requires
	// annotation to be the first child of simpleType.
	Element result = document.createElement(getTagNameWithPrefix("simpleType"));

        addNamespaceDeclaration(result);
        if (getAnnotation() != null) {
           result.appendChild(getAnnotation().toXMLRepresentation(document));
        }
        result.appendChild(getMethod().toXMLRepresentation(document));

	if ( getID() != null ) {
           result.setAttribute("id", getID());

	}

    	return result;
    }

   //Combines two facet collections keyed by facet type. Returns null when two facets
   //of the same type cannot be ordered against each other. The input tables are not modified.
   private static Hashtable unionFacets(Hashtable facetCollection1, Hashtable facetCollection2) {

       // Shallow clones: the tables are changed freely, but the Facet objects are shared with the
       // callers.
       Hashtable cloneFacetCollection1 = (Hashtable)facetCollection1.clone();

       Hashtable cloneFacetCollection2 = (Hashtable)facetCollection2.clone();

       Hashtable first = cloneFacetCollection1;
       Hashtable second = cloneFacetCollection2;

       //Loop through twice so that everybody gets a chance to be first and second.
       for (int i=0; i<2; i++) {
          if (i==1) {
             first = cloneFacetCollection2;
             second = cloneFacetCollection1;
           }
          Facet fbaseGreaterThanOrEqual = (Facet)first.get(new Integer(2));
          Facet fbaseGreater = (Facet)first.get(new Integer(4));
          Facet fbaseLessThanOrEqual = (Facet)first.get(new Integer(1));
          Facet fbaseLess = (Facet)first.get(new Integer(3));

          if (fbaseGreaterThanOrEqual != null)
             if (second.get(new Integer(2)) == null && second.get(new Integer(4)) != null)
                second.put(new Integer(2), fbaseGreaterThanOrEqual);

          if (fbaseGreater != null)
               if (second.get(new Integer(4)) == null && second.get(new Integer(2)) != null)
               second.put(new Integer(4), fbaseGreater);

          if (fbaseLessThanOrEqual != null)
             if (second.get(new Integer(1)) == null && second.get(new Integer(3)) != null)
                second.put(new Integer(1), fbaseLessThanOrEqual);

          if (fbaseLess != null)
             if (second.get(new Integer(3)) == null && second.get(new Integer(1)) != null)
                  second.put(new Integer(3), fbaseLess);
       }


       Hashtable result = new Hashtable();

       //Only facet types present with values on both sides are kept.
       //Facet types 5 and 6 get their values concatenated, the others keep the wider facet.
       Enumeration cCollectionEnum = cloneFacetCollection1.keys();
       while (cCollectionEnum.hasMoreElements()) {
	       Object facetKey = cCollectionEnum.nextElement();
	       Facet firstFacet = (Facet)cloneFacetCollection1.get(facetKey);
	       Facet secondFacet = (Facet)cloneFacetCollection2.get(facetKey);
	       cloneFacetCollection1.remove(facetKey);
	       cloneFacetCollection2.remove(facetKey);
	       // A key is kept only when both sides have non-empty values. Ordered facets keep the
	       // side that the other orders before or equals; two facets that cannot be ordered either
	       // way make the whole union fail with null.
	       if ((secondFacet != null) && (secondFacet.getValuesAsString() != null) && (secondFacet.getValuesAsString().length != 0)
	             && (firstFacet.getValuesAsString() != null) && (firstFacet.getValuesAsString().length != 0)) {
                   if ((secondFacet.getFacetType() != 5) && (secondFacet.getFacetType() != 6)) {
  	              if (secondFacet.inOrder(firstFacet) || secondFacet.isEqual(firstFacet))
                         result.put(facetKey, firstFacet);
		      else if (firstFacet.inOrder(secondFacet) || firstFacet.isEqual(secondFacet))
                         result.put(facetKey, secondFacet);
                      else
                         return null;
                   }
                   else {
                      // Values of types 5 and 6 are concatenated, first side first: ["a","b"] and
                      // ["c"] give ["a","b","c"].
                      Facet mbr = (Facet)SchemaObjectImpl.getDefaultXMIDocument().newInstance( FactoryImplGen.Facet_MOFClass);
                      String[] newValues = new String[secondFacet.getValuesAsString().length + firstFacet.getValuesAsString().length];
                      System.arraycopy(firstFacet.getValuesAsString(), 0, newValues, 0, firstFacet.getValuesAsString().length);
                      System.arraycopy(secondFacet.getValuesAsString() , 0, newValues,  firstFacet.getValuesAsString().length, secondFacet.getValuesAsString().length);
                      mbr.setValues(newValues);
                      ((FacetImpl)mbr).setFacetType(firstFacet.getFacetType());
                      mbr.setFixed(firstFacet.isFixed());
                      if (firstFacet.getAnnotation() != null)
                         mbr.setAnnotation(firstFacet.getAnnotation());
                      result.put(facetKey, mbr);
                   }
	       }
	  }

	  //second one.
	  Enumeration secondCollectionEnum = cloneFacetCollection2.keys();

       while (secondCollectionEnum.hasMoreElements()) {
           Object facetKey = secondCollectionEnum.nextElement();
	   Facet secondFacet = (Facet)cloneFacetCollection2.get(facetKey);
           Facet firstFacet = (Facet)cloneFacetCollection1.get(facetKey);

	   if  ((firstFacet != null) && (firstFacet.getValuesAsString() != null) && (firstFacet.getValuesAsString().length != 0)
	         && (secondFacet.getValuesAsString() != null) && (secondFacet.getValuesAsString().length != 0)) {
                if ((firstFacet.getFacetType() != 5) && (firstFacet.getFacetType() != 6)) {
  	           if (firstFacet.inOrder(secondFacet) || firstFacet.isEqual(secondFacet))
                      result.put(facetKey, secondFacet);
		   else if (secondFacet.inOrder(firstFacet) || secondFacet.isEqual(firstFacet))
                      result.put(facetKey, firstFacet);
                   else
                      return null;
                }
                else {
                   Facet mbr = (Facet)SchemaObjectImpl.getDefaultXMIDocument().newInstance( FactoryImplGen.Facet_MOFClass);
                   String[] newValues = new String[secondFacet.getValuesAsString().length + firstFacet.getValuesAsString().length];
                   System.arraycopy(firstFacet.getValuesAsString(), 0, newValues, 0, firstFacet.getValuesAsString().length);
                   System.arraycopy(secondFacet.getValuesAsString() , 0, newValues,  firstFacet.getValuesAsString().length, secondFacet.getValuesAsString().length);
                   mbr.setValues(newValues);
                   result.put(facetKey, mbr);
                }
	   }
       }

       // Same bound pruning as in getAllNormalizedFacets, applied to the merged result.
       Facet fbaseGreaterThanOrEqual = (Facet)result.get(new Integer(2));
       Facet fbaseGreater = (Facet)result.get(new Integer(4));
       Facet fbaseLessThanOrEqual = (Facet)result.get(new Integer(1));
       Facet fbaseLess = (Facet)result.get(new Integer(3));

       if (fbaseGreaterThanOrEqual != null && fbaseGreater != null) {
          if (fbaseGreater.inOrder(fbaseGreaterThanOrEqual) || fbaseGreater.isEqual(fbaseGreaterThanOrEqual))
             result.remove(new Integer(4));
          else if (fbaseGreaterThanOrEqual.inOrder(fbaseGreater))
             result.remove(new Integer(2));
       }

       if (fbaseLessThanOrEqual != null && fbaseLess != null) {
          if (fbaseLess.inOrder(fbaseLessThanOrEqual) || fbaseLess.isEqual(fbaseLessThanOrEqual))
             result.remove(new Integer(3));
          else if (fbaseLessThanOrEqual.inOrder(fbaseLess))
             result.remove(new Integer(1));
       }


       return result;
   }

   //Unites two types of the same non-union variety and the same basetype by
   //merging their facets into type1. Returns null if they cannot be united.
   private static DatatypeSpec unionOfNonUnionTypes(DatatypeSpec type1, DatatypeSpec type2) {
     try {

       int variety1 = type1.getVariety();
       int variety2 = type2.getVariety();

       // Union input is rejected with an unchecked exception that the catch below does not
       // intercept.
       if ((variety1 == 2) || (variety2 == 2))
          throw new IllegalArgumentException();

       if (variety1 !=  variety2)
          return null;

       // Atomic types unite only when their resolved basetypes are equal, and lists only when
       // their first usedtypes resolve equal. Any other variety returns null.
       if (variety1 == 0) {
          TypeInfo baseType1 = type1.getBasetype();
          TypeInfo baseType2 = type2.getBasetype();
          if ((baseType1 == null) || (baseType2 == null))
             return null;
          if (!((DatatypeDef)(baseType1.resolveToType())).equals(baseType2.resolveToType()))
             return null;
       }
       else if (variety1 == 1) {
          TypeInfo[] listType1 = type1.listUsedtype();
          TypeInfo[] listType2 = type2.listUsedtype();
          if ((listType1==null) || (listType1.length==0) || (listType2==null) || (listType2.length==0) )
             return null;
          if (!((DatatypeDef)listType1[0].resolveToType()).equals(listType2[0].resolveToType()))
             return null;
       }
       else
          return null;

       Hashtable facetCollection1 = buildHashtableOfFacets(type1.getFacets());
       Hashtable facetCollection2 = buildHashtableOfFacets(type2.getFacets());
       Hashtable resultingFacets = unionFacets(facetCollection1, facetCollection2);
       if (resultingFacets == null)
          return null;

       //remove all the old facets, the united facets are set afterwards.
       Facet[] facets1 = type1.getFacets();
       if (facets1 != null)
          for (int i=0; i< facets1.length; i++)
             type1.removeFacet(facets1[i]);

       //setting values in result.
       Enumeration resultFacets = resultingFacets.elements();
       while (resultFacets.hasMoreElements()) {
         Facet facet = (Facet)resultFacets.nextElement();
         setFacet(type1, facet.getFacetType(), facet.getValuesAsString(), facet.isFixed(), facet.getAnnotation());
       }
       return type1;
      }
      catch (SchemaException schemaException) {
          return null;
       }
   } // end unionOfNonUnionTypes


   private static DatatypeSpec unionOfUnionTypes(DatatypeSpec type1, DatatypeSpec type2) {
     try {
       int variety1 = type1.getVariety();
       int variety2 = type2.getVariety();
       // Taken together with the next test, only two union types are accepted; mixing a union with
       // a non-union returns null.
       if ((variety1 != 2) && (variety2 != 2))
          throw new IllegalArgumentException();
       if (variety1 !=  variety2)
          return null;
       Hashtable facetCollection1 = buildHashtableOfFacets(type1.getFacets());
       Hashtable facetCollection2 = buildHashtableOfFacets(type2.getFacets());
       Facet facet;
       //Only facet types 5 and 12 may be present on either side.
       for (int k=0; k<2; k++) {
          Enumeration e = (k == 0) ? facetCollection1.keys() : facetCollection2.keys();
          while (e.hasMoreElements()) {
   	      Object nextElement = e.nextElement();
              if ((!nextElement.equals(new Integer(5))) && (!nextElement.equals(new Integer(12))))
   	           return null;
          }
       }
       Hashtable resultingFacets = unionFacets(facetCollection1, facetCollection2);

       if (resultingFacets == null)
          return null;


       DatatypeSpec resultType = ( DatatypeSpec )(SchemaObjectImpl.getDefaultXMIDocument().newInstance( FactoryImplGen.DatatypeSpec_MOFClass));
       DatatypeSpec unionChild = null;


       // With no facets to apply, resultType itself becomes the union (derivation 4). Otherwise it
       // restricts (derivation 0) an anonymous union child and carries the facets.
       if (resultingFacets.size() == 0)
          unionChild = resultType;
       else {
          unionChild = ( DatatypeSpec )(SchemaObjectImpl.getDefaultXMIDocument().newInstance( FactoryImplGen.DatatypeSpec_MOFClass));
          // Explicit derivation type 0 so resultType restricts the union child.
          resultType.setDerivationType(0);
          resultType.addUsedtype(unionChild);
       }

       unionChild.setDerivationType(4);
       SimpleType[] member1Members = null;
       if (variety1 ==  2)
           member1Members= getUnionMembersWithNSDeclAdded(type1);
      else
         member1Members = new SimpleType[] {type1};
      SimpleType[] member2Members = null;
      if (variety2 ==  2) {
         member2Members= getUnionMembersWithNSDeclAdded(type2);
      }
      else
         member2Members = new SimpleType[] {type2};

      Vector unionList = new Vector();

      // A null member list from a broken chain contributes nothing.
      if (member1Members != null) {
          unionList.addAll(Arrays.asList(member1Members));
      }

      if (member2Members != null) {
          unionList.addAll(Arrays.asList(member2Members));
      }

      for (int j=0; j< unionList.size();  j++) {
      	 Object obj = unionList.get(j);
         // Anonymous members are added as specs and named definitions as references.
         if (obj instanceof DatatypeSpec)
            unionChild.addUsedtype((DatatypeSpec)obj);
         else if (obj instanceof DatatypeDef)
            unionChild.addUsedtype((DatatypeRef)((DatatypeDef)obj).makeReference(null, "ref"));
         Facet []fact= ((SimpleType)obj).getFacets();
         if (fact != null)
             for(int w=0; w <fact.length; w++)
                 ((SimpleType)obj).removeFacet(fact[w]);

      }

      if (resultingFacets.size() > 0) {
	      for (Enumeration e = resultingFacets.elements() ; e.hasMoreElements();) {
   	         facet = (Facet)e.nextElement();
                 setFacet(resultType, facet.getFacetType(), facet.getValuesAsString(), facet.isFixed(), facet.getAnnotation());
              }
      }
      return resultType;
     }
     catch (SchemaException schemaException) {
        return null;
     }
   } // end unionOfUnionTypes


   /**
    * Left fold over the array: [a,b,c] becomes unionTypes(unionTypes(a,b), c). The first failing
    * pair makes the result null. A single element is returned unchanged.
    */
   private static DatatypeSpec unionTypes(DatatypeSpec[] types) {
       if (types == null || types.length == 0)
         return null;
       if (types.length == 1)
         return types[0];
       if (types.length == 2)
         return unionTypes(types[0], types[1]);
       DatatypeSpec resultantUnion = unionTypes(types[0], types[1]);
       if (resultantUnion == null)
         return null;
       DatatypeSpec[] nextIteration = new DatatypeSpec[types.length - 1];
       nextIteration[0] = resultantUnion;
       System.arraycopy(types, 2, nextIteration, 1, types.length - 2);
       return unionTypes(nextIteration);
   } // end unionTypes(DatatypeSpec[])

   private static DatatypeSpec unionTypes(DatatypeSpec type1, DatatypeSpec type2) {
      try {
       int variety1 = type1.getVariety();
       int variety2 = type2.getVariety();

       // If either side is a union, the union-of-unions rules apply; otherwise the non-union merge
       // is used.
       if ((variety1 == 2) || (variety2 == 2))
         return unionOfUnionTypes(type1, type2);
       else
         return unionOfNonUnionTypes(type1, type2);
     } catch (SchemaException se) {
       return null;
     }
   }

   protected boolean updateAllFacets(TypeInfo[] basetypes, Vector exs) {
       return getMethod().updateAllFacets(basetypes, exs);
   }

   protected boolean upDateAllFacets(TypeInfo basetypes, Vector exs) {
       return getMethod().updateAllFacets(basetypes, exs);
   }

   /**
    * Validates the value against this type.
    * Passes the data on to the derivation method.
    * @param  value String. Value to be checked.
    * @return true if the value conforms to this SimpleType, otherwise false.
    * @exception InvalidStateException If the state of this object at the time of call is not VALID.
    */


   public boolean validate(String value, Vector exceptions) throws SchemaException {

       return this.validate(value, exceptions, null);
   }

   public boolean validate(String value, Vector exceptions
                        , Vector excsPerFacetForCheckAllFacets) throws SchemaException {


      // Validation requires a VALID state, otherwise an InvalidStateException is thrown before any
      // value check.
      State startState = this.getState();
      if (!startState.isValid())
          throw new InvalidStateException(this, startState);

     return getMethod().validate(value, exceptions, excsPerFacetForCheckAllFacets );
   }


/**
 * facetsChecker
 */
   public static class Facets_Checker extends AbstractChecker {
       private Vector exceptions;
       private Facet[] facets;
             private final DatatypeSpecImpl owner;

       private Facets_Checker(DatatypeSpecImpl owner) {
          this.owner = owner;
          exceptions = new Vector();
       }


       private Facets_Checker(DatatypeSpecImpl owner, DatatypeSpecImpl subject, Facet[] facets) {
          super(subject);
                this.owner = owner;
          exceptions = new Vector();
          setFacets(facets);
       }

       private void setFacets(Facet[] toCheck) {
          facets = toCheck;
       }

       private Facets_Checker(DatatypeSpecImpl owner, DatatypeSpecImpl subject) {
          super(subject);
                this.owner = owner;
          exceptions = new Vector();
       }

       public int getCost() {
   	  return  2;
       }

       public Class getSubjectClass() {
          return DatatypeSpecImpl.class;
       }

       public SchemaException[] getExceptions () {

          SchemaException[] result = null;

          if (exceptions.size() > 0) {
             result = new SchemaException[exceptions.size()];
             exceptions.copyInto (result);
          }
          return result;
       } //end getExceptions

       public CheckType getCheckType () {
       	   return CheckType.SIMPLETYPE_FACET_CHECKER;
       }

      private boolean check(Facet facet, Vector exceptions) {
           return owner.getMethod().check(facet, exceptions);
      }

       public boolean check(boolean alsoCheckPeers) {
           exceptions.removeAllElements();
           boolean result = true;
           if (facets != null) {
              // Every facet is checked even after a failure, so the exceptions list collects all
              // problems while the result stays false.
              for (int i=0; i <facets.length; i++) {

   	         //Every facet is checked, even after a failure.
   	         if (result)
   	             result = check(facets[i], exceptions);
   	         else
                     check(facets[i], exceptions);
              }
              return result;
           }
           return result;
       } //end check
   }

/**
 * basetypeChecker
 */
   private static class Basetype_Checker extends AbstractChecker {
       private Vector exceptions;
             private final DatatypeSpecImpl owner;

       private Basetype_Checker(DatatypeSpecImpl owner) {
         this.owner = owner;
            exceptions = new Vector();
       }

       private Basetype_Checker(DatatypeSpecImpl owner, DatatypeSpecImpl subject) {
          super(subject);
                this.owner = owner;
          exceptions = new Vector();
       }

       public int getCost() {
   	  return  2;
       }

       public Class getSubjectClass() {
          return DatatypeSpecImpl.class;
       }

       public SchemaException[] getExceptions () {

          SchemaException[] result = null;

          if (exceptions.size() > 0) {
             result = new SchemaException[exceptions.size()];
             exceptions.copyInto (result);
          }
          return result;
       } //end getExceptions

       public CheckType getCheckType () {
       	   return CheckType.SIMPLETYPE_BASETYPE_CHECKER;
       }

       public boolean check(boolean alsoCheckPeers) {
           exceptions.removeAllElements ();

           TypeInfo[] basetypes =   ((DatatypeSpecImpl)this.subject).listUsedtype() ;
           // A spec without usedtypes passes; otherwise the facets are recomputed against the
           // basetypes.
           if (basetypes != null)
               return owner.updateAllFacets(basetypes, exceptions);
           else
               return true;
       } //end check

  }

/**
 * simpleTypeDerivationChecker
 */
   private static class SimpleTypeDerivation_Checker extends AbstractChecker {
       private Vector exceptions;
       private int derivationType;
             private final DatatypeSpecImpl owner;

       private SimpleTypeDerivation_Checker(DatatypeSpecImpl owner) {
          this.owner = owner;
          exceptions = new Vector();
       }


       private SimpleTypeDerivation_Checker(DatatypeSpecImpl owner, DatatypeSpecImpl subject) {
          super(subject);
                this.owner = owner;
          exceptions = new Vector();
       }

       private SimpleTypeDerivation_Checker(DatatypeSpecImpl owner, DatatypeSpecImpl subject, int derivationType) {
          super(subject);
                this.owner = owner;
          exceptions = new Vector();
          setDerivationType(derivationType);
       }

       private void  setDerivationType(int derivationType) {
          this.derivationType = derivationType;
       }

       public int getCost() {
   	  return  2 ;
       }

       public Class getSubjectClass() {
          return DatatypeSpecImpl.class;
       }

       public SchemaException[] getExceptions () {

          SchemaException[] result = null;

          if (exceptions.size() > 0) {
             result = new SchemaException[exceptions.size()];
             exceptions.copyInto (result);
          }
          return result;
       } //end getExceptions

       public CheckType getCheckType () {
   	   return CheckType.SIMPLETYPEDERIVATION_CHECKER;
       }

       public boolean check(boolean alsoCheckPeers) {
           // Exceptions from earlier runs are cleared so only this run's findings are reported.
           exceptions.removeAllElements();
           return ((DatatypeSpecImpl)(this.subject)).checkDerivation(derivationType, exceptions);
       } //end check
    }


      public DatatypeSpec getCloneOf() {
          return cloneOf;
      }

    /* Clones keep a link to the original they were cloned from, along with the wrapper flag.
     */
     public Object clone() {
           // cloneOf always points to the first original, so a clone of a clone still links back
           // to it.
           DatatypeSpecImpl result = (DatatypeSpecImpl)super.clone();
           if (cloneOf == null)
              result.cloneOf = this;
           else
              result.cloneOf = cloneOf;
           result.isAWrapper = isAWrapper;
           return result;
     } /* ends clone */

     public Object clone(boolean deepCopy) {
           DatatypeSpecImpl result = (DatatypeSpecImpl)super.clone(deepCopy);
           if (cloneOf == null)
              result.cloneOf = this;
           else
              result.cloneOf = cloneOf;
           result.isAWrapper = isAWrapper;
           return result;
     } /* ends clone(boolean) */

     public boolean equals (Object comparand) {
        if (comparand == this)
           return true;
        if (comparand instanceof DatatypeSpecImpl) {
           DatatypeSpecImpl comparandDS = (DatatypeSpecImpl)comparand;
           // Two specs count as equal when one was cloned from the other, or when both were cloned
           // from the same original.
           if (comparandDS.cloneOf != null)
              if (comparandDS.cloneOf == this || comparandDS.cloneOf == cloneOf)
                 return true;
           if (cloneOf != null)
              if (cloneOf == comparandDS || cloneOf == comparandDS.cloneOf)
                 return true;
        }
        return super.equals(comparand);
     }

     void setIsAWrapper(boolean isWrapper) {
        isAWrapper = isWrapper;
     }
     private boolean isAWrapper = false;

     //Follows the basetypes as long as the type is a wrapper.
     SimpleType unwrap() throws ReferenceResolutionException {
        // Walks basetypes while the current type is a wrapper spec, stopping at the first
        // non-wrapper or at a missing basetype.
        SimpleType type = (SimpleType)this;
        while (type instanceof DatatypeSpecImpl && ((DatatypeSpecImpl)type).isAWrapper) {
              TypeInfo baseInfo = type.getBasetype();
              if (baseInfo == null)
                 break;
              type = (SimpleType)baseInfo.resolveToType();
        }
        return type;
     }


}
