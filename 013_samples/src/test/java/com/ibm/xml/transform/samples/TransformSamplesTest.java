/*
 * Runs three XML transformation samples through a GalleryHost and checks what each one writes into
 * a shared temporary workspace. Class setup skips every test when no DISPLAY variable is set;
 * otherwise it builds the workspace folder, the host over it and one SWT Display. Each test runs a
 * sample by id, compares the file list that GalleryHost.projects() reports for the new project,
 * then applies that project's stylesheet to its XML and looks for one expected fragment in the
 * output.
 */
package com.ibm.xml.transform.samples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.StringWriter;
import java.util.Arrays;

import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.eclipse.swt.widgets.Display;
import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.samplegallery.host.GalleryHost;

/** The gallery runs the three transformation samples in Equinox; each wizard creates its example project. Needs a display. */
public class TransformSamplesTest {
	/**
	 * As a class rule the folder exists before startGallery and is deleted after stopGallery, so
	 * every test reads and writes the same workspace.
	 */
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();
	private static GalleryHost host;
	private static Display display;
	private static File workspace;

	@BeforeClass
	public static void startGallery() throws Exception {
		// A failed assumption in class setup marks all tests as skipped rather than failed, and
		// leaves host null.
		Assume.assumeTrue("needs a display (run under xvfb-run)", System.getenv("DISPLAY") != null);
		workspace = tmp.newFolder("workspace");
		host = new GalleryHost(workspace);
		display = new Display();
	}

	@AfterClass
	public static void stopGallery() throws Exception {
		// Host is still null when the assumption skipped the class or GalleryHost construction
		// threw, so there is nothing to release.
		if (host != null) {
			display.dispose();
			host.close();
		}
	}

	/**
	 * Paths are relative to the workspace, e.g. ("CollegeExample", "college.xml", "college.xsl")
	 * applies workspace/CollegeExample/college.xsl to workspace/CollegeExample/college.xml and
	 * returns the serialized result.
	 */
	private static String transform(String project, String xml, String xsl) throws Exception {
		StringWriter out = new StringWriter();
		TransformerFactory.newInstance().newTransformer(new StreamSource(new File(workspace, project + "/" + xsl)))
				.transform(new StreamSource(new File(workspace, project + "/" + xml)), new StreamResult(out));
		return out.toString();
	}

	@Test
	public void collegeSample() throws Exception {
		host.runSample("com.ibm.xml.transform.samples.College", display, null);
		// List equality is ordered, so the project must hold exactly these two files in this
		// order.
		assertEquals(Arrays.asList("college.xml", "college.xsl"), GalleryHost.projects().get("CollegeExample"));
		assertTrue(transform("CollegeExample", "college.xml", "college.xsl").contains("<td>Linear Algebra</td>"));
	}

	@Test
	public void xmxSample() throws Exception {
		host.runSample("com.ibm.xml.transform.samples.XMX", display, null);
		assertEquals(Arrays.asList("orders.xml", "orders2invoices.xsl"), GalleryHost.projects().get("XMXExample"));
		assertTrue(transform("XMXExample", "orders.xml", "orders2invoices.xsl").contains("<item name=\"Ink\" amount=\"6.00\"/>"));
	}

	@Test
	public void videoSampleFindsItsWizardUnderTheRegisteredId() throws Exception {
		// the delegate asks for VideosListExampleWizard; plugin.xml registers VideoSampleWizard under that id
		host.runSample("com.ibm.xml.transform.samples.Video", display, null);
		assertEquals(Arrays.asList("videos.xml", "videos.xsl"), GalleryHost.projects().get("VideosListExample"));
		assertTrue(transform("VideosListExample", "videos.xml", "videos.xsl").contains("<li>Casablanca (1942), Michael Curtiz</li>"));
	}
}
