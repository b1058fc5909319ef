/*
 * Mirrors four properties of a complex type spec in local fields: an enum-coded content type, an
 * attributes spec, a content model and a list of facets. Setters and the facet add and remove
 * methods do not write these fields; they hand the value to setValue, setEnumValue or removeValue,
 * keyed by a FactoryImplGen meta-object. In this class the fields are written only in the applied
 * and canceled callbacks, which match that same meta-object. Getters read the fields, so they show
 * only what those callbacks have recorded, and each callback lets the superclass handle the
 * setting first.
 */
package com.ibm.xml.ecm.schema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFEnumValue;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;
import com.ibm.xml.ecm.schema.AttributesSpec;
import com.ibm.xml.ecm.schema.ContentModel;
import com.ibm.xml.ecm.schema.Facet;
import com.ibm.xml.ecm.schema.gen.ComplexTypeSpecGen;
import com.ibm.xml.ecm.schema.impl.TypeSpecImpl;

public abstract class ComplexTypeSpecImplGen
	extends
		TypeSpecImpl
	implements
		ComplexTypeSpecGen
	{
           /**
            * Holds the number of the applied MOFEnumValue, not the enum object itself; it is 0
            * both before any setting and after cancellation.
            */
           protected int fexplicitContentType_CA = 0;
           protected AttributesSpec fexplicitAttributesSpec;
           protected ContentModel fcontentModel;
           /**
            * Starts as an empty array rather than null, so listFacet returns a zero-length array
            * until a facet setting is applied.
            */
           protected Facet[] ffacet = new Facet[0];

	protected ComplexTypeSpecImplGen() {
		super();
		}

	public int getExplicitContentType_CA() {
		return fexplicitContentType_CA;
		}

	public void setExplicitContentType_CA(int value) {
		// Goes through MOFTypedObjectSupport.setEnumValue with the raw int instead of setValue;
		// applied later receives a MOFEnumValue and stores its getNumber().
		MOFTypedObjectSupport.setEnumValue(this, FactoryImplGen.ComplexTypeSpec_explicitContentType_CA, value);
		}

	public AttributesSpec getExplicitAttributesSpec() {
		return fexplicitAttributesSpec;
		}

	public void setExplicitAttributesSpec(AttributesSpec value) {
		setValue(FactoryImplGen.ComplexTypeSpec_explicitAttributesSpec, value);
		}

	public ContentModel getContentModel() {
		return fcontentModel;
		}

	public void setContentModel(ContentModel value) {
		setValue(FactoryImplGen.ComplexTypeSpec_contentModel, value);
		}

	public Facet[] listFacet() {
		// Returns the field array itself, not a copy made here.
		return ffacet;
		}

	public void addFacet(Facet value) {
		setValue(FactoryImplGen.ComplexTypeSpec_facet, value);
		}

	public void removeFacet(Facet value) {
		// Removal is by value here; removal by position is handled in canceled(setting, at).
		removeValue(FactoryImplGen.ComplexTypeSpec_facet, value);
		}

	/**
	 * Super runs first so that settings for inherited properties are recorded there. Matching is
	 * by identity on the meta-object, and the first match returns. A setting for any other
	 * meta-object leaves these fields untouched.
	 */
	public void applied(MOFAttributeSetting setting) {
		super.applied(setting);
		if (setting.getMetaObject() == FactoryImplGen.ComplexTypeSpec_explicitContentType_CA) {
                      fexplicitContentType_CA = ((MOFEnumValue)setting.getObject()).getNumber();
			return;
			}
		if (setting.getMetaObject() == FactoryImplGen.ComplexTypeSpec_explicitAttributesSpec) {
                      fexplicitAttributesSpec = (AttributesSpec)setting.getObject();
			return;
			}
		if (setting.getMetaObject() == FactoryImplGen.ComplexTypeSpec_contentModel) {
                      fcontentModel = (ContentModel)setting.getObject();
			return;
			}
		if (setting.getMetaObject() == FactoryImplGen.ComplexTypeSpec_facet) {
                      // Each applied facet setting is appended at the end, so applying A and then
                      // B gives a listFacet() of [A, B].
                      ffacet = (Facet[])MOFTypedObjectSupport.appendToArray(ffacet, setting.getObject(), Facet.class) ;
			return;
			}
		}

	public void canceled(MOFAttributeSetting setting) {
		super.canceled(setting);
		if (setting.getMetaObject() == FactoryImplGen.ComplexTypeSpec_explicitContentType_CA) {
                      // Resets to 0, the value the field starts with, so a canceled content type
                      // cannot be told apart from one never set.
                      fexplicitContentType_CA = 0;
			return;
			}
		if (setting.getMetaObject() == FactoryImplGen.ComplexTypeSpec_explicitAttributesSpec) {
                       fexplicitAttributesSpec = null;
			return;
			}
		if (setting.getMetaObject() == FactoryImplGen.ComplexTypeSpec_contentModel) {
                       fcontentModel = null;
			return;
			}
		if (setting.getMetaObject() == FactoryImplGen.ComplexTypeSpec_facet) {
                      // Removes by the setting's object rather than by position.
                      ffacet = (Facet[])MOFTypedObjectSupport.removeFromArray(ffacet, setting.getObject(), Facet.class) ;
			return;
			}
		}

	/**
	 * In this indexed form the single-valued properties ignore at and oldSetting and behave as in
	 * applied(setting).
	 */
	public void applied(MOFAttributeSetting setting, int at, MOFAttributeSetting oldSetting) {
		super.applied(setting, at, oldSetting);
		if (setting.getMetaObject() == FactoryImplGen.ComplexTypeSpec_explicitContentType_CA) {
                      fexplicitContentType_CA = ((MOFEnumValue)setting.getObject()).getNumber();
			return;
			}
		if (setting.getMetaObject() == FactoryImplGen.ComplexTypeSpec_explicitAttributesSpec) {
                      fexplicitAttributesSpec = (AttributesSpec)setting.getObject();
			return;
			}
		if (setting.getMetaObject() == FactoryImplGen.ComplexTypeSpec_contentModel) {
                      fcontentModel = (ContentModel)setting.getObject();
			return;
			}
		if (setting.getMetaObject() == FactoryImplGen.ComplexTypeSpec_facet) {
                      // Passes at and, as a boolean, whether oldSetting is non-null; only this
                      // facet branch uses either argument.
                      ffacet = (Facet[])MOFTypedObjectSupport.insertToArrayAt(ffacet, setting.getObject(), at, oldSetting!=null, Facet.class) ;
			return;
			}
		}

	public void canceled(MOFAttributeSetting setting, int at) {
		super.canceled(setting, at);
		if (setting.getMetaObject() == FactoryImplGen.ComplexTypeSpec_explicitContentType_CA) {
                      fexplicitContentType_CA = 0;
			return;
			}
		if (setting.getMetaObject() == FactoryImplGen.ComplexTypeSpec_explicitAttributesSpec) {
                       fexplicitAttributesSpec = null;
			return;
			}
		if (setting.getMetaObject() == FactoryImplGen.ComplexTypeSpec_contentModel) {
                       fcontentModel = null;
			return;
			}
		if (setting.getMetaObject() == FactoryImplGen.ComplexTypeSpec_facet) {
                      // Removes by index at, unlike canceled(setting), which removes by the
                      // setting's object.
                      ffacet = (Facet[])MOFTypedObjectSupport.removeFromArray(ffacet, at, Facet.class) ;
			return;
			}
		}

}
