/*
 * Keeps two properties of a composition statement, the schema after composition and a location
 * URI, in fields that in this class only the applied and canceled callbacks write. Setters pass
 * the value to setValue keyed by a FactoryImplGen meta-object, and the callbacks match that same
 * meta-object by identity. Both properties are single-valued, so the indexed callbacks behave like
 * the plain ones and ignore at and oldSetting.
 */
package com.ibm.xml.ecm.schema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.gen.CompositionStatementGen;
import com.ibm.xml.ecm.schema.impl.SchemaObjectImpl;

public abstract class CompositionStatementImplGen
	extends
		SchemaObjectImpl
	implements
		CompositionStatementGen
	{
      public static final String copyright =
        "Licensed Materials - Property of Acme Systems "+
        "(C) Copyright Acme Systems 2000, 2001, 2002   "+
        " All Rights Reserved. "+
        "US Government Users Restricted Rights - "+
        "Use, duplication or disclosure restricted "+
        "by GSA ADP Schedule Contract with Acme Systems.";

           protected Schema fschemaAfterComposition;
           protected URI flocation;


	protected CompositionStatementImplGen() {
		super();
		}

	public Schema getSchemaAfterComposition() {
		return fschemaAfterComposition;
		}

	public void setSchemaAfterComposition(Schema value) {
		// Does not assign fschemaAfterComposition directly; the getter changes only once applied
		// receives a setting for this meta-object.
		setValue(FactoryImplGen.CompositionStatement_schemaAfterComposition, value);
		}

	public URI getLocation() {
		return flocation;
		}

	public void setLocation(URI value) {
		setValue(FactoryImplGen.CompositionStatement_location, value);
		}

	/**
	 * Super runs first so that inherited properties are recorded; a setting that matches neither
	 * meta-object changes nothing here.
	 */
	public void applied(MOFAttributeSetting setting) {
		super.applied(setting);
		if (setting.getMetaObject() == FactoryImplGen.CompositionStatement_schemaAfterComposition) {
                      fschemaAfterComposition = (Schema)setting.getObject();
			return;
			}
		if (setting.getMetaObject() == FactoryImplGen.CompositionStatement_location) {
                      flocation = (URI)setting.getObject();
			return;
			}
		}

	public void canceled(MOFAttributeSetting setting) {
		super.canceled(setting);
		if (setting.getMetaObject() == FactoryImplGen.CompositionStatement_schemaAfterComposition) {
                       // Cancel clears the field to null, its initial value, so
                       // getSchemaAfterComposition cannot tell a canceled value from one never
                       // set.
                       fschemaAfterComposition = null;
			return;
			}
		if (setting.getMetaObject() == FactoryImplGen.CompositionStatement_location) {
                       flocation = null;
			return;
			}
		}

	public void applied(MOFAttributeSetting setting, int at, MOFAttributeSetting oldSetting) {
		super.applied(setting, at, oldSetting);
		if (setting.getMetaObject() == FactoryImplGen.CompositionStatement_schemaAfterComposition) {
                      fschemaAfterComposition = (Schema)setting.getObject();
			return;
			}
		if (setting.getMetaObject() == FactoryImplGen.CompositionStatement_location) {
                      flocation = (URI)setting.getObject();
			return;
			}
		}

	/**
	 * The index at is passed only to super; both properties here are cleared regardless of
	 * position.
	 */
	public void canceled(MOFAttributeSetting setting, int at) {
		super.canceled(setting, at);
		if (setting.getMetaObject() == FactoryImplGen.CompositionStatement_schemaAfterComposition) {
                       fschemaAfterComposition = null;
			return;
			}
		if (setting.getMetaObject() == FactoryImplGen.CompositionStatement_location) {
                       flocation = null;
			return;
			}
		}
}
