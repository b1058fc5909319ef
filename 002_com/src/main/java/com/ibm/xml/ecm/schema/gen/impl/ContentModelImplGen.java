/*
 * Holds a content model's complex type spec and its particle in fields written only by the applied
 * and canceled callbacks. Those callbacks match FactoryImplGen meta-objects by identity after the
 * superclass has handled the setting.
 */
package com.ibm.xml.ecm.schema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.xml.ecm.schema.ComplexTypeSpec;
import com.ibm.xml.ecm.schema.Particle;
import com.ibm.xml.ecm.schema.gen.ContentModelGen;
import com.ibm.xml.ecm.schema.impl.LocalComponentImpl;

public abstract class ContentModelImplGen
	extends
		LocalComponentImpl
	implements
		ContentModelGen
	{
           protected ComplexTypeSpec fcomplexTypeSpec;
           protected Particle fparticle;


	protected ContentModelImplGen() {
		super();
		}

	/**
	 * This class has no setter for this property; the field changes only through the callbacks
	 * below, using the ContentModel_complexTypeSpec meta-object.
	 */
	public ComplexTypeSpec getComplexTypeSpec() {
		return fcomplexTypeSpec;
		}

	public Particle getParticle() {
		return fparticle;
		}

	public void setParticle(Particle value) {
		// Routes through setValue instead of assigning fparticle, so getParticle reflects the
		// value only after applied records it.
		setValue(FactoryImplGen.ContentModel_particle, value);
		}

	public void applied(MOFAttributeSetting setting) {
		super.applied(setting);
		if (setting.getMetaObject() == FactoryImplGen.ContentModel_complexTypeSpec) {
                      fcomplexTypeSpec = (ComplexTypeSpec)setting.getObject();
			return;
			}
		if (setting.getMetaObject() == FactoryImplGen.ContentModel_particle) {
                      fparticle = (Particle)setting.getObject();
			return;
			}
		}

	public void canceled(MOFAttributeSetting setting) {
		super.canceled(setting);
		if (setting.getMetaObject() == FactoryImplGen.ContentModel_complexTypeSpec) {
                       fcomplexTypeSpec = null;
			return;
			}
		if (setting.getMetaObject() == FactoryImplGen.ContentModel_particle) {
                       fparticle = null;
			return;
			}
		}

	public void applied(MOFAttributeSetting setting, int at, MOFAttributeSetting oldSetting) {
		super.applied(setting, at, oldSetting);
		if (setting.getMetaObject() == FactoryImplGen.ContentModel_complexTypeSpec) {
                      fcomplexTypeSpec = (ComplexTypeSpec)setting.getObject();
			return;
			}
		if (setting.getMetaObject() == FactoryImplGen.ContentModel_particle) {
                      fparticle = (Particle)setting.getObject();
			return;
			}
		}

	/**
	 * Both properties are single-valued: cancel clears to null whatever at is, and at is passed
	 * only to super.
	 */
	public void canceled(MOFAttributeSetting setting, int at) {
		super.canceled(setting, at);
		if (setting.getMetaObject() == FactoryImplGen.ContentModel_complexTypeSpec) {
                       fcomplexTypeSpec = null;
			return;
			}
		if (setting.getMetaObject() == FactoryImplGen.ContentModel_particle) {
                       fparticle = null;
			return;
			}
		}
}
