/*
 * Keeps a cached array of Info entries for an annotation in step with the attribute settings
 * stored for it. addInfo and removeInfo only record or drop a value under the Annotation_info
 * metaobject through setValue and removeValue. The array itself is rebuilt only in the applied and
 * canceled callbacks, which match that metaobject by identity. Each callback first lets the
 * superclass handle the setting.
 */
package com.ibm.xml.ecm.schema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;
import com.ibm.xml.ecm.schema.Info;
import com.ibm.xml.ecm.schema.gen.AnnotationGen;

public abstract class AnnotationImplGen extends com.ibm.xml.ecm.schema.impl.LocalComponentImpl implements AnnotationGen {

	/**
	 * Starts empty, not null, so listInfo has an array to return before any info is applied.
	 */
	protected Info[] finfo = new Info[0];

	protected	AnnotationImplGen() {
		super();
	}

	// --- overrides of AnnotationGen ---

	public com.ibm.xml.ecm.schema.Info[] listInfo() {
		// Returns the field itself, not a copy.
		return finfo;
	}
	
	public void addInfo(com.ibm.xml.ecm.schema.Info info) {
		setValue(FactoryImplGen.Annotation_info, info);
	}
	
	public void removeInfo(com.ibm.xml.ecm.schema.Info info) {
		removeValue(FactoryImplGen.Annotation_info, info);
	}
	

	// --- utilities ---

	// --- overrides ---

	public void applied(MOFAttributeSetting setting) {
		super.applied(setting);
		if (setting.getMetaObject() == FactoryImplGen.Annotation_info) {
			finfo = (com.ibm.xml.ecm.schema.Info[])MOFTypedObjectSupport.appendToArray(finfo, setting.getObject(), 
				Info.class);
			return;
		}
	}

	public void canceled(MOFAttributeSetting setting) {
		super.canceled(setting);
		if (setting.getMetaObject() == FactoryImplGen.Annotation_info) {
			finfo = (com.ibm.xml.ecm.schema.Info[])MOFTypedObjectSupport.removeFromArray(finfo, setting.getObject(), 
				Info.class);
			return;
		}
	}

	public void applied(MOFAttributeSetting setting, int index, MOFAttributeSetting previousSetting) {
		super.applied(setting, index, previousSetting);
		if (setting.getMetaObject() == FactoryImplGen.Annotation_info) {
			// The flag is true only when a previous setting is passed along with the index.
			finfo = (com.ibm.xml.ecm.schema.Info[])MOFTypedObjectSupport.insertToArrayAt(finfo, setting.getObject(), index, previousSetting != null, 
				Info.class);
			return;
		}
	}

	public void canceled(MOFAttributeSetting settings, int index) {
		super.canceled(settings, index);
		if (settings.getMetaObject() == FactoryImplGen.Annotation_info) {
			// Removes by position rather than by object, unlike the unindexed canceled callback
			// above.
			finfo = (com.ibm.xml.ecm.schema.Info[])MOFTypedObjectSupport.removeFromArray(finfo, index, 
				Info.class);
			return;
		}
	}


}
