/*
 * Keeps the fields of a reference to a top-level schema component: its NCName, prefix, a numeric
 * component kind, the TopComponent itself, a namespace declaration and a target namespace URI.
 * Each setter routes its value through setValue, or through setEnumValue for the kind, keyed by a
 * FactoryImplGen meta object. The matching applied callback stores the value, and canceled resets
 * it. All six attributes are single-valued, so the positional callbacks behave exactly like the
 * plain ones and never use the index.
 */
package com.ibm.xml.ecm.schema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFEnumValue;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;
import com.ibm.xml.ecm.schema.NamespaceDeclaration;
import com.ibm.xml.ecm.schema.TopComponent;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.gen.ReferenceGen;
import com.ibm.xml.ecm.schema.impl.LocalComponentImpl;

public abstract class ReferenceImplGen extends LocalComponentImpl implements ReferenceGen {

	protected String fNCName = null;
	/**
	 * Defaults to 1, the same value canceled restores, so an unset kind and a canceled one read
	 * alike.
	 */
	protected int ftopComponentType = 1;
	protected String fprefix = null;
	protected TopComponent ftopComponent;
	protected NamespaceDeclaration fnamespaceDecl;
	protected URI ftargetNamespce;

	protected ReferenceImplGen() {
	}

	public String getNCName() {
		return this.fNCName;
	}

	public void setNCName(String name) {
		setValue(FactoryImplGen.Reference_NCName, name);
	}

	public int getTopComponentType() {
		return this.ftopComponentType;
	}

	/**
	 * Takes a plain int but goes through setEnumValue rather than setValue; applied reads the kind
	 * only from a MOFEnumValue's number.
	 */
	public void setTopComponentType(int type) {
		MOFTypedObjectSupport.setEnumValue(this, FactoryImplGen.Reference_topComponentType, type);
	}

	public String getPrefix() {
		return this.fprefix;
	}

	public void setPrefix(String prefix) {
		setValue(FactoryImplGen.Reference_prefix, prefix);
	}

	/**
	 * Returns whatever TopComponent was last applied. Nothing in this class derives it from the
	 * NCName, prefix or namespace fields; each of those is set on its own.
	 */
	public TopComponent getTopComponent() {
		return this.ftopComponent;
	}

	public void setTopComponent(TopComponent component) {
		setValue(FactoryImplGen.Reference_topComponent, component);
	}

	public NamespaceDeclaration getNamespaceDecl() {
		return this.fnamespaceDecl;
	}

	public void setNamespaceDecl(NamespaceDeclaration declaration) {
		setValue(FactoryImplGen.Reference_namespaceDecl, declaration);
	}

	public URI getTargetNamespce() {
		return this.ftargetNamespce;
	}

	public void setTargetNamespce(URI uri) {
		setValue(FactoryImplGen.Reference_targetNamespce, uri);
	}

	/**
	 * Each branch casts the setting's object to its attribute's type, so a value of another type
	 * fails with ClassCastException rather than being stored. A meta object matching none of the
	 * six leaves the fields as the superclass call left them.
	 */
	public void applied(MOFAttributeSetting setting) {
		super.applied(setting);
		Object metaObject = setting.getMetaObject();
		if (metaObject == FactoryImplGen.Reference_NCName) {
			this.fNCName = (String) setting.getObject();
			return;
		}
		if (metaObject == FactoryImplGen.Reference_topComponentType) {
			// For example, a setting whose MOFEnumValue has number 3 makes getTopComponentType
			// return 3 until that setting is canceled, when it goes back to 1.
			this.ftopComponentType = ((MOFEnumValue) setting.getObject()).getNumber();
			return;
		}
		if (metaObject == FactoryImplGen.Reference_prefix) {
			this.fprefix = (String) setting.getObject();
			return;
		}
		if (metaObject == FactoryImplGen.Reference_topComponent) {
			this.ftopComponent = (TopComponent) setting.getObject();
			return;
		}
		if (metaObject == FactoryImplGen.Reference_namespaceDecl) {
			this.fnamespaceDecl = (NamespaceDeclaration) setting.getObject();
			return;
		}
		if (metaObject == FactoryImplGen.Reference_targetNamespce) {
			this.ftargetNamespce = (URI) setting.getObject();
			return;
		}
	}

	/**
	 * Resets rather than restores: each field returns to its initial value, null for references
	 * and 1 for the kind, not to whatever it held before the canceled setting.
	 */
	public void canceled(MOFAttributeSetting setting) {
		super.canceled(setting);
		Object metaObject = setting.getMetaObject();
		if (metaObject == FactoryImplGen.Reference_NCName) {
			this.fNCName = null;
			return;
		}
		if (metaObject == FactoryImplGen.Reference_topComponentType) {
			this.ftopComponentType = 1;
			return;
		}
		if (metaObject == FactoryImplGen.Reference_prefix) {
			this.fprefix = null;
			return;
		}
		if (metaObject == FactoryImplGen.Reference_topComponent) {
			this.ftopComponent = null;
			return;
		}
		if (metaObject == FactoryImplGen.Reference_namespaceDecl) {
			this.fnamespaceDecl = null;
			return;
		}
		if (metaObject == FactoryImplGen.Reference_targetNamespce) {
			this.ftargetNamespce = null;
			return;
		}
	}

	/**
	 * The index and second setting go only to the superclass; here the value is stored just as in
	 * the plain applied.
	 */
	public void applied(MOFAttributeSetting setting, int i, MOFAttributeSetting setting2) {
		super.applied(setting, i, setting2);
		Object metaObject = setting.getMetaObject();
		if (metaObject == FactoryImplGen.Reference_NCName) {
			this.fNCName = (String) setting.getObject();
			return;
		}
		if (metaObject == FactoryImplGen.Reference_topComponentType) {
			this.ftopComponentType = ((MOFEnumValue) setting.getObject()).getNumber();
			return;
		}
		if (metaObject == FactoryImplGen.Reference_prefix) {
			this.fprefix = (String) setting.getObject();
			return;
		}
		if (metaObject == FactoryImplGen.Reference_topComponent) {
			this.ftopComponent = (TopComponent) setting.getObject();
			return;
		}
		if (metaObject == FactoryImplGen.Reference_namespaceDecl) {
			this.fnamespaceDecl = (NamespaceDeclaration) setting.getObject();
			return;
		}
		if (metaObject == FactoryImplGen.Reference_targetNamespce) {
			this.ftargetNamespce = (URI) setting.getObject();
			return;
		}
	}

	/**
	 * Ignores i for the same reason and clears the matched field as the plain canceled does.
	 */
	public void canceled(MOFAttributeSetting setting, int i) {
		super.canceled(setting, i);
		Object metaObject = setting.getMetaObject();
		if (metaObject == FactoryImplGen.Reference_NCName) {
			this.fNCName = null;
			return;
		}
		if (metaObject == FactoryImplGen.Reference_topComponentType) {
			this.ftopComponentType = 1;
			return;
		}
		if (metaObject == FactoryImplGen.Reference_prefix) {
			this.fprefix = null;
			return;
		}
		if (metaObject == FactoryImplGen.Reference_topComponent) {
			this.ftopComponent = null;
			return;
		}
		if (metaObject == FactoryImplGen.Reference_namespaceDecl) {
			this.fnamespaceDecl = null;
			return;
		}
		if (metaObject == FactoryImplGen.Reference_targetNamespce) {
			this.ftargetNamespce = null;
			return;
		}
	}

}
