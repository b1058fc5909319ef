/*
 * Holds the state of a redefine statement: an owning Schema plus ordered lists of redefined
 * TopComponents and Annotations, layered over the include-statement state it inherits. The add and
 * remove methods never touch the fields. They hand the value to setValue or removeValue under a
 * FactoryImplGen meta object, and within this class the fields change only in the applied and
 * canceled callbacks that match that same meta object. Each callback first passes the setting to
 * the superclass, so inherited attributes are handled before these fields.
 */
package com.ibm.xml.ecm.schema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;
import com.ibm.xml.ecm.schema.Annotation;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.TopComponent;
import com.ibm.xml.ecm.schema.gen.RedefineStatementGen;
import com.ibm.xml.ecm.schema.impl.IncludeStatementImpl;

public abstract class RedefineStatementImplGen extends IncludeStatementImpl implements RedefineStatementGen {

	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * Backing object
	 */
	protected Schema fSchema;
	/**
	 * Backing object
	 */
	protected TopComponent[] fredefinedComponent = new TopComponent[0];
	/**
	 * Backing object
	 */
	protected Annotation[] fannotation = new Annotation[0];

	protected RedefineStatementImplGen() {
	}

	/**
	 * No public setter exists here. The value arrives only through a setting for
	 * RedefineStatement_Schema, and it is null until then and again after that setting is
	 * canceled.
	 */
	public Schema getSchema() {
		return this.fSchema;
	}

	/**
	 * Returns the backing array itself rather than a copy, so writing into its slots alters this
	 * object's list. The array starts empty, so it has length 0, not null, before any add.
	 */
	public TopComponent[] listRedefinedComponent() {
		return this.fredefinedComponent;
	}

	/**
	 * Does not append directly; the array is replaced only when applied receives a setting for
	 * RedefineStatement_redefinedComponent.
	 */
	public void addRedefinedComponent(TopComponent component) {
		setValue(FactoryImplGen.RedefineStatement_redefinedComponent, component);
	}

	/**
	 * Like the add method, it leaves the array alone here; canceled does the removal once it sees
	 * the matching meta object.
	 */
	public void removeRedefinedComponent(TopComponent component) {
		removeValue(FactoryImplGen.RedefineStatement_redefinedComponent, component);
	}

	public Annotation[] listAnnotation() {
		return this.fannotation;
	}

	public void addAnnotation(Annotation annotation) {
		setValue(FactoryImplGen.RedefineStatement_annotation, annotation);
	}

	public void removeAnnotation(Annotation annotation) {
		removeValue(FactoryImplGen.RedefineStatement_annotation, annotation);
	}

	/**
	 * Compares meta objects by identity, and the first match updates its field and returns. A
	 * setting for any other attribute leaves these fields as they were after the superclass call.
	 */
	public void applied(MOFAttributeSetting setting) {
		super.applied(setting);
		Object metaObject = setting.getMetaObject();
		if (metaObject == FactoryImplGen.RedefineStatement_Schema) {
			this.fSchema = (Schema) setting.getObject();
			return;
		}
		if (metaObject == FactoryImplGen.RedefineStatement_redefinedComponent) {
			// The helper's returned array replaces the field; the class argument supplies the
			// element type that the cast to TopComponent[] expects.
			this.fredefinedComponent = (com.ibm.xml.ecm.schema.TopComponent[]) MOFTypedObjectSupport.appendToArray(this.fredefinedComponent, setting.getObject(), com.ibm.xml.ecm.schema.TopComponent.class);
			return;
		}
		if (metaObject == FactoryImplGen.RedefineStatement_annotation) {
			this.fannotation = (Annotation[]) MOFTypedObjectSupport.appendToArray(this.fannotation, setting.getObject(), Annotation.class);
			return;
		}
	}

	/**
	 * Undoes a setting by value: the Schema reference is cleared outright, while list entries are
	 * removed by matching the setting's object rather than by position.
	 */
	public void canceled(MOFAttributeSetting setting) {
		super.canceled(setting);
		Object metaObject = setting.getMetaObject();
		if (metaObject == FactoryImplGen.RedefineStatement_Schema) {
			this.fSchema = null;
			return;
		}
		if (metaObject == FactoryImplGen.RedefineStatement_redefinedComponent) {
			this.fredefinedComponent = (com.ibm.xml.ecm.schema.TopComponent[]) MOFTypedObjectSupport.removeFromArray(this.fredefinedComponent, setting.getObject(), com.ibm.xml.ecm.schema.TopComponent.class);
			return;
		}
		if (metaObject == FactoryImplGen.RedefineStatement_annotation) {
			this.fannotation = (Annotation[]) MOFTypedObjectSupport.removeFromArray(this.fannotation, setting.getObject(), Annotation.class);
			return;
		}
	}

	/**
	 * This positional form passes i as the insertion index for the list attributes, plus a flag
	 * that is true only when a second setting was supplied. For the single-valued Schema, both i
	 * and setting2 are ignored.
	 */
	public void applied(MOFAttributeSetting setting, int i, MOFAttributeSetting setting2) {
		super.applied(setting, i, setting2);
		Object metaObject = setting.getMetaObject();
		if (metaObject == FactoryImplGen.RedefineStatement_Schema) {
			this.fSchema = (Schema) setting.getObject();
			return;
		}
		if (metaObject == FactoryImplGen.RedefineStatement_redefinedComponent) {
			this.fredefinedComponent = (com.ibm.xml.ecm.schema.TopComponent[]) MOFTypedObjectSupport.insertToArrayAt(this.fredefinedComponent, setting.getObject(), i, (setting2 != null), com.ibm.xml.ecm.schema.TopComponent.class);
			return;
		}
		if (metaObject == FactoryImplGen.RedefineStatement_annotation) {
			this.fannotation = (Annotation[]) MOFTypedObjectSupport.insertToArrayAt(this.fannotation, setting.getObject(), i, (setting2 != null), Annotation.class);
			return;
		}
	}

	/**
	 * Removes list entries by index i instead of by value, so i must address the entry being
	 * canceled. The Schema case clears the field whatever i is.
	 */
	public void canceled(MOFAttributeSetting setting, int i) {
		super.canceled(setting, i);
		Object metaObject = setting.getMetaObject();
		if (metaObject == FactoryImplGen.RedefineStatement_Schema) {
			this.fSchema = null;
			return;
		}
		if (metaObject == FactoryImplGen.RedefineStatement_redefinedComponent) {
			this.fredefinedComponent = (com.ibm.xml.ecm.schema.TopComponent[]) MOFTypedObjectSupport.removeFromArray(this.fredefinedComponent, i, com.ibm.xml.ecm.schema.TopComponent.class);
			return;
		}
		if (metaObject == FactoryImplGen.RedefineStatement_annotation) {
			this.fannotation = (Annotation[]) MOFTypedObjectSupport.removeFromArray(this.fannotation, i, Annotation.class);
			return;
		}
	}

}
