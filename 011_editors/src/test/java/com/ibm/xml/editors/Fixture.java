/*
 * Base class for the tests. Before each test it copies the example tree from the classpath
 * resource /bindings into a new temporary folder, so tests can write, break or delete files
 * freely. Its helpers turn a path relative to that copy into a File, a parsed DOM, an IFile or an
 * editor part through DDEEditorHost.
 */
package com.ibm.xml.editors;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.ibm.xwt.dde.host.DDEEditorHost;

/** A fresh copy of the example binding files (src/test/resources/bindings) and the host objects for them. */
public abstract class Fixture {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * Set anew by copyExamples before every test; every helper resolves against it.
	 */
	protected File root;

	@Before
	public void copyExamples() throws Exception {
		URL url = Fixture.class.getResource("/bindings");
		// Paths.get on the resource URI works only when the resources are a directory on disk; a
		// URL inside a jar has no default-filesystem path.
		Path from = Paths.get(url.toURI());
		root = tmp.newFolder("bindings");
		// Files.walk lists each directory before its contents, so folders exist before files are
		// copied into them; the stream is closed by try-with-resources.
		try (Stream<Path> paths = Files.walk(from)) {
			for (Path p : (Iterable<Path>) paths::iterator) {
				// The first walked path is the source root itself, which relativizes to an empty
				// path and resolves to root, already created.
				Path to = root.toPath().resolve(from.relativize(p).toString());
				if (Files.isDirectory(p)) {
					Files.createDirectories(to);
				} else {
					Files.copy(p, to);
				}
			}
		}
	}

	protected File file(String rel) {
		return new File(root, rel);
	}

	protected Document doc(String rel) throws Exception {
		return DDEEditorHost.parse(file(rel));
	}

	protected IFile ifile(String rel) {
		return DDEEditorHost.file(file(rel));
	}

	protected IEditorPart editor(String rel, Shell shell) {
		return DDEEditorHost.editor(ifile(rel), shell);
	}

	/** The index-th element with this local name, in any namespace. */
	protected static Element el(Document d, String localName, int index) {
		// NodeList.item gives null when fewer than index+1 matches exist, so callers get null
		// rather than an exception.
		return (Element) d.getElementsByTagNameNS("*", localName).item(index);
	}

	protected static Element el(Document d, String localName) {
		return el(d, localName, 0);
	}

	/** A namespace-aware DOM of the given text, as the editor builds it. */
	protected static Document xml(String text) throws Exception {
		// A new namespace-aware factory is made on each call, so getElementsByTagNameNS matches
		// local names as it does on editor-parsed files.
		javax.xml.parsers.DocumentBuilderFactory f = javax.xml.parsers.DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		return f.newDocumentBuilder().parse(new org.xml.sax.InputSource(new java.io.StringReader(text)));
	}

	protected void write(String rel, String text) throws Exception {
		// Parent folders are created first so that a file can be written into a new subfolder of
		// the copy.
		Files.createDirectories(file(rel).getParentFile().toPath());
		// Files.writeString writes UTF-8 and replaces any existing file.
		Files.writeString(file(rel).toPath(), text);
	}
}
