/*
 * A helper for multi-valued attributes: each method forwards to a multi-valued primitive in
 * AttributeHelper. It passes either the setting's subject with the setting, or the subject with
 * this helper's structural feature.
 */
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

  public void apply( MOFAttributeSetting setting, int whichValue, boolean replace) {
    // whichValue and replace are ignored, and the setting always goes through the two-argument
    // primitive.
    primApplyMultiValuedAttributeSetting(setting.getSubject(),setting);
  }

  public Object getValueIn( RefObjectExtnImpl subject ) {
    return primGetMultiValuedAttributeSetting(subject, structuralFeature);
  }

  public void primCancel(MOFAttributeSetting setting) {
    // Removes only this one setting from its subject.
    primRemoveAttributeSetting(setting.getSubject(),setting);
  }

  public void removeValue(RefObjectExtnImpl subject) {
    // Removes every value of this feature from the subject, not a single setting.
    primRemoveMultiValuedAttributeSetting(subject,structuralFeature);
  }

  public void replace( MOFAttributeSetting setting) {
    primReplaceMultiValuedAttributeSetting(setting.getSubject(),setting);
  }

}
