package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.extn.TypedElementExtn;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;
import com.ibm.xmi.xmi11temp.XMIDocument;

public class ManyLinkHelper
  extends LinkHelperImpl
{
  public ManyLinkHelper(TypedElementExtn sf) {
    super(sf);
  }

  /**
   * The opposite end is updated only when the local apply reports true.
   */
  public void apply( MOFAttributeSetting obe)
  {
    if ( primApply(obe) ) {
      askInverseToApply(obe);
    }
  }

  public void apply( MOFAttributeSetting obe, int whichValue, boolean replace) {
    // The old inverse is cancelled before the local write, and the new inverse is applied only if
    // that write reports true.
    if (replace) {
      // cancel old reverse link
      askInverseToCancel(obe);
    }
    if (primApplyMultiValuedAttributeSetting(obe.getSubject(),obe, whichValue, replace)) {
      askInverseToApply(obe);
    }
  }

  /**
   * Makes no askInverse call itself, so applying from the other end does not bounce back to it.
   */
  public void applyInverse(XMIDocument d, Object obj, Object value) {
   primApply(d,obj,value);
  }

  /**
   * The inverse is cancelled before the local setting is removed.
   */
  public void cancel( MOFAttributeSetting obe) {
    askInverseToCancel(obe);
    primCancel(obe);
  }

  public void cancel( MOFAttributeSetting obe, int whichValue) {
    askInverseToCancel(obe);
    primRemoveAttributeSetting(obe.getSubject(),obe, whichValue);
  }

  /**
   * Only a navigable end holds a stored value to remove; for other ends this does nothing.
   * structuralFeature must be an AssociationEndExtnImpl.
   */
  public void cancelInverse(Object subj, Object obj) {
    AssociationEndExtnImpl otherAssocEnd = (AssociationEndExtnImpl) structuralFeature;
    if (otherAssocEnd.isNavigable()) {
      primCancel(subj,obj);
    }
  }

  public Object getValueIn( RefObjectExtnImpl subject ) {
    return primGetMultiValuedAttributeSetting(subject,structuralFeature);
  }

  public boolean primApply(MOFAttributeSetting obe)
  {
    return primApplyMultiValuedAttributeSetting(obe.getSubject(), obe);
  }

  public void primCancel(MOFAttributeSetting obe)
  {
    primRemoveAttributeSetting(obe.getSubject(),obe.getMetaObject(),obe.getObject());
  }

  public void primCancel(Object subj, Object obj)
  {
    primRemoveAttributeSetting((RefObjectExtnImpl) subj,structuralFeature, obj);
  }

  public void primReplace(MOFAttributeSetting obe) {
    primReplaceMultiValuedAttributeSetting(obe.getSubject(),obe);
  }

  public void removeValue(RefObjectExtnImpl subject) {
    primRemoveMultiValuedAttributeSetting(subject,structuralFeature);
  }

  /**
   * The inverse is applied after the local replace, whatever that replace did.
   */
  public void replace(MOFAttributeSetting obe)
  {
    primReplace(obe);
    askInverseToApply(obe);
  }

}
