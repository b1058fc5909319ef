package com.ibm.xml.ecm.schema;

import com.ibm.sketch.viewandvisitor.SchemaObjectVisitor;

/**
 * What local and global attribute declarations, and the declaration seen through an attribute
 * reference, have in common.
 */
public interface AttributeDecl {
  public void accept(SchemaObjectVisitor v);
  public String getDefault();
  public String getFixed();
  public String getNCName();
  public Schema getSchema();
  public URI getTargetNamespace();
  public SimpleType getType() throws ReferenceResolutionException;
  public DatatypeRef getTypeRef();
  public int getUse();
  public void setNCName(String ncname);
  public void setType(DatatypeRef dtRef);
  public void setType(SimpleType simple);
}
