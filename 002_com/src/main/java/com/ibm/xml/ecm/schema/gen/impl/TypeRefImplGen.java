/*
 * Adds no state of its own. Each of the four applied and canceled callbacks passes its arguments
 * unchanged to the ReferenceImpl superclass, so settings on this type are handled entirely there.
 */
package com.ibm.xml.ecm.schema.gen.impl;

public abstract class TypeRefImplGen extends  com.ibm.xml.ecm.schema.impl.ReferenceImpl  implements com.ibm.xml.ecm.schema.gen.TypeRefGen
{

  // Default constructor

  protected TypeRefImplGen()
  {
    super();

  }

  public void applied(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting theSetting)
  {
    super.applied(theSetting);
  }

  public void canceled(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting theSetting)
  {
    super.canceled(theSetting);
  }

  public void applied(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting theSetting, int theIndex, com.ibm.mof.mof13.extn.impl.MOFAttributeSetting theOrderedContext)
  {
    super.applied(theSetting, theIndex, theOrderedContext);
  }

  public void canceled(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting theSetting, int theIndex)
  {
    super.canceled(theSetting, theIndex);
  }

}
