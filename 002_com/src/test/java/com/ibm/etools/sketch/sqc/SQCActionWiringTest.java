package com.ibm.etools.sketch.sqc;

import static org.junit.Assert.*;

import java.io.File;
import java.io.StringWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;

import com.ibm.sketch.SketchRun;
import com.ibm.sketch.util.ArgumentException;
import com.ibm.sketch.util.SchemaQualityChecker;

/**
 * SQCAction (job 6) needs an Eclipse workbench, which cannot be had here. These tests check that its
 * plugin.xml registers it as the action expects, and do its work the way its run(IProgressMonitor) does:
 * the checker run with the options of the file extension, its report saved under SchemaAnalysis/ with
 * the plug-in's stylesheet.
 */
public class SQCActionWiringTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static Element plugin() throws Exception {
        Enumeration<URL> all = SQCActionWiringTest.class.getClassLoader().getResources("plugin.xml");
        while (all.hasMoreElements()) {
            URL u = all.nextElement();
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            Element root = dbf.newDocumentBuilder().parse(u.toString()).getDocumentElement();
            if ("com.ibm.etools.sketch.sqc".equals(root.getAttribute("id"))) {
                root.setAttribute("location", u.toString());
                return root;
            }
        }
        fail("no plugin.xml of com.ibm.etools.sketch.sqc");
        return null;
    }

    private static List<Element> elements(Element root, String name) {
        List<Element> l = new ArrayList<>();
        NodeList nl = root.getElementsByTagName(name);
        for (int i = 0; i < nl.getLength(); i++)
            l.add((Element) nl.item(i));
        return l;
    }

    @Test
    public void pluginXmlRegistersTheActionAndItsExtensionPoint() throws Exception {
        Element plugin = plugin();
        // the extension point the action reads its per-extension options from
        Element point = elements(plugin, "extension-point").get(0);
        assertEquals(SQCAction.SQC_EXTENSION_POINT, plugin.getAttribute("id") + "." + point.getAttribute("id"));
        List<String> filters = new ArrayList<>();
        boolean revalidation = false;
        for (Element action : elements(plugin, "action")) {
            assertEquals("com.ibm.etools.sketch.sqc.SQCAction", action.getAttribute("class"));
            String filter = ((Element) action.getParentNode()).getAttribute("nameFilter");
            filters.add(filter);
            if (action.getAttribute("id").equals(SQCAction.REVALIDATION_ACTION_ID))
                revalidation = true;
        }
        assertTrue(filters.toString(), filters.contains("*.xsd"));
        assertTrue(filters.toString(), filters.contains("*" + SQCAction.ERROR_REPORT_SUFFIX));
        assertTrue(filters.toString(), filters.contains("*" + SQCAction.WARNING_REPORT_SUFFIX));
        assertTrue(filters.toString(), filters.contains("*" + SQCAction.NO_ERROR_REPORT_SUFFIX));
        assertTrue(revalidation);
        assertNotNull(getClass().getResource("/com/ibm/etools/sketch/sqc/SQCAction.class"));
        // the action's stylesheet lies in the plug-in's folder, beside plugin.xml
        new URL(new URL(plugin.getAttribute("location")), "SimpleErrorReport.xsl").openStream().close();
    }

    /** What SQCAction.run(IProgressMonitor) does for one selected file, without the workbench. */
    @Test
    public void theCheckerRunsAsTheActionRunsIt() throws Exception {
        File wsdl = SketchRun.copy("service.wsdl", tmp.getRoot());
        String options = null;
        for (Element contribution : elements(plugin(), "fileExtension"))
            if (contribution.getAttribute("fileExtension").equals("wsdl"))
                options = contribution.getAttribute("options");
        assertEquals("-wsdl", options);

        HashMap graphs = new HashMap(), data = new HashMap();
        try {
            SchemaQualityChecker.getTotalWork(new File[] {wsdl}, graphs, data);
        } catch (Exception e) {
            // the action then goes on without a progress monitor
        }
        File dir = new File(tmp.getRoot(), SQCAction.SCHEMA_ANALYSIS_DIR_NAME);
        dir.mkdirs();
        File report = new File(dir, wsdl.getName() + SQCAction.ERROR_REPORT_SUFFIX);
        SchemaQualityChecker checker = new SchemaQualityChecker();
        checker.getLint().setLocURI2Graph(graphs);
        checker.getLint().setLocURI2XMLSchemaData(data);
        checker.setThrowArgumentException(true);
        checker.processFromCommandLine(new String[] {options, "-indicateProgress", "-reportAsXML", report.toString(), wsdl.toString()});
        Document doc = checker.getErrorReport();
        URL xsl = new URL(new URL(plugin().getAttribute("location")), "SimpleErrorReport.xsl");
        for (Node n = doc.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof ProcessingInstruction && ((ProcessingInstruction) n).getTarget().equals("xml-stylesheet"))
                ((ProcessingInstruction) n).setData("type=\"text/xsl\" href=\"" + xsl + "\"");
        SchemaQualityChecker.save(doc, report, checker.getOutputEncoding());

        NodeList errors = doc.getDocumentElement().getElementsByTagName("error");
        assertTrue(errors.getLength() > 0);
        assertEquals("1", ((Element) errors.item(0)).getAttribute("severity"));
        // the saved report, shown through the plug-in's stylesheet
        StringWriter html = new StringWriter();
        TransformerFactory.newInstance().newTransformer(new StreamSource(xsl.toString()))
            .transform(new StreamSource(report), new StreamResult(html));
        assertTrue(html.toString(), html.toString().contains("Type urn:t:Nowhere is not found."));
        assertTrue(html.toString(), html.toString().contains("<b>Error</b>"));
    }

    @Test
    public void invalidOptionsThrowInsteadOfEndingTheWorkbench() throws Exception {
        SchemaQualityChecker checker = new SchemaQualityChecker();
        checker.setThrowArgumentException(true);
        try {
            checker.processFromCommandLine(new String[] {"-reportAsXML", "report.xsd", "a.xsd"});
            fail();
        } catch (ArgumentException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("is not permitted to be where the SchemaQualityChecker report is written"));
        }
    }
}
