/*
 * Caches the attributes of a global element declaration: two flags, a value string, an enumerated
 * value constraint, a type spec, a substitution reference, and three multi-valued lists of
 * identity constraints, final entries and block entries. Setters and the add and remove methods
 * never touch these fields; they call the inherited setValue or removeValue, or
 * MOFTypedObjectSupport.setEnumValue. The fields change only inside the four applied and canceled
 * callbacks. Each callback runs the superclass first, matches the setting's meta-object by
 * identity against this class's keys, updates one field and returns. Single-valued fields are
 * replaced or reset, while the three arrays are rebuilt through MOFTypedObjectSupport helpers.
 */
package com.ibm.xml.ecm.schema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFEnumValue;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;
import com.ibm.xml.ecm.schema.BlockElement;
import com.ibm.xml.ecm.schema.ElementRef;
import com.ibm.xml.ecm.schema.FinalElement;
import com.ibm.xml.ecm.schema.IdentityConstraint;
import com.ibm.xml.ecm.schema.TypeSpec;
import com.ibm.xml.ecm.schema.gen.GlobalElementDeclGen;
import com.ibm.xml.ecm.schema.impl.TopComponentImpl;

  public abstract class GlobalElementDeclImplGen extends TopComponentImpl implements GlobalElementDeclGen {
    public static final String copyright = "Licensed Materials - Property of IBM " + "(C) Copyright IBM Corp. 2000, 2001, 2002 " + "   All Rights Reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Canceled writes these same initial values back, so an attribute that was never set reads the
     * same as one whose setting was canceled.
     */
    protected boolean fabstract = false;
    protected boolean fnillable = false;
    protected String fvalue = null;
    /**
     * Number of the value-constraint enum, taken from MOFEnumValue.getNumber in applied; 0 both
     * before any setting and after a cancel.
     */
    protected int fvalueConstraint = 0;
    /**
     * The list attributes start as zero-length arrays, so the list methods return an empty array
     * instead of null before anything is added.
     */
    protected IdentityConstraint[] fidentityConstraint = new IdentityConstraint[0];
    protected TypeSpec ftypeSpec;
    protected ElementRef fsubstitutionAffiliation;
    protected FinalElement[] ffinal = new FinalElement[0];
    protected BlockElement[] fblock = new BlockElement[0];

    protected GlobalElementDeclImplGen()
    {
      super();
    }

    public boolean isAbstract()
    {
      return this.fabstract;
    }

    public void setAbstract(boolean value)
    {
      // The flag is boxed so it can travel as the setting's object; applied casts it back to
      // Boolean and unboxes it with booleanValue.
      setValue(FactoryImplGen.GlobalElementDecl_abstract, new Boolean(value));
    }

    public boolean isNillable()
    {
      return this.fnillable;
    }

    public void setNillable(boolean value)
    {
      setValue(FactoryImplGen.GlobalElementDecl_nillable, new Boolean(value));
    }

    public String getValue()
    {
      return this.fvalue;
    }

    /**
     * This one-argument setValue is the attribute setter; the two-argument call inside it is the
     * inherited framework method keyed by the value meta-object, so it is not a recursive call.
     */
    public void setValue(String value)
    {
      setValue(FactoryImplGen.GlobalElementDecl_value, value);
    }

    public int getValueConstraint()
    {
      return this.fvalueConstraint;
    }

    public void setValueConstraint(int value)
    {
      MOFTypedObjectSupport.setEnumValue(this, FactoryImplGen.GlobalElementDecl_valueConstraint, value);
    }

    public IdentityConstraint[] listIdentityConstraint()
    {
      // Returns the cached array itself, not a copy; later callbacks assign the field to the array
      // the MOFTypedObjectSupport helpers return, so a caller holding the old array does not see
      // those changes through it.
      return this.fidentityConstraint;
    }

    public void addIdentityConstraint(IdentityConstraint value)
    {
      // Adding uses the same setValue call as the single-valued setters; the difference lies in
      // applied, which adds the value to the array for this key instead of replacing a field.
      setValue(FactoryImplGen.GlobalElementDecl_identityConstraint, value);
    }

    public void removeIdentityConstraint(IdentityConstraint value)
    {
      // The cached array loses the entry only once a canceled callback runs for this key.
      removeValue(FactoryImplGen.GlobalElementDecl_identityConstraint, value);
    }

    public TypeSpec getTypeSpec()
    {
      return this.ftypeSpec;
    }

    public void setTypeSpec(TypeSpec value)
    {
      setValue(FactoryImplGen.GlobalElementDecl_typeSpec, value);
    }

    public ElementRef getSubstitutionAffiliation()
    {
      return this.fsubstitutionAffiliation;
    }

    public void setSubstitutionAffiliation(ElementRef value)
    {
      setValue(FactoryImplGen.GlobalElementDecl_substitutionAffiliation, value);
    }

    public FinalElement[] listFinal()
    {
      return this.ffinal;
    }

    public void addFinal(FinalElement value)
    {
      // Same pattern as addIdentityConstraint: listFinal reflects the value only after applied
      // handles the final key.
      setValue(FactoryImplGen.GlobalElementDecl_final, value);
    }

    public void removeFinal(FinalElement value)
    {
      removeValue(FactoryImplGen.GlobalElementDecl_final, value);
    }

    public BlockElement[] listBlock()
    {
      return this.fblock;
    }

    public void addBlock(BlockElement value)
    {
      setValue(FactoryImplGen.GlobalElementDecl_block, value);
    }

    public void removeBlock(BlockElement value)
    {
      // Same pattern as removeIdentityConstraint: the block array changes only in a canceled
      // callback.
      removeValue(FactoryImplGen.GlobalElementDecl_block, value);
    }

    public void applied(MOFAttributeSetting setting)
    {
      super.applied(setting);

      // Keys are tested by reference in a fixed order, and the first match updates its field and
      // returns; a setting that matches no key leaves every field as it was once super has run.
      if ( setting.getMetaObject() == FactoryImplGen.GlobalElementDecl_abstract )
      {
        // The cast and unboxing assume a non-null Boolean under this key; anything else throws
        // here.
        this.fabstract = ((Boolean) setting.getObject()).booleanValue();
        return;
      }

      if ( setting.getMetaObject() == FactoryImplGen.GlobalElementDecl_nillable )
      {
        this.fnillable = ((Boolean) setting.getObject()).booleanValue();
        return;
      }

      if ( setting.getMetaObject() == FactoryImplGen.GlobalElementDecl_value )
      {
        this.fvalue = (String) setting.getObject();
        return;
      }

      if ( setting.getMetaObject() == FactoryImplGen.GlobalElementDecl_valueConstraint )
      {
        this.fvalueConstraint = ((MOFEnumValue) setting.getObject()).getNumber();
        return;
      }

      if ( setting.getMetaObject() == FactoryImplGen.GlobalElementDecl_identityConstraint )
      {
        // The helper receives the current array, the setting's object and the element class, and
        // its result, cast to IdentityConstraint[], becomes the new cached list.
        this.fidentityConstraint = (IdentityConstraint[])MOFTypedObjectSupport.appendToArray(this.fidentityConstraint, setting.getObject(), IdentityConstraint.class);
        return;
      }

      if ( setting.getMetaObject() == FactoryImplGen.GlobalElementDecl_typeSpec )
      {
        this.ftypeSpec = (TypeSpec) setting.getObject();
        return;
      }

      if ( setting.getMetaObject() == FactoryImplGen.GlobalElementDecl_substitutionAffiliation )
      {
        this.fsubstitutionAffiliation = (ElementRef) setting.getObject();
        return;
      }

      if ( setting.getMetaObject() == FactoryImplGen.GlobalElementDecl_final )
      {
        this.ffinal = (FinalElement[])MOFTypedObjectSupport.appendToArray(this.ffinal, setting.getObject(), FinalElement.class);
        return;
      }

      if ( setting.getMetaObject() == FactoryImplGen.GlobalElementDecl_block )
      {
        this.fblock = (BlockElement[])MOFTypedObjectSupport.appendToArray(this.fblock, setting.getObject(), BlockElement.class);
        return;
      }
    }

    public void canceled(MOFAttributeSetting setting)
    {
      super.canceled(setting);

      // In the plain cancel, single-valued fields go back to their initial defaults and list
      // entries are removed by value, using the setting's object to find them.
      if ( setting.getMetaObject() == FactoryImplGen.GlobalElementDecl_abstract )
      {
        this.fabstract = false;
        return;
      }

      if ( setting.getMetaObject() == FactoryImplGen.GlobalElementDecl_nillable )
      {
        this.fnillable = false;
        return;
      }

      if ( setting.getMetaObject() == FactoryImplGen.GlobalElementDecl_value )
      {
        this.fvalue = null;
        return;
      }

      if ( setting.getMetaObject() == FactoryImplGen.GlobalElementDecl_valueConstraint )
      {
        this.fvalueConstraint = 0;
        return;
      }

      if ( setting.getMetaObject() == FactoryImplGen.GlobalElementDecl_identityConstraint )
      {
        // Removal by the setting's object, unlike the indexed canceled below, which removes by
        // position.
        this.fidentityConstraint = (IdentityConstraint[])MOFTypedObjectSupport.removeFromArray(this.fidentityConstraint, setting.getObject(), IdentityConstraint.class);
        return;
      }

      if ( setting.getMetaObject() == FactoryImplGen.GlobalElementDecl_typeSpec )
      {
        this.ftypeSpec = null;
        return;
      }

      if ( setting.getMetaObject() == FactoryImplGen.GlobalElementDecl_substitutionAffiliation )
      {
        this.fsubstitutionAffiliation = null;
        return;
      }

      if ( setting.getMetaObject() == FactoryImplGen.GlobalElementDecl_final )
      {
        this.ffinal = (FinalElement[])MOFTypedObjectSupport.removeFromArray(this.ffinal, setting.getObject(), FinalElement.class);
        return;
      }

      if ( setting.getMetaObject() == FactoryImplGen.GlobalElementDecl_block )
      {
        this.fblock = (BlockElement[])MOFTypedObjectSupport.removeFromArray(this.fblock, setting.getObject(), BlockElement.class);
        return;
      }
    }

    /**
     * In this indexed form, i is a position within a multi-valued attribute and setting2 is only
     * tested for null; single-valued keys ignore both and behave as in the plain applied.
     */
    public void applied(MOFAttributeSetting setting, int i, MOFAttributeSetting setting2)
    {
      super.applied(setting, i, setting2);

      if ( setting.getMetaObject() == FactoryImplGen.GlobalElementDecl_abstract )
      {
        this.fabstract = ((Boolean) setting.getObject()).booleanValue();
        return;
      }

      if ( setting.getMetaObject() == FactoryImplGen.GlobalElementDecl_nillable )
      {
        this.fnillable = ((Boolean) setting.getObject()).booleanValue();
        return;
      }

      if ( setting.getMetaObject() == FactoryImplGen.GlobalElementDecl_value )
      {
        this.fvalue = (String) setting.getObject();
        return;
      }

      if ( setting.getMetaObject() == FactoryImplGen.GlobalElementDecl_valueConstraint )
      {
        this.fvalueConstraint = ((MOFEnumValue) setting.getObject()).getNumber();
        return;
      }

      if ( setting.getMetaObject() == FactoryImplGen.GlobalElementDecl_identityConstraint )
      {
        // insertToArrayAt gets the position i and a flag that is true only when setting2 is
        // non-null; its result replaces the cached array.
        this.fidentityConstraint = (IdentityConstraint[])MOFTypedObjectSupport.insertToArrayAt(this.fidentityConstraint, setting.getObject(), i, setting2!=null, IdentityConstraint.class);
        return;
      }

      if ( setting.getMetaObject() == FactoryImplGen.GlobalElementDecl_typeSpec )
      {
        this.ftypeSpec = (TypeSpec) setting.getObject();
        return;
      }

      if ( setting.getMetaObject() == FactoryImplGen.GlobalElementDecl_substitutionAffiliation )
      {
        this.fsubstitutionAffiliation = (ElementRef) setting.getObject();
        return;
      }

      if ( setting.getMetaObject() == FactoryImplGen.GlobalElementDecl_final )
      {
        // The final list is handled the same way, with i and the setting2 flag passed through
        // unchanged.
        this.ffinal = (FinalElement[])MOFTypedObjectSupport.insertToArrayAt(this.ffinal, setting.getObject(), i, setting2!=null, FinalElement.class);
        return;
      }

      if ( setting.getMetaObject() == FactoryImplGen.GlobalElementDecl_block )
      {
        this.fblock = (BlockElement[])MOFTypedObjectSupport.insertToArrayAt(this.fblock, setting.getObject(), i, setting2!=null, BlockElement.class);
        return;
      }
    }

    /**
     * Here list entries are removed by position i, not by looking up the setting's object, so i is
     * taken as an index into the current cached array.
     */
    public void canceled(MOFAttributeSetting setting, int i)
    {
      super.canceled(setting, i);

      if ( setting.getMetaObject() == FactoryImplGen.GlobalElementDecl_abstract )
      {
        this.fabstract = false;
        return;
      }

      if ( setting.getMetaObject() == FactoryImplGen.GlobalElementDecl_nillable )
      {
        this.fnillable = false;
        return;
      }

      if ( setting.getMetaObject() == FactoryImplGen.GlobalElementDecl_value )
      {
        this.fvalue = null;
        return;
      }

      if ( setting.getMetaObject() == FactoryImplGen.GlobalElementDecl_valueConstraint )
      {
        this.fvalueConstraint = 0;
        return;
      }

      if ( setting.getMetaObject() == FactoryImplGen.GlobalElementDecl_identityConstraint )
      {
        // Removes by index, using the same element class so that the result can be cast back to
        // IdentityConstraint[].
        this.fidentityConstraint = (IdentityConstraint[])MOFTypedObjectSupport.removeFromArray(this.fidentityConstraint, i, IdentityConstraint.class);
        return;
      }

      if ( setting.getMetaObject() == FactoryImplGen.GlobalElementDecl_typeSpec )
      {
        this.ftypeSpec = null;
        return;
      }

      if ( setting.getMetaObject() == FactoryImplGen.GlobalElementDecl_substitutionAffiliation )
      {
        this.fsubstitutionAffiliation = null;
        return;
      }

      if ( setting.getMetaObject() == FactoryImplGen.GlobalElementDecl_final )
      {
        this.ffinal = (FinalElement[])MOFTypedObjectSupport.removeFromArray(this.ffinal, i, FinalElement.class);
        return;
      }

      if ( setting.getMetaObject() == FactoryImplGen.GlobalElementDecl_block )
      {
        // Block entries are removed by index like the other two lists; if no key matches, the
        // method ends without changing any field.
        this.fblock = (BlockElement[])MOFTypedObjectSupport.removeFromArray(this.fblock, i, BlockElement.class);
        return;
      }
    }

  }
