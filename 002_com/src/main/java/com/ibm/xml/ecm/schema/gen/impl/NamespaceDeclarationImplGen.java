/*
 * Holds a namespace declaration's prefix, target namespace, reference list and owning schema
 * object in fields that follow the attribute-setting callbacks inherited from RefObjectExtnImpl.
 * Setters and add/remove methods do not write a field directly. They call setValue or removeValue
 * keyed by a FactoryImplGen meta-object, and within this class the fields are assigned only in
 * applied and canceled. Each callback first lets the superclass handle the setting, then compares
 * the setting's meta-object by identity with each known key and updates only the first match. The
 * reference list is updated through MOFTypedObjectSupport array helpers.
 */
package com.ibm.xml.ecm.schema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;
import com.ibm.xml.ecm.schema.Reference;
import com.ibm.xml.ecm.schema.SchemaObject;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.gen.NamespaceDeclarationGen;

public abstract class NamespaceDeclarationImplGen
  extends RefObjectExtnImpl
  implements NamespaceDeclarationGen
{
public static final String copyright = "Licensed Materials - Property of IBM (C) Copyright IBM Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

        protected String fprefix
    = null;
        protected URI ftargetNamespace
    ;
        /**
         * Starts as an empty array rather than null, so listReference returns a usable array
         * before any reference is added.
         */
        protected Reference[] freference
    = new Reference[0];
    
    /**
     * There is no setter here; this field is filled only when a NamespaceDeclaration_schemaObject
     * setting is applied, and cleared when it is canceled.
     */
    protected SchemaObject fschemaObject;

    /**
     * Default constructor
     */
    protected NamespaceDeclarationImplGen() {
        super();
    }

    // getters & setters

      public String getPrefix() {
          return fprefix;
      }
      public void setPrefix(String pPrefix) {
          // Does not assign fprefix; within this class that happens only in the applied and
          // canceled callbacks.
          setValue(FactoryImplGen.NamespaceDeclaration_prefix, pPrefix);
      }
      public URI getTargetNamespace() {
          return ftargetNamespace;
      }
      public void setTargetNamespace(URI pTargetNamespace) {
          setValue(FactoryImplGen.NamespaceDeclaration_targetNamespace, pTargetNamespace);
      }
      /**
       * Returns the stored array itself, not a copy.
       */
      public Reference[] listReference() {
          return freference;
      }
      /**
       * Uses setValue, the same call as the single-valued setters, but for this key applied
       * appends the object instead of replacing the field.
       */
      public void addReference(Reference pReference) {
          setValue(FactoryImplGen.NamespaceDeclaration_reference, pReference);
      }
      public void removeReference(Reference pReference) {
          // The matching canceled(setting) branch removes the reference by object, while
          // canceled(setting, index) removes by position.
          removeValue(FactoryImplGen.NamespaceDeclaration_reference, pReference);
      }

    public SchemaObject getSchemaObject() {
        return fschemaObject;
    }

    // settings

      public void applied(MOFAttributeSetting setting) {
        super.applied(setting);
        // Meta-objects are compared with ==, so only the exact FactoryImplGen instances match; a
        // setting with any other key leaves these fields untouched after the superclass call.
        if(setting.getMetaObject() == FactoryImplGen.NamespaceDeclaration_prefix) {
          fprefix = (String) setting.getObject();
          return;
        }
        if(setting.getMetaObject() == FactoryImplGen.NamespaceDeclaration_targetNamespace) {
          ftargetNamespace = (URI) setting.getObject();
          return;
        }
        if(setting.getMetaObject() == FactoryImplGen.NamespaceDeclaration_reference) {
          // Appends at the end, passing Reference.class so the helper's result can be cast to
          // Reference[].
          freference = (Reference[]) MOFTypedObjectSupport.appendToArray(freference, setting.getObject(), Reference.class);
          return;
        }
        if(setting.getMetaObject() == FactoryImplGen.NamespaceDeclaration_schemaObject) {
          fschemaObject = (SchemaObject) setting.getObject();
          return;
        }
      }

      public void canceled(MOFAttributeSetting setting) {
        super.canceled(setting);
        if(setting.getMetaObject() == FactoryImplGen.NamespaceDeclaration_prefix) {
          fprefix = null;
          return;
        }
        if(setting.getMetaObject() == FactoryImplGen.NamespaceDeclaration_targetNamespace) {
          ftargetNamespace = null;
          return;
        }
        if(setting.getMetaObject() == FactoryImplGen.NamespaceDeclaration_reference) {
          // Removes by value, unlike the indexed canceled below.
          freference = (Reference[]) MOFTypedObjectSupport.removeFromArray(freference, setting.getObject(), Reference.class);
          return;
        }
        if(setting.getMetaObject() == FactoryImplGen.NamespaceDeclaration_schemaObject) {
          fschemaObject = null;
          return;
        }
      }

      public void applied(MOFAttributeSetting setting, int index, MOFAttributeSetting hint) {
        super.applied(setting, index, hint);
        if(setting.getMetaObject() == FactoryImplGen.NamespaceDeclaration_prefix) {
          fprefix = (String) setting.getObject();
          return;
        }
        if(setting.getMetaObject() == FactoryImplGen.NamespaceDeclaration_targetNamespace) {
          ftargetNamespace = (URI) setting.getObject();
          return;
        }
        if(setting.getMetaObject() == FactoryImplGen.NamespaceDeclaration_reference) {
          // Unlike the two-argument applied, this places the new reference at index; whether a
          // hint setting was supplied is passed as a boolean flag.
          freference = (Reference[]) MOFTypedObjectSupport.insertToArrayAt(freference, setting.getObject(), index, hint != null, Reference.class);
          return;
        }
        if(setting.getMetaObject() == FactoryImplGen.NamespaceDeclaration_schemaObject) {
          fschemaObject = (SchemaObject) setting.getObject();
          return;
        }
      }

      public void canceled(MOFAttributeSetting setting, int index) {
        super.canceled(setting, index);
        if(setting.getMetaObject() == FactoryImplGen.NamespaceDeclaration_prefix) {
          fprefix = null;
          return;
        }
        if(setting.getMetaObject() == FactoryImplGen.NamespaceDeclaration_targetNamespace) {
          ftargetNamespace = null;
          return;
        }
        if(setting.getMetaObject() == FactoryImplGen.NamespaceDeclaration_reference) {
          // Removes the element at index, whatever its value.
          freference = (Reference[]) MOFTypedObjectSupport.removeFromArray(freference, index, Reference.class);
          return;
        }
        if(setting.getMetaObject() == FactoryImplGen.NamespaceDeclaration_schemaObject) {
          fschemaObject = null;
          return;
        }
      }

}
