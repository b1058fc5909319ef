/*
 * Stores, lists and removes the EJB model objects of one XMI document by routing every call to a
 * single contents feature on that document's root, and writes the document through save. Each add
 * method passes its argument to setValue under XMIConstants.xmiDocumentContents, and each remove
 * method passes it to removeValue under the same key. Each list method reads that key back as an
 * Enumeration and filters it by type. All fifteen element types share that one collection, so a
 * list call picks its own type out of entries stored by every add method. The wrapped document is
 * set once at construction and is the only state the methods share.
 */
package com.ibm.ebaf.schemas.EJB.gen.impl;

import com.ibm.ebaf.schemas.EJB.AllMethodsPermission;
import com.ibm.ebaf.schemas.EJB.AssemblyDescriptor;
import com.ibm.ebaf.schemas.EJB.ContainerManagedEntity;
import com.ibm.ebaf.schemas.EJB.EJBBeanClass;
import com.ibm.ebaf.schemas.EJB.EJBHomeInterface;
import com.ibm.ebaf.schemas.EJB.EJBMethodCategory;
import com.ibm.ebaf.schemas.EJB.EJBRemoteInterface;
import com.ibm.ebaf.schemas.EJB.Entity;
import com.ibm.ebaf.schemas.EJB.EnvironmentProperty;
import com.ibm.ebaf.schemas.EJB.MethodPermission;
import com.ibm.ebaf.schemas.EJB.MethodTransaction;
import com.ibm.ebaf.schemas.EJB.PrimaryKey;
import com.ibm.ebaf.schemas.EJB.Resource;
import com.ibm.ebaf.schemas.EJB.SecurityRole;
import com.ibm.ebaf.schemas.EJB.Session;
import com.ibm.ebaf.schemas.EJB.gen.DocumentGen;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;
import com.ibm.xmi.xmi11temp.IBMXMIDocument;
import com.ibm.xmi.xmi11temp.impl.XMIConstants;
import com.ibm.xmi.xmi11temp.impl.XMIDocumentImpl;
import com.ibm.xmi.xmi11temp.impl.XMIDocumentRoot;

import java.io.IOException;
import java.util.Enumeration;

/**
 * Interface implementation class DocumentImplGen
 */
public class DocumentImplGen implements DocumentGen {
  /**
   * Leaves fDoc null; fDoc is private and only the other constructor assigns it, while every
   * method dereferences it, so an instance built this way cannot be used for adding, listing,
   * removing or saving.
   */
  protected DocumentImplGen() {
  }
  /**
   * The cast to XMIDocumentImpl throws ClassCastException here for any other IBMXMIDocument
   * implementation, so a wrong document fails at construction rather than at the first add or
   * list.
   */
  protected DocumentImplGen(IBMXMIDocument doc) { fDoc = (XMIDocumentImpl) doc; }
  /**
   * Field initializers run before the constructor body whatever their place in the source, so this
   * null is written first and the assignment in the one-argument constructor still takes effect.
   */
  private XMIDocumentImpl fDoc = null;
/**
 * The argument goes to the root as-is under the contents key, the same key
 * listAllMethodsPermission reads and removeAllMethodsPermission edits.
 */
public void addAllMethodsPermission(AllMethodsPermission value) {
  // The root is fetched from fDoc on every call rather than cached in a field, so each call works
  // on whatever root the wrapped document holds at that moment.
  XMIDocumentRoot docRoot = (XMIDocumentRoot)fDoc.getDocumentRoot();
  docRoot.setValue(XMIConstants.xmiDocumentContents, value);
}
/**
 * Like every add method this does no type check of its own; the parameter type is the only guard,
 * and a null argument is passed on to setValue unchanged.
 */
public void addAssemblyDescriptor(AssemblyDescriptor value) {
  XMIDocumentRoot docRoot = (XMIDocumentRoot)fDoc.getDocumentRoot();
  docRoot.setValue(XMIConstants.xmiDocumentContents, value);
}
public void addContainerManagedEntity(ContainerManagedEntity value) {
  XMIDocumentRoot docRoot = (XMIDocumentRoot)fDoc.getDocumentRoot();
  docRoot.setValue(XMIConstants.xmiDocumentContents, value);
}
public void addEJBBeanClass(EJBBeanClass value) {
  XMIDocumentRoot docRoot = (XMIDocumentRoot)fDoc.getDocumentRoot();
  docRoot.setValue(XMIConstants.xmiDocumentContents, value);
}
public void addEJBHomeInterface(EJBHomeInterface value) {
  XMIDocumentRoot docRoot = (XMIDocumentRoot)fDoc.getDocumentRoot();
  docRoot.setValue(XMIConstants.xmiDocumentContents, value);
}
public void addEJBMethodCategory(EJBMethodCategory value) {
  XMIDocumentRoot docRoot = (XMIDocumentRoot)fDoc.getDocumentRoot();
  docRoot.setValue(XMIConstants.xmiDocumentContents, value);
}
public void addEJBRemoteInterface(EJBRemoteInterface value) {
  XMIDocumentRoot docRoot = (XMIDocumentRoot)fDoc.getDocumentRoot();
  docRoot.setValue(XMIConstants.xmiDocumentContents, value);
}
/**
 * The add methods have identical bodies, so the method used to store an object has no effect on
 * where it lands; which list returns it depends only on its MOF class and Java interface.
 */
public void addEntity(Entity value) {
  XMIDocumentRoot docRoot = (XMIDocumentRoot)fDoc.getDocumentRoot();
  docRoot.setValue(XMIConstants.xmiDocumentContents, value);
}
public void addEnvironmentProperty(EnvironmentProperty value) {
  XMIDocumentRoot docRoot = (XMIDocumentRoot)fDoc.getDocumentRoot();
  docRoot.setValue(XMIConstants.xmiDocumentContents, value);
}
public void addMethodPermission(MethodPermission value) {
  XMIDocumentRoot docRoot = (XMIDocumentRoot)fDoc.getDocumentRoot();
  docRoot.setValue(XMIConstants.xmiDocumentContents, value);
}
public void addMethodTransaction(MethodTransaction value) {
  XMIDocumentRoot docRoot = (XMIDocumentRoot)fDoc.getDocumentRoot();
  docRoot.setValue(XMIConstants.xmiDocumentContents, value);
}
public void addPrimaryKey(PrimaryKey value) {
  XMIDocumentRoot docRoot = (XMIDocumentRoot)fDoc.getDocumentRoot();
  docRoot.setValue(XMIConstants.xmiDocumentContents, value);
}
public void addResource(Resource value) {
  XMIDocumentRoot docRoot = (XMIDocumentRoot)fDoc.getDocumentRoot();
  docRoot.setValue(XMIConstants.xmiDocumentContents, value);
}
public void addSecurityRole(SecurityRole value) {
  XMIDocumentRoot docRoot = (XMIDocumentRoot)fDoc.getDocumentRoot();
  docRoot.setValue(XMIConstants.xmiDocumentContents, value);
}
public void addSession(Session value) {
  XMIDocumentRoot docRoot = (XMIDocumentRoot)fDoc.getDocumentRoot();
  docRoot.setValue(XMIConstants.xmiDocumentContents, value);
}
/**
 * Returns the wrapped instance itself, so edits made through it reach the same root that the add,
 * list and remove methods read and write.
 */
public IBMXMIDocument getXMIDocument() { return fDoc; }

/**
 * Reads the whole shared contents and keeps only entries matching both the MOF class from
 * FactoryImplGen and the Java interface. The other list methods follow the same pattern.
 */
public AllMethodsPermission[] listAllMethodsPermission() {
  XMIDocumentRoot docRoot = (XMIDocumentRoot)fDoc.getDocumentRoot();
  // getValue returns a plain Object that is cast to Enumeration; an Enumeration can be walked only
  // once, so each list call asks the root for a fresh one instead of reusing an earlier result.
  Enumeration values = (Enumeration)docRoot.getValue(XMIConstants.xmiDocumentContents);
  // The cast to AllMethodsPermission[] is checked at run time against the array the helper
  // returns; an array with a wider component type would throw ClassCastException even if every
  // element matched.
  return (AllMethodsPermission[])MOFTypedObjectSupport.selectObjectsByClass(values, FactoryImplGen.AllMethodsPermission_MOFClass, 
              AllMethodsPermission.class
              );
}
/**
 * Example: with contents holding two AssemblyDescriptor objects and one Session, this returns a
 * two-element array while listSession returns a one-element array.
 */
public AssemblyDescriptor[] listAssemblyDescriptor() {
  XMIDocumentRoot docRoot = (XMIDocumentRoot)fDoc.getDocumentRoot();
  Enumeration values = (Enumeration)docRoot.getValue(XMIConstants.xmiDocumentContents);
  return (AssemblyDescriptor[])MOFTypedObjectSupport.selectObjectsByClass(values, FactoryImplGen.AssemblyDescriptor_MOFClass, 
              AssemblyDescriptor.class
              );
}
public ContainerManagedEntity[] listContainerManagedEntity() {
  XMIDocumentRoot docRoot = (XMIDocumentRoot)fDoc.getDocumentRoot();
  Enumeration values = (Enumeration)docRoot.getValue(XMIConstants.xmiDocumentContents);
  return (ContainerManagedEntity[])MOFTypedObjectSupport.selectObjectsByClass(values, FactoryImplGen.ContainerManagedEntity_MOFClass, 
              ContainerManagedEntity.class
              );
}
/**
 * Each list method passes the static field on FactoryImplGen for its own type, so keeping the
 * field names there in step with these methods is what keeps each list returning the right
 * objects.
 */
public EJBBeanClass[] listEJBBeanClass() {
  XMIDocumentRoot docRoot = (XMIDocumentRoot)fDoc.getDocumentRoot();
  Enumeration values = (Enumeration)docRoot.getValue(XMIConstants.xmiDocumentContents);
  return (EJBBeanClass[])MOFTypedObjectSupport.selectObjectsByClass(values, FactoryImplGen.EJBBeanClass_MOFClass, 
              EJBBeanClass.class
              );
}
public EJBHomeInterface[] listEJBHomeInterface() {
  XMIDocumentRoot docRoot = (XMIDocumentRoot)fDoc.getDocumentRoot();
  Enumeration values = (Enumeration)docRoot.getValue(XMIConstants.xmiDocumentContents);
  return (EJBHomeInterface[])MOFTypedObjectSupport.selectObjectsByClass(values, FactoryImplGen.EJBHomeInterface_MOFClass, 
              EJBHomeInterface.class
              );
}
public EJBMethodCategory[] listEJBMethodCategory() {
  XMIDocumentRoot docRoot = (XMIDocumentRoot)fDoc.getDocumentRoot();
  Enumeration values = (Enumeration)docRoot.getValue(XMIConstants.xmiDocumentContents);
  return (EJBMethodCategory[])MOFTypedObjectSupport.selectObjectsByClass(values, FactoryImplGen.EJBMethodCategory_MOFClass, 
              EJBMethodCategory.class
              );
}
public EJBRemoteInterface[] listEJBRemoteInterface() {
  XMIDocumentRoot docRoot = (XMIDocumentRoot)fDoc.getDocumentRoot();
  Enumeration values = (Enumeration)docRoot.getValue(XMIConstants.xmiDocumentContents);
  return (EJBRemoteInterface[])MOFTypedObjectSupport.selectObjectsByClass(values, FactoryImplGen.EJBRemoteInterface_MOFClass, 
              EJBRemoteInterface.class
              );
}
/**
 * Filtering on both the MOF class and the Java interface means an object whose MOF class is
 * Entity_MOFClass but whose Java type is not Entity is left out of this array.
 */
public Entity[] listEntity() {
  XMIDocumentRoot docRoot = (XMIDocumentRoot)fDoc.getDocumentRoot();
  Enumeration values = (Enumeration)docRoot.getValue(XMIConstants.xmiDocumentContents);
  return (Entity[])MOFTypedObjectSupport.selectObjectsByClass(values, FactoryImplGen.Entity_MOFClass, 
              Entity.class
              );
}
public EnvironmentProperty[] listEnvironmentProperty() {
  XMIDocumentRoot docRoot = (XMIDocumentRoot)fDoc.getDocumentRoot();
  Enumeration values = (Enumeration)docRoot.getValue(XMIConstants.xmiDocumentContents);
  return (EnvironmentProperty[])MOFTypedObjectSupport.selectObjectsByClass(values, FactoryImplGen.EnvironmentProperty_MOFClass, 
              EnvironmentProperty.class
              );
}
public MethodPermission[] listMethodPermission() {
  XMIDocumentRoot docRoot = (XMIDocumentRoot)fDoc.getDocumentRoot();
  Enumeration values = (Enumeration)docRoot.getValue(XMIConstants.xmiDocumentContents);
  return (MethodPermission[])MOFTypedObjectSupport.selectObjectsByClass(values, FactoryImplGen.MethodPermission_MOFClass, 
              MethodPermission.class
              );
}
public MethodTransaction[] listMethodTransaction() {
  XMIDocumentRoot docRoot = (XMIDocumentRoot)fDoc.getDocumentRoot();
  Enumeration values = (Enumeration)docRoot.getValue(XMIConstants.xmiDocumentContents);
  return (MethodTransaction[])MOFTypedObjectSupport.selectObjectsByClass(values, FactoryImplGen.MethodTransaction_MOFClass, 
              MethodTransaction.class
              );
}
public PrimaryKey[] listPrimaryKey() {
  XMIDocumentRoot docRoot = (XMIDocumentRoot)fDoc.getDocumentRoot();
  Enumeration values = (Enumeration)docRoot.getValue(XMIConstants.xmiDocumentContents);
  return (PrimaryKey[])MOFTypedObjectSupport.selectObjectsByClass(values, FactoryImplGen.PrimaryKey_MOFClass, 
              PrimaryKey.class
              );
}
public Resource[] listResource() {
  XMIDocumentRoot docRoot = (XMIDocumentRoot)fDoc.getDocumentRoot();
  Enumeration values = (Enumeration)docRoot.getValue(XMIConstants.xmiDocumentContents);
  return (Resource[])MOFTypedObjectSupport.selectObjectsByClass(values, FactoryImplGen.Resource_MOFClass, 
              Resource.class
              );
}
public SecurityRole[] listSecurityRole() {
  XMIDocumentRoot docRoot = (XMIDocumentRoot)fDoc.getDocumentRoot();
  Enumeration values = (Enumeration)docRoot.getValue(XMIConstants.xmiDocumentContents);
  return (SecurityRole[])MOFTypedObjectSupport.selectObjectsByClass(values, FactoryImplGen.SecurityRole_MOFClass, 
              SecurityRole.class
              );
}
/**
 * The root is read afresh here too, so two list calls with an add in between can return different
 * arrays.
 */
public Session[] listSession() {
  XMIDocumentRoot docRoot = (XMIDocumentRoot)fDoc.getDocumentRoot();
  Enumeration values = (Enumeration)docRoot.getValue(XMIConstants.xmiDocumentContents);
  return (Session[])MOFTypedObjectSupport.selectObjectsByClass(values, FactoryImplGen.Session_MOFClass, 
              Session.class
              );
}
/**
 * Passes the object itself to removeValue under the contents key; nothing here first checks that
 * it is present or that it carries the expected MOF class.
 */
public void removeAllMethodsPermission(AllMethodsPermission value) {
  XMIDocumentRoot docRoot = (XMIDocumentRoot)fDoc.getDocumentRoot();
  docRoot.removeValue(XMIConstants.xmiDocumentContents, value);
}
public void removeAssemblyDescriptor(AssemblyDescriptor value) {
  XMIDocumentRoot docRoot = (XMIDocumentRoot)fDoc.getDocumentRoot();
  docRoot.removeValue(XMIConstants.xmiDocumentContents, value);
}
public void removeContainerManagedEntity(ContainerManagedEntity value) {
  XMIDocumentRoot docRoot = (XMIDocumentRoot)fDoc.getDocumentRoot();
  docRoot.removeValue(XMIConstants.xmiDocumentContents, value);
}
public void removeEJBBeanClass(EJBBeanClass value) {
  XMIDocumentRoot docRoot = (XMIDocumentRoot)fDoc.getDocumentRoot();
  docRoot.removeValue(XMIConstants.xmiDocumentContents, value);
}
public void removeEJBHomeInterface(EJBHomeInterface value) {
  XMIDocumentRoot docRoot = (XMIDocumentRoot)fDoc.getDocumentRoot();
  docRoot.removeValue(XMIConstants.xmiDocumentContents, value);
}
public void removeEJBMethodCategory(EJBMethodCategory value) {
  XMIDocumentRoot docRoot = (XMIDocumentRoot)fDoc.getDocumentRoot();
  docRoot.removeValue(XMIConstants.xmiDocumentContents, value);
}
public void removeEJBRemoteInterface(EJBRemoteInterface value) {
  XMIDocumentRoot docRoot = (XMIDocumentRoot)fDoc.getDocumentRoot();
  docRoot.removeValue(XMIConstants.xmiDocumentContents, value);
}
/**
 * All types share one collection, so calling removeEntity or removeContainerManagedEntity with the
 * same object reaches the same removeValue call; only the parameter type differs.
 */
public void removeEntity(Entity value) {
  XMIDocumentRoot docRoot = (XMIDocumentRoot)fDoc.getDocumentRoot();
  docRoot.removeValue(XMIConstants.xmiDocumentContents, value);
}
public void removeEnvironmentProperty(EnvironmentProperty value) {
  XMIDocumentRoot docRoot = (XMIDocumentRoot)fDoc.getDocumentRoot();
  docRoot.removeValue(XMIConstants.xmiDocumentContents, value);
}
public void removeMethodPermission(MethodPermission value) {
  XMIDocumentRoot docRoot = (XMIDocumentRoot)fDoc.getDocumentRoot();
  docRoot.removeValue(XMIConstants.xmiDocumentContents, value);
}
public void removeMethodTransaction(MethodTransaction value) {
  XMIDocumentRoot docRoot = (XMIDocumentRoot)fDoc.getDocumentRoot();
  docRoot.removeValue(XMIConstants.xmiDocumentContents, value);
}
public void removePrimaryKey(PrimaryKey value) {
  XMIDocumentRoot docRoot = (XMIDocumentRoot)fDoc.getDocumentRoot();
  docRoot.removeValue(XMIConstants.xmiDocumentContents, value);
}
public void removeResource(Resource value) {
  XMIDocumentRoot docRoot = (XMIDocumentRoot)fDoc.getDocumentRoot();
  docRoot.removeValue(XMIConstants.xmiDocumentContents, value);
}
public void removeSecurityRole(SecurityRole value) {
  XMIDocumentRoot docRoot = (XMIDocumentRoot)fDoc.getDocumentRoot();
  docRoot.removeValue(XMIConstants.xmiDocumentContents, value);
}
/**
 * After this call listSession no longer returns the object if the root dropped it; other types in
 * the contents are not touched by this method.
 */
public void removeSession(Session value) {
  XMIDocumentRoot docRoot = (XMIDocumentRoot)fDoc.getDocumentRoot();
  docRoot.removeValue(XMIConstants.xmiDocumentContents, value);
}

  /**
   * Delegates to the wrapped document, so any IOException raised while writing reaches the caller
   * unchanged.
   */
  public void save() throws IOException { fDoc.save(); }
}
