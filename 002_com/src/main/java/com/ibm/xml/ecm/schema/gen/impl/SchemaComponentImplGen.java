/*
 * Adds one optional Annotation to the schema-object state it inherits; the annotation is written
 * through setValue under SchemaComponent_annotation and stored or cleared by the applied and
 * canceled callbacks that match that meta object.
 */
package com.ibm.xml.ecm.schema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.xml.ecm.schema.Annotation;
import com.ibm.xml.ecm.schema.gen.SchemaComponentGen;
import com.ibm.xml.ecm.schema.impl.SchemaObjectImpl;

public abstract class SchemaComponentImplGen extends SchemaObjectImpl implements SchemaComponentGen {

	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * Backing object
	 */
	protected Annotation fannotation;

	protected SchemaComponentImplGen() {
	}

	/**
	 * Null until a setting for SchemaComponent_annotation is applied, and null again once that
	 * setting is canceled.
	 */
	public Annotation getAnnotation() {
		return this.fannotation;
	}

	public void setAnnotation(Annotation annotation) {
		setValue(FactoryImplGen.SchemaComponent_annotation, annotation);
	}

	/**
	 * Runs the superclass first so inherited attributes are handled, then stores the annotation
	 * only when the meta object is identical to SchemaComponent_annotation.
	 */
	public void applied(MOFAttributeSetting setting) {
		super.applied(setting);
		Object metaObject = setting.getMetaObject();
		if (metaObject == FactoryImplGen.SchemaComponent_annotation) {
			this.fannotation = (Annotation) setting.getObject();
			return;
		}
	}

	public void canceled(MOFAttributeSetting setting) {
		super.canceled(setting);
		Object metaObject = setting.getMetaObject();
		if (metaObject == FactoryImplGen.SchemaComponent_annotation) {
			this.fannotation = null;
			return;
		}
	}

	/**
	 * The annotation is single-valued, so the index and second setting matter only to the
	 * superclass call.
	 */
	public void applied(MOFAttributeSetting setting, int i, MOFAttributeSetting setting2) {
		super.applied(setting, i, setting2);
		Object metaObject = setting.getMetaObject();
		if (metaObject == FactoryImplGen.SchemaComponent_annotation) {
			this.fannotation = (Annotation) setting.getObject();
			return;
		}
	}

	/**
	 * Clears the annotation whatever i is.
	 */
	public void canceled(MOFAttributeSetting setting, int i) {
		super.canceled(setting, i);
		Object metaObject = setting.getMetaObject();
		if (metaObject == FactoryImplGen.SchemaComponent_annotation) {
			this.fannotation = null;
			return;
		}
	}

}
