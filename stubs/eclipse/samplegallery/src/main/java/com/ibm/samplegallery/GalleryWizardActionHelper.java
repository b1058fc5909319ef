/*
 * Stand-in for the sample gallery's helper (com.ibm.samplegallery.GalleryWizardActionHelper), which no
 * registry serves: finds an import wizard by its id in the extension registry and creates it.
 */
package com.ibm.samplegallery;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.PlatformUI;

public final class GalleryWizardActionHelper {
	public static final String IMPORT_WIZARDS = "org.eclipse.ui.importWizards";

	private GalleryWizardActionHelper() {
	}

	/** The import wizard registered under this id, created and initialised; null if there is none. */
	public static IWizard getSampleGalleryImportWizard(String id) {
		for (IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor(IMPORT_WIZARDS)) {
			if ("wizard".equals(e.getName()) && id.equals(e.getAttribute("id"))) {
				try {
					IWizard wizard = (IWizard) e.createExecutableExtension("class");
					if (wizard instanceof IWorkbenchWizard) {
						((IWorkbenchWizard) wizard).init(PlatformUI.isWorkbenchRunning() ? PlatformUI.getWorkbench() : null,
								StructuredSelection.EMPTY);
					}
					return wizard;
				} catch (CoreException x) {
					Platform.getLog(GalleryWizardActionHelper.class).log(x.getStatus());
					return null;
				}
			}
		}
		return null;
	}
}
