/*
 * An attribute extension whose helper routes settings to the document's import handling rather
 * than ordinary attribute storage.
 */
package com.ibm.xmi.xmi11temp.impl;

import com.ibm.mof.mof13.MofClass;
import com.ibm.mof.mof13.extn.impl.AttributeExtnImpl;
import com.ibm.mof.mof13.extn.impl.ClassifierExtnImpl;
import com.ibm.mof.mof13.extn.impl.StructuralFeatureHelperImpl;
import com.ibm.xmi.xmi11temp.XMIDocument;

public class MOFTemporaryNamespaceImport extends AttributeExtnImpl {
public MOFTemporaryNamespaceImport(XMIDocument xmiDocument, String attributeName, MofClass domain, ClassifierExtnImpl type) {
  super(xmiDocument, attributeName, domain, type);
}

public StructuralFeatureHelperImpl getHelper() {
  // The helper is created on first use and the same one is returned afterwards.
  if (helper == null) {
    helper = new TemporaryNamespaceImportHelper(this);
  }
  return helper;
}
}
