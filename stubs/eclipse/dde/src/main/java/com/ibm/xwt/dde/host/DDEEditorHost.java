/*
 * Stand-in for the DDE XML editor (com.ibm.xwt.dde) inside the Eclipse workbench, the host program of
 * the customization plug-ins; no registry serves it. It does the host's part only: it reads the
 * plug-ins' plugin.xml files from the class path, recognises the file's content type with the
 * registered describers, builds the file's DOM, makes the IFile/IEditorPart the callbacks receive,
 * calls each registered customization on the matching elements and prints what comes back.
 *
 * Usage: DDEEditorHost [--answer TEXT]... [--out FILE] BINDINGS-FILE
 * Each --answer is typed into the next dialog (combo or text field) and OK is pressed; dialogs
 * (actions and hyperlinks) run only when answers are given, and need a display (e.g. xvfb-run).
 * The edited DOM is written to --out, or printed when dialogs ran.
 */
package com.ibm.xwt.dde.host;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.StringWriter;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.content.IContentDescriber;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.SWT;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.part.FileEditorInput;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.ibm.xwt.dde.customization.IAdvancedCustomizationObject;
import com.ibm.xwt.dde.customization.ICustomCanCreateObject;
import com.ibm.xwt.dde.customization.ICustomHyperlinkObject;
import com.ibm.xwt.dde.customization.ICustomItemValidationObject;
import com.ibm.xwt.dde.customization.ICustomLabelObject;
import com.ibm.xwt.dde.customization.ICustomNodeValidationObject;
import com.ibm.xwt.dde.customization.ICustomPossibleValuesObject;
import com.ibm.xwt.dde.validation.DDESourceValidator;

public final class DDEEditorHost {
	/** The extension point through which a plug-in registers its customizations. */
	public static final String CUSTOMIZATION_POINT = "com.ibm.xwt.dde.customization";
	public static final String CONTENT_TYPES_POINT = "org.eclipse.core.contenttype.contentTypes";

	private DDEEditorHost() {
	}

	public static void main(String[] args) throws Exception {
		Deque<String> answers = new ArrayDeque<String>();
		File out = null;
		File file = null;
		for (int i = 0; i < args.length; i++) {
			if ("--answer".equals(args[i])) {
				answers.add(args[++i]);
			} else if ("--out".equals(args[i])) {
				out = new File(args[++i]);
			} else {
				file = new File(args[i]);
			}
		}
		if (file == null) {
			System.err.println("usage: DDEEditorHost [--answer TEXT]... [--out FILE] BINDINGS-FILE");
			System.exit(2);
		}
		for (String type : describe(file)) {
			System.out.println("content type: " + type);
		}
		Display display = answers.isEmpty() ? null : new Display();
		Shell shell = display == null ? null : new Shell(display);
		Document doc = parse(file);
		IFile ifile = file(file);
		IEditorPart part = editor(ifile, shell);
		for (String line : apply(doc, describe(file), ifile, part, display, answers)) {
			System.out.println(line);
		}
		if (out != null) {
			Files.writeString(out.toPath(), serialize(doc));
		} else if (display != null) {
			System.out.println(serialize(doc));
		}
		if (display != null) {
			display.dispose();
		}
	}

	/** Runs the registered describers on the file's bytes and gives the ids of the types that accept it. */
	public static List<String> describe(File file) throws Exception {
		byte[] bytes = Files.readAllBytes(file.toPath());
		List<String> ids = new ArrayList<String>();
		for (Element ext : extensions(CONTENT_TYPES_POINT)) {
			for (Element type : children(ext, "content-type")) {
				for (Element describer : children(type, "describer")) {
					IContentDescriber d = (IContentDescriber) create(describer.getAttribute("class"));
					if (d.describe(new ByteArrayInputStream(bytes), null) == IContentDescriber.VALID) {
						ids.add(type.getAttribute("id"));
					}
				}
			}
		}
		return ids;
	}

	/**
	 * Calls the customizations registered for the given content types on the matching elements of doc
	 * (the document element when none is named), as the editor does when it shows them; returns one
	 * line per call.
	 */
	public static List<String> apply(Document doc, List<String> contentTypes, IResource resource, IEditorPart part,
			Display display, Deque<String> answers) throws Exception {
		List<String> lines = new ArrayList<String>();
		for (Element ext : extensions(CUSTOMIZATION_POINT)) {
			for (Element group : children(ext, "customizations")) {
				if (!contentTypes.contains(group.getAttribute("contentType"))) {
					continue;
				}
				String ns = group.hasAttribute("namespace") ? group.getAttribute("namespace") : "*";
				for (Element c : children(group, null)) {
					String kind = c.getLocalName();
					Object custom = create(c.getAttribute("class"));
					List<Element> elements = new ArrayList<Element>();
					if (c.hasAttribute("element")) {
						NodeList targets = doc.getElementsByTagNameNS(ns, c.getAttribute("element"));
						for (int i = 0; i < targets.getLength(); i++) {
							elements.add((Element) targets.item(i));
						}
					} else {
						elements.add(doc.getDocumentElement());
					}
					for (Element e : elements) {
						String where = kind + " " + describe(e) + (c.hasAttribute("item") ? " " + c.getAttribute("item") : "")
								+ " [" + custom.getClass().getSimpleName() + "]";
						Attr item = item(e, c.getAttribute("item"));
						String value = item == null ? null : item.getValue();
						Object result;
						if ("label".equals(kind)) {
							result = ((ICustomLabelObject) custom).getLabel(e, resource);
						} else if ("nodeValidation".equals(kind)) {
							result = ((ICustomNodeValidationObject) custom).validate(e, resource);
						} else if ("itemValidation".equals(kind)) {
							result = ((ICustomItemValidationObject) custom).validate(value, item, e, resource);
						} else if ("possibleValues".equals(kind)) {
							Map<String, String> values = ((ICustomPossibleValuesObject) custom).getPosibleValues(
									value == null ? "" : value, item, e, resource);
							result = values == null ? null : new TreeMap<String, String>(values).keySet();
						} else if ("canCreate".equals(kind)) {
							result = (c.hasAttribute("child") ? c.getAttribute("child") + ": " : "")
									+ ((ICustomCanCreateObject) custom).canCreate(e, part);
						} else if (display == null || answers.isEmpty()) {
							lines.add(where + " -> not run (no --answer left for its dialog)");
							continue;
						} else if ("action".equals(kind)) {
							answerNextDialog(display, answers.poll());
							result = ((IAdvancedCustomizationObject) custom).invoke(value == null ? "" : value, item, e, part);
							String itemPath = c.getAttribute("item");
							if (result != null && itemPath.startsWith("@")) {
								e.setAttribute(itemPath.substring(1), (String) result);
							} else if (result != null && item != null) {
								item.setValue((String) result);
							}
						} else if ("hyperlink".equals(kind)) {
							answerNextDialog(display, answers.poll());
							result = ((ICustomHyperlinkObject) custom).hyperlink(e, part);
						} else {
							throw new IllegalArgumentException("unknown customization kind " + kind);
						}
						lines.add(where + " -> " + text(result));
					}
				}
			}
		}
		for (Element ext : extensions(null)) {
			for (Element v : children(ext, "validator")) {
				Object validator = create(v.getAttribute("class"));
				lines.add("validator " + ext.getAttribute("point") + " [" + validator.getClass().getSimpleName() + "]"
						+ (validator instanceof DDESourceValidator ? " id " + ((DDESourceValidator) validator).getValidatorID() : ""));
			}
		}
		return lines;
	}

	/** item is "@attr" (an attribute of e) or "child/@attr" (of e's first such child); null if absent. */
	private static Attr item(Element e, String item) {
		if (item == null || item.isEmpty()) {
			return null;
		}
		int at = item.indexOf('@');
		Element owner = e;
		if (at > 0) {
			owner = null;
			String child = item.substring(0, at - 1);
			for (Node n = e.getFirstChild(); n != null && owner == null; n = n.getNextSibling()) {
				if (n instanceof Element && child.equals(n.getLocalName())) {
					owner = (Element) n;
				}
			}
			if (owner == null) {
				return null;
			}
		}
		return owner.getAttributeNode(item.substring(at + 1));
	}

	private static String describe(Element e) {
		return e.getLocalName() + (e.hasAttribute("name") ? "[" + e.getAttribute("name") + "]" : "");
	}

	private static String text(Object result) {
		if (result != null && result.getClass().isArray()) {
			List<Object> items = new ArrayList<Object>();
			for (int i = 0; i < Array.getLength(result); i++) {
				items.add(Array.get(result, i));
			}
			return items.toString();
		}
		return String.valueOf(result);
	}

	/**
	 * The extensions for the given point (all points that have validators when null) in the plugin.xml
	 * files on the class path of the plug-ins that customize this editor.
	 */
	public static List<Element> extensions(String point) throws Exception {
		List<Element> result = new ArrayList<Element>();
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		for (URL url : java.util.Collections.list(cl.getResources("plugin.xml"))) {
			Document plugin;
			try (InputStream in = url.openStream()) {
				plugin = builder().parse(in);
			}
			List<Element> all = children(plugin.getDocumentElement(), "extension");
			boolean customizes = false;
			for (Element ext : all) {
				customizes |= CUSTOMIZATION_POINT.equals(ext.getAttribute("point"));
			}
			if (!customizes) {
				continue;
			}
			for (Element ext : all) {
				if (point == null ? !children(ext, "validator").isEmpty() : point.equals(ext.getAttribute("point"))) {
					result.add(ext);
				}
			}
		}
		return result;
	}

	private static List<Element> children(Element parent, String name) {
		List<Element> list = new ArrayList<Element>();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && (name == null || name.equals(n.getNodeName()))) {
				list.add((Element) n);
			}
		}
		return list;
	}

	private static Object create(String className) throws Exception {
		return Class.forName(className, true, Thread.currentThread().getContextClassLoader()).getConstructor().newInstance();
	}

	private static javax.xml.parsers.DocumentBuilder builder() throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		return f.newDocumentBuilder();
	}

	/** The namespace-aware DOM the editor shows. */
	public static Document parse(File file) throws Exception {
		return builder().parse(file);
	}

	public static String serialize(Document doc) throws Exception {
		javax.xml.transform.Transformer t = TransformerFactory.newInstance().newTransformer();
		StringWriter w = new StringWriter();
		t.transform(new DOMSource(doc), new StreamResult(w));
		return w.toString();
	}

	/** The workspace file of the edited document; the workspace root is the file system root. */
	public static IFile file(File f) {
		final File abs = f.getAbsoluteFile();
		return (IFile) proxy(IFile.class, (p, m, a) -> {
			switch (m.getName()) {
			case "getFullPath":
			case "getLocation":
				return new Path(abs.getPath());
			case "getName":
				return abs.getName();
			case "exists":
				return abs.exists();
			case "getType":
				return IResource.FILE;
			default:
				return null;
			}
		});
	}

	/** The editor part the customizations receive: its input is the file, its site gives the shell. */
	public static IEditorPart editor(IFile file, Shell shell) {
		final FileEditorInput input = new FileEditorInput(file);
		final IEditorSite site = (IEditorSite) proxy(IEditorSite.class,
				(p, m, a) -> "getShell".equals(m.getName()) ? shell : null);
		return (IEditorPart) proxy(IEditorPart.class, (p, m, a) -> {
			switch (m.getName()) {
			case "getEditorInput":
				return input;
			case "getSite":
			case "getEditorSite":
				return site;
			default:
				return null;
			}
		});
	}

	private static Object proxy(Class<?> type, InvocationHandler h) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (p, m, a) -> {
			switch (m.getName()) {
			case "hashCode":
				return System.identityHashCode(p);
			case "equals":
				return p == a[0];
			case "toString":
				return type.getSimpleName() + " stand-in";
			default:
				Object r = h.invoke(p, m, a);
				if (r == null && m.getReturnType() == boolean.class) {
					return false;
				}
				if (r == null && m.getReturnType() == int.class) {
					return 0;
				}
				return r;
			}
		});
	}

	/**
	 * Plays the user on the next dialog that opens: types answer into its first combo or text field and
	 * presses OK (Cancel when answer is null).
	 */
	public static void answerNextDialog(final Display display, final String answer) {
		final List<Shell> before = new ArrayList<Shell>(java.util.Arrays.asList(display.getShells()));
		display.timerExec(100, new Runnable() {
			public void run() {
				for (Shell s : display.getShells()) {
					if (!before.contains(s) && s.isVisible()) {
						Control field = find(s, Combo.class);
						if (field == null) {
							field = find(s, Text.class);
						}
						if (field instanceof Combo && answer != null) {
							Combo combo = (Combo) field;
							int index = combo.indexOf(answer);
							if (index >= 0) {
								combo.select(index);
							} else {
								combo.setText(answer);
							}
						} else if (field instanceof Text && answer != null) {
							((Text) field).setText(answer);
						}
						Button button = button(s, answer == null ? "Cancel" : "OK");
						button.notifyListeners(SWT.Selection, new Event());
						return;
					}
				}
				display.timerExec(100, this);
			}
		});
	}

	private static Control find(Composite c, Class<? extends Control> type) {
		for (Control child : c.getChildren()) {
			if (type.isInstance(child)) {
				return child;
			}
			if (child instanceof Composite) {
				Control found = find((Composite) child, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static Button button(Composite c, String label) {
		for (Control child : c.getChildren()) {
			if (child instanceof Button && label.equals(((Button) child).getText().replace("&", ""))) {
				return (Button) child;
			}
			if (child instanceof Composite) {
				Button found = button((Composite) child, label);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
