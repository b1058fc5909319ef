/*
 * Caches the group that a model group definition refers to. setGroup hands the group, with the
 * ModelGroupDef_group meta-object, to the inherited setValue. fgroup itself changes only when an
 * applied or canceled handler sees that meta-object, and only after the superclass has handled the
 * setting.
 */
package com.ibm.xml.ecm.schema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.xml.ecm.schema.Group;
import com.ibm.xml.ecm.schema.gen.ModelGroupDefGen;
import com.ibm.xml.ecm.schema.impl.TopComponentImpl;

/**
  * <p>Implementation (partial) for the metamodel class ModelGroupDef.</p>
  * <p>Implementation of {@link com.ibm.xml.ecm.schema.gen.ModelGroupDefGen}.</p>
  */

public abstract class ModelGroupDefImplGen extends TopComponentImpl implements ModelGroupDefGen
{
    public final static String copyright = "Licensed Materials - Property of IBM (C) Copyright IBM Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * Null until an applied setting for group arrives, and null again after a cancel; getGroup
     * returns it without any check.
     */
    protected Group fgroup;

    /**
      * Internal constructor.
      */
    protected ModelGroupDefImplGen()
    {
        // Protected, so only subclasses can create instances.
        super();
    }



    /**
      * <p>Return value of association {@link com.ibm.xml.ecm.schema.gen.ModelGroupDefGen#getGroup <code>group</code>}.</p>
      */
    public Group getGroup()
    {
        return fgroup;
    }



    /**
      * <p>Assign value to association {@link com.ibm.xml.ecm.schema.gen.ModelGroupDefGen#getGroup <code>group</code>}.</p>
      */
    public void setGroup( Group Item )
    {
        // Leaves fgroup unchanged; the new group appears through getGroup only after applied
        // receives the setting.
        setValue( FactoryImplGen.ModelGroupDef_group, Item );
    }



    /**
      * <p>Handle applied event.</p>
      */
    public void applied( final MOFAttributeSetting item )
    {
        // The superclass handler runs first, so top-component state is updated for every setting,
        // not just group settings.
        super.applied( item );
       
        if (item.getMetaObject() == FactoryImplGen.ModelGroupDef_group) {
            fgroup = (Group)item.getObject();
            return;
        }
       
    }



    /**
      * <p>Handle canceled event.</p>
      */
    public void canceled( final MOFAttributeSetting item )
    {
        super.canceled( item );
       
        // Cancelling clears the reference outright, whichever group the setting carried.
        if (item.getMetaObject() == FactoryImplGen.ModelGroupDef_group) {
            fgroup = null;
            return;
        }
       
    }



    /**
      * <p>Handle applied event.</p>
      */
    public void applied( final MOFAttributeSetting item , int position , MOFAttributeSetting target )
    {
        super.applied( item , position , target );
       
        // The position and target are ignored, because a definition holds a single group.
        if (item.getMetaObject() == FactoryImplGen.ModelGroupDef_group) {
            fgroup = (Group)item.getObject();
            return;
        }
       
    }



    /**
      * <p>Handle canceled event.</p>
      */
    public void canceled( final MOFAttributeSetting item , int position )
    {
        super.canceled( item , position );
       
        if (item.getMetaObject() == FactoryImplGen.ModelGroupDef_group) {
            fgroup = null;
            return;
        }
       
    }


}
