/*
 * Stand-in for the Eclipse 3.3 workbench, the host of the Schema Quality Checker plug-in
 * com.ibm.etools.sketch.sqc; no registry serves it. It starts Equinox 3.3 (org.eclipse.osgi from Maven
 * Central), installs every bundle and plug-in on the class path (the Eclipse 3.3 jars, the compatibility
 * stand-in, the plug-in's folder or jar with its plugin.xml) and starts them, then does the workbench's
 * part for a popup action: a workspace project holding the given files (a file already inside the project
 * is selected where it lies, e.g. a report under SchemaAnalysis/ to revalidate; others are copied into its
 * root), the action made from each org.eclipse.ui.popupMenus contribution whose name filter the files
 * match, setActivePart with a part whose site gives a real SWT Shell, selectionChanged with those files,
 * run. Each dialog the action opens is printed and closed, as a user pressing OK. Then it prints the problem
 * markers of each file still there and the reports under SchemaAnalysis/. Needs a display (e.g. xvfb-run)
 * and, for SWT 3.3, an x86 machine.
 *
 * As in the sample-gallery host, all classes come from the application class path (boot delegation).
 *
 * Usage: SQCHost [--workspace DIR] FILE...
 */
package com.ibm.etools.sketch.sqc.host;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.Manifest;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.osgi.util.ManifestElement;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartSite;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleException;
import org.osgi.framework.Constants;
import org.osgi.service.packageadmin.PackageAdmin;

public final class SQCHost {
	public static final String POPUP_MENUS = "org.eclipse.ui.popupMenus";
	/** The bundles started, the last first: they stop in this order. */
	private static final List<Bundle> STARTED = new ArrayList<Bundle>();

	private SQCHost() {
	}

	/** Starts Equinox with the given workspace (instance area) and installs and starts the class path's bundles. */
	static void startPlatform(File workspace, File area) throws Exception {
		Map<String, String> config = new HashMap<String, String>();
		config.put("osgi.install.area", area.toURI().toString());
		config.put("osgi.configuration.area", new File(area, "configuration").toURI().toString());
		config.put("osgi.instance.area", workspace.getAbsoluteFile().toURI().toString());
		config.put("osgi.clean", "true");
		config.put("eclipse.ignoreApp", "true");
		config.put("osgi.noShutdown", "true");
		// the Eclipse classes come from the application class path, where this host finds them too; a plug-in's
		// own classes come from its bundle class path
		config.put(Constants.FRAMEWORK_BOOTDELEGATION, "org.eclipse.*,org.osgi.*,com.ibm.icu.*");
		config.put("osgi.compatibility.bootdelegation", "true");
		config.put("osgi.parentClassloader", "app");
		config.put("osgi.ws", "gtk");
		// no profile of Equinox 3.3 knows Java 17: its Java 6 one, and the environments the bundles here ask for
		config.put("osgi.java.profile", EclipseStarter.class.getResource("/JavaSE-1.6.profile").toString());
		config.put(Constants.FRAMEWORK_EXECUTIONENVIRONMENT, "OSGi/Minimum-1.0,OSGi/Minimum-1.1,JRE-1.1,J2SE-1.2,J2SE-1.3,J2SE-1.4,"
				+ "J2SE-1.5,JavaSE-1.6,JavaSE-1.7,JavaSE-1.8,CDC-1.0/Foundation-1.0,CDC-1.1/Foundation-1.1");
		EclipseStarter.setInitialProperties(config);
		BundleContext context = EclipseStarter.startup(new String[0], null);
		List<Bundle> bundles = new ArrayList<Bundle>();
		Set<String> roots = new HashSet<String>();
		ClassLoader loader = SQCHost.class.getClassLoader();
		for (URL url : java.util.Collections.list(loader.getResources("META-INF/MANIFEST.MF"))) {
			String bsn;
			try (InputStream in = url.openStream()) {
				bsn = new Manifest(in).getMainAttributes().getValue(Constants.BUNDLE_SYMBOLICNAME);
			}
			String root = root(url, "META-INF/MANIFEST.MF");
			if (bsn != null && !"org.eclipse.osgi".equals(bsn.split(";")[0].trim()) && roots.add(root)) {
				bundles.add(context.installBundle("reference:" + root));
			}
		}
		// a 2.x/3.0 plug-in without a manifest: the framework makes one from its plugin.xml
		for (URL url : java.util.Collections.list(loader.getResources("plugin.xml"))) {
			String root = root(url, "plugin.xml");
			if (roots.add(root)) {
				bundles.add(context.installBundle("reference:" + root));
			}
		}
		PackageAdmin admin = (PackageAdmin) context.getService(context.getServiceReference(PackageAdmin.class.getName()));
		admin.resolveBundles(null);
		Set<Bundle> visited = new HashSet<Bundle>();
		for (Bundle b : bundles) {
			start(b, admin, visited);
		}
	}

	private static String root(URL url, String entry) {
		String s = url.toString();
		return s.startsWith("jar:") ? s.substring(4, s.indexOf("!/")) : s.substring(0, s.length() - entry.length());
	}

	/** Starts the bundles b requires, then b, so each activator finds what it needs running. */
	private static void start(Bundle b, PackageAdmin admin, Set<Bundle> started) throws BundleException {
		if (!started.add(b) || b.getHeaders().get(Constants.FRAGMENT_HOST) != null) {
			return;
		}
		ManifestElement[] required = ManifestElement.parseHeader(Constants.REQUIRE_BUNDLE, (String) b.getHeaders().get(Constants.REQUIRE_BUNDLE));
		for (int i = 0; required != null && i < required.length; i++) {
			Bundle[] providers = admin.getBundles(required[i].getValue(), null);
			if (providers != null) {
				start(providers[0], admin, started);
			}
		}
		try {
			b.start();
			STARTED.add(0, b);
		} catch (BundleException x) {
			System.err.println("bundle " + b.getSymbolicName() + " not started: " + x.getMessage());
		}
	}

	/** A workbench part whose site gives the shell. */
	static IWorkbenchPart part(Shell shell) {
		ClassLoader loader = SQCHost.class.getClassLoader();
		IWorkbenchPartSite site = (IWorkbenchPartSite) Proxy.newProxyInstance(loader, new Class[] { IWorkbenchPartSite.class },
				(proxy, method, args) -> "getShell".equals(method.getName()) ? shell : null);
		return (IWorkbenchPart) Proxy.newProxyInstance(loader, new Class[] { IWorkbenchPart.class },
				(proxy, method, args) -> "getSite".equals(method.getName()) ? site : null);
	}

	/** Prints and closes each message dialog that opens, as a user reading it and pressing OK, until stopped. */
	static void answerDialogs(Display display, boolean[] stop) {
		display.timerExec(100, new Runnable() {
			public void run() {
				for (Shell s : display.getShells()) {
					if (s.isVisible() && s.getData() instanceof MessageDialog) {
						StringBuilder text = new StringBuilder();
						labels(s, text);
						System.out.println("dialog \"" + s.getText() + "\":" + text);
						((MessageDialog) s.getData()).close();
					}
				}
				if (!stop[0]) {
					display.timerExec(100, this);
				}
			}
		});
	}

	private static void labels(Composite c, StringBuilder text) {
		for (Control child : c.getChildren()) {
			if (child instanceof Label && ((Label) child).getText().length() > 0) {
				text.append(' ').append(((Label) child).getText());
			} else if (child instanceof Composite) {
				labels((Composite) child, text);
			}
		}
	}

	/** Runs the popup actions of the contributions that the files match, each on its files, as the workbench does. */
	static void runActions(Shell shell, List<IFile> files) throws Exception {
		for (IConfigurationElement contribution : Platform.getExtensionRegistry().getConfigurationElementsFor(POPUP_MENUS)) {
			String filter = contribution.getAttribute("nameFilter");
			if (!"objectContribution".equals(contribution.getName()) || filter == null) {
				continue;
			}
			String pattern = filter.replace(".", "\\.").replace("?", ".").replace("*", ".*");
			List<IFile> selected = new ArrayList<IFile>();
			for (IFile f : files) {
				if (f.getName().matches(pattern)) {
					selected.add(f);
				}
			}
			if (selected.isEmpty()) {
				continue;
			}
			for (IConfigurationElement element : contribution.getChildren("action")) {
				IObjectActionDelegate delegate = (IObjectActionDelegate) element.createExecutableExtension("class");
				Action action = new Action(element.getAttribute("label")) {
				};
				action.setId(element.getAttribute("id"));
				System.out.println("action " + action.getId() + " on " + selected);
				delegate.setActivePart(action, part(shell));
				delegate.selectionChanged(action, new StructuredSelection(selected));
				delegate.run(action);
			}
		}
	}

	/**
	 * Prints the problem markers of each file still there (the action deletes a report it revalidates) and the
	 * reports under SchemaAnalysis/ beside them, or, for a report, in its own folder.
	 */
	static void printResults(List<IFile> files) throws Exception {
		String[] severities = { "info", "warning", "error" };
		Set<IContainer> folders = new java.util.LinkedHashSet<IContainer>();
		for (IFile f : files) {
			IContainer parent = f.getParent();
			boolean report = "SchemaAnalysis".equals(parent.getName()) && f.getName().matches(".*\\.(err|warn|clean)\\.xml");
			folders.add(report ? parent : parent.getFolder(new Path("SchemaAnalysis")));
			if (!f.exists()) {
				continue;
			}
			IMarker[] markers = f.findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_ZERO);
			System.out.println(f.getFullPath() + ": " + markers.length + " problem marker(s)");
			for (IMarker m : markers) {
				System.out.println("  " + severities[m.getAttribute(IMarker.SEVERITY, 0)] + " line " + m.getAttribute(IMarker.LINE_NUMBER, -1) + ": "
						+ m.getAttribute(IMarker.MESSAGE, ""));
			}
		}
		for (IContainer folder : folders) {
			folder.refreshLocal(IResource.DEPTH_ONE, null);
			for (IResource r : folder.exists() ? folder.members() : new IResource[0]) {
				System.out.println("report " + r.getFullPath());
			}
		}
	}

	public static void main(String[] args) throws Exception {
		File workspace = new File("workspace");
		List<File> inputs = new ArrayList<File>();
		for (int i = 0; i < args.length; i++) {
			if ("--workspace".equals(args[i])) {
				workspace = new File(args[++i]);
			} else {
				inputs.add(new File(args[i]));
			}
		}
		File area = Files.createTempDirectory("sqc-osgi").toFile();
		startPlatform(workspace, area);
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("schemas");
		if (!project.exists()) {
			project.create(null);
		}
		project.open(null);
		project.refreshLocal(IResource.DEPTH_INFINITE, null);
		List<IFile> files = new ArrayList<IFile>();
		for (File input : inputs) {
			IPath location = new Path(input.getAbsolutePath());
			if (project.getLocation().isPrefixOf(location)) {
				files.add(project.getFile(location.removeFirstSegments(project.getLocation().segmentCount())));
				continue;
			}
			IFile f = project.getFile(input.getName());
			try (InputStream in = new FileInputStream(input)) {
				if (f.exists()) {
					f.setContents(in, true, false, null);
				} else {
					f.create(in, true, null);
				}
			}
			files.add(f);
		}
		Display display = new Display();
		Shell shell = new Shell(display);
		boolean[] stop = { false };
		answerDialogs(display, stop);
		runActions(shell, files);
		stop[0] = true;
		printResults(files);
		display.dispose();
		ResourcesPlugin.getWorkspace().save(true, null);
		for (Bundle b : STARTED) {
			b.stop();
		}
		EclipseStarter.shutdown();
		try (java.util.stream.Stream<java.nio.file.Path> paths = Files.walk(area.toPath())) {
			paths.sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
		}
	}
}
