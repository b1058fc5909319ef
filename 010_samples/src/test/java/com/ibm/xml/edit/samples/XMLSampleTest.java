package com.ibm.xml.edit.samples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.eclipse.swt.widgets.Display;
import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.samplegallery.host.GalleryHost;

/** The gallery runs the XML editor sample in Equinox: its delegate's wizard creates the example project. Needs a display. */
public class XMLSampleTest {
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();
	private static GalleryHost host;
	private static Display display;

	@BeforeClass
	public static void startGallery() throws Exception {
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
		host.runSample("com.ibm.xml.edit.samples.XMLExample", display, "MyXML");
		assertEquals(Arrays.asList("AddressBook.xml", "AddressBook.xsd"), GalleryHost.projects().get("MyXML"));
	}

	@Test
	public void pluginServesItsImagesAndTexts() {
		assertNotNull(SamplesPlugin.getDefault().getImageDescriptor("icons/sample_banner.png").getImageData(100));
		// the plug-in looks for com.ibm.xml.samples.messages, which it does not have: keys come back as they are
		assertNull(SamplesPlugin.getDefault().getResourceBundle());
		assertEquals("title", SamplesPlugin.getResourceString("title"));
	}
}
