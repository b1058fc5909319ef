/*
 * Stand-in for the sample gallery's example-project wizard
 * (com.ibm.samplegallery.wizards.ExampleProjectCreationWizard), which no registry serves.
 * Its set-up comes from the wizard's plugin.xml element:
 *   <projectsetup name="Project" label="Project name:" pagetitle="..." pagedescription="..." banner="icons/x.png">
 *     <import src="examples/folder"/>
 *   </projectsetup>
 * Finishing creates each project in the workspace and copies the files under src (a folder of the
 * contributing bundle) into it.
 */
package com.ibm.samplegallery.wizards;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;
import org.osgi.framework.Bundle;

public class ExampleProjectCreationWizard extends Wizard implements IImportWizard, IExecutableExtension {
	private IConfigurationElement config;
	private final List<ProjectPage> pages = new ArrayList<ProjectPage>();

	public ExampleProjectCreationWizard() {
	}

	public void setInitializationData(IConfigurationElement config, String propertyName, Object data) {
		this.config = config;
		setWindowTitle(config.getAttribute("name"));
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
	}

	/** The image at a path relative to the contributing plug-in. */
	protected ImageDescriptor getImageDescriptor(String path) {
		URL url = bundle().getEntry(path);
		return url == null ? ImageDescriptor.getMissingImageDescriptor() : ImageDescriptor.createFromURL(url);
	}

	private Bundle bundle() {
		return Platform.getBundle(config.getContributor().getName());
	}

	@Override
	public void addPages() {
		for (IConfigurationElement setup : config.getChildren("projectsetup")) {
			ProjectPage page = new ProjectPage(setup);
			pages.add(page);
			addPage(page);
		}
	}

	@Override
	public boolean performFinish() {
		final IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		try {
			getContainer().run(false, true, monitor -> {
				SubMonitor sub = SubMonitor.convert(monitor, pages.size());
				for (ProjectPage page : pages) {
					try {
						createProject(root.getProject(page.getProjectName()), page.setup, sub.split(1));
					} catch (CoreException | IOException x) {
						throw new java.lang.reflect.InvocationTargetException(x);
					}
				}
			});
			return true;
		} catch (java.lang.reflect.InvocationTargetException x) {
			Platform.getLog(ExampleProjectCreationWizard.class).log(
					new Status(IStatus.ERROR, "com.ibm.samplegallery", "example project not created", x.getCause()));
			pages.get(0).setErrorMessage(String.valueOf(x.getCause().getMessage()));
			return false;
		} catch (InterruptedException x) {
			return false;
		}
	}

	private void createProject(IProject project, IConfigurationElement setup, IProgressMonitor monitor)
			throws CoreException, IOException {
		if (project.exists()) {
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.samplegallery",
					"project " + project.getName() + " exists already"));
		}
		project.create(monitor);
		project.open(monitor);
		Bundle bundle = bundle();
		for (IConfigurationElement imp : setup.getChildren("import")) {
			String src = imp.getAttribute("src");
			Enumeration<URL> entries = bundle.findEntries(src, "*", true);
			while (entries != null && entries.hasMoreElements()) {
				URL url = entries.nextElement();
				String rel = url.getPath().substring(url.getPath().indexOf(src) + src.length());
				if (rel.endsWith("/")) {
					continue;
				}
				IFile file = project.getFile(new Path(rel));
				mkdirs(file.getParent(), monitor);
				try (InputStream in = url.openStream()) {
					file.create(in, IResource.FORCE, monitor);
				}
			}
		}
	}

	private static void mkdirs(IContainer c, IProgressMonitor monitor) throws CoreException {
		if (c instanceof IFolder && !c.exists()) {
			mkdirs(c.getParent(), monitor);
			((IFolder) c).create(true, true, monitor);
		}
	}

	/** Asks for the name of one example project. */
	private class ProjectPage extends WizardPage {
		final IConfigurationElement setup;
		private Text name;
		private String projectName;

		ProjectPage(IConfigurationElement setup) {
			super(setup.getAttribute("name"));
			this.setup = setup;
			projectName = setup.getAttribute("name");
			setTitle(setup.getAttribute("pagetitle"));
			setDescription(setup.getAttribute("pagedescription"));
			if (setup.getAttribute("banner") != null) {
				setImageDescriptor(getImageDescriptor(setup.getAttribute("banner")));
			}
		}

		String getProjectName() {
			return projectName;
		}

		public void createControl(Composite parent) {
			Composite c = new Composite(parent, SWT.NONE);
			c.setLayout(new GridLayout(2, false));
			new Label(c, SWT.NONE).setText(setup.getAttribute("label") != null ? setup.getAttribute("label") : "Project name:");
			name = new Text(c, SWT.BORDER);
			name.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			name.setText(projectName);
			name.addModifyListener(e -> {
				projectName = name.getText().trim();
				IStatus status = ResourcesPlugin.getWorkspace().validateName(projectName, IResource.PROJECT);
				boolean exists = status.isOK() && ResourcesPlugin.getWorkspace().getRoot().getProject(projectName).exists();
				setErrorMessage(!status.isOK() ? status.getMessage() : exists ? "A project with this name exists already." : null);
				setPageComplete(status.isOK() && !exists);
			});
			setControl(c);
		}
	}
}
