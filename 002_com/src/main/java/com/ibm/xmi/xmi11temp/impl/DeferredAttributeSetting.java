/*
 * Records an attribute value that is set on its subject later, once that subject exists. apply()
 * either queues this setting on a subject that is itself a DeferredAttributeSetting, or asks the
 * XMI document to build an attribute setting and store it on the subject. Queued nested settings
 * are applied to that newly built setting first. setObject accepts a value only while no value is
 * held yet.
 */
package com.ibm.xmi.xmi11temp.impl;

import com.ibm.xmi.xmi11temp.XMIDocument;

import java.util.Enumeration;
import java.util.Vector;

public class DeferredAttributeSetting extends DeferredNotification
{
  protected String attributeName;
  protected Object object;
  protected String id;
  /**
   * Nested settings waiting for this setting's own attribute setting to be built; stays null until
   * the first one is added.
   */
  protected Vector deferredAttributesOfAttributes;
/***************** public DeferredAttributeSetting(String attributeName, XMIDocument xmiDocument)
 * 
 */
public DeferredAttributeSetting(String attributeName, XMIDocument xmiDocument)
{
  this.xmiDocument = xmiDocument;
  this.attributeName = attributeName;
}

/**************** public void addDeferredAttributeOfAttribute(DeferredAttributeSetting deferredAttributeOfAttribute)
 * 
 *  Queues a setting to be applied to this setting's attribute once it exists.
 */
public void addDeferredAttributeOfAttribute(DeferredAttributeSetting deferredAttributeOfAttribute)
{
  if(deferredAttributesOfAttributes==null){
    deferredAttributesOfAttributes = new Vector();
  }
  deferredAttributesOfAttributes.addElement(deferredAttributeOfAttribute);
}

/****************** public void apply()
 * 
 */
public void apply()
{
  // A subject that is still deferred has no real object yet, so this setting waits on it and runs
  // when that setting's apply(Object) builds its attribute setting.
  if (subject instanceof DeferredAttributeSetting)
    ((DeferredAttributeSetting) subject).addDeferredAttributeOfAttribute(this);
  else
    apply(subject);
}

/************************* public void apply(Object subject)
 * 
 */
public void apply(Object subject)
{
  Object attributeSetting = null;
  try
  {
    // If the attribute name cannot be resolved, the error is logged and nothing is set on the
    // subject.
    attributeSetting = xmiDocument.newAttributeSetting(subject, attributeName,object);
  }
  catch(XMIAttributeNotFoundException e)
  {
    XMIDOMParser.logError(e);
    return;
  }
  // Nested settings run before the value is stored, so the subject receives a complete attribute
  // setting.
  setAttributesOfAttributes(attributeSetting);
  xmiDocument.setAttributeValue(subject,attributeSetting);
}

/**************** public String getID()
 * 
 */
public String getID()
{
  return id;
}
/********************** public XMIDocument getXMIDocument()
 * 
 */
public XMIDocument getXMIDocument()
{
  return xmiDocument;
}

/************* protected void setAttributesOfAttributes(Object attributeSetting)
 * 
 */
protected void setAttributesOfAttributes(Object attributeSetting)
{
  if(deferredAttributesOfAttributes!=null)
  {
    // Nested settings are applied in the order they were added.
    Enumeration enumeration = deferredAttributesOfAttributes.elements();
    while(enumeration.hasMoreElements())
    {
        ((DeferredAttributeSetting)enumeration.nextElement()).apply(attributeSetting);
    }
  }
  
}

/*********************** public void setID(String idValue)
 * 
 */
public void setID(String idValue)
{
  id = idValue;
}

/***********************public void setObject(Object object)
 * 
 */
public void setObject(Object object)
{
  // A second non-null value throws, so the first value is never overwritten.
  if(this.object == null)
    this.object = object;
  else
    throw new RuntimeException();
  
}

/*********************** public void setSubject(Object object)
 * 
 */
public void setSubject(Object object)
{
  subject = object;
}

/*********************** public String toString()
 *
 */
public String toString()
{
  StringBuffer sb = new StringBuffer("Deferred(");
  sb.append(this.attributeName);
  sb.append(")");
  return sb.toString();
}
}
