/*
 * Holds a local element declaration's properties as cached fields: its name, its value, the
 * value-constraint number, the nillable and form flags, an ordered array of identity constraints,
 * a type spec and a substitution-affiliation reference. Getters read the fields directly. Setters
 * and the add and remove methods only pass the value, with its FactoryImplGen meta-object, to the
 * inherited setValue, removeValue or setEnumValue. The fields change in the four applied and
 * canceled handlers: after the superclass has seen the setting, the handler matches the
 * meta-object by reference and then stores, resets, appends, inserts or removes. The
 * identity-constraint array depends on which handler overload runs, since only the positional
 * overloads use the index.
 */
package com.ibm.xml.ecm.schema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFEnumValue;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;
import com.ibm.xml.ecm.schema.ElementRef;
import com.ibm.xml.ecm.schema.IdentityConstraint;
import com.ibm.xml.ecm.schema.TypeSpec;
import com.ibm.xml.ecm.schema.gen.LocalElementDeclGen;
import com.ibm.xml.ecm.schema.impl.ParticleImpl;

/**
  * <p>Implementation (partial) for the metamodel class LocalElementDecl.</p>
  * <p>Implementation of {@link com.ibm.xml.ecm.schema.gen.LocalElementDeclGen}.</p>
  */

public abstract class LocalElementDeclImplGen extends ParticleImpl implements LocalElementDeclGen
{
    // Attributes
    /**
      * Storage for attribute {@link com.ibm.xml.ecm.schema.gen.LocalElementDeclGen#getNCName_CA <code>NCName_CA</code>}. 
      */
    protected String fNCName_CA = null;
    /**
      * Storage for attribute {@link com.ibm.xml.ecm.schema.gen.LocalElementDeclGen#getValue <code>value</code>}. 
      */
    protected String fvalue = null;
    /**
      * Storage for attribute {@link com.ibm.xml.ecm.schema.gen.LocalElementDeclGen#getValueConstraint <code>valueConstraint</code>}. 
      */
    protected int fvalueConstraint = 0;
    /**
      * Storage for attribute {@link com.ibm.xml.ecm.schema.gen.LocalElementDeclGen#isNillable <code>nillable</code>}. 
      */
    protected boolean fnillable = false;
    /**
      * Storage for attribute {@link com.ibm.xml.ecm.schema.gen.LocalElementDeclGen#isFormQualified <code>formQualified</code>}. 
      */
    protected boolean fformQualified = false;

    /**
     * Starts as an empty array rather than null, so listIdentityConstraint returns zero length
     * before any constraint is applied. The handlers replace this reference with the array that
     * MOFTypedObjectSupport returns instead of writing into it.
     */
    protected IdentityConstraint[] fidentityConstraint = new IdentityConstraint[0];
    /**
     * This field and the next are single-valued associations with no initializer, so they are null
     * until applied stores them, and canceled sets them back to null.
     */
    protected TypeSpec ftypeSpec;
    protected ElementRef fsubstitutionAffiliation;

    /**
      * Internal constructor.
      */
    protected LocalElementDeclImplGen()
    {
        // Protected, so only subclasses can create instances.
        super();
    }



    /**
      * <p>Return value of attribute {@link com.ibm.xml.ecm.schema.gen.LocalElementDeclGen#getNCName_CA <code>NCName_CA</code>}.</p>
      */
    public String getNCName_CA()
    {
        return fNCName_CA;
    }



    /**
      * <p>Assign value of attribute {@link com.ibm.xml.ecm.schema.gen.LocalElementDeclGen#getNCName_CA <code>NCName_CA</code>}.</p>
      */
    public void setNCName_CA( String value )
    {
        setValue( FactoryImplGen.LocalElementDecl_NCName_CA, value );
    }



    /**
      * <p>Return value of attribute {@link com.ibm.xml.ecm.schema.gen.LocalElementDeclGen#getValue <code>value</code>}.</p>
      */
    public String getValue()
    {
        return fvalue;
    }



    /**
      * <p>Assign value of attribute {@link com.ibm.xml.ecm.schema.gen.LocalElementDeclGen#getValue <code>value</code>}.</p>
      */
    public void setValue( String value )
    {
        // This call resolves to the two-argument setValue inherited from the superclass, not to
        // this one-argument overload, so there is no recursion; the two signatures must stay
        // distinct for that to hold.
        setValue( FactoryImplGen.LocalElementDecl_value, value );
    }



    /**
      * <p>Return value of attribute {@link com.ibm.xml.ecm.schema.gen.LocalElementDeclGen#getValueConstraint <code>valueConstraint</code>}.</p>
      */
    public int getValueConstraint()
    {
        return fvalueConstraint;
    }



    /**
      * <p>Assign value of attribute {@link com.ibm.xml.ecm.schema.gen.LocalElementDeclGen#getValueConstraint <code>valueConstraint</code>}.</p>
      */
    public void setValueConstraint( int value )
    {
        // As with use on attributes, the int travels as a MOFEnumValue, and applied keeps only its
        // getNumber() in fvalueConstraint.
        MOFTypedObjectSupport.setEnumValue( this, FactoryImplGen.LocalElementDecl_valueConstraint, value );
    }



    /**
      * <p>Return value of attribute {@link com.ibm.xml.ecm.schema.gen.LocalElementDeclGen#isNillable <code>nillable</code>}.</p>
      */
    public boolean isNillable()
    {
        return fnillable;
    }



    /**
      * <p>Assign value of attribute {@link com.ibm.xml.ecm.schema.gen.LocalElementDeclGen#isNillable <code>nillable</code>}.</p>
      */
    public void setNillable( boolean value )
    {
        // Boxed for setValue; applied unboxes it, so the setting's object must be a non-null
        // Boolean.
        setValue( FactoryImplGen.LocalElementDecl_nillable, new Boolean( value ) );
    }



    /**
      * <p>Return value of attribute {@link com.ibm.xml.ecm.schema.gen.LocalElementDeclGen#isFormQualified <code>formQualified</code>}.</p>
      */
    public boolean isFormQualified()
    {
        return fformQualified;
    }



    /**
      * <p>Assign value of attribute {@link com.ibm.xml.ecm.schema.gen.LocalElementDeclGen#isFormQualified <code>formQualified</code>}.</p>
      */
    public void setFormQualified( boolean value )
    {
        setValue( FactoryImplGen.LocalElementDecl_formQualified, new Boolean( value ) );
    }



    /**
      * <p>Return ordered collection of members of association {@link com.ibm.xml.ecm.schema.gen.LocalElementDeclGen#listIdentityConstraint <code>identityConstraint</code>}.</p>
      */
    public IdentityConstraint[] listIdentityConstraint()
    {
        // Returns the stored array itself, so writing into its slots changes this object's list
        // without any handler running; the element order is the order the handlers built.
        return fidentityConstraint;
    }



    /**
      * <p>Add a new item to the ordered collection of members of association {@link com.ibm.xml.ecm.schema.gen.LocalElementDeclGen#listIdentityConstraint <code>identityConstraint</code>}.</p>
      */
    public void addIdentityConstraint( IdentityConstraint Item )
    {
        // Despite its name, this method goes through setValue and leaves the array alone; an item
        // is added only when applied receives the setting, at the end for the plain handler or at
        // an index for the positional one.
        setValue( FactoryImplGen.LocalElementDecl_identityConstraint, Item );
    }



    /**
      * <p>Remove an item from the ordered collection of members of association {@link com.ibm.xml.ecm.schema.gen.LocalElementDeclGen#listIdentityConstraint <code>identityConstraint</code>}.</p>
      */
    public void removeIdentityConstraint( IdentityConstraint Item )
    {
        // This method leaves the array alone; the array is only shortened in the canceled
        // handlers, by object match in the plain one and by index in the positional one.
        removeValue( FactoryImplGen.LocalElementDecl_identityConstraint, Item );
    }



    /**
      * <p>Return value of association {@link com.ibm.xml.ecm.schema.gen.LocalElementDeclGen#getTypeSpec <code>typeSpec</code>}.</p>
      */
    public TypeSpec getTypeSpec()
    {
        return ftypeSpec;
    }



    /**
      * <p>Assign value to association {@link com.ibm.xml.ecm.schema.gen.LocalElementDeclGen#getTypeSpec <code>typeSpec</code>}.</p>
      */
    public void setTypeSpec( TypeSpec Item )
    {
        setValue( FactoryImplGen.LocalElementDecl_typeSpec, Item );
    }



    /**
      * <p>Return value of association {@link com.ibm.xml.ecm.schema.gen.LocalElementDeclGen#getSubstitutionAffiliation <code>substitutionAffiliation</code>}.</p>
      */
    public ElementRef getSubstitutionAffiliation()
    {
        return fsubstitutionAffiliation;
    }



    /**
      * <p>Assign value to association {@link com.ibm.xml.ecm.schema.gen.LocalElementDeclGen#getSubstitutionAffiliation <code>substitutionAffiliation</code>}.</p>
      */
    public void setSubstitutionAffiliation( ElementRef Item )
    {
        setValue( FactoryImplGen.LocalElementDecl_substitutionAffiliation, Item );
    }



    /**
      * <p>Handle applied event.</p>
      */
    public void applied( final MOFAttributeSetting item )
    {
        // The superclass handler runs first so inherited particle state is updated; each branch
        // returns after its match because a setting carries exactly one meta-object.
        super.applied( item );
       
        if (item.getMetaObject() == FactoryImplGen.LocalElementDecl_NCName_CA) {
            fNCName_CA = (String)item.getObject();
            return;
        }
       
        if (item.getMetaObject() == FactoryImplGen.LocalElementDecl_value) {
            fvalue = (String)item.getObject();
            return;
        }
       
        if (item.getMetaObject() == FactoryImplGen.LocalElementDecl_valueConstraint) {
            // The setting's object must be a non-null MOFEnumValue; only its number is kept.
            fvalueConstraint = ((MOFEnumValue)item.getObject()).getNumber();
            return;
        }
       
        if (item.getMetaObject() == FactoryImplGen.LocalElementDecl_nillable) {
            fnillable = ((Boolean)item.getObject()).booleanValue();
            return;
        }
       
        if (item.getMetaObject() == FactoryImplGen.LocalElementDecl_formQualified) {
            fformQualified = ((Boolean)item.getObject()).booleanValue();
            return;
        }
       
        if (item.getMetaObject() == FactoryImplGen.LocalElementDecl_identityConstraint) {
            // Every plain applied for this meta-object adds the item to the end of the array.
            // There is no duplicate check here, so applying the same constraint twice calls
            // appendToArray twice.
            fidentityConstraint = (IdentityConstraint[])MOFTypedObjectSupport.appendToArray( fidentityConstraint, item.getObject(), IdentityConstraint.class );
            return;
        }
       
        if (item.getMetaObject() == FactoryImplGen.LocalElementDecl_typeSpec) {
            ftypeSpec = (TypeSpec)item.getObject();
            return;
        }
       
        if (item.getMetaObject() == FactoryImplGen.LocalElementDecl_substitutionAffiliation) {
            fsubstitutionAffiliation = (ElementRef)item.getObject();
            return;
        }
       
    }



    /**
      * <p>Handle canceled event.</p>
      */
    public void canceled( final MOFAttributeSetting item )
    {
        // Single-valued fields reset to their initializers; the identity-constraint array instead
        // loses an entry.
        super.canceled( item );
       
        if (item.getMetaObject() == FactoryImplGen.LocalElementDecl_NCName_CA) {
            fNCName_CA = null;
            return;
        }
       
        if (item.getMetaObject() == FactoryImplGen.LocalElementDecl_value) {
            fvalue = null;
            return;
        }
       
        if (item.getMetaObject() == FactoryImplGen.LocalElementDecl_valueConstraint) {
            fvalueConstraint = 0;
            return;
        }
       
        if (item.getMetaObject() == FactoryImplGen.LocalElementDecl_nillable) {
            fnillable = false;
            return;
        }
       
        if (item.getMetaObject() == FactoryImplGen.LocalElementDecl_formQualified) {
            fformQualified = false;
            return;
        }
       
        if (item.getMetaObject() == FactoryImplGen.LocalElementDecl_identityConstraint) {
            // Removal here matches on the setting's object because no position is given; if a
            // constraint appears twice, removeFromArray decides which entry goes.
            fidentityConstraint = (IdentityConstraint[])MOFTypedObjectSupport.removeFromArray( fidentityConstraint, item.getObject(), IdentityConstraint.class );
            return;
        }
       
        if (item.getMetaObject() == FactoryImplGen.LocalElementDecl_typeSpec) {
            ftypeSpec = null;
            return;
        }
       
        if (item.getMetaObject() == FactoryImplGen.LocalElementDecl_substitutionAffiliation) {
            fsubstitutionAffiliation = null;
            return;
        }
       
    }



    /**
      * <p>Handle applied event.</p>
      */
    public void applied( final MOFAttributeSetting item , int position , MOFAttributeSetting target )
    {
        // Position and target matter only for the identity-constraint branch; every other
        // meta-object is stored just as in the plain applied.
        super.applied( item , position , target );
       
        if (item.getMetaObject() == FactoryImplGen.LocalElementDecl_NCName_CA) {
            fNCName_CA = (String)item.getObject();
            return;
        }
       
        if (item.getMetaObject() == FactoryImplGen.LocalElementDecl_value) {
            fvalue = (String)item.getObject();
            return;
        }
       
        if (item.getMetaObject() == FactoryImplGen.LocalElementDecl_valueConstraint) {
            fvalueConstraint = ((MOFEnumValue)item.getObject()).getNumber();
            return;
        }
       
        if (item.getMetaObject() == FactoryImplGen.LocalElementDecl_nillable) {
            fnillable = ((Boolean)item.getObject()).booleanValue();
            return;
        }
       
        if (item.getMetaObject() == FactoryImplGen.LocalElementDecl_formQualified) {
            fformQualified = ((Boolean)item.getObject()).booleanValue();
            return;
        }
       
        if (item.getMetaObject() == FactoryImplGen.LocalElementDecl_identityConstraint) {
            // Inserts at position instead of appending. Whether a target setting was supplied is
            // passed to insertToArrayAt as a boolean flag, so the same index may be handled
            // differently with and without a target.
            fidentityConstraint = (IdentityConstraint[])MOFTypedObjectSupport.insertToArrayAt( fidentityConstraint, item.getObject(), position, (target!=null), IdentityConstraint.class );
            return;
        }
       
        if (item.getMetaObject() == FactoryImplGen.LocalElementDecl_typeSpec) {
            ftypeSpec = (TypeSpec)item.getObject();
            return;
        }
       
        if (item.getMetaObject() == FactoryImplGen.LocalElementDecl_substitutionAffiliation) {
            fsubstitutionAffiliation = (ElementRef)item.getObject();
            return;
        }
       
    }



    /**
      * <p>Handle canceled event.</p>
      */
    public void canceled( final MOFAttributeSetting item , int position )
    {
        // As in the plain canceled, single-valued fields reset to their initializers, and the
        // position is ignored for them.
        super.canceled( item , position );
       
        if (item.getMetaObject() == FactoryImplGen.LocalElementDecl_NCName_CA) {
            fNCName_CA = null;
            return;
        }
       
        if (item.getMetaObject() == FactoryImplGen.LocalElementDecl_value) {
            fvalue = null;
            return;
        }
       
        if (item.getMetaObject() == FactoryImplGen.LocalElementDecl_valueConstraint) {
            fvalueConstraint = 0;
            return;
        }
       
        if (item.getMetaObject() == FactoryImplGen.LocalElementDecl_nillable) {
            fnillable = false;
            return;
        }
       
        if (item.getMetaObject() == FactoryImplGen.LocalElementDecl_formQualified) {
            fformQualified = false;
            return;
        }
       
        if (item.getMetaObject() == FactoryImplGen.LocalElementDecl_identityConstraint) {
            // This overload removes by index, not by object: the setting's value is not compared,
            // so the position must point at the entry being cancelled.
            fidentityConstraint = (IdentityConstraint[])MOFTypedObjectSupport.removeFromArray( fidentityConstraint, position, IdentityConstraint.class );
            return;
        }
       
        if (item.getMetaObject() == FactoryImplGen.LocalElementDecl_typeSpec) {
            ftypeSpec = null;
            return;
        }
       
        if (item.getMetaObject() == FactoryImplGen.LocalElementDecl_substitutionAffiliation) {
            fsubstitutionAffiliation = null;
            return;
        }
       
    }


}
