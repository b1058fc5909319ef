/*
 * Gallery action whose wizard comes from the sample-gallery helper, looked up by a class-name id.
 */
package com.ibm.xml.transform.samples;

import com.ibm.samplegallery.GalleryWizardAction;
import com.ibm.samplegallery.GalleryWizardActionHelper;

import org.eclipse.jface.wizard.IWizard;

public class VideoSampleActionDelegate extends GalleryWizardAction {
    public VideoSampleActionDelegate() {
        super();
    }
    public IWizard getWizard() {
	    // The id is a fully qualified class name in this package, passed to the helper unchanged.
	    return GalleryWizardActionHelper.getSampleGalleryImportWizard(
	    "com.ibm.xml.transform.samples.VideosListExampleWizard");
    }

}
