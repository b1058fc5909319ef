/*
 * Runs the whole applet through WebflashPage.open against a FakeFtpServer bound to the loopback
 * address. The server serves boxdesc.xml and one firmware image under /pub_soft and receives the
 * flashed image in /device through the admin account. Each test starts with a fresh temporary
 * user.home, where the applet keeps its boxdesc and Axisflashlat copies, and with no FLASH in
 * /device; all frames are disposed afterwards. A class-wide AWT listener records the title and
 * message of each ErrorDialog as it opens and closes it half a second later, so tests can assert
 * which dialogs the applet showed.
 */
import static org.junit.Assert.*;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.swing.Timer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.mockftpserver.core.command.CommandHandler;
import org.mockftpserver.core.command.CommandNames;
import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.DirectoryEntry;
import org.mockftpserver.fake.filesystem.FileEntry;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;

/**
 * The applet against one FTP server on 127.0.0.1:21 (the applet uses the default port), playing both
 * the vendor's site (ftp.vendor.example, mapped by -Djdk.net.hosts.file in the pom) and the device.
 * Needs a display (xvfb-run).
 */
public class WebflashappTest {

    /**
     * The three AXIS 5600 revisions are listed oldest first, so the last one, 6.40, is the latest
     * the tests expect, and only its fileurl has a file on the server. No test here uses AXIS
     * 5400.
     */
    static final String BOXDESC =
        "<?xml version=\"1.0\"?>\n"
        + "<boxdesc>\n"
        + " <site name=\"main\" url=\"ftp://ftp.vendor.example/pub_soft\"/>\n"
        + " <biosstate detectionstring=\"BIOS\"/>\n"
        + " <boxtype name=\"printserver\">\n"
        + "  <boxmodel name=\"AXIS 5600\" nohttp=\"false\" noflashload=\"false\">\n"
        + "   <software revision=\"6.20\" fileurl=\"/fw/ps5600_620.bin\" release=\"2001-03-01\"/>\n"
        + "   <software revision=\"6.30\" fileurl=\"/fw/ps5600_630.bin\" release=\"2001-09-01\"/>\n"
        + "   <software revision=\"6.40\" fileurl=\"/fw/ps5600_640.bin\" release=\"2002-02-01\"/>\n"
        + "  </boxmodel>\n"
        + "  <boxmodel name=\"AXIS 5400\" nohttp=\"TRUE\" noflashload=\"false\">\n"
        + "   <software revision=\"5.10\" fileurl=\"/fw/ps5400_510.bin\" release=\"2001-01-01\"/>\n"
        + "  </boxmodel>\n"
        + " </boxtype>\n"
        + "</boxdesc>\n";

    static FakeFtpServer server;
    static UnixFakeFileSystem files;
    static byte[] firmware = new byte[3014];
    static final List<String> dialogs = new ArrayList<String>();

    @Rule
    public TemporaryFolder home = new TemporaryFolder();

    @BeforeClass
    public static void startServerAndDialogCloser() throws Exception {
        // The generator is seeded, so the 3014 bytes are the same on every run; the downloaded and
        // flashed copies are compared with them byte for byte.
        new Random(640).nextBytes(firmware);
        files = new UnixFakeFileSystem();
        files.add(new DirectoryEntry("/pub_soft/thinwzrd"));
        files.add(new FileEntry("/pub_soft/thinwzrd/boxdesc.xml", BOXDESC));
        FileEntry fw = new FileEntry("/pub_soft/fw/ps5600_640.bin");
        fw.setContents(firmware);
        files.add(fw);
        files.add(new DirectoryEntry("/device"));
        server = new FakeFtpServer() {
            {
                // Binds the control socket to the loopback address only, with a backlog of 50.
                serverSocketFactory = port -> new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
            }
        };
        server.setServerControlPort(21);
        server.setFileSystem(files);
        // The anonymous account is rooted at /, so paths under /pub_soft resolve from the login
        // directory.
        server.addUserAccount(new UserAccount("anonymous", "user@host.example", "/"));
        // device() logs in as admin, and only the password flash is accepted; files stored through
        // this account land under /device.
        server.addUserAccount(new UserAccount("admin", "flash", "/device"));
        server.start();
        // start() brings the server up on its own thread, so the loop waits until it is started
        // before any test runs.
        while (!server.isStarted()) {
            Thread.sleep(20);
        }
        // ErrorDialog is modal: note its title and message, then close it as the user would, a moment later:
        // disposed within WINDOW_OPENED, it can close before Dialog.show starts waiting, which then waits for ever
        Toolkit.getDefaultToolkit().addAWTEventListener(new AWTEventListener() {
            public void eventDispatched(AWTEvent e) {
                if (e.getID() == WindowEvent.WINDOW_OPENED && e.getSource() instanceof ErrorDialog) {
                    ErrorDialog dialog = (ErrorDialog) e.getSource();
                    // Each Label of the dialog becomes one entry of the form title: text, e.g.
                    // Error: Internal error.
                    for (Component c : dialog.getComponents()) {
                        if (c instanceof Label) {
                            synchronized (dialogs) {
                                dialogs.add(dialog.getTitle() + ": " + ((Label) c).getText());
                            }
                        }
                    }
                    // A one-shot Swing timer that fires on the event thread after 500 ms.
                    Timer close = new Timer(500, a -> dialog.dispose());
                    close.setRepeats(false);
                    close.start();
                }
            }
        }, AWTEvent.WINDOW_EVENT_MASK);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void freshDeviceAndHome() {
        // A FLASH left by an earlier test would make this test's exists checks wrong.
        if (files.exists("/device/FLASH")) {
            files.delete("/device/FLASH");
        }
        // Sends the applet's local copies into this test's folder, where the tests read them back
        // as boxdesc and Axisflashlat.
        System.setProperty("user.home", home.getRoot().getPath());
        synchronized (dialogs) {
            dialogs.clear();
        }
    }

    @After
    public void closeWindows() {
        for (Frame frame : Frame.getFrames()) {
            frame.dispose();
        }
    }

    static Map<String, String> device(String model, String password) {
        Map<String, String> p = new HashMap<String, String>();
        p.put("IPaddr", "127.0.0.1");
        p.put("username", "admin");
        p.put("password", password);
        p.put("producttype", "printserver");
        p.put("modeltype", model);
        p.put("version", "6.10");
        return p;
    }

    /**
     * Joins the texts of the applet's components, each followed by |. Every component must be a
     * Label, or the cast throws. Two labels give e.g. Current firmware version:  6.10|Latest
     * firmware version:  6.40|.
     */
    static String labels(Webflashapp applet) {
        StringBuilder s = new StringBuilder();
        for (Component c : applet.getComponents()) {
            s.append(((Label) c).getText()).append('|');
        }
        return s.toString();
    }

    /**
     * Copies the list under the lock, because the listener appends to it on the event thread.
     */
    static List<String> dialogs() {
        synchronized (dialogs) {
            return new ArrayList<String>(dialogs);
        }
    }

    @Test(timeout = 60000)
    public void initShowsCurrentAndLatestVersion() throws Exception {
        Webflashapp applet = WebflashPage.open(device("AXIS 5600", "flash"));
        assertEquals("Current firmware version:  6.10|Latest firmware version:  6.40|", labels(applet));
        // The fetched boxdesc.xml is kept as boxdesc in the home folder with identical contents.
        assertEquals(BOXDESC, new String(Files.readAllBytes(new File(home.getRoot(), "boxdesc").toPath()), "UTF-8"));
        assertEquals(new ArrayList<String>(), dialogs());
    }

    @Test(timeout = 60000)
    public void downloadUpgradeFlashesLatestFirmware() throws Exception {
        Webflashapp applet = WebflashPage.open(device("AXIS 5600", "flash"));
        // One call downloads the image to Axisflashlat and stores it on the device as FLASH.
        // Afterwards the current version label shows the flashed 6.40, and exactly one Information
        // dialog has appeared.
        assertTrue(applet.downloadUpgrade());
        assertArrayEquals(firmware, Files.readAllBytes(new File(home.getRoot(), "Axisflashlat").toPath()));
        FileEntry flash = (FileEntry) files.getEntry("/device/FLASH");
        assertArrayEquals(firmware, flash.createInputStream().readAllBytes());
        assertEquals("Current firmware version:  6.40|Latest firmware version:  6.40|", labels(applet));
        assertEquals(List.of("Information: The firmware was upgraded."), dialogs());
    }

    @Test(timeout = 60000)
    public void flashRejectedAfterTheTransferIsNoUpgrade() throws Exception {
        Webflashapp applet = WebflashPage.open(device("AXIS 5600", "flash"));
        // Swaps the STOR handler for one that reads the whole image and then replies 451, so the
        // transfer completes but the device rejects it. The finally block restores the normal
        // handler for later tests. The current version stays 6.10 and no dialog appears.
        CommandHandler stor = server.getCommandHandler(CommandNames.STOR);
        server.setCommandHandler(CommandNames.STOR, (command, session) -> {
            session.sendReply(150, "Ready for the firmware");
            session.openDataConnection();
            session.readData();
            session.closeDataConnection();
            session.sendReply(451, "Flash write failed");
        });
        try {
            assertFalse(applet.downloadUpgrade());
        } finally {
            server.setCommandHandler(CommandNames.STOR, stor);
        }
        assertEquals("Current firmware version:  6.10|Latest firmware version:  6.40|", labels(applet));
        assertEquals(new ArrayList<String>(), dialogs());
    }

    @Test(timeout = 60000)
    public void refusedDeviceLoginEndsInConnectionError() throws Exception {
        Map<String, String> p = device("AXIS 5600", "wrong");
        // Explorer as the browser, with the two-step calls. The download succeeds and reports
        // through an Information dialog; then the device login fails on the wrong password, which
        // gives one Error dialog and no FLASH file.
        p.put("whichBrowser", "Explorer");
        Webflashapp applet = WebflashPage.open(p);
        assertTrue(applet.retrieveLatestFirmwareURL(true));
        assertFalse(applet.upgradeFirmware(true));
        assertFalse(files.exists("/device/FLASH"));
        assertEquals("Current firmware version:  6.10|Latest firmware version:  6.40|", labels(applet));
        assertEquals(List.of("Information: The firmware was downloaded.", "Error: Cannot connect to the FTP server"),
                dialogs());
    }

    @Test(timeout = 60000)
    public void unknownModelEndsInInternalError() throws Exception {
        // AXIS 9999 is not in boxdesc.xml, so the latest version label reads null, and the upgrade
        // stops before any download or flash, showing an Internal error dialog.
        Webflashapp applet = WebflashPage.open(device("AXIS 9999", "flash"));
        assertEquals("Current firmware version:  6.10|Latest firmware version:  null|", labels(applet));
        assertFalse(applet.downloadUpgrade());
        assertFalse(new File(home.getRoot(), "Axisflashlat").exists());
        assertFalse(files.exists("/device/FLASH"));
        assertEquals(List.of("Error: Internal error"), dialogs());
    }
}
