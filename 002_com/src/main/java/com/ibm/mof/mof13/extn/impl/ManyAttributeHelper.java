package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.extn.TypedElementExtn;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;

/* Helper for multi-valued Attributes */

public class ManyAttributeHelper
  extends AttributeHelper
{
  public ManyAttributeHelper(TypedElementExtn sf) {
    super(sf);
  }

  /**
   * whichValue and replace are ignored; the setting is always applied through the two-argument
   * multi-valued path.
   */
  public void apply( MOFAttributeSetting obe, int whichValue, boolean replace) {
    primApplyMultiValuedAttributeSetting(obe.getSubject(),obe);
  }

  public Object getValueIn( RefObjectExtnImpl subject ) {
    return primGetMultiValuedAttributeSetting(subject, structuralFeature);
  }

  public void primCancel(MOFAttributeSetting obe) {
    primRemoveAttributeSetting(obe.getSubject(),obe);
  }

  public void removeValue(RefObjectExtnImpl subject) {
    primRemoveMultiValuedAttributeSetting(subject,structuralFeature);
  }

  public void replace( MOFAttributeSetting obe) {
    primReplaceMultiValuedAttributeSetting(obe.getSubject(),obe);
  }

}
