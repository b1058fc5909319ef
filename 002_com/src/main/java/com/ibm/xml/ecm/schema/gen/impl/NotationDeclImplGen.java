/*
 * Caches a notation declaration's public identifier and system URI on top of TopComponentImpl,
 * keeping them in step with the inherited attribute-setting callbacks. setPublic and setSystem
 * pass the value to setValue under a FactoryImplGen key. Within this class the fields are written
 * only in applied and canceled. Those callbacks let the superclass act first, then match the
 * setting's meta-object by identity and return after the first hit.
 */
package com.ibm.xml.ecm.schema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.gen.NotationDeclGen;
import com.ibm.xml.ecm.schema.impl.TopComponentImpl;

public abstract class NotationDeclImplGen
  extends TopComponentImpl
  implements NotationDeclGen
{
public static final String copyright = "Licensed Materials - Property of IBM (C) Copyright IBM Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

        protected String fpublic
    = null;
        /**
         * Has no initializer, so like fpublic it is null until a system setting is applied.
         */
        protected URI fsystem
    ;

    /**
     * Default constructor
     */
    protected NotationDeclImplGen() {
        super();
    }

    // getters & setters

      public String getPublic() {
          return fpublic;
      }
      public void setPublic(String pPublic) {
          // Does not write fpublic itself; within this class the field changes only in the
          // callbacks below.
          setValue(FactoryImplGen.NotationDecl_public, pPublic);
      }
      public URI getSystem() {
          return fsystem;
      }
      public void setSystem(URI pSystem) {
          setValue(FactoryImplGen.NotationDecl_system, pSystem);
      }

    // settings

      public void applied(MOFAttributeSetting setting) {
        super.applied(setting);
        if(setting.getMetaObject() == FactoryImplGen.NotationDecl_public) {
          fpublic = (String) setting.getObject();
          return;
        }
        if(setting.getMetaObject() == FactoryImplGen.NotationDecl_system) {
          fsystem = (URI) setting.getObject();
          return;
        }
      }

      public void canceled(MOFAttributeSetting setting) {
        super.canceled(setting);
        // Canceling either attribute resets it to null, the same as its starting value.
        if(setting.getMetaObject() == FactoryImplGen.NotationDecl_public) {
          fpublic = null;
          return;
        }
        if(setting.getMetaObject() == FactoryImplGen.NotationDecl_system) {
          fsystem = null;
          return;
        }
      }

      /**
       * For these single-valued attributes the index and hint are not used, so the outcome matches
       * the two-argument applied.
       */
      public void applied(MOFAttributeSetting setting, int index, MOFAttributeSetting hint) {
        super.applied(setting, index, hint);
        if(setting.getMetaObject() == FactoryImplGen.NotationDecl_public) {
          fpublic = (String) setting.getObject();
          return;
        }
        if(setting.getMetaObject() == FactoryImplGen.NotationDecl_system) {
          fsystem = (URI) setting.getObject();
          return;
        }
      }

      public void canceled(MOFAttributeSetting setting, int index) {
        super.canceled(setting, index);
        if(setting.getMetaObject() == FactoryImplGen.NotationDecl_public) {
          fpublic = null;
          return;
        }
        if(setting.getMetaObject() == FactoryImplGen.NotationDecl_system) {
          fsystem = null;
          return;
        }
      }

}
