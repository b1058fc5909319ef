/*
 * Stand-in for the sample gallery's action (com.ibm.samplegallery.GalleryWizardAction), which no
 * registry serves: an action delegate that opens the wizard its subclass gives.
 */
package com.ibm.samplegallery;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public abstract class GalleryWizardAction implements IWorkbenchWindowActionDelegate {
	private IWorkbenchWindow window;

	public GalleryWizardAction() {
	}

	/** The wizard that imports the sample. */
	public abstract IWizard getWizard();

	public void init(IWorkbenchWindow window) {
		this.window = window;
	}

	/** Opens the sample's wizard in a dialog; returns when the dialog closes. */
	public void run(IAction action) {
		IWizard wizard = getWizard();
		if (wizard == null) {
			return;
		}
		Shell shell = window != null ? window.getShell() : Display.getDefault().getActiveShell();
		WizardDialog dialog = new WizardDialog(shell, wizard);
		dialog.create();
		dialog.open();
	}

	public void selectionChanged(IAction action, ISelection selection) {
	}

	public void dispose() {
	}
}
