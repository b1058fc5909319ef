/*
 * Stand-in for the Eclipse workbench with its sample gallery, the host program of the sample plug-ins;
 * no registry serves it. It starts an Equinox framework (org.eclipse.osgi from Maven Central), installs
 * every bundle on the class path (the plug-ins and the Eclipse jars), starts them so the activators run,
 * and plays the gallery: it runs a sample's action delegate, whose wizard it finishes (under a display,
 * e.g. xvfb-run), and lists the example project created in the workspace.
 *
 * Bundles whose requirements cannot be met from Maven Central (the e4 CSS bundles and commons.jxpath
 * need Orbit-only bundles) are installed as facades: their manifest without requirements, with their
 * plugin.xml; any other bundle that does not resolve ends the run with the resolver's reason. All
 * classes come from the application class path (boot delegation); FacadeUtilHelper maps a class to the
 * bundle installed from its jar or folder, so FrameworkUtil.getBundle works for them.
 *
 * Usage: GalleryHost [--workspace DIR] [--name PROJECT] [SAMPLE-ID...]   (no id: list the samples)
 */
package com.ibm.samplegallery.host;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.atomic.AtomicReference;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleException;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;
import org.osgi.framework.wiring.FrameworkWiring;

public final class GalleryHost implements AutoCloseable {
	public static final String SAMPLES_POINT = "com.ibm.samplegallery.samples";
	/** Bundle of each class-path location (folder or jar URL), for FacadeUtilHelper. */
	static final Map<String, Bundle> BY_LOCATION = Collections.synchronizedMap(new HashMap<String, Bundle>());

	private final Framework framework;
	private final File area;
	private final List<String> facades = new ArrayList<String>();
	/** The only bundles that may run as facades: they need Orbit-only jars (org.w3c.css.sac, javax.servlet). */
	private static final java.util.Set<String> ORBIT_ONLY = java.util.Set.of("org.eclipse.e4.ui.css.core", "org.eclipse.e4.ui.css.swt",
			"org.eclipse.e4.ui.css.swt.theme", "org.apache.commons.jxpath");

	/** Starts the framework with the given workspace (instance area) and installs and starts the class path's bundles. */
	public GalleryHost(File workspace) throws Exception {
		area = Files.createTempDirectory("gallery-osgi").toFile();
		Map<String, String> config = new HashMap<String, String>();
		config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
		config.put(Constants.FRAMEWORK_BOOTDELEGATION, "*");
		config.put("osgi.parentClassloader", "app");
		config.put("osgi.instance.area", workspace.getAbsoluteFile().toURI().toString());
		config.put("osgi.configuration.area", new File(area, "configuration").toURI().toString());
		config.put("osgi.user.area", new File(area, "user").toURI().toString());
		config.put("eclipse.ignoreApp", "true");
		FrameworkFactory factory = ServiceLoader.load(FrameworkFactory.class, GalleryHost.class.getClassLoader()).iterator().next();
		framework = factory.newFramework(config);
		framework.start();
		List<Bundle> bundles = install();
		FrameworkWiring wiring = framework.adapt(FrameworkWiring.class);
		for (int round = 0; round < 20; round++) {
			wiring.resolveBundles(null);
			List<Bundle> unresolved = new ArrayList<Bundle>();
			for (Bundle b : bundles) {
				if (b.getState() == Bundle.INSTALLED) {
					unresolved.add(b);
				}
			}
			if (unresolved.isEmpty()) {
				break;
			}
			// first the bundles that miss something nothing installed offers; the others may resolve then
			List<Bundle> causes = new ArrayList<Bundle>();
			for (Bundle b : unresolved) {
				if (missesSomething(b, bundles)) {
					causes.add(b);
				}
			}
			boolean progress = false;
			for (Bundle b : causes.isEmpty() ? unresolved : causes) {
				if (ORBIT_ONLY.contains(b.getSymbolicName())) {
					bundles.set(bundles.indexOf(b), facade(b));
					progress = true;
				}
			}
			if (!progress) {
				try {
					(causes.isEmpty() ? unresolved : causes).get(0).start();   // the resolver's reason ends the run
				} catch (BundleException x) {
					framework.stop();
					throw x;
				}
			}
		}
		if (Boolean.getBoolean("gallery.debug")) {
			System.err.println("facades: " + facades);
		}
		java.util.Set<Bundle> started = new java.util.HashSet<Bundle>();
		// extenders (Declarative Services) first, so the services they make exist for the activators
		for (Bundle b : bundles) {
			org.osgi.framework.wiring.BundleRevision r = b.adapt(org.osgi.framework.wiring.BundleRevision.class);
			if (r != null && !r.getDeclaredCapabilities("osgi.extender").isEmpty()) {
				start(b, started);
			}
		}
		for (Bundle b : bundles) {
			start(b, started);
		}
	}

	/** Starts the bundles b depends on, then b, so each activator finds what it needs running. */
	private static void start(Bundle b, java.util.Set<Bundle> started) {
		if (!started.add(b) || b.getHeaders().get(Constants.FRAGMENT_HOST) != null) {
			return;
		}
		org.osgi.framework.wiring.BundleWiring wiring = b.adapt(org.osgi.framework.wiring.BundleWiring.class);
		if (wiring != null) {
			for (org.osgi.framework.wiring.BundleWire w : wiring.getRequiredWires(null)) {
				start(w.getProviderWiring().getBundle(), started);
			}
		}
		if (b.getBundleId() == 0) {
			return;
		}
		try {
			b.start();
		} catch (BundleException | RuntimeException x) {
			System.err.println("bundle " + b.getSymbolicName() + " not started: " + x
					+ (x.getCause() != null ? " caused by " + x.getCause() : ""));
			if (Boolean.getBoolean("gallery.debug")) {
				x.printStackTrace();
			}
		}
	}

	/** Symbolic names of the bundles that run as facades. */
	public List<String> facades() {
		return facades;
	}

	private List<Bundle> install() throws Exception {
		List<Bundle> bundles = new ArrayList<Bundle>();
		Map<String, Boolean> seen = new HashMap<String, Boolean>();
		for (URL url : Collections.list(GalleryHost.class.getClassLoader().getResources("META-INF/MANIFEST.MF"))) {
			Manifest mf;
			try (InputStream in = url.openStream()) {
				mf = new Manifest(in);
			}
			String bsn = mf.getMainAttributes().getValue(Constants.BUNDLE_SYMBOLICNAME);
			if (bsn == null) {
				continue;
			}
			bsn = bsn.split(";")[0].trim();
			if ("org.eclipse.osgi".equals(bsn) || seen.put(bsn, true) != null) {
				continue;
			}
			String s = url.toString();
			String root = s.startsWith("jar:") ? s.substring(4, s.indexOf("!/")) : s.substring(0, s.length() - "META-INF/MANIFEST.MF".length());
			Bundle b = framework.getBundleContext().installBundle("reference:" + root);
			BY_LOCATION.put(root, b);
			bundles.add(b);
		}
		return bundles;
	}

	/** Whether b requires a bundle or imports a package that no installed bundle (nor the JDK) offers. */
	private boolean missesSomething(Bundle b, List<Bundle> bundles) throws BundleException {
		java.util.Set<String> names = new java.util.HashSet<String>();
		java.util.Set<String> packages = new java.util.HashSet<String>();
		for (org.osgi.framework.wiring.BundleCapability c : framework.adapt(org.osgi.framework.wiring.BundleWiring.class)
				.getCapabilities(org.osgi.framework.wiring.BundleRevision.PACKAGE_NAMESPACE)) {
			packages.add((String) c.getAttributes().get(org.osgi.framework.wiring.BundleRevision.PACKAGE_NAMESPACE));
		}
		names.add("org.eclipse.osgi");
		names.add("system.bundle");
		for (Bundle other : bundles) {
			names.add(other.getSymbolicName());
			for (org.eclipse.osgi.util.ManifestElement e : parse(other, Constants.EXPORT_PACKAGE)) {
				packages.addAll(java.util.Arrays.asList(e.getValueComponents()));
			}
		}
		for (org.eclipse.osgi.util.ManifestElement e : parse(b, Constants.REQUIRE_BUNDLE)) {
			if (!"optional".equals(e.getDirective(Constants.RESOLUTION_DIRECTIVE)) && !names.contains(e.getValue())) {
				return true;
			}
		}
		for (org.eclipse.osgi.util.ManifestElement e : parse(b, Constants.IMPORT_PACKAGE)) {
			if (!"optional".equals(e.getDirective(Constants.RESOLUTION_DIRECTIVE))
					&& !packages.containsAll(java.util.Arrays.asList(e.getValueComponents()))) {
				return true;
			}
		}
		return false;
	}

	private static org.eclipse.osgi.util.ManifestElement[] parse(Bundle b, String header) throws BundleException {
		org.eclipse.osgi.util.ManifestElement[] elements = org.eclipse.osgi.util.ManifestElement.parseHeader(header, b.getHeaders("").get(header));
		return elements == null ? new org.eclipse.osgi.util.ManifestElement[0] : elements;
	}

	/** Replaces an unresolvable bundle by its manifest without requirements, keeping its plugin.xml. */
	private Bundle facade(Bundle b) throws Exception {
		String root = b.getLocation().substring("reference:".length());
		Manifest mf = new Manifest();
		Attributes main = mf.getMainAttributes();
		main.put(Attributes.Name.MANIFEST_VERSION, "1.0");
		for (String h : new String[] { Constants.BUNDLE_MANIFESTVERSION, Constants.BUNDLE_SYMBOLICNAME, Constants.BUNDLE_VERSION,
				Constants.EXPORT_PACKAGE, Constants.BUNDLE_LOCALIZATION, Constants.PROVIDE_CAPABILITY }) {
			if (b.getHeaders("").get(h) != null) {
				main.putValue(h, b.getHeaders("").get(h));
			}
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (JarOutputStream jar = new JarOutputStream(bytes, mf)) {
			for (String entry : new String[] { "plugin.xml", "plugin.properties" }) {
				URL u = b.getEntry(entry);
				if (u != null) {
					jar.putNextEntry(new ZipEntry(entry));
					try (InputStream in = u.openStream()) {
						in.transferTo(jar);
					}
				}
			}
		}
		b.uninstall();
		Bundle f = framework.getBundleContext().installBundle("facade:" + root, new ByteArrayInputStream(bytes.toByteArray()));
		BY_LOCATION.put(root, f);
		facades.add(f.getSymbolicName());
		return f;
	}

	/** The samples the gallery offers: id to name. */
	public Map<String, String> samples() {
		Map<String, String> samples = new java.util.TreeMap<String, String>();
		for (IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor(SAMPLES_POINT)) {
			samples.put(e.getAttribute("id"), e.getAttribute("name"));
		}
		return samples;
	}

	/**
	 * Runs the sample's action delegate as the gallery does; the user's part on its wizard (the project
	 * name, when given, then Finish) is played on the display. Returns the action run; throws
	 * IllegalStateException with the reason when the wizard does not finish.
	 */
	public IWorkbenchWindowActionDelegate runSample(String id, Display display, String projectName) throws Exception {
		for (IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor(SAMPLES_POINT)) {
			if (id.equals(e.getAttribute("id"))) {
				IWorkbenchWindowActionDelegate action = (IWorkbenchWindowActionDelegate) e.createExecutableExtension("action");
				action.init(null);
				AtomicReference<String> failure = finishNextWizard(display, projectName);
				action.run(null);
				if (failure.get() != null) {
					throw new IllegalStateException("sample " + id + ": " + failure.get());
				}
				return action;
			}
		}
		throw new IllegalArgumentException("no sample " + id);
	}

	/**
	 * Presses Finish on the next wizard dialog that opens, after typing the project name if given.
	 * Returns why the wizard did not finish, once the dialog is closed; null when it finished.
	 */
	public static AtomicReference<String> finishNextWizard(final Display display, final String projectName) {
		final AtomicReference<String> failure = new AtomicReference<String>("no wizard opened");
		final List<Shell> before = new ArrayList<Shell>(java.util.Arrays.asList(display.getShells()));
		display.timerExec(100, new Runnable() {
			public void run() {
				for (Shell s : display.getShells()) {
					Button finish = s.isVisible() && !before.contains(s) ? button(s, "Finish") : null;
					if (finish != null) {
						Text name = text(s);
						if (projectName != null && name != null) {
							name.setText(projectName);
						}
						failure.set(null);
						finish.notifyListeners(SWT.Selection, new Event());
						// a wizard that could not finish stays open: give its reason and cancel it
						display.timerExec(500, () -> {
							if (!s.isDisposed()) {
								failure.set("wizard not finished: " + message(s));
								button(s, "Cancel").notifyListeners(SWT.Selection, new Event());
							}
						});
						return;
					}
				}
				display.timerExec(100, this);
			}
		});
		return failure;
	}

	private static String message(Shell s) {
		return s.getData() instanceof org.eclipse.jface.wizard.WizardDialog
				? String.valueOf(((org.eclipse.jface.wizard.WizardDialog) s.getData()).getCurrentPage().getErrorMessage()) : s.getText();
	}

	private static Button button(Composite c, String label) {
		for (Control child : c.getChildren()) {
			if (child instanceof Button && label.equals(((Button) child).getText().replace("&", ""))) {
				return (Button) child;
			}
			if (child instanceof Composite) {
				Button b = button((Composite) child, label);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	private static Text text(Composite c) {
		for (Control child : c.getChildren()) {
			if (child instanceof Text) {
				return (Text) child;
			}
			if (child instanceof Composite) {
				Text t = text((Composite) child);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	/** The workspace's projects with their files (project-relative paths). */
	public static Map<String, List<String>> projects() throws Exception {
		Map<String, List<String>> result = new java.util.TreeMap<String, List<String>>();
		for (IProject p : ResourcesPlugin.getWorkspace().getRoot().getProjects()) {
			List<String> files = new ArrayList<String>();
			list(p, files);
			Collections.sort(files);
			result.put(p.getName(), files);
		}
		return result;
	}

	private static void list(IContainer c, List<String> files) throws Exception {
		for (IResource r : c.members()) {
			if (r.getName().startsWith(".")) {
				continue;
			} else if (r instanceof IContainer) {
				list((IContainer) r, files);
			} else {
				files.add(r.getProjectRelativePath().toString());
			}
		}
	}

	public void close() throws Exception {
		ResourcesPlugin.getWorkspace().save(true, null);
		framework.stop();
		framework.waitForStop(10000);
		try (java.util.stream.Stream<java.nio.file.Path> paths = Files.walk(area.toPath())) {
			paths.sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
		}
	}

	public static void main(String[] args) throws Exception {
		File workspace = new File("workspace");
		String name = null;
		List<String> ids = new ArrayList<String>();
		for (int i = 0; i < args.length; i++) {
			if ("--workspace".equals(args[i])) {
				workspace = new File(args[++i]);
			} else if ("--name".equals(args[i])) {
				name = args[++i];
			} else {
				ids.add(args[i]);
			}
		}
		try (GalleryHost host = new GalleryHost(workspace)) {
			if (ids.isEmpty()) {
				host.samples().forEach((id, n) -> System.out.println(id + "\t" + n));
				return;
			}
			Display display = new Display();
			for (String id : ids) {
				host.runSample(id, display, name);
			}
			display.dispose();
			projects().forEach((p, files) -> System.out.println(p + ": " + files));
		}
	}
}
