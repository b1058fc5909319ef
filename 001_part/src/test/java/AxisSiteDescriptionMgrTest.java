/*
 * Checks the firmware lookups of AxisSiteDescriptionMgr on small boxdesc documents written to
 * temporary files. It covers which software entry counts as latest, how a model listed under
 * oemPrintServer is answered for a print server, what an unknown type or model returns, and that a
 * box model without nohttp makes the parse fail.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The lookup rules the applet rests on, on a boxdesc.xml parsed through the SAX 1 driver. */
public class AxisSiteDescriptionMgrTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Writes the XML as UTF-8 to a new file in the temporary folder and parses it by path; the
     * rule deletes the file after the test.
     */
    AxisSiteDescriptionMgr parse(String xml) throws Exception {
        File file = dir.newFile();
        Files.write(file.toPath(), xml.getBytes("UTF-8"));
        AxisSiteDescriptionMgr mgr = new AxisSiteDescriptionMgr();
        mgr.parseDocument(file.getPath());
        return mgr;
    }

    @Test
    public void lastSoftwareOfTheModelIsTheLatest() throws Exception {
        // The latest is the last software element of the model, not the highest revision: 6.40
        // comes before 6.30 here, so 6.30 and /fw/b.bin are expected. A revision absent from the
        // list gives null.
        AxisSiteDescriptionMgr mgr = parse("<d><boxtype name='printserver'>"
                + "<boxmodel name='AXIS 5600' nohttp='false' noflashload='false'>"
                + "<software revision='6.40' fileurl='/fw/a.bin'/><software revision='6.30' fileurl='/fw/b.bin'/>"
                + "</boxmodel></boxtype></d>");
        assertEquals("6.30", mgr.getLatestFirmwareVersion("printserver", "AXIS 5600"));
        assertEquals("/fw/b.bin", mgr.getLatestFirmware("printserver", "AXIS 5600"));
        assertEquals("/fw/a.bin", mgr.getFirmware("printserver", "AXIS 5600", "6.40").getDownloadURL());
        assertNull(mgr.getFirmware("printserver", "AXIS 5600", "1.00"));
    }

    @Test
    public void printServerOfAnotherMakerIsLookedUpAsOem() throws Exception {
        // The same model name appears under printserver and under oemPrintServer, and both answers
        // come from the oemPrintServer entry, for the type written as PrintServer as well as
        // printserver.
        AxisSiteDescriptionMgr mgr = parse("<d>"
                + "<boxtype name='printserver'><boxmodel name='OfficeBox' nohttp='false' noflashload='false'>"
                + "<software revision='1.00' fileurl='/fw/wrong.bin'/></boxmodel></boxtype>"
                + "<boxtype name='oemPrintServer'><boxmodel name='OfficeBox' nohttp='true' noflashload='false'>"
                + "<software revision='2.00' fileurl='/fw/oem.bin'/></boxmodel></boxtype></d>");
        assertEquals("2.00", mgr.getLatestFirmwareVersion("PrintServer", "OfficeBox"));
        assertEquals("/fw/oem.bin", mgr.getLatestFirmware("printserver", "OfficeBox"));
    }

    @Test
    public void unknownTypeOrModelHasNoFirmware() throws Exception {
        AxisSiteDescriptionMgr mgr = parse("<d><boxtype name='camera'>"
                + "<boxmodel name='AXIS 2100' nohttp='false' noflashload='false'>"
                + "<software revision='2.30' fileurl='/fw/c.bin'/></boxmodel></boxtype></d>");
        // Model names are compared with their case: axis 2100 does not find AXIS 2100.
        assertNull(mgr.getLatestFirmware("camera", "axis 2100"));
        assertNull(mgr.getLatestFirmwareVersion("videoserver", "AXIS 2100"));
        assertTrue(mgr.getFirmwareVersions("camera", "AXIS 2400").isEmpty());
    }

    @Test(expected = IOException.class)
    public void boxModelWithoutNoHttpIsRefused() throws Exception {
        // This box model has noflashload but no nohttp attribute.
        parse("<d><boxtype name='camera'><boxmodel name='AXIS 2100' noflashload='false'/></boxtype></d>");
    }
}
