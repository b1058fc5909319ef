package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.AttributeRefGen;

/**
 * A reference to a global attribute declaration, with its own use and value constraint.
 */
public interface AttributeRef extends AttributeRefGen {
  public AttributeDecl getEffectiveAttributeDecl() throws ReferenceResolutionException;
}
