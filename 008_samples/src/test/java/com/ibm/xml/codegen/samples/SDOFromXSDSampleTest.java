/*
 * Drives the sample gallery end to end: one GalleryHost over a temporary workspace and one SWT
 * Display are shared by all tests, created in startGallery and released in stopGallery. Tests run
 * the SDO-from-XSD sample by its ID and check the project files it leaves in the workspace, and
 * that a second run onto an existing project fails without touching its contents.
 */
package com.ibm.xml.codegen.samples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.eclipse.swt.widgets.Display;
import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.samplegallery.host.GalleryHost;

/** The gallery runs the SDO-from-XSD sample in Equinox: its delegate's wizard creates the example project. Needs a display. */
public class SDOFromXSDSampleTest {
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();
	private static GalleryHost host;
	private static Display display;

	@BeforeClass
	public static void startGallery() throws Exception {
		// A failed assumption in @BeforeClass skips every test of the class; host then stays null,
		// which stopGallery checks before disposing anything.
		Assume.assumeTrue("needs a display (run under xvfb-run)", System.getenv("DISPLAY") != null);
		host = new GalleryHost(tmp.newFolder("workspace"));
		display = new Display();
	}

	@AfterClass
	public static void stopGallery() throws Exception {
		if (host != null) {
			display.dispose();
			host.close();
		}
	}

	@Test
	public void sampleCreatesItsProject() throws Exception {
		assertEquals("SDO from XSD", host.samples().get("com.ibm.xml.codegen.samples.SDOFromXSD"));
		// With a null project name the sample uses SDOFromXSDExample, the name looked up next.
		host.runSample("com.ibm.xml.codegen.samples.SDOFromXSD", display, null);
		List<String> files = GalleryHost.projects().get("SDOFromXSDExample");
		assertEquals(Arrays.asList("PurchaseOrder.xml", "PurchaseOrder.xsd"), files);
		assertEquals(true, new File(tmp.getRoot(), "workspace/SDOFromXSDExample/PurchaseOrder.xsd").isFile());
	}

	@Test
	public void pluginServesItsImagesAndTexts() {
		// the activator ran in the framework, so the plug-in knows its bundle
		assertNotNull(SamplesPlugin.getDefault().getImageDescriptor("icons/sample_banner.png").getImageData(100));
		assertEquals("missing.key", SamplesPlugin.getResourceString("missing.key"));
	}

	@Test
	public void existingProjectIsLeftAlone() throws Exception {
		// The first run creates the project Taken; the edit below marks one of its files so any
		// rewrite by the second run would show.
		host.runSample("com.ibm.xml.codegen.samples.SDOFromXSD", display, "Taken");
		File edited = new File(tmp.getRoot(), "workspace/Taken/PurchaseOrder.xml");
		Files.writeString(edited.toPath(), "<edited/>");
		// the wizard refuses to finish on an existing project: the gallery cancels it and fails with its reason
		assertTrue(assertThrows(IllegalStateException.class, () -> host.runSample("com.ibm.xml.codegen.samples.SDOFromXSD", display, "Taken"))
				.getMessage().contains("wizard not finished"));
		assertEquals("<edited/>", Files.readString(edited.toPath()));
		// The file list is unchanged as well, so the refused run neither added nor removed files.
		assertEquals(Arrays.asList("PurchaseOrder.xml", "PurchaseOrder.xsd"), GalleryHost.projects().get("Taken"));
	}
}
