/*
 * Checks a complex type's effective attribute declarations against those of its base type. check()
 * returns early when the type hierarchy is cyclic, when there is no base type, or when an
 * extension's base has no attributes. Otherwise it loads both attribute arrays into fields and
 * hands off to the restriction or the extension branch. Each branch sorts one array with
 * AttributeDeclComparator, finds equal declarations in it through DuplicationFinder, and collects
 * each mismatch as a SchemaException into the exceptions field. It returns false when any mismatch
 * was found, and getExceptions() then returns them.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.sketch.util.AttributeDeclComparator;
import com.ibm.sketch.util.DuplicationFinder;
import com.ibm.xml.ecm.schema.AttributeDecl;
import com.ibm.xml.ecm.schema.AttributeIncompatibleWithBasetypeAttributeException;
import com.ibm.xml.ecm.schema.AttributeWildcard;
import com.ibm.xml.ecm.schema.ComplexType;
import com.ibm.xml.ecm.schema.ComplexTypeDef;
import com.ibm.xml.ecm.schema.ComplexTypeSpec;
import com.ibm.xml.ecm.schema.DerivationByRestriction_AttributeDeclNotDefinedByBasetypeException;
import com.ibm.xml.ecm.schema.ProhibitedAttrNotInBaseTypeException;
import com.ibm.xml.ecm.schema.ReferenceResolutionException;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.SimpleType;
import com.ibm.xml.ecm.schema.Type;
import com.ibm.xml.ecm.schema.TypeInfo;
import com.ibm.xml.ecm.schema.Wildcard;

import java.util.Arrays;
import java.util.Vector;

public class AttributesCompatibleWithBasetype_Checker extends AbstractChecker {

  public static final String copyright = "Licensed Materials - Property of Acme (C) Copyright Acme Holdings 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Holdings.";

  /**
   * Registered in the static block below, so the check type is known as soon as the class is
   * loaded.
   */
  public static CheckType ID = new CheckType("Attributes  Compatible with basetype's contentType Checker");

  /**
   * Filled by check() with the base type's effective attributes; for a restriction a null is later
   * replaced by an empty array.
   */
  private AttributeDecl[] basetypeAttributes;
  /**
   * The subject's own effective attributes, gathered without error checking; the extension branch
   * sorts this array in place.
   */
  private AttributeDecl[] candidateAttributes;
  /**
   * Null before any run and after a run that found no mismatch; otherwise holds one exception per
   * incompatible attribute.
   */
  private SchemaException[] exceptions;

  static {
    CheckType.register(ID);
  }

  public AttributesCompatibleWithBasetype_Checker() {
  }

  public AttributesCompatibleWithBasetype_Checker(ComplexTypeSpecImpl subject) {
    super(subject);
  }

  /**
   * Any early exit, and any SchemaException thrown while gathering data, yields true; only
   * mismatches found by the two branch methods yield false.
   */
  public boolean check(boolean doChecks) {
    try {
      ComplexTypeSpecImpl cts = (ComplexTypeSpecImpl) subject;
      // Cleared first so that an early return does not leave results from an earlier run behind.
      exceptions = null;
      // The named type is tested for cycles when there is one, else the spec itself; a non-null
      // result means a cycle, and the check passes without comparing attributes.
      if (ComplexTypeDerivationMethod_Checker.checkCyclicTypeHierarchy
          ((cts.getNamedType() != null) ? cts.getNamedType() : cts) != null) {
        return true; // ignore error
      }
      TypeInfo basetype = cts.getBasetype();
      if (basetype == null) {
        return true;
      }
      // For an extension, a base with no attributes leaves nothing to compare, so the check
      // passes.
      this.basetypeAttributes = cts.getBasetypeEffectiveAttributes();
      // derivation type 1: by extension
      if (this.basetypeAttributes == null &&
          cts.getDerivationType() == 1) {
        return true; // ignore
      }
      this.candidateAttributes = cts.getEffectiveAttributesWithoutErrorChecking();
      // derivation type 0: by restriction, 1: by extension
      int derivationType = cts.getDerivationType();
      if (derivationType == 0) {
        // A restriction of anyType is accepted without comparing attributes.
        if (BuiltInDatatypeFactory.getInstance().getAnyType().equals(basetype.resolveToType())) {
          return true;
        }
        return checkForDerivationByRestriction(doChecks);
      } else if (derivationType == 1) {
        return checkForDerivationByExtension(doChecks);
      }
    } catch (SchemaException e) {
      if (Debug.DEBUG) {
        e.printStackTrace(System.err);
      }
    }
    return true;
  }

  /**
   * Every base attribute must reappear among the subject's attributes with a compatible type.
   * Candidates are sorted so that the ordered lookup can find the declarations equal to each base
   * attribute under the comparator. Each match that fails isExtensionOf adds an
   * AttributeIncompatibleWithBasetypeAttributeException. A base attribute with no match at all
   * throws a RuntimeException, because an extension's attributes are expected to contain the
   * base's.
   */
  public boolean checkForDerivationByExtension(boolean doCheck) {
    ComplexTypeSpecImpl cts = (ComplexTypeSpecImpl) subject;
    ComplexType innerT = (ComplexType) cts.getNamedType();
    // The named type when present, else the spec; this is the type named in each reported
    // exception.
    ComplexType tp = (innerT == null) ? cts : innerT;
    Vector _exceptions = new Vector();
    this.exceptions = null;
    if (this.candidateAttributes != null) {
      AttributeDeclComparator comparator = new AttributeDeclComparator();
      Arrays.sort(this.candidateAttributes, comparator);
      if (this.basetypeAttributes != null) {
        for (int u = 0; u < this.basetypeAttributes.length; u++) {
          Object[] equAttrDecls =
              DuplicationFinder.getObjectsEqualToInAnOrderedArray(this.candidateAttributes,
                                                                  this.basetypeAttributes[u], comparator);
          if (equAttrDecls != null) {
            for (int i = 0; i < equAttrDecls.length; i++) {
              // test that definitions must be extensions of the corresponding
              // definitions in the base type.
              try {
                if (!isExtensionOf((AttributeDecl)equAttrDecls[i], this.basetypeAttributes[u])) {
                  _exceptions.add(new AttributeIncompatibleWithBasetypeAttributeException
                                    (tp, this.basetypeAttributes[u],
                                     (AttributeDecl) equAttrDecls[i]));
                }
              } catch (ReferenceResolutionException e) {
                if (Debug.DEBUG) {
                  e.printStackTrace(System.err);
                }
              }
            }
          } else {
            throw new RuntimeException
                        ("Implemenetation error : {attribute Declaration}  of the basetype is" +
                         " not a subset of {attribute declaration} of the ComplexType itself : "+basetypeAttributes[u]);
          }
        }
      }
    } else {
      if (this.basetypeAttributes != null) {
        throw new RuntimeException
                    ("Implemenetation error : {attribute Declaration}  of the basetype is" +
                     " not a subset of {attribute declaration} of the ComplexType itself ");
      }
    }
    // Results are copied from the Vector into the array returned by getExceptions().
    if (_exceptions.size() > 0) {
      this.exceptions = new SchemaException[_exceptions.size()];
      _exceptions.copyInto(this.exceptions);
      return false;
    }
    return true;
  }

  /**
   * Works in the opposite direction from the extension check: each of the subject's attributes
   * must match a base attribute, and the base array is the one sorted. A matched pair must pass
   * isRestrictionOf. An unmatched attribute with use 3 is reported as prohibited but absent from
   * the base. Any other unmatched attribute passes only if the base's attribute wildcard accepts
   * its target namespace.
   */
  public boolean checkForDerivationByRestriction(boolean doCheck) {
    ComplexTypeSpecImpl cts = (ComplexTypeSpecImpl) subject;
    Vector _exceptions = new Vector();
    this.exceptions = null;
    Wildcard attrWC = null;
    ComplexType innerT = (ComplexType) cts.getNamedType();
    ComplexType tp = (innerT == null) ? cts : innerT;
    // If the wildcard lookup fails, attrWC stays null, so every unmatched attribute that is not
    // prohibited is reported.
    try {
      attrWC = getBasetypeAttributeWildcard(cts);
    } catch (SchemaException exp) {
      if (Debug.DEBUG) {
        exp.printStackTrace(System.err);
      }
    }

    if (this.candidateAttributes != null) {
      AttributeDeclComparator comparator = new AttributeDeclComparator();
      // A null base array becomes empty so that the lookup below returns no match instead of
      // failing.
      this.basetypeAttributes = ((this.basetypeAttributes == null) ? new AttributeDecl[0] : this.basetypeAttributes);
      Arrays.sort(this.basetypeAttributes, comparator);
      for (int u = 0; u < this.candidateAttributes.length; u++) {
        Object[] equAttrDecls =
            DuplicationFinder.getObjectsEqualToInAnOrderedArray(this.basetypeAttributes,
                                                                this.candidateAttributes[u],
                                                                comparator);
        if (equAttrDecls != null) {
          for (int i = 0; i < equAttrDecls.length; i++) {
            // test that definitions must be restrictions of the corresponding
            // definitions in the base type.
            try {
              // One-slot out parameter; whatever isRestrictionOf stores in slot 0 is passed to the
              // exception.
              short[] _valueContraint = new short[1];
              if (!isRestrictionOf(this.candidateAttributes[u],
                    (AttributeDecl) equAttrDecls[i], _valueContraint)) {
                _exceptions.add(new AttributeIncompatibleWithBasetypeAttributeException
                                    (tp,
                                     (AttributeDecl) equAttrDecls[i],
                                     this.candidateAttributes[u],
                                     _valueContraint[0]));
              }
            } catch (ReferenceResolutionException e) {
              if (Debug.DEBUG) {
                e.printStackTrace(System.err);
              }
            }
          }
        } else {
           // use 3: prohibited
           if (candidateAttributes[u].getUse() == 3) {
            _exceptions.add(new ProhibitedAttrNotInBaseTypeException
                        (tp,
                         this.candidateAttributes[u]));
          } else if (attrWC == null || !attrWC.validate
                        (this.candidateAttributes[u].getTargetNamespace())) {
            _exceptions.add(new DerivationByRestriction_AttributeDeclNotDefinedByBasetypeException
                        (tp, this.candidateAttributes[u]));
          }
        }
      }
    } else {
      if (this.basetypeAttributes != null) {
        throw new RuntimeException
          ("Implemenetation error : {attribute Declaration}  of the basetype is" +
           " not a subset of {attribute declaration} of the ComplexType itself ");
      }
    }
    if (_exceptions.size() > 0) {
      this.exceptions = new SchemaException[_exceptions.size()];
      _exceptions.copyInto(this.exceptions);
      return false;
    }
    return true;
  }

  /**
   * A ComplexTypeSpecImpl, or a ComplexTypeDef wrapping one, delegates to
   * getBasetypeEffectiveAttributeWildcard. Any other type resolves its base: an anonymous complex
   * base is itself the spec, and a named one is unwrapped through getComplexTypeSpec. The result
   * is that spec's effective wildcard. A simple base or a missing base yields null.
   */
  static AttributeWildcard
  getBasetypeAttributeWildcard(ComplexType cType) throws SchemaException {
    AttributeWildcard attributeWCBaseType = null;
    if (cType instanceof ComplexTypeSpecImpl) {
      return ((ComplexTypeSpecImpl) cType).getBasetypeEffectiveAttributeWildcard();
    }
    if (cType instanceof ComplexTypeDef) {
      ComplexTypeSpec cTypeSpec = ((ComplexTypeDef) cType).getComplexTypeSpec();
      if (cTypeSpec instanceof ComplexTypeSpecImpl) {
        return ((ComplexTypeSpecImpl)cTypeSpec).getBasetypeEffectiveAttributeWildcard();
      }
    }
    TypeInfo basetype = cType.getBasetype();
    if (basetype != null) {
      Type bType = basetype.resolveToType();
      if (bType.isComplexType()) {
        ComplexType realType;
        if (bType.isAnonymous()) {
          realType = (ComplexTypeSpec) bType;
        } else {
          realType = ((ComplexTypeDef) bType).getComplexTypeSpec();
        }
        attributeWCBaseType = realType.getEffectiveAttributeWildcard();
      }
      return attributeWCBaseType;
    }
    return null;
  }

  public CheckType getCheckType() {
    return ID;
  }

  public int getCost() {
    return 3;
  }

  /**
   * Null before the first run and after a passing run.
   */
  public SchemaException[] getExceptions() {
    return exceptions;
  }

  public Class getSubjectClass() {
    return ComplexTypeSpecImpl.class;
  }

  /**
   * A child without a type matches a parent that has no type or has anySimpleType; otherwise both
   * types must be equal. Example: child string with parent string gives true, and child string
   * with parent decimal gives false.
   */
  private static boolean isExtensionOf(AttributeDecl child, AttributeDecl parent)
          throws ReferenceResolutionException {
        SimpleType st = child.getType();
        if (st == null) {
            return (parent.getType() == null ||
                    parent.getType().equals(BuiltInDatatypeFactory.get("anySimpleType")));
        } else {
            return st.equals(parent.getType());
        }
  }

  /**
   * Passes the out-parameter array straight to AttributesSpecImpl's static check.
   */
  private static boolean isRestrictionOf(AttributeDecl child, AttributeDecl parent,short[] valueContraint)
          throws ReferenceResolutionException {
        return AttributesSpecImpl.isRestrictionOf(child, parent, valueContraint);
  }
  /**
   * check() overwrites both arrays, so these setters only matter when a branch method is called
   * directly.
   */
  public void setBasetypeAttributes(AttributeDecl[] basetypeAttributes) {
    this.basetypeAttributes = basetypeAttributes;
  }

  public void setCandidateAttributes(AttributeDecl[] candidateAttributes) {
    this.candidateAttributes = candidateAttributes;
  }
  
}
