/*
 * Helper for an association end that holds many values, keeping both ends of a link in step. apply
 * and replace change this end and then ask the inverse end to apply, and cancel asks the inverse
 * end to cancel before removing locally. applyInverse and cancelInverse are what the other end
 * calls, and they change only this side, so the two ends do not keep calling each other.
 */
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

  public void apply( MOFAttributeSetting setting)
  {
    // The inverse end is told only when primApply returns true.
    if ( primApply(setting) ) {
      askInverseToApply(setting);
    }
  }

  public void apply( MOFAttributeSetting setting, int whichValue, boolean replace) {
    if (replace) {
      // cancel old reverse link
      askInverseToCancel(setting);
    }
    // whichValue gives the position. The inverse end is asked to apply only when the local
    // primitive returns true.
    if (primApplyMultiValuedAttributeSetting(setting.getSubject(),setting, whichValue, replace)) {
      askInverseToApply(setting);
    }
  }

  public void applyInverse(XMIDocument d, Object obj, Object value) {
   primApply(d,obj,value);
  }

  public void cancel( MOFAttributeSetting setting) {
    // The inverse end is cancelled first, while the setting still describes the link being
    // removed.
    askInverseToCancel(setting);
    primCancel(setting);
  }

  public void cancel( MOFAttributeSetting setting, int whichValue) {
    askInverseToCancel(setting);
    // Removes only the value at position whichValue on this end.
    primRemoveAttributeSetting(setting.getSubject(),setting, whichValue);
  }

  public void cancelInverse(Object subj, Object obj) {
    // structuralFeature is cast to AssociationEndExtnImpl. An end that is not navigable removes
    // nothing here.
    AssociationEndExtnImpl otherAssocEnd = (AssociationEndExtnImpl) structuralFeature;
    if (otherAssocEnd.isNavigable()) {
      primCancel(subj,obj);
    }
  }

  public Object getValueIn( RefObjectExtnImpl subject ) {
    return primGetMultiValuedAttributeSetting(subject,structuralFeature);
  }

  public boolean primApply(MOFAttributeSetting setting)
  {
    return primApplyMultiValuedAttributeSetting(setting.getSubject(), setting);
  }

  public void primCancel(MOFAttributeSetting setting)
  {
    // Removes the value by matching subject, feature and linked object.
    primRemoveAttributeSetting(setting.getSubject(),setting.getMetaObject(),setting.getObject());
  }

  public void primCancel(Object subj, Object obj)
  {
    primRemoveAttributeSetting((RefObjectExtnImpl) subj,structuralFeature, obj);
  }

  public void primReplace(MOFAttributeSetting setting) {
    primReplaceMultiValuedAttributeSetting(setting.getSubject(),setting);
  }

  public void removeValue(RefObjectExtnImpl subject) {
    primRemoveMultiValuedAttributeSetting(subject,structuralFeature);
  }

  public void replace(MOFAttributeSetting setting)
  {
    primReplace(setting);
    // Unlike apply, this asks the inverse end to apply without checking a result, and it does not
    // cancel the inverse end first.
    askInverseToApply(setting);
  }

}
