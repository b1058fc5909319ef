/*
 * Sets up an example-project creation wizard to use the plugin's dialog settings and a progress
 * monitor, and loads its images from the plugin bundle.
 */
package com.ibm.xml.codegen.samples;

import com.ibm.samplegallery.wizards.ExampleProjectCreationWizard;

import org.eclipse.jface.resource.ImageDescriptor;

public class SDOFromXSDExampleWizard extends ExampleProjectCreationWizard {		
	 /**
	  * getDefault() must already return the plugin here.
	  */
	 public SDOFromXSDExampleWizard() {
			setDialogSettings(SamplesPlugin.getDefault().getDialogSettings());
			setNeedsProgressMonitor(true);
	   }
	 /**
	  * Paths resolve against the bundle root.
	  */
	 protected ImageDescriptor getImageDescriptor(String imagePath) {
			return SamplesPlugin.getDefault().getImageDescriptor(imagePath);
	 }
}
