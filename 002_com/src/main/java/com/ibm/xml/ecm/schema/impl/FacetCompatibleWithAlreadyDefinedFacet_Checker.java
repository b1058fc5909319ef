/*
 * Checks new facets that are about to be added to a complex type against the facets already in
 * force and collects every incompatibility found. check first compares each new facet with every
 * facet of the base type's simple content, then with every facet listed on the subject type
 * itself. The inOrder flag is false for base facets and true for the type's own facets. Before
 * comparing, a new facet with no strategy gets one looked up from the base content by facet type,
 * because FacetImpl.compatibleWithOtherFacet returns null without a strategy. newFacets and
 * basetypeContentType must be set through a constructor or setter before check runs.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.ComplexType;
import com.ibm.xml.ecm.schema.ContentType;
import com.ibm.xml.ecm.schema.DatatypeDef;
import com.ibm.xml.ecm.schema.Facet;
import com.ibm.xml.ecm.schema.SchemaException;

import java.util.Arrays;
import java.util.Vector;

public class FacetCompatibleWithAlreadyDefinedFacet_Checker
    extends AbstractChecker
{

  public static final String copyright =
    "Licensed Materials - Property of Example Corp (C) Copyright Example Corp. 2000, 2001, 2002    " +
    "All Rights Reserved. US Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Registered in the static initializer, so the check type is known as soon as the class is
   * loaded.
   */
  public static CheckType ID = new CheckType("Facet Compatible with already existing facets  Checker");

  static
  {
    CheckType.register(ID);
  }

  /**
   * Null after a passing check, or when there were no new facets; it is an array only after check
   * returned false.
   */
  private SchemaException[] exceptions;
  private Facet[] newFacets;
  private ContentType basetypeContentType;

  public FacetCompatibleWithAlreadyDefinedFacet_Checker()
  {}

  public FacetCompatibleWithAlreadyDefinedFacet_Checker(ComplexType complexType)
  {
    super(complexType);
  }

  public FacetCompatibleWithAlreadyDefinedFacet_Checker(ComplexType complexType,
                                                        Facet[] newFacets,
                                                        ContentType basetypeContentType)
  {
    super(complexType);
    setNewFacets(newFacets);
    this.basetypeContentType = basetypeContentType;
  }

  public FacetCompatibleWithAlreadyDefinedFacet_Checker(ComplexType complexType,
                                                        Facet newFacet,
                                                        ContentType basetypeContentType)
  {
    super(complexType);
    setNewFacet(newFacet);
    this.basetypeContentType = basetypeContentType;
  }


  /**
   * For example, 2 new facets against 3 base facets and 1 own facet make 6 comparisons in the
   * first pass and 2 in the second.
   */
  public boolean check(boolean recursive)
  {
    ComplexType subject = (ComplexType)this.subject;
    exceptions = null;
    if (newFacets == null)
      return true;
    Vector exceptionVector = new Vector();
    try
    {
      // Only simple base content carries facets to compare with, so a complex or null base skips
      // the first pass entirely.
      if (basetypeContentType != null && basetypeContentType.isSimpleType()) {
          Facet[] facets = basetypeContentType.asSimpleType().getAllFacets();
          if (facets != null) {
              for (int i = 0; i < newFacets.length; i++) {
                  FacetImpl newFacet = (FacetImpl) newFacets[i];
                  // The strategy is looked up on the DatatypeDefImpl itself, or on the
                  // DatatypeSpecImpl behind any other simple type.
                  if (newFacet.getFacetStrategy() == null) {
                      if (basetypeContentType instanceof DatatypeDef) {
                          newFacet.setFacetStrategy(((DatatypeDefImpl) basetypeContentType).getFacetStrategy(newFacet.getFacetType()));
                      } else {
                          newFacet.setFacetStrategy(((DatatypeSpecImpl) basetypeContentType.asSimpleType()).getFacetStrategy(newFacet.getFacetType()));
                      }
                  }
                  for (int j = 0; j < facets.length; j++) {
                      // Passing false marks the other facet as coming from the base type rather
                      // than from the same type.
                      SchemaException[] incompatibilities = ((FacetImpl) newFacets[i]).compatibleWithOtherFacet(subject, facets[j], false);
                      if (incompatibilities != null) {
                          exceptionVector.addAll(Arrays.asList(incompatibilities));
                      }
                  }
              }
          }
      }
    }
    catch (SchemaException ex)
    {
      // A SchemaException ends the base-type pass early, but incompatibilities already gathered
      // stay in the vector and the pass over the type's own facets still runs.
      if (Debug.DEBUG)
        ex.printStackTrace(System.err);
    }

    // Here the strategy lookup is repeated, because the first pass is skipped when the base
    // content is not simple or has no facets.
    Facet[] facets = subject.listFacet();
    if (facets != null) {
        for (int i = 0; i < newFacets.length; i++) {
            for (int j = 0; j < facets.length; j++) {
                FacetImpl newFacet = (FacetImpl) newFacets[i];
                if (newFacet.getFacetStrategy() == null && basetypeContentType != null && basetypeContentType.isSimpleType())
                {
                    if (basetypeContentType instanceof DatatypeDef) {
                        newFacet.setFacetStrategy(((DatatypeDefImpl) basetypeContentType).getFacetStrategy(newFacet.getFacetType()));
                    } else {
                        newFacet.setFacetStrategy(((DatatypeSpecImpl) basetypeContentType.asSimpleType()).getFacetStrategy(newFacet.getFacetType()));
                    }
                }
                // Exceptions thrown in this pass are not caught here and propagate to the caller
                // of check.
                SchemaException[] incompatibilities = newFacet.compatibleWithOtherFacet(subject, facets[j], true);
                if (incompatibilities != null) {
                    exceptionVector.addAll(Arrays.asList(incompatibilities));
                }
            }
        }
    }

    // An empty vector means every comparison returned null, so the new facets are compatible.
    if (exceptionVector.size() > 0)
    {
      exceptions = new SchemaException[exceptionVector.size()];
      exceptionVector.copyInto(exceptions);
      return false;
    }
    return true;
  }

  public CheckType getCheckType()
  {
    return ID;
  }

  public int getCost()
  {
    return 1;
  }

  public SchemaException[] getExceptions()
  {
    return exceptions;
  }

  public Class getSubjectClass()
  {
    return ComplexType.class;
  }

  public void setBasetypeContentType(ContentType basetypeContentType) {
    this.basetypeContentType = basetypeContentType;
  }


  /**
   * Wrapping the single facet in a one-element array lets check handle one or many facets the same
   * way.
   */
  public void setNewFacet(Facet newFacet)
  {
    setNewFacets(new Facet[] {newFacet});
  }

  public void setNewFacets(Facet[] newFacets)
  {
    this.newFacets = newFacets;
  }

}
