package com.ibm.xml.ecm.schema.impl;

import com.ibm.mof.mof13.AssociationEnd;
import com.ibm.mof.mof13.extn.MofClassExtn;
import com.ibm.mof.mof13.extn.TypedElementExtn;
import com.ibm.mof.mof13.extn.impl.AssociationEndExtnImpl;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFConstants;
import com.ibm.sketch.parser.SchemaTags;
import com.ibm.sketch.util.CollectionWithDuplications;
import com.ibm.sketch.util.TopComponentIdentifier;
import com.ibm.xmi.xmi11temp.IBMXMIDocument;
import com.ibm.xml.ecm.schema.DatatypeFormatException;
import com.ibm.xml.ecm.schema.NamespaceDeclaration;
import com.ibm.xml.ecm.schema.NotImplementedYetException;
import com.ibm.xml.ecm.schema.PropertyMissingException;
import com.ibm.xml.ecm.schema.Reference;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.SchemaComponent;
import com.ibm.xml.ecm.schema.SchemaObject;
import com.ibm.xml.ecm.schema.State;
import com.ibm.xml.ecm.schema.TopComponent;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen;
import com.ibm.xml.ecm.schema.gen.impl.TopComponentImplGen;

import java.io.File;
import java.net.MalformedURLException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The base class for all top components impl.
 *
 */
public abstract class TopComponentImpl extends TopComponentImplGen implements TopComponent {

	public static final String copyright = "Licensed Materials - Property of Acme Software " + "(C) Copyright Acme Software 2000, 2001, 2002" + "    All Rights Reserved. " + "US Government Users Restricted Rights - " + "Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with Acme Software.";

   private Checker[] checkers;
   /* was the component found to be redefined a the moment ? The value here is guaranteed to be valid only just after
   the component has been created or the component has been checked by VeryFastAlreadyDefinedTopComponent_Checker checker.
   If later operations are performed on the component and a schema check is not performed after those operations 
   then this value cannot be trusted */
   private boolean isRedefined;
   public static final String SUFFIX = "_redefine";
   /* if <code>true</code> the full path for the schema component is used in <code>toString()</code>, 
   if <code>false</code> just file name is used*/
   public static boolean printWithFullLocationPath = true;

   /**
   @return <code>true</code>, if the reference was for the TopComponentImpl in question, then it was added into the 
   array in the TopComponentImpl, and it returns <code>true</code>; <code>false</code> otherwise
   */
   public boolean addReferenceIntoTableOfRef(Reference ref) {
      // Names are compared with regard to case, as namespace:NCName (see getFullName), so a
      // reference differing only in case is not added here.
      if (ref.getFullName().equals(getFullName())) {
         addReference(ref);
         return true;
      } else
         return false;
   }

   /**
    * The generated setting is applied first so that fschema, fredefine and fNCName already hold
    * the new values when primApplied reads them.
    */
   public void applied(MOFAttributeSetting settingPrimitive) {
      super.applied(settingPrimitive);
      primApplied(settingPrimitive);
   }

   /**
    * Same order as above: apply the collection setting first, then update the schema bookkeeping
    * for the setting added.
    */
   public void applied(
      MOFAttributeSetting settingAdd,
      int indexInCollection,
      MOFAttributeSetting settingBeforeThatOneChanged) {
      super.applied(settingAdd, indexInCollection, settingBeforeThatOneChanged);
      primApplied(settingAdd);
   }

   /**
   Returns <code>true</code> if and only if the string is a NCName; otherwise the
   format exception is added to the errors.
   @param sName
   @param errors
   */
   protected boolean checkNCName(String sName, Vector errors) {

      // convert throws DatatypeFormatException for a string that is not an NCName; the exception
      // is collected in errors instead of being thrown, so errors must not be null.
      try {
         BuiltInDatatypeFactory
            .getInstance()
            .getBuiltInDatatype("NCName")
            .convert(sName);
         return true;
      } catch (DatatypeFormatException ex) {
         errors.addElement(ex);
         return false;
      }
   }

   /* (non-Javadoc)
   @see com.ibm.xml.ecm.schema.TopComponent#clone(com.ibm.xml.ecm.schema.Schema)
   */
   public TopComponent clone(Schema schemaToRecieveComponent) {
      // The clone is created in the XMI document of the receiving schema, not in the document of
      // this component.
      IBMXMIDocument xmiDoc =
         (IBMXMIDocument) schemaToRecieveComponent.getXMIDocument();
      Enumeration enumOfSettings = getAttributeSettings();

      TopComponentImpl clone =
         (TopComponentImpl) xmiDoc.newInstance((MofClassExtn) getMetaObject());
      // Cloning mode stays on while the settings are copied and is switched off again just before
      // returning.
      clone.makeCloning(true);
      clone.setNCName(getNCName());

      // Declarations inherited from ancestors and not overridden are copied first, so the clone
      // keeps the prefixes that were in scope where the original was declared.
      NamespaceDeclaration[] nsDecl = getAncestorsNamepaceDeclarationsNotOverwritten();
      if (nsDecl != null) {
         for (int i = 0; i < nsDecl.length; i++)
            clone.addNamespaceDecl(nsDecl[i]);
      }

      // also we add namespace declarations specified by the original component
      nsDecl = listNamespaceDecl();
      if (nsDecl != null) {
         for (int i = 0; i < nsDecl.length; i++) {
            // Each declaration of the original is copied into a new object, so the clone does not
            // share it; a null prefix or namespace is left unset.
            NamespaceDeclaration namespaceDeclaration =
               (NamespaceDeclaration) SchemaObjectImpl
                  .getDefaultXMIDocument()
                  .newInstance(
                  FactoryImplGen.NamespaceDeclaration_MOFClass);
            if (nsDecl[i].getPrefix() != null) {
               namespaceDeclaration.setPrefix(nsDecl[i].getPrefix());
            }
            if (nsDecl[i].getTargetNamespace() != null) {
               namespaceDeclaration.setTargetNamespace(
                  nsDecl[i].getTargetNamespace());
            }
            clone.addNamespaceDecl(namespaceDeclaration);
         }
      }
      // the schema and reference ends are not copied from the original settings

      schemaToRecieveComponent.addTopComponent(clone);
      // These two ends are skipped below: the clone already belongs to the receiving schema, and
      // references to the original stay with the original.
      AssociationEndExtnImpl schemaEnd =
         FactoryImplGen.TopComponent_schema;
      AssociationEndExtnImpl referenceEnd =
         FactoryImplGen.TopComponent_reference;

      while (enumOfSettings.hasMoreElements()) {
         MOFAttributeSetting set =
            (MOFAttributeSetting) enumOfSettings.nextElement();
         TypedElementExtn tee = set.getMetaObject();
         // A composite end owns its value, so a SchemaComponent value is cloned deeply instead of
         // being shared; the cast needs such values to be LocalComponentImpl.
         if (tee instanceof AssociationEnd
            && ((AssociationEnd) tee).getAggregation() // composition
         == MOFConstants.AK_composite
            && set.getObject() instanceof SchemaComponent) {
            clone.setValue(
               tee,
               ((LocalComponentImpl) set.getObject()).clone(false));
         } else if (
            tee.equals(schemaEnd) || tee.equals(referenceEnd)) {
         } else {
            // Every other setting is shared with the original as it is.
            clone.setValue(tee, set.getObject());
         }
      }

      clone.makeCloning(false);
      return clone;
   }

   /**
    * Equal means the same component type, the same effective NCName and the same target namespace,
    * where two null namespaces count as equal. A redefined version that has a save-as location has
    * a longer effective name, so it differs from its original.
    */
   public boolean equals(Object obj) {
      if (!(obj instanceof TopComponent))
         return false;
      TopComponent topC = (TopComponent) obj;
      if (topC.getComponentType() != this.getComponentType())
         return false;

      // following is dangerous to be swiched with previous one because of the implicit cast
      // in testing if obj is an instance of TopComponent
      String effNCNameOfThis = getEffectiveNCName();
      // A component whose effective name is null is equal to nothing, not even to itself.
      if (effNCNameOfThis == null
         || !effNCNameOfThis.equals(((TopComponentImpl) topC).getEffectiveNCName()))
         return false;

      if (this.getTargetNamespace() == null) {
         return (topC.getTargetNamespace() == null);
      }
      return getTargetNamespace().equals(topC.getTargetNamespace());
   }

   /**
   *   Returns all references to this component.
   */
   public Reference[] getAllReferences() {
      return listReference();
   }

   /**
    * The checker array is built once. Its string is refreshed on each call so it tracks the
    * current NCName; while fNCName is null the last string is kept.
    */
   public Checker[] getCheckers() {
      if (checkers == null) {
         checkers = new Checker[1];
         checkers[0] = new NCName_Checker();
         checkers[0].setSubject(this);
      }
      if (fNCName != null)
         ((NCName_Checker) checkers[0]).setStringToValidate(fNCName);
      return checkers;
   }

   /**
    * For a redefined component with a save-as location the name is qualified. For example, "a"
    * saved at file:/d/s.xsd gives "a:file:/d/s.xsd:_redefine". Otherwise the plain NCName is
    * returned.
    */
   String getEffectiveNCName() {
      if (!isRedefined())
         // this means that either 
         // i) it is a redefined version but of a previous component that was not redefied
         // ii) or Schema.getSaveAsLocation() == null and we are here because 
         // VeryFastAlreadyDefinedTopComponent_Checker first returned false
         return getNCName();
      URI saveAsLocation = ((SchemaImpl) getSchema()).getSaveAsLocation();
      try {
         if (saveAsLocation != null)
            return getNCName()
               + ":"
               + saveAsLocation.getAbsoluteURL()
               + ":"
               + SUFFIX;
      } catch (MalformedURLException e) {
         if (Debug.DEBUG)
            e.printStackTrace(System.err);
         // When no URL can be built, the URI's own string form is used in its place.
         return getNCName() + ":" + saveAsLocation + ":" + SUFFIX;
      }
      return getNCName();
   }

   /**
   @return the full schema name without considering prefixes, this is 
   namespace:localName 
   */
   public String getFullName() {
      // For example, namespace urn:x with name a gives "urn:x:a". Without a schema or a namespace
      // this is just the NCName, which may be null.
      Schema schema = getSchema();
      if (schema == null || schema.getTargetNamespace() == null)
         return fNCName;
      else
         return schema.getTargetNamespace()
            + ":"
            + fNCName;
   }

   /* (non-Javadoc)
   @see com.ibm.xml.ecm.schema.TopComponent#getName()
   */
   public String getName() {
      return getNCName();
   }

   /**
   *   we return schema, not the redefine
   */
   public SchemaObject getParent() {
      return getSchema();
   }

   /**
   *  Not implemented yet.
   */
   public Reference[] getReferencesToOtherTopComponents() {
      throw new NotImplementedYetException();
   }

   /**
   For the moment return null 
   */
   public Reference[] getReferencesToRedefinedComponent() {
      return null;
   }

   /* (non-Javadoc)
   @see com.ibm.xml.ecm.schema.TopComponent#getSchema()
   */
   public Schema getSchema() {
      // A component declared inside a redefine has no direct schema, so it takes the schema of its
      // redefine.
      if (fschema != null) {
         return super.getSchema();
      } else if (fredefine != null) {
         return fredefine.getSchema();
      } else {
         return null;
      }
   }

   /* (non-Javadoc)
   @see com.ibm.xml.ecm.schema.SchemaComponent#getSchemaComponentType()
   */
   public int getSchemaComponentType() {
      return getComponentType();
   }

   /* (non-Javadoc)
   @see com.ibm.xml.ecm.schema.SchemaComponent#getSchemaComponentTypeAsString()
   */
   public String getSchemaComponentTypeAsString() {
      return SchemaTags.getTopComponentTagName(getComponentType());
   }

   public State getState(boolean deep) {

      // The state may be null, and then no missing-name exception is added.
      StateImpl state = (StateImpl) super.getState(deep);

      // a top component without a name is reported as missing its name
      if (fNCName == null && state != null)
         state.addException(
            new PropertyMissingException(PropertyMissingException.NAME, this));
      return state;
   }

   /* (non-Javadoc)
   @see com.ibm.xml.ecm.schema.TopComponent#getTargetNamespace()
   */
   public URI getTargetNamespace() {
      Schema schema = getSchema();
      return schema == null ? null : schema.getTargetNamespace();
   }

   /* (non-Javadoc)
   @see com.ibm.xml.ecm.schema.SchemaObject#getTopComponentAncestor()
   */
   public TopComponent getTopComponentAncestor() {
      return this;
   }

   /**
    * Built from the component type, NCName and namespace. The 1:/0: flags keep a null value apart
    * from the string "null". For example, type 3, name a and no namespace give ":3:1:a:0:null".
    */
   public int hashCode() {
      URI ns = getTargetNamespace();
      StringBuffer sb =
         new StringBuffer(":")
            .append(this.getComponentType())
            .append(":")
            .append(fNCName != null ? "1:" : "0:")
            .append(fNCName)
            .append(":")
            .append(ns != null ? "1:" : "0:")
            .append(ns);

      return sb.toString().hashCode();
   }

   public boolean hasReferencesToIt() {
      // A null list and an empty list both mean there are no references.
      return (listReference() == null ? false : listReference().length != 0);
   }

   /**
   *  @return true - if this component is declared inside a redefine.
   */
   public boolean isARedefinedVersion() {
      return this.fredefine != null;
   }

   public boolean isRedefined() {
      return isRedefined;
   }

   public static void main(String[] args) throws Exception {

   }

   public Reference makeReference(Schema schema, String name) {
      return makeReference(-1, schema, name, null);
   }

   /**
   *   Keeps the schema's collection of top components up to date and runs the checks
   *   when the schema, the redefine or the NCName of this component is set.
   * @param attributeSetting
   */
   private void primApplied(MOFAttributeSetting attributeSetting) {
      // Schema end set: the redefined flag is taken from an earlier component with the same
      // namespace, type and name. This is done before this component is added, so the lookup
      // cannot find the component itself.
      if (attributeSetting.getMetaObject()
         == FactoryImplGen.TopComponent_schema) {
         setParent(fschema);
         CollectionWithDuplications componentsCollection =
            ((SchemaImpl) fschema)
               .getCollectionOfExplicitlyDefinedTopComponents();
         // check wether we redefined one of the elements in this component, and if so, set the is redefined flag
         TopComponentImpl previousOfThisComponent =
            ((TopComponentImpl) componentsCollection
               .getFirstElementIdenticalTo(
                  new TopComponentIdentifier(
                     getTargetNamespace(),
                     getComponentType(),
                     getNCName())));
         if (previousOfThisComponent != null)
            isRedefined = previousOfThisComponent.isRedefined();
         else
            isRedefined = false;
         // Added before the checker runs, so the checker sees this component in the collection.
         componentsCollection.add(this);
         VeryFastAlreadyDefinedTopComponent_Checker checker =
            new VeryFastAlreadyDefinedTopComponent_Checker(
               fschema,
               this);
         // Failures are handed to the schema rather than thrown.
         if (!checkerManager.check(checker, true))
            ((SchemaImpl) fschema).handleError(checker.getExceptions());
         return;
      } else if (
            attributeSetting.getMetaObject()
            == FactoryImplGen.TopComponent_redefine) {

         // Redefine end set: the parent is the redefine, but the collection used is the one of the
         // redefine's schema.
         setParent(fredefine);

         Schema schema = fredefine.getSchema();
         // when the redefine is not in a schema yet nothing is checked here
         VeryFastAlreadyDefinedTopComponent_Checker checker = null;
         if (schema != null) {

               CollectionWithDuplications componentsCollection =
                  ((SchemaImpl) schema)
                     .getCollectionOfExplicitlyDefinedTopComponents();
               // check wether we redefined one of the elements in this component, and if so, set the is redefined flag
               TopComponentImpl previousOfThisComponent =
                  ((TopComponentImpl) componentsCollection
                     .getFirstElementIdenticalTo(
                        new TopComponentIdentifier(
                           getTargetNamespace(),
                           getComponentType(),
                           getNCName())));

               if (previousOfThisComponent != null)
                  isRedefined = previousOfThisComponent.isRedefined();
               else
                  isRedefined = false;
               componentsCollection.add(this);
               checker =
                  new VeryFastAlreadyDefinedTopComponent_Checker(
                     schema,
                     this);
         }            
         // checker is always set when schema is not null, since both are set in the block above.
         if (schema != null && !checkerManager.check(checker, true))
            ((SchemaImpl) schema).handleError(checker.getExceptions());
      } else if (
         attributeSetting.getMetaObject()
            == FactoryImplGen.TopComponent_NCName) {
         // here we'll relocate the component in the collection of top components
         // so that it is found under its new name
         SchemaImpl schema = (SchemaImpl) getSchema();
         if (schema != null) {
            CollectionWithDuplications componentsCollection =
               schema.getCollectionOfExplicitlyDefinedTopComponents();
            // The collection groups components by name, so the component is removed and added
            // again; otherwise lookups under the new name would miss it.
            componentsCollection.remove(this, true);
            componentsCollection.add(this);
         }
         // NCName errors go to this component; already-defined errors go to the schema.
         NCName_Checker nc = new NCName_Checker(this, fNCName);

         if (!checkerManager.check(nc, true))
            handleError(nc.getExceptions());
         if (schema != null) {
            VeryFastAlreadyDefinedTopComponent_Checker savaasNamespaceChecker =
               new VeryFastAlreadyDefinedTopComponent_Checker(
                  schema,
                  this);
            if (!checkerManager.check(savaasNamespaceChecker, true))
               schema.handleError(savaasNamespaceChecker.getExceptions());
         }
         return;
      }
   }

   /**
   *  Sets the redefined flag on this component and on all components identical to it in the schema.
   */
   public void setIsRedefined(boolean newFlag) {
      // Every component in the same equivalence class gets the flag, so all of them report the
      // same value. This component's own flag is set last and is set even when there is no schema.
      SchemaImpl schema = (SchemaImpl) getSchema();
      if (schema != null) {
         CollectionWithDuplications.EquivalenceClass eqClass = schema.getCollectionOfExplicitlyDefinedTopComponents().get(this);
         if (eqClass != null) {
            Object[] array = eqClass.elements();
            if(array != null) {
               for (int i = 0; i < array.length; i++) {
                  TopComponentImpl topC = (TopComponentImpl) array[i];
                  topC.isRedefined = newFlag;
               }  
            }
         }
         
            
      }
      
      isRedefined = newFlag;
   }

   public void setNCName(String name) {
      // The lookup with the new name is done before super.setNCName. Afterwards primApplied
      // relocates this component under that name, and the lookup could then return the component
      // itself.
      TopComponentImpl hasToChangeClass = null;
      SchemaImpl schema = (SchemaImpl) getSchema();
      // Strings are compared by reference here, so an equal but distinct string counts as a
      // change.
      if (schema != null && fNCName != name) {
            hasToChangeClass =
               (TopComponentImpl) schema
                  .getCollectionOfExplicitlyDefinedTopComponents()
                  .getFirstElementIdenticalTo(
                  new TopComponentIdentifier(
                     getTargetNamespace(),
                     getComponentType(),
                     name));
      }
      String oldName = fNCName;
      super.setNCName(name);
      if (oldName != name) {  
         if (hasToChangeClass != null)
            isRedefined = hasToChangeClass.isRedefined;
         else
            isRedefined = false;
      
         // After a rename the references held are detached, because they were made to the old
         // name.
         while (freference != null && freference.length > 0)
            removeReference(freference[0]);
      }
      
   }

   /**
    * For example "<tag> urn:x:a [ located at file:/d/s.xsd ]", or just "<tag> urn:x:a" when there
    * is no save-as location.
    */
   public String toString() {
      SchemaImpl schemaImpl = (SchemaImpl) getSchema();
      URI url = null;
      if (schemaImpl != null)
         url = schemaImpl.getSaveAsLocation();
      if (url == null)
         return SchemaTags.getTopComponentTagName(getComponentType())
            + " "
            + getFullName();
      else {
         String locationString;
         // This flag is static, so it affects how every top component is printed.
         if (printWithFullLocationPath)
            locationString = url.toString();
         else {
            String file = url.getFile();
            // Falls back to the whole URI when it has no file part.
            if(file == null)
              locationString = url.toString();
              else
            locationString = new File(file).getName();
         }
         return SchemaTags.getTopComponentTagName(getComponentType())
            + " "
            + getFullName()
            + " [ located at "
            + locationString
            + " ]";
      }
   }

   /**
      * Also removes all references to this component.
      */
   public void unlinkReferences() {
      super.unlinkReferences();
      // The first entry is removed each time; the loop ends only once removeReference has emptied
      // the array.
      while (freference != null && freference.length > 0)
         removeReference(freference[0]);
   }

   public abstract int getComponentType();
   public abstract Reference makeReference(
      int reftype,
      Schema schema,
      String ncname,
      Vector errors);
} //:class
