/*
 * Stand-in for the browser and its Java plug-in, which hosted the Webflashapp applet on a page that
 * is not in the project. It does the browser's part only: shows the applet in a Frame, hands it the
 * page's <param> values through an AppletStub/AppletContext, calls init() and start(), and then
 * makes the call that the page's script made.
 *
 * Usage: WebflashPage [downloadUpgrade|retrieveLatestFirmwareURL|upgradeFirmware|none] name=value ...
 * The device parameters (IPaddr, username, password, producttype, modeltype, version) must be given;
 * whichBrowser ("Netscape" or another browser name) and the page's texts have defaults below.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class WebflashPage implements AppletStub, AppletContext {

    /** The page's parameters that do not depend on the device. */
    static final String[][] PAGE_PARAMS = {
        {"whichBrowser", "Netscape"},
        {"ErrorCode", "Error"}, {"InfoCode", "Information"},
        {"InternalError", "Internal error"}, {"ConnectionError", "Cannot connect to the FTP server"},
        {"LatVerInfo", "Latest firmware version:"}, {"CurVerInfo", "Current firmware version:"},
        {"ProgBarTitle", "Firmware update"}, {"PercentCompleted", "% completed"},
        {"PleaseWait", "Please wait..."}, {"DownlSuccess", "The firmware was downloaded."},
        {"UpgrSuccess", "The firmware was upgraded."}, {"Init", "Initializing"},
        {"Download", "Downloading firmware"}, {"Flash", "Upgrading firmware"}, {"Connect", "Connecting"},
    };

    private final Map<String, String> params = new HashMap<String, String>();
    private final Map<String, InputStream> streams = new HashMap<String, InputStream>();
    private final Frame frame = new Frame("Webflashapp");
    private final Label statusBar = new Label();
    private final Applet applet;
    private boolean active;

    WebflashPage(Applet applet, Map<String, String> pageParams) {
        this.applet = applet;
        for (int i = 0; i < PAGE_PARAMS.length; i++) {
            params.put(PAGE_PARAMS[i][0], PAGE_PARAMS[i][1]);
        }
        params.putAll(pageParams);
        applet.setStub(this);
        frame.setLayout(new BorderLayout());
        frame.add(applet, BorderLayout.CENTER);
        frame.add(statusBar, BorderLayout.SOUTH);
        frame.setSize(450, 200);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                close();
                System.exit(0);
            }
        });
    }

    /** Loads the page: the applet's init() and start(), then shows it. */
    static Webflashapp open(Map<String, String> pageParams) {
        Webflashapp applet = new Webflashapp();
        WebflashPage page = new WebflashPage(applet, pageParams);
        page.frame.setVisible(true);
        applet.init();
        applet.start();
        page.active = true;
        page.frame.validate();
        return applet;
    }

    /** Leaves the page: stop() and destroy(). */
    void close() {
        active = false;
        applet.stop();
        applet.destroy();
        frame.dispose();
    }

    public static void main(String[] args) {
        String call = "downloadUpgrade";
        Map<String, String> pageParams = new LinkedHashMap<String, String>();
        for (int i = 0; i < args.length; i++) {
            int eq = args[i].indexOf('=');
            if (eq > 0) {
                pageParams.put(args[i].substring(0, eq), args[i].substring(eq + 1));
            } else {
                call = args[i];
            }
        }
        Webflashapp applet = open(pageParams);
        if (call.equals("downloadUpgrade")) {
            System.out.println("downloadUpgrade: " + applet.downloadUpgrade());
        } else if (call.equals("retrieveLatestFirmwareURL")) {
            System.out.println("retrieveLatestFirmwareURL: " + applet.retrieveLatestFirmwareURL(true));
        } else if (call.equals("upgradeFirmware")) {
            System.out.println("upgradeFirmware: " + applet.upgradeFirmware(true));
        } else if (!call.equals("none")) {
            System.err.println("unknown call: " + call);
        }
        // the page stays open until its window is closed
    }

    // AppletStub

    public boolean isActive() {
        return active;
    }

    public URL getDocumentBase() {
        return getCodeBase();
    }

    public URL getCodeBase() {
        try {
            return new File(System.getProperty("user.dir")).toURI().toURL();
        } catch (MalformedURLException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getParameter(String name) {
        return params.get(name);
    }

    public AppletContext getAppletContext() {
        return this;
    }

    public void appletResize(int width, int height) {
        frame.setSize(width, height);
    }

    // AppletContext

    public AudioClip getAudioClip(URL url) {
        return Applet.newAudioClip(url);
    }

    public Image getImage(URL url) {
        return Toolkit.getDefaultToolkit().getImage(url);
    }

    public Applet getApplet(String name) {
        return null;
    }

    public Enumeration<Applet> getApplets() {
        return Collections.enumeration(Collections.singletonList(applet));
    }

    public void showDocument(URL url) {
    }

    public void showDocument(URL url, String target) {
    }

    public void showStatus(String status) {
        statusBar.setText(status);
    }

    public void setStream(String key, InputStream stream) {
        streams.put(key, stream);
    }

    public InputStream getStream(String key) {
        return streams.get(key);
    }

    public Iterator<String> getStreamKeys() {
        return streams.keySet().iterator();
    }
}
