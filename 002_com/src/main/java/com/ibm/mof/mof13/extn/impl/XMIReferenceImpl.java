/*
 * Stands in a model for an object named by a URL string. On the first call to getTarget it asks
 * the containing IBMXMIDocument for the MOF object with that string. The target field starts as
 * the shared nil marker and is replaced by the looked-up object. apply and replace pass an
 * attribute setting through the feature's helper and then on to the resolved target. getURL builds
 * the absolute form that equals and both serialize methods use.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.Classifier;
import com.ibm.mof.mof13.MofClass;
import com.ibm.mof.mof13.XMIReference;
import com.ibm.mof.mof13.ref.RefObject;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;
import com.ibm.xmi.xmi11temp.IBMXMIDocument;
import com.ibm.xmi.xmi11temp.XMIDocument;
import com.ibm.xmi.xmi11temp.XMISerializer;
import com.ibm.xmi.xmi11temp.impl.URL;

import java.util.Enumeration;

public class XMIReferenceImpl extends RefObjectExtnImpl
       implements XMIReference
{


  // Marks a target that has not been resolved yet
  static RefObjectExtnImpl nil = new RefObjectExtnImpl();

  /**
   * Compared by identity with nil in getTarget, so whatever the lookup returns, even null, is kept
   * and not looked up again.
   */
  RefObjectExtnImpl target = nil;

  Classifier targetType;

  String urlString;

  /**
   * Only setOwner writes this and only getOwner reads it within this class.
   */
  MOFAttributeSetting owner;


  public XMIReferenceImpl(ClassifierExtnImpl targetType)
  {
    super();
    this.targetType = targetType;
  }

  /**
   * This constructor does not assign targetType, so getMOFType and getMetaObject return null until
   * setMetaObject is called.
   */
  public XMIReferenceImpl(String ref, XMIDocument containingDocument)
  {
    this.urlString = ref;
    setXMIDocument(containingDocument);
  }

  /**
   * Binds this reference as the setting's subject and registers it through the helper as a many-
   * or single-valued setting. It then applies a second setting for the same feature, carrying the
   * original setting's object, to the resolved target, which forces the URL to be looked up here.
   */
  public void apply(MOFAttributeSetting setting)
  {
    setting.setSubject(this);
    StructuralFeatureHelperImpl helper = ((Helpee) setting.getMetaObject()).getHelper();

    if (helper.isMany())
      helper.primApplyMultiValuedAttributeSetting(this, setting);
    else
      helper.primApplySingleValuedAttributeSetting(this, setting);

    // A second setting is needed because the first now has this reference, not the target, as its
    // subject.
    MOFAttributeSetting newAttrSetting = ((IBMXMIDocument) setting.getXMIDocument()).newAttributeSetting(setting.getMetaObject());

    newAttrSetting.setObject(setting.primGetObject());
    ((RefObjectExtnImpl) getTarget()).apply(newAttrSetting);
  }


  /**
   * Two references are equal when their absolute URLs from getURL match, so a relative and an
   * absolute spelling of the same location compare equal.
   */
  public boolean equals (Object other)
  {
    if (other instanceof XMIReference)
    {
      return getURL().equals(((XMIReferenceImpl) other).getURL());
    }
    return false;
  }

  public Classifier getMOFType()
  {

    return targetType;
  }

  public RefObject getMetaObject()
  {
    return targetType;
  }

  MOFAttributeSetting getOwner()
  {
    return owner;
  }

  public RefObject getTarget()
  {
    // Resolve the referenced object lazily on first access
    if (target == nil)
      target = (RefObjectExtnImpl) (((IBMXMIDocument)getXMIDocument()).getMOFObject(urlString));
    return target;
  }

  /**
   * With document URL a.xmi and a urlString whose parsed namespace is null or the
   * ?defaultDocumentURL? placeholder, the result is a.xmi#urlString. Any other namespace returns
   * urlString unchanged, as does a null document URL.
   */
  public String getURL()
  {
    String docURL = getXMIDocument().getDocumentURL();
    if (docURL == null) return urlString;
    URL asURL = new URL(urlString);
    // References without their own document part are relative to the containing document
    if ((asURL.namespaceName == null) || (asURL.namespaceName.equals("?defaultDocumentURL?")))
      return docURL+"#"+urlString;
    else
      return urlString;
  }

  public boolean refIsInstanceOf(RefObject ofType, boolean strict)
  {
    return getTarget().refIsInstanceOf(ofType, strict);
  }

  /**
   * Registers this reference through the helper, using replace for many-valued features and apply
   * for single-valued ones. It then moves the same setting's subject to the resolved target and
   * applies it there.
   */
  public void replace(MOFAttributeSetting setting)
  {
    StructuralFeatureHelperImpl helper = ((Helpee) setting.getMetaObject()).getHelper();

    if (helper.isMany())
      helper.primReplaceMultiValuedAttributeSetting(this, setting);
    else
      helper.primApplySingleValuedAttributeSetting(this, setting);

    setting.setSubject((RefObjectExtnImpl) getTarget());
    setting.apply();
  }

  /**
   * Writes one XMI reference element, tagged by the MOF type and carrying the absolute URL. The
   * last argument tells the serializer whether attribute settings follow, and each setting is then
   * serialized under the returned node.
   */
  public void serializeAsObject(XMISerializer serializer, Object node)
  {
    IBMXMIDocument document = (IBMXMIDocument) getXMIDocument();
    Enumeration attrSettings = getAttributeSettings();
    Object newnode = serializer.serializeXMIReference(null, document.getXMITag    (getMOFType(), serializer), getURL(), node, attrSettings.hasMoreElements());
    while (attrSettings.hasMoreElements())
      ((MOFAttributeSetting)  attrSettings.nextElement()).serializeAsSetting(serializer, newnode );
  }

  /**
   * Writes the same reference element but always passes false and skips any attribute settings.
   */
  public void serializeAsXMIReference(XMISerializer serializer, Object node)
  {
    serializer.serializeXMIReference(null, ((IBMXMIDocument) getXMIDocument()).getXMITag(getMOFType(), serializer), getURL(), node, false);
  }




  /**
   * The setting's value becomes this reference itself, not its resolved target.
   */
  public void setAttributeValueFromPrototype(MOFAttributeSetting attrSetting)
  {
    attrSetting.setObject(this);
  }

  public void setMetaObject(MofClass MOFType)
  {
    targetType = MOFType;
  }

  void setOwner(MOFAttributeSetting owningAttribute)
  {
    owner = owningAttribute;
  }

  public void setURL(String in)
  {
    urlString = in;
  }

  public String toString ()
  {
    return "MOFReference('" + urlString + "')";
  }

}
