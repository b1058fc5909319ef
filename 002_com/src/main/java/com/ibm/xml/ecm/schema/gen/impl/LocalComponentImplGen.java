/*
 * Forms a pass-through layer between the schema-component base class and local components: each of
 * the four event handlers forwards to the superclass and adds no state of its own, so a subclass
 * that calls super still reaches the base behaviour.
 */
package com.ibm.xml.ecm.schema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.xml.ecm.schema.gen.LocalComponentGen;
import com.ibm.xml.ecm.schema.impl.SchemaComponentImpl;

/**
  * <p>Implementation (partial) for the metamodel class LocalComponent.</p>
  * <p>Implementation of {@link com.ibm.xml.ecm.schema.gen.LocalComponentGen}.</p>
  */

public abstract class LocalComponentImplGen extends SchemaComponentImpl implements LocalComponentGen
{
    public final static String copyright = "Licensed Materials - Property of IBM (C) Copyright IBM Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
      * Internal constructor.
      */

    protected LocalComponentImplGen()
    {
        // Protected, so only subclasses can create instances.
        super();
    }



    /**
      * <p>Handle applied event.</p>
      */
    public void applied( final MOFAttributeSetting item )
    {
        // Nothing is cached at this level, so the handler only forwards the setting unchanged.
        super.applied( item );
       
    }



    /**
      * <p>Handle canceled event.</p>
      */
    public void canceled( final MOFAttributeSetting item )
    {
        super.canceled( item );
       
    }



    /**
      * <p>Handle applied event.</p>
      */
    public void applied( final MOFAttributeSetting item , int position , MOFAttributeSetting target )
    {
        // Position and target are handed on as received; this level neither reads nor changes
        // them.
        super.applied( item , position , target );
       
    }



    /**
      * <p>Handle canceled event.</p>
      */
    public void canceled( final MOFAttributeSetting item , int position )
    {
        super.canceled( item , position );
       
    }


}
