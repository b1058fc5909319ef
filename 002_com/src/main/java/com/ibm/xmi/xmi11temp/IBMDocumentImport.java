/*
 * Describes an imported document by its alias and its URL.
 */
package com.ibm.xmi.xmi11temp;

public interface IBMDocumentImport {
  
  public String getDocumentAlias();
  public String getDocumentURL();
  
}
