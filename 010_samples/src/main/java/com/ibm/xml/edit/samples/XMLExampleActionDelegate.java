package com.ibm.xml.edit.samples;

import com.ibm.samplegallery.GalleryWizardAction;
import com.ibm.samplegallery.GalleryWizardActionHelper;

import org.eclipse.jface.wizard.IWizard;

/**
 * Delegate for example projects in XML Editor sample gallery.
 */
public class XMLExampleActionDelegate extends GalleryWizardAction {
  
  /**
   * Method: getWizard - returns project wizard to use
   * @return example project import wizard for XML Editor
   */
  public IWizard getWizard(){
    // This string is XMLExampleWizard's fully qualified class name, so moving or renaming that
    // class means updating it.
    return GalleryWizardActionHelper.getSampleGalleryImportWizard("com.ibm.xml.edit.samples.XMLExampleWizard");
  }

}
