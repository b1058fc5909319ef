/*
 * Keeps Java-field copies of one method permission's security roles, assembly descriptor and
 * methods. The add and remove methods only call setValue and removeValue with the shared handles
 * from FactoryImplGen. The fields change in the applied and canceled callbacks, which pick the
 * feature by comparing the setting's meta object with those handles by identity. The list and get
 * methods read the fields.
 */
package com.ibm.ebaf.schemas.EJB.gen.impl;

import com.ibm.ebaf.schemas.EJB.AssemblyDescriptor;
import com.ibm.ebaf.schemas.EJB.SecurityRole;
import com.ibm.ebaf.schemas.Java.Method;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;

public abstract class MethodPermissionImplGen extends com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl implements com.ibm.ebaf.schemas.EJB.gen.MethodPermissionGen {

	/**
	 * The multi-valued ends start as empty arrays, so listRoles and listMethods return a
	 * zero-length array, not null, before anything is applied; each change reassigns the field
	 * with the helper's result.
	 */
	protected SecurityRole froles[] = new SecurityRole[0];
	/**
	 * Single-valued; null until a setting for this end is applied, and set to null again when one
	 * is canceled.
	 */
	protected AssemblyDescriptor fassemblyDescriptor;
	protected Method fmethods[] = new Method[0];

		// Constructor
	protected MethodPermissionImplGen() {
		super();
	}

	/**
	 * Does not touch fmethods; the cached array changes only when applied is called with a setting
	 * for this end.
	 */
	public void addMethods(Method methodsObject) {
		setValue(FactoryImplGen.MethodPermission_methods,methodsObject);
	}

	public void addRoles(SecurityRole rolesObject) {
		setValue(FactoryImplGen.MethodPermission_roles,rolesObject);
	}

	/**
	 * super runs first. Each branch returns after handling its end, and a setting for any other
	 * meta object leaves these fields unchanged. The many-valued ends append the setting's object,
	 * while the single-valued end is overwritten.
	 */
	public void applied(MOFAttributeSetting aAttributeSetting) {
		super.applied(aAttributeSetting);
		if (aAttributeSetting.getMetaObject() == FactoryImplGen.MethodPermission_roles) {
			froles = (SecurityRole[]) MOFTypedObjectSupport.appendToArray(froles, aAttributeSetting.getObject(),SecurityRole.class);
			return;
		}
		if (aAttributeSetting.getMetaObject() == FactoryImplGen.MethodPermission_assemblyDescriptor) {
			fassemblyDescriptor = (AssemblyDescriptor) aAttributeSetting.getObject();
			return;
		}
		if (aAttributeSetting.getMetaObject() == FactoryImplGen.MethodPermission_methods) {
			fmethods = (Method[]) MOFTypedObjectSupport.appendToArray(fmethods, aAttributeSetting.getObject(),Method.class);
			return;
		}
	}

	public void applied(MOFAttributeSetting aAttributeSetting, int aPos, MOFAttributeSetting aOther) {
		super.applied(aAttributeSetting, aPos, aOther);
		if (aAttributeSetting.getMetaObject() == FactoryImplGen.MethodPermission_roles) {
			// Positional form: the object is inserted at aPos, and the helper is also told whether
			// aOther was given.
			froles = (SecurityRole[]) MOFTypedObjectSupport.insertToArrayAt(froles, aAttributeSetting.getObject(), aPos,(aOther != null),SecurityRole.class);
			return;
		}
		if (aAttributeSetting.getMetaObject() == FactoryImplGen.MethodPermission_assemblyDescriptor) {
			fassemblyDescriptor = (AssemblyDescriptor) aAttributeSetting.getObject();
			return;
		}
		if (aAttributeSetting.getMetaObject() == FactoryImplGen.MethodPermission_methods) {
			fmethods = (Method[]) MOFTypedObjectSupport.insertToArrayAt(fmethods, aAttributeSetting.getObject(), aPos,(aOther != null),Method.class);
			return;
		}
	}

	/**
	 * The assembly descriptor is cleared whatever object the setting carries, while the array ends
	 * remove the setting's own object.
	 */
	public void canceled(MOFAttributeSetting aAttributeSetting) {
		super.canceled(aAttributeSetting);
		if (aAttributeSetting.getMetaObject() == FactoryImplGen.MethodPermission_roles) {
			froles = (SecurityRole[]) MOFTypedObjectSupport.removeFromArray(froles, aAttributeSetting.getObject(),SecurityRole.class);;
			return;
		}
		if (aAttributeSetting.getMetaObject() == FactoryImplGen.MethodPermission_assemblyDescriptor) {
			fassemblyDescriptor = null;
			return;
		}
		if (aAttributeSetting.getMetaObject() == FactoryImplGen.MethodPermission_methods) {
			fmethods = (Method[]) MOFTypedObjectSupport.removeFromArray(fmethods, aAttributeSetting.getObject(),Method.class);;
			return;
		}
	}

	public void canceled(MOFAttributeSetting aAttributeSetting, int aPos) {
		super.canceled(aAttributeSetting, aPos);
		if (aAttributeSetting.getMetaObject() == FactoryImplGen.MethodPermission_roles) {
			// Removes by index aPos instead of by object.
			froles = (SecurityRole[]) MOFTypedObjectSupport.removeFromArray(froles, aPos,SecurityRole.class);
			return;
		}
		if (aAttributeSetting.getMetaObject() == FactoryImplGen.MethodPermission_assemblyDescriptor) {
			fassemblyDescriptor = null;
			return;
		}
		if (aAttributeSetting.getMetaObject() == FactoryImplGen.MethodPermission_methods) {
			fmethods = (Method[]) MOFTypedObjectSupport.removeFromArray(fmethods, aPos,Method.class);
			return;
		}
	}

	public com.ibm.ebaf.schemas.EJB.AssemblyDescriptor getAssemblyDescriptor() {
		return fassemblyDescriptor;
	}

	/**
	 * Returns the cached array itself, not a copy, so writes into it change what later calls
	 * return.
	 */
	public com.ibm.ebaf.schemas.Java.Method[] listMethods() {
		return fmethods;
	}

	public com.ibm.ebaf.schemas.EJB.SecurityRole[] listRoles() {
		return froles;
	}

	public void removeMethods(Method methodsObject) {
		removeValue(FactoryImplGen.MethodPermission_methods,methodsObject);
	}

	public void removeRoles(SecurityRole rolesObject) {
		removeValue(FactoryImplGen.MethodPermission_roles,rolesObject);
	}

}
