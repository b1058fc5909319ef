/*
 * Holds a complex type definition's abstract flag, content spec and two lists of final and block
 * elements as cached fields. Setters and add/remove methods do not write those fields; they pass a
 * FactoryImplGen meta-object and value to setValue or removeValue. The fields change only in the
 * applied and canceled callbacks. Those callbacks match the setting's meta-object by reference and
 * grow, shrink or replace the cached value, with the indexed forms working by position.
 */
package com.ibm.xml.ecm.schema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;

public abstract class ComplexTypeDefImplGen extends com.ibm.xml.ecm.schema.impl.TopComponentImpl implements com.ibm.xml.ecm.schema.gen.ComplexTypeDefGen
{
  public static final String copyright = "Licensed Materials - Property of Example Corp (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  /**
   * Cached abstract flag; false both at start and after its setting is canceled.
   */
  protected boolean fabstract = false;
  /**
   * Cached content spec; null until a setting for it is applied and again after cancel.
   */
  protected com.ibm.xml.ecm.schema.ComplexTypeSpec fcomplexTypeSpec;
  /**
   * Starts as a zero-length array rather than null, so listFinal has something to return before
   * any final value is added.
   */
  protected com.ibm.xml.ecm.schema.FinalElement[] ffinal = new com.ibm.xml.ecm.schema.FinalElement[0] ;
  /**
   * Starts empty like ffinal and is rebuilt the same way for block values.
   */
  protected com.ibm.xml.ecm.schema.BlockElement[] fblock = new com.ibm.xml.ecm.schema.BlockElement[0] ;

  protected ComplexTypeDefImplGen()
  {
  }

  public boolean isAbstract()
  {
    return this.fabstract;
  }

  public void setAbstract(boolean newValue)
  {
    // The boolean is boxed for setValue; fabstract itself is assigned only inside the applied and
    // canceled callbacks below.
    this.setValue(FactoryImplGen.ComplexTypeDef_abstract , new Boolean(newValue));
  }

  public com.ibm.xml.ecm.schema.ComplexTypeSpec getComplexTypeSpec()
  {
    return this.fcomplexTypeSpec;
  }

  public void setComplexTypeSpec(com.ibm.xml.ecm.schema.ComplexTypeSpec newValue)
  {
    this.setValue(FactoryImplGen.ComplexTypeDef_complexTypeSpec , newValue);
  }

  public com.ibm.xml.ecm.schema.FinalElement[] listFinal()
  {
    // Returns the field's own array reference, so writing into the result changes this object's
    // cached list.
    return this.ffinal;
  }

  public void addFinal(com.ibm.xml.ecm.schema.FinalElement newValue)
  {
    // Uses the multi-valued final meta-object; the array grows in applied through appendToArray,
    // not here.
    this.setValue(FactoryImplGen.ComplexTypeDef_final , newValue);
  }

  public void removeFinal(com.ibm.xml.ecm.schema.FinalElement oldValue)
  {
    // Removes by value; the matching canceled branch drops that object from ffinal.
    this.removeValue(FactoryImplGen.ComplexTypeDef_final , oldValue);
  }

  public com.ibm.xml.ecm.schema.BlockElement[] listBlock()
  {
    return this.fblock;
  }

  public void addBlock(com.ibm.xml.ecm.schema.BlockElement newValue)
  {
    this.setValue(FactoryImplGen.ComplexTypeDef_block , newValue);
  }

  public void removeBlock(com.ibm.xml.ecm.schema.BlockElement oldValue)
  {
    this.removeValue(FactoryImplGen.ComplexTypeDef_block , oldValue);
  }

  public void applied(MOFAttributeSetting setting)
  {
    // Superclass handling runs first, then the meta-object is compared by identity; a setting for
    // any other attribute matches no branch and leaves these fields alone.
    super.applied(setting);

    if (setting.getMetaObject() == FactoryImplGen.ComplexTypeDef_abstract) 
    {
      // Unboxes the Boolean built by setAbstract, so setAbstract(true) ends with fabstract true.
      this.fabstract = ((Boolean)setting.getObject()).booleanValue();
    }
    else if (setting.getMetaObject() == FactoryImplGen.ComplexTypeDef_complexTypeSpec) 
    {
      this.fcomplexTypeSpec = (com.ibm.xml.ecm.schema.ComplexTypeSpec)setting.getObject();
    }
    else if (setting.getMetaObject() == FactoryImplGen.ComplexTypeDef_final) 
    {
      // The returned array replaces ffinal.
      this.ffinal = (com.ibm.xml.ecm.schema.FinalElement[])MOFTypedObjectSupport.appendToArray(this.ffinal, setting.getObject(), com.ibm.xml.ecm.schema.FinalElement.class);
    }
    else if (setting.getMetaObject() == FactoryImplGen.ComplexTypeDef_block) 
    {
      this.fblock = (com.ibm.xml.ecm.schema.BlockElement[])MOFTypedObjectSupport.appendToArray(this.fblock, setting.getObject(), com.ibm.xml.ecm.schema.BlockElement.class);
    }
    
  }

  public void canceled(MOFAttributeSetting setting)
  {
    // Each branch restores the field's starting default: false, null, or the array minus the
    // cancelled value.
    super.canceled(setting);

    if (setting.getMetaObject() == FactoryImplGen.ComplexTypeDef_abstract) 
    {
      this.fabstract = false;
    }
    else if (setting.getMetaObject() == FactoryImplGen.ComplexTypeDef_complexTypeSpec) 
    {
      this.fcomplexTypeSpec = null;
    }
    else if (setting.getMetaObject() == FactoryImplGen.ComplexTypeDef_final) 
    {
      // The whole-value cancel finds the entry by the setting's object, not by position.
      this.ffinal = (com.ibm.xml.ecm.schema.FinalElement[])MOFTypedObjectSupport.removeFromArray(this.ffinal, setting.getObject(), com.ibm.xml.ecm.schema.FinalElement.class);
    }
    else if (setting.getMetaObject() == FactoryImplGen.ComplexTypeDef_block) 
    {
      this.fblock = (com.ibm.xml.ecm.schema.BlockElement[])MOFTypedObjectSupport.removeFromArray(this.fblock, setting.getObject(), com.ibm.xml.ecm.schema.BlockElement.class);
    }
    
  }

  /**
   * Positional form for list edits; single-valued attributes are set exactly as in the unindexed
   * applied.
   */
  public void applied(MOFAttributeSetting setting, int index, MOFAttributeSetting oldetting)
  {
    super.applied(setting, index, oldetting);

    if (setting.getMetaObject() == FactoryImplGen.ComplexTypeDef_abstract) 
    {
      this.fabstract = ((Boolean)setting.getObject()).booleanValue();
    }
    else if (setting.getMetaObject() == FactoryImplGen.ComplexTypeDef_complexTypeSpec) 
    {
      this.fcomplexTypeSpec = (com.ibm.xml.ecm.schema.ComplexTypeSpec)setting.getObject();
    }
    else if (setting.getMetaObject() == FactoryImplGen.ComplexTypeDef_final) 
    {
      // The fourth argument is true when oldetting is non-null, meaning an earlier setting is
      // displaced at index; for a plain insert, e.g. oldetting null at index 0, it is false.
      this.ffinal = (com.ibm.xml.ecm.schema.FinalElement[])MOFTypedObjectSupport.insertToArrayAt(this.ffinal, setting.getObject(), index, oldetting != null, com.ibm.xml.ecm.schema.FinalElement.class);
    }
    else if (setting.getMetaObject() == FactoryImplGen.ComplexTypeDef_block) 
    {
      this.fblock = (com.ibm.xml.ecm.schema.BlockElement[])MOFTypedObjectSupport.insertToArrayAt(this.fblock, setting.getObject(), index, oldetting != null, com.ibm.xml.ecm.schema.BlockElement.class);
    }
    
  }

  /**
   * Unlike the unindexed cancel, list entries are removed at the given index rather than by
   * matching the object; single-valued fields still reset to defaults.
   */
  public void canceled(MOFAttributeSetting setting, int index)
  {
    super.canceled(setting, index);

    if (setting.getMetaObject() == FactoryImplGen.ComplexTypeDef_abstract) 
    {
      this.fabstract = false;
    }
    else if (setting.getMetaObject() == FactoryImplGen.ComplexTypeDef_complexTypeSpec) 
    {
      this.fcomplexTypeSpec = null;
    }
    else if (setting.getMetaObject() == FactoryImplGen.ComplexTypeDef_final) 
    {
      this.ffinal = (com.ibm.xml.ecm.schema.FinalElement[])MOFTypedObjectSupport.removeFromArray(this.ffinal, index, com.ibm.xml.ecm.schema.FinalElement.class);
    }
    else if (setting.getMetaObject() == FactoryImplGen.ComplexTypeDef_block) 
    {
      this.fblock = (com.ibm.xml.ecm.schema.BlockElement[])MOFTypedObjectSupport.removeFromArray(this.fblock, index,com.ibm.xml.ecm.schema.BlockElement.class);
    }
    
  }

}
