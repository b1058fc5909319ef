/*
 * Gallery action whose wizard comes from the sample-gallery helper, looked up by a class-name id.
 */
package com.ibm.xml.transform.samples;

import com.ibm.samplegallery.GalleryWizardAction;
import com.ibm.samplegallery.GalleryWizardActionHelper;

import org.eclipse.jface.wizard.IWizard;

public class XMXExampleActionDelegate extends GalleryWizardAction {
    public XMXExampleActionDelegate() {
        super();
    }
    public IWizard getWizard() {
	    // The id is XMXExampleWizard's fully qualified name.
	    return GalleryWizardActionHelper.getSampleGalleryImportWizard(
	    "com.ibm.xml.transform.samples.XMXExampleWizard");
    }

}
