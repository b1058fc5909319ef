/*
 * A model element whose name is written through the generic setValue under the element-name
 * attribute. The applied callback copies applied settings for the name and for the container role
 * into the inherited _name and _container fields, so the plain getters reflect values that were
 * set generically.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.MofClass;
import com.ibm.mof.mof13.Namespace;
import com.ibm.mof.mof13.extn.ModelElementExtn;
import com.ibm.mof.mof13.extn.TypedElementExtn;
import com.ibm.xmi.xmi11temp.XMIDocument;

public class ModelElementExtnImpl
  extends ModelElementGenImpl
  implements ModelElementExtn
{
  public ModelElementExtnImpl() {}

  public ModelElementExtnImpl(XMIDocument xmiDocument, MofClass mofClass, String id)
  {
    super(xmiDocument,mofClass,id);
    // The id also serves as the element's first name.
    setName(id);
  }

  public void setName(String str) {
    // Unlike the field setter it overrides, this does not assign _name; applied fills _name.
    setValue(MOFConstants.mofElementNameAttr, str);
  }

  /****************************************************************
   Callback from MOFAttributeSetting when a setting is applied
   ****************************************************************/

  public void applied(MOFAttributeSetting setting)
  {
    // The superclass callback runs first, and then the name and container settings are copied into
    // the fields.
    super.applied(setting);
    TypedElementExtn mofAttribute = setting.getMetaObject();
    if( mofAttribute == MOFConstants.mofElementNameAttr) {
      _name = (String) setting.getObject();
    } else if ( mofAttribute == MOFConstants.mofModelElementContainerRole) {
      _container = (Namespace)setting.getObject();
    }
  }

}
