/*
 * Caches a model group reference's position number and its occurs association. Setters box or pass
 * the value, with its FactoryImplGen meta-object, to the inherited setValue. The fields are
 * written only in the applied and canceled handlers, each of which runs the superclass handler
 * first and then matches the meta-object by reference. Both properties are single-valued, so the
 * positional handler pair acts like the plain pair.
 */
package com.ibm.xml.ecm.schema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.xml.ecm.schema.Occurs;
import com.ibm.xml.ecm.schema.gen.ModelGroupRefGen;
import com.ibm.xml.ecm.schema.impl.ReferenceImpl;

/**
  * <p>Implementation (partial) for the metamodel class ModelGroupRef.</p>
  * <p>Implementation of {@link com.ibm.xml.ecm.schema.gen.ModelGroupRefGen}.</p>
  */

public abstract class ModelGroupRefImplGen extends ReferenceImpl implements ModelGroupRefGen
{
    // Attributes
    /**
      * Storage for attribute {@link com.ibm.xml.ecm.schema.gen.ModelGroupRefGen#getPosition <code>position</code>}. 
      */
    protected int fposition = 0;

    /**
     * Null until applied stores it; a cancel sets it back to null.
     */
    protected Occurs foccurs;

    /**
      * Internal constructor.
      */
    protected ModelGroupRefImplGen()
    {
        super();
    }



    /**
      * <p>Return value of attribute {@link com.ibm.xml.ecm.schema.gen.ModelGroupRefGen#getPosition <code>position</code>}.</p>
      */
    public int getPosition()
    {
        return fposition;
    }



    /**
      * <p>Assign value of attribute {@link com.ibm.xml.ecm.schema.gen.ModelGroupRefGen#getPosition <code>position</code>}.</p>
      */
    public void setPosition( int value )
    {
        // Wrapped in an Integer because setValue takes an object. If applied receives that
        // setting, it unwraps it with intValue, so setPosition(3) ends with fposition equal to 3.
        setValue( FactoryImplGen.ModelGroupRef_position, new Integer( value ) );
    }



    /**
      * <p>Return value of association {@link com.ibm.xml.ecm.schema.gen.ModelGroupRefGen#getOccurs <code>occurs</code>}.</p>
      */
    public Occurs getOccurs()
    {
        return foccurs;
    }



    /**
      * <p>Assign value to association {@link com.ibm.xml.ecm.schema.gen.ModelGroupRefGen#getOccurs <code>occurs</code>}.</p>
      */
    public void setOccurs( Occurs Item )
    {
        setValue( FactoryImplGen.ModelGroupRef_occurs, Item );
    }



    /**
      * <p>Handle applied event.</p>
      */
    public void applied( final MOFAttributeSetting item )
    {
        super.applied( item );
       
        if (item.getMetaObject() == FactoryImplGen.ModelGroupRef_position) {
            // The setting's object must be a non-null Integer; otherwise the cast or the unboxing
            // throws.
            fposition = ((Integer)item.getObject()).intValue();
            return;
        }
       
        if (item.getMetaObject() == FactoryImplGen.ModelGroupRef_occurs) {
            foccurs = (Occurs)item.getObject();
            return;
        }
       
    }



    /**
      * <p>Handle canceled event.</p>
      */
    public void canceled( final MOFAttributeSetting item )
    {
        super.canceled( item );
       
        if (item.getMetaObject() == FactoryImplGen.ModelGroupRef_position) {
            // Zero matches the initializer, so a cancelled position reads the same as one never
            // set, and an explicitly set zero cannot be told apart from either.
            fposition = 0;
            return;
        }
       
        if (item.getMetaObject() == FactoryImplGen.ModelGroupRef_occurs) {
            foccurs = null;
            return;
        }
       
    }



    /**
      * <p>Handle applied event.</p>
      */
    public void applied( final MOFAttributeSetting item , int position , MOFAttributeSetting target )
    {
        // The position parameter is the index of the setting, not the value stored in fposition,
        // which still comes from the setting's object.
        super.applied( item , position , target );
       
        if (item.getMetaObject() == FactoryImplGen.ModelGroupRef_position) {
            fposition = ((Integer)item.getObject()).intValue();
            return;
        }
       
        if (item.getMetaObject() == FactoryImplGen.ModelGroupRef_occurs) {
            foccurs = (Occurs)item.getObject();
            return;
        }
       
    }



    /**
      * <p>Handle canceled event.</p>
      */
    public void canceled( final MOFAttributeSetting item , int position )
    {
        super.canceled( item , position );
       
        // The position parameter plays no part here; the field resets to zero exactly as in the
        // plain canceled.
        if (item.getMetaObject() == FactoryImplGen.ModelGroupRef_position) {
            fposition = 0;
            return;
        }
       
        if (item.getMetaObject() == FactoryImplGen.ModelGroupRef_occurs) {
            foccurs = null;
            return;
        }
       
    }


}
