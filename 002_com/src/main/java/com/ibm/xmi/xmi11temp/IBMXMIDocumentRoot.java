/*
 * Document root namespace that also exposes the document's imports as a Vector.
 */
package com.ibm.xmi.xmi11temp;

import com.ibm.mof.mof13.extn.NamespaceExtn;

import java.util.Vector;

public interface IBMXMIDocumentRoot extends NamespaceExtn {
  
  public Vector getImports();
  
}
