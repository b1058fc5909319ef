/*
 * Extends the general XMI document contract with operations typed to the MOF extension classes.
 * These cover creating instances and attribute settings, pairing objects with UUID strings,
 * mapping classifiers to XMI tags and tags back to classes, saving the document and adding
 * imports. The register method links an object to a UUID string, and getMOFObject and unregister
 * take that same string as their key.
 */
package com.ibm.xmi.xmi11temp;

import com.ibm.mof.mof13.Classifier;
import com.ibm.mof.mof13.extn.IAbstractAdaptor;
import com.ibm.mof.mof13.extn.IAdaptable;
import com.ibm.mof.mof13.extn.MofClassExtn;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MofClassExtnImpl;
import com.ibm.mof.mof13.ref.RefObject;
import com.ibm.mof.mof13.ref.extn.RefObjectExtn;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;
import com.ibm.xmi.xmi11temp.impl.XMIClassNotFoundException;

import java.io.IOException;

public interface IBMXMIDocument extends XMIDocument {

  public RefObjectExtnImpl newInstance(MofClassExtn classExtn);
  public MOFAttributeSetting newAttributeSetting(RefObject parent);
  public RefObjectExtn getMOFObject(String uuid);
  public void registerMOFObject(RefObjectExtn object);
  public void register(String uuid, RefObjectExtn object);
  public void unregister(String uuid);
  /**
   * Needs the serializer along with the classifier, so the tag a classifier is written under can
   * depend on the serializer in use.
   */
  public String getXMITag(Classifier classifier, XMISerializer xmiSerializer);
  public Object getDocumentRoot();
  /**
   * Declares IOException, so callers must handle the case where writing the document fails.
   */
  public void save() throws IOException;
  /**
   * Declares XMIClassNotFoundException, so callers resolving an XMI tag to a class must handle a
   * tag that names no known class.
   */
  public MofClassExtnImpl getMOFClass(String xmiTag) throws XMIClassNotFoundException;
  public IAbstractAdaptor newAdaptor(Object source, IAdaptable adaptable);
  public RefObjectExtnImpl addImport(MOFAttributeSetting importAttributeSetting);
	
}
