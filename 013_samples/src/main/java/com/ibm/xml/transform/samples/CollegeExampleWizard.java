/*
 * Project-creation wizard that shares the plugin's dialog settings, shows progress, and loads its
 * images through the plugin.
 */
package com.ibm.xml.transform.samples;

import com.ibm.samplegallery.wizards.ExampleProjectCreationWizard;

import org.eclipse.jface.resource.ImageDescriptor;

public class CollegeExampleWizard extends ExampleProjectCreationWizard {
    public CollegeExampleWizard() {
        super();
        // SamplesPlugin must be constructed first; otherwise getDefault returns null.
        setDialogSettings(SamplesPlugin.getDefault().getDialogSettings());
        setNeedsProgressMonitor(true);
    }

    protected ImageDescriptor getImageDescriptor(String relativePath) {
        // Paths that form a malformed URL yield the missing-image descriptor.
        return SamplesPlugin.getDefault().getImageDescriptor(relativePath);
    }
}
