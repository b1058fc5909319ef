/*
 * Base of Annotation: a local component keeping Info items that are listed, added and removed.
 */
package com.ibm.xml.ecm.schema.gen;

import com.ibm.xml.ecm.schema.Info;

public interface AnnotationGen extends com.ibm.xml.ecm.schema.LocalComponent {

  public com.ibm.xml.ecm.schema.Info[] listInfo();
  public void addInfo(com.ibm.xml.ecm.schema.Info info);
  public void removeInfo(com.ibm.xml.ecm.schema.Info info);
}
