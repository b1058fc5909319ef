/*
 * Gives a gallery wizard action its wizard, which a gallery helper builds from the fully qualified
 * name of the example wizard class.
 */
package com.ibm.xml.codegen.samples;

import com.ibm.samplegallery.GalleryWizardAction;
import com.ibm.samplegallery.GalleryWizardActionHelper;

import org.eclipse.jface.wizard.IWizard;

public class SDOFromXSDExampleActionDelegate extends GalleryWizardAction {
	
	/**
	 * The class is named by a string, so renaming it means updating this string.
	 */
	public IWizard getWizard() {
		 return 
		 GalleryWizardActionHelper.getSampleGalleryImportWizard(
		 "com.ibm.xml.codegen.samples.SDOFromXSDExampleWizard");
	}
}
