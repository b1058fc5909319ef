/*
 * A many-valued attribute helper that passes each setting to addImport on its subject's document,
 * which must be an IBMXMIDocument. The domain can also be replaced.
 */
package com.ibm.xmi.xmi11temp.impl;

import com.ibm.mof.mof13.MofClass;
import com.ibm.mof.mof13.extn.TypedElementExtn;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.ManyAttributeHelper;
import com.ibm.xmi.xmi11temp.IBMXMIDocument;

public class TemporaryNamespaceImportHelper extends ManyAttributeHelper {
public TemporaryNamespaceImportHelper(TypedElementExtn referencedExtn) {
  super(referencedExtn);
}
public void apply(MOFAttributeSetting setting) {
  ((IBMXMIDocument)setting.getSubject().getXMIDocument()).addImport(setting);
}
public void setDomain(MofClass domain) {
  this.domain = domain;
}
}
