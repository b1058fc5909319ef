/*
 * Sets up an example-project creation wizard with the shared plugin's dialog settings and a
 * progress monitor, and resolves its images through the plugin.
 */
package com.ibm.xml.edit.samples;

import com.ibm.samplegallery.wizards.ExampleProjectCreationWizard;

import org.eclipse.jface.resource.ImageDescriptor;

public class XMLExampleWizard extends ExampleProjectCreationWizard {
  
  public XMLExampleWizard() {
    super();
    setDialogSettings(SamplesPlugin.getDefault().getDialogSettings());
    setNeedsProgressMonitor(true);
  }
  
  /**
   * A path that forms a malformed URL against the plugin bundle's root entry yields the
   * missing-image descriptor instead of an exception.
   */
  protected ImageDescriptor getImageDescriptor(String imagePath) {
    return SamplesPlugin.getDefault().getImageDescriptor(imagePath);
  }
  
}
