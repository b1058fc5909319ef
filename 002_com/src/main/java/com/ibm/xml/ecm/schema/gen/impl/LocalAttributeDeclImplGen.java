/*
 * Caches the properties of a local attribute declaration (its name, use, form qualification,
 * default, fixed value and datatype spec) in plain fields, so the getters can return them
 * directly. Setters never write those fields. Each one passes its value, keyed by a FactoryImplGen
 * meta-object constant, to the inherited setValue or to MOFTypedObjectSupport.setEnumValue. The
 * fields change only inside the applied and canceled handlers. Each handler first lets the
 * superclass handle the setting, then matches its meta-object by reference, and either copies the
 * value in or resets the field to its initial default. The positional handler pair behaves exactly
 * like the plain pair here, because every property in this class is single-valued.
 */
package com.ibm.xml.ecm.schema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFEnumValue;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;
import com.ibm.xml.ecm.schema.DatatypeSpec;
import com.ibm.xml.ecm.schema.gen.LocalAttributeDeclGen;
import com.ibm.xml.ecm.schema.impl.LocalComponentImpl;

/**
  * <p>Implementation (partial) for the metamodel class LocalAttributeDecl.</p>
  * <p>Implementation of {@link com.ibm.xml.ecm.schema.gen.LocalAttributeDeclGen}.</p>
  */

public abstract class LocalAttributeDeclImplGen extends LocalComponentImpl implements LocalAttributeDeclGen
{
    // Attributes
    /**
      * Storage for attribute {@link com.ibm.xml.ecm.schema.gen.LocalAttributeDeclGen#getNCName <code>NCName</code>}. 
      */
    protected String fNCName = null;
    /**
      * Storage for attribute {@link com.ibm.xml.ecm.schema.gen.LocalAttributeDeclGen#getUse <code>use</code>}. 
      */
    protected int fuse = 0;
    /**
      * Storage for attribute {@link com.ibm.xml.ecm.schema.gen.LocalAttributeDeclGen#isFormQualified <code>formQualified</code>}. 
      */
    protected boolean fformQualified = false;
    /**
      * Storage for attribute {@link com.ibm.xml.ecm.schema.gen.LocalAttributeDeclGen#getDefault <code>default</code>}. 
      */
    protected String fdefault = null;
    /**
      * Storage for attribute {@link com.ibm.xml.ecm.schema.gen.LocalAttributeDeclGen#getFixed <code>fixed</code>}. 
      */
    protected String ffixed = null;
    /**
      * Storage for attribute {@link com.ibm.xml.ecm.schema.gen.LocalAttributeDeclGen#getDatatypeSpec <code>datatypeSpec</code>}. 
      */
    protected DatatypeSpec fdatatypeSpec;

    /**
      * Internal constructor.
      */

    protected LocalAttributeDeclImplGen()
    {
        // Protected, so only subclasses create instances; every field starts unset (null, 0 or
        // false) until an applied handler fills it.
        super();
    }



    /**
      * <p>Return value of attribute {@link com.ibm.xml.ecm.schema.gen.LocalAttributeDeclGen#getNCName <code>NCName</code>}.</p>
      */
    public String getNCName()
    {
        // Returns the cached copy, which reflects only settings already delivered to applied; it
        // is null before any such setting and again after a cancel.
        return fNCName;
    }



    /**
      * <p>Assign value of attribute {@link com.ibm.xml.ecm.schema.gen.LocalAttributeDeclGen#getNCName <code>NCName</code>}.</p>
      */
    public void setNCName( String value )
    {
        // Does not touch fNCName; the field takes the value only when applied receives a setting
        // whose meta-object is LocalAttributeDecl_NCName.
        setValue( FactoryImplGen.LocalAttributeDecl_NCName, value );
    }



    /**
      * <p>Return value of attribute {@link com.ibm.xml.ecm.schema.gen.LocalAttributeDeclGen#getUse <code>use</code>}.</p>
      */
    public int getUse()
    {
        return fuse;
    }



    /**
      * <p>Assign value of attribute {@link com.ibm.xml.ecm.schema.gen.LocalAttributeDeclGen#getUse <code>use</code>}.</p>
      */
    public void setUse( int value )
    {
        // The int goes to setEnumValue rather than setValue, so the setting reaches applied as a
        // MOFEnumValue, not an Integer, and the field then holds that value's getNumber().
        MOFTypedObjectSupport.setEnumValue( this, FactoryImplGen.LocalAttributeDecl_use, value );
    }



    /**
      * <p>Return value of attribute {@link com.ibm.xml.ecm.schema.gen.LocalAttributeDeclGen#isFormQualified <code>formQualified</code>}.</p>
      */
    public boolean isFormQualified()
    {
        return fformQualified;
    }



    /**
      * <p>Assign value of attribute {@link com.ibm.xml.ecm.schema.gen.LocalAttributeDeclGen#isFormQualified <code>formQualified</code>}.</p>
      */
    public void setFormQualified( boolean value )
    {
        // Boxed because setValue takes an object; applied unboxes it again, so the setting's
        // object must be a Boolean for the cast there to succeed.
        setValue( FactoryImplGen.LocalAttributeDecl_formQualified, new Boolean( value ) );
    }



    /**
      * <p>Return value of attribute {@link com.ibm.xml.ecm.schema.gen.LocalAttributeDeclGen#getDefault <code>default</code>}.</p>
      */
    public String getDefault()
    {
        return fdefault;
    }



    /**
      * <p>Assign value of attribute {@link com.ibm.xml.ecm.schema.gen.LocalAttributeDeclGen#getDefault <code>default</code>}.</p>
      */
    public void setDefault( String value )
    {
        setValue( FactoryImplGen.LocalAttributeDecl_default, value );
    }



    /**
      * <p>Return value of attribute {@link com.ibm.xml.ecm.schema.gen.LocalAttributeDeclGen#getFixed <code>fixed</code>}.</p>
      */
    public String getFixed()
    {
        return ffixed;
    }



    /**
      * <p>Assign value of attribute {@link com.ibm.xml.ecm.schema.gen.LocalAttributeDeclGen#getFixed <code>fixed</code>}.</p>
      */
    public void setFixed( String value )
    {
        setValue( FactoryImplGen.LocalAttributeDecl_fixed, value );
    }



    /**
      * <p>Return value of attribute {@link com.ibm.xml.ecm.schema.gen.LocalAttributeDeclGen#getDatatypeSpec <code>datatypeSpec</code>}.</p>
      */
    public DatatypeSpec getDatatypeSpec()
    {
        return fdatatypeSpec;
    }



    /**
      * <p>Assign value of attribute {@link com.ibm.xml.ecm.schema.gen.LocalAttributeDeclGen#getDatatypeSpec <code>datatypeSpec</code>}.</p>
      */
    public void setDatatypeSpec( DatatypeSpec value )
    {
        setValue( FactoryImplGen.LocalAttributeDecl_datatypeSpec, value );
    }



    /**
      * <p>Handle applied event.</p>
      */
    public void applied( final MOFAttributeSetting item )
    {
        // The superclass handler runs first, so inherited properties are updated whatever this
        // setting is. The early returns below are sound because each setting carries one
        // meta-object, compared by reference, so at most one branch can match.
        super.applied( item );
       
        if (item.getMetaObject() == FactoryImplGen.LocalAttributeDecl_NCName) {
            fNCName = (String)item.getObject();
            return;
        }
       
        if (item.getMetaObject() == FactoryImplGen.LocalAttributeDecl_use) {
            // Only the number is stored; the setting's object must be a non-null MOFEnumValue,
            // otherwise the cast or the getNumber call throws.
            fuse = ((MOFEnumValue)item.getObject()).getNumber();
            return;
        }
       
        if (item.getMetaObject() == FactoryImplGen.LocalAttributeDecl_formQualified) {
            // A null object here would fail on booleanValue, so a cleared flag has to come through
            // canceled, not as a null setting.
            fformQualified = ((Boolean)item.getObject()).booleanValue();
            return;
        }
       
        if (item.getMetaObject() == FactoryImplGen.LocalAttributeDecl_default) {
            fdefault = (String)item.getObject();
            return;
        }
       
        // A setting for fixed skips the first four checks, sets ffixed and returns; a meta-object
        // not declared here falls through all six checks and leaves these fields untouched.
        if (item.getMetaObject() == FactoryImplGen.LocalAttributeDecl_fixed) {
            ffixed = (String)item.getObject();
            return;
        }
       
        if (item.getMetaObject() == FactoryImplGen.LocalAttributeDecl_datatypeSpec) {
            fdatatypeSpec = (DatatypeSpec)item.getObject();
            return;
        }
       
    }



    /**
      * <p>Handle canceled event.</p>
      */
    public void canceled( final MOFAttributeSetting item )
    {
        // Cancelling resets the matching field to its declared initial value, so the getters
        // afterwards report the property as unset; the value the setting carried is never read.
        super.canceled( item );
       
        if (item.getMetaObject() == FactoryImplGen.LocalAttributeDecl_NCName) {
            fNCName = null;
            return;
        }
       
        if (item.getMetaObject() == FactoryImplGen.LocalAttributeDecl_use) {
            // Zero is the field's initializer, not a number taken from any enum value, so a
            // cancelled use looks the same as one never set.
            fuse = 0;
            return;
        }
       
        if (item.getMetaObject() == FactoryImplGen.LocalAttributeDecl_formQualified) {
            fformQualified = false;
            return;
        }
       
        if (item.getMetaObject() == FactoryImplGen.LocalAttributeDecl_default) {
            fdefault = null;
            return;
        }
       
        if (item.getMetaObject() == FactoryImplGen.LocalAttributeDecl_fixed) {
            ffixed = null;
            return;
        }
       
        if (item.getMetaObject() == FactoryImplGen.LocalAttributeDecl_datatypeSpec) {
            fdatatypeSpec = null;
            return;
        }
       
    }



    /**
      * <p>Handle applied event.</p>
      */
    public void applied( final MOFAttributeSetting item , int position , MOFAttributeSetting target )
    {
        // Position and target are passed to the superclass but ignored here, because each property
        // in this class holds one value; a positioned setting overwrites the field just as the
        // plain applied does.
        super.applied( item , position , target );
       
        if (item.getMetaObject() == FactoryImplGen.LocalAttributeDecl_NCName) {
            fNCName = (String)item.getObject();
            return;
        }
       
        if (item.getMetaObject() == FactoryImplGen.LocalAttributeDecl_use) {
            fuse = ((MOFEnumValue)item.getObject()).getNumber();
            return;
        }
       
        if (item.getMetaObject() == FactoryImplGen.LocalAttributeDecl_formQualified) {
            fformQualified = ((Boolean)item.getObject()).booleanValue();
            return;
        }
       
        if (item.getMetaObject() == FactoryImplGen.LocalAttributeDecl_default) {
            fdefault = (String)item.getObject();
            return;
        }
       
        if (item.getMetaObject() == FactoryImplGen.LocalAttributeDecl_fixed) {
            ffixed = (String)item.getObject();
            return;
        }
       
        if (item.getMetaObject() == FactoryImplGen.LocalAttributeDecl_datatypeSpec) {
            fdatatypeSpec = (DatatypeSpec)item.getObject();
            return;
        }
       
    }



    /**
      * <p>Handle canceled event.</p>
      */
    public void canceled( final MOFAttributeSetting item , int position )
    {
        // The position is ignored for the same reason; each branch resets its field exactly as the
        // one-argument canceled does.
        super.canceled( item , position );
       
        if (item.getMetaObject() == FactoryImplGen.LocalAttributeDecl_NCName) {
            fNCName = null;
            return;
        }
       
        if (item.getMetaObject() == FactoryImplGen.LocalAttributeDecl_use) {
            fuse = 0;
            return;
        }
       
        if (item.getMetaObject() == FactoryImplGen.LocalAttributeDecl_formQualified) {
            fformQualified = false;
            return;
        }
       
        if (item.getMetaObject() == FactoryImplGen.LocalAttributeDecl_default) {
            fdefault = null;
            return;
        }
       
        if (item.getMetaObject() == FactoryImplGen.LocalAttributeDecl_fixed) {
            ffixed = null;
            return;
        }
       
        if (item.getMetaObject() == FactoryImplGen.LocalAttributeDecl_datatypeSpec) {
            fdatatypeSpec = null;
            return;
        }
       
    }


}
