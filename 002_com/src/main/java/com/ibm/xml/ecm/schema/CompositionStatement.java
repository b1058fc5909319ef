package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.CompositionStatementGen;

/**
 *
 * A statement of composition (import or include statement).
 */

public interface  CompositionStatement
extends   CompositionStatementGen
{
    /** Copyright string. */
    public static final String copyright
    = "Licensed Materials - Property of Examplesoft (C) Copyright Examplesoft Ltd. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights "
    + "- Use, duplication or disclosure restricted by GSA ADP Schedule "
    + "Contract with Examplesoft Ltd.";

  /**
   * Gets the target namespace that can be
   * referenced when using this composition statement
   * (if an include statement is used, this target
   * namespace is the one of the parent schema document;
   * if an import statement is used, this target namespace
   * is the one set in the  import inside the parent schema document).
   * This method is the same than getExplicitTargetNamespace
   * if such explicit target namespace exists, and is the one
   * of the parent when no explicit namespace exists.
   *
   * @return target namespace that can be
   *         referenced when using this composition statement
   */
  public URI getEffectiveTargetNamespace();

  /**
   * Gets target namespace of this composition
   * statement when an import statement is used
   * (no target namespace when include statement is used).
   *
   * @return target namespace of this composition
   *         statement when an import statement is used
   *         (returns null if include statement is
   *         used or no namespace attribute was set
   *         for this import statement)
   */
  public URI getExplicitTargetNamespace();

  /**
   * Returns  the referenced schema (the schema whose content
   * is being included/imported). Returns null for all exceptions.
   * @return com.ibm.xml.ecm.schema.Schema
   */
  public Schema getReferencedSchema();

  /**
   * Returns the corresponding global top component whose name
   * is logicalLocalName (NCName) if the input logical name exists in the
   * schema. Only top level elements, attributes, types,
   * element groups and attribute groups can be retrieved
   * this way.
   *
   * @param componentType an integer value indicating a type
   *        of logical name (Component.ELEMENT, Component.ATTRIBUTE,
   *        Component.TYPE, Component.ELEMENT_GROUP and
   *        Component.ATTRIBUTE_GROUP)
   * @param logicalLocalName the local name of the component
   *
   * @param retrieveThrowingException when true, this exception gets thrown
   **/
  public TopComponent getTopComponent(int componentType,
                                        String logicalLocalName,
                                        boolean retrieveThrowingException);

  /**
   * Returns the corresponding global top component whose name
   * is logicalNamespace (URI),logicalLocalName (NCName) if
   * the input logical name exists in the
   * schema. Only top level elements, attributes, types,
   * element groups and attribute groups can be retrieved
   * this way.
   *
   * @param componentType an integer value indicating a type
   *        of logical name (Component.ELEMENT, Component.ATTRIBUTE,
   *        Component.TYPE, Component.ELEMENT_GROUP and
   *        Component.ATTRIBUTE_GROUP)
   * @param logicalNamespace the namespace of the component
   * @param logicalLocalName the local name of the component
   *
   * @param retrieveThrowingException when true, this exception gets thrown
   **/
  public TopComponent getTopComponent(URI logicalNamespace,
                                        int componentType,
                                        String logicalLocalName,
                                        boolean retrieveThrowingException);
}
