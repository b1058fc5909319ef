/*
 * Starts the Visual Tool in this process, finds its frame, and drives it by clicking its buttons
 * and menu items on the Swing event thread, printing "RESULT ..." lines to standard output. main
 * picks the scenario from its first argument: none gives the full run, "stop" gives abort and
 * restart, and any other value gives a reload of a second target. All files are named relative to
 * the working directory. The tool's progress is observed by polling windows and output files with
 * bounded sleeps.
 */
package com.ibm.xml.policy.tool;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Runs the Visual Tool as its main() does, in the working directory given by the test, and drives
 * it through its buttons and menu items; prints RESULT lines for VisualToolTest.
 */
public class VisualToolDriver {
    /**
     * Depth-first search that returns the first component of the given type whose button text
     * equals text, or any such component when text is null; otherwise null. A JMenu's items are
     * reached through getMenuComponents, because they sit in its popup and not among its own
     * children.
     */
    static <T> T find(Component c, Class<T> type, String text) {
        if (type.isInstance(c) && (text == null
                || (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))))
            return type.cast(c);
        Component[] kids = c instanceof javax.swing.JMenu ? ((javax.swing.JMenu) c).getMenuComponents()
            : c instanceof Container ? ((Container) c).getComponents() : new Component[0];
        for (Component k : kids) {
            T t = find(k, type, text);
            if (t != null)
                return t;
        }
        return null;
    }

    /**
     * Exit status is 0 after a scenario returns and 2 after any Throwable. The stack trace goes to
     * standard output, where the RESULT lines are also read.
     */
    public static void main(String[] args) {
        try {
            JFrame main = open();
            VisualTool tool = find(main, VisualTool.class, null);
            if (args.length == 0)
                drive(tool, main);
            else if (args[0].equals("stop"))
                driveStop(tool, main);
            else
                driveReload(tool, main);
            System.exit(0);
        } catch (Throwable t) {
            t.printStackTrace(System.out);
            System.exit(2);
        }
    }

    /**
     * Polls every frame up to 100 times at 100 ms, about 10 seconds, for a JFrame that holds a
     * VisualTool; null if none appears.
     */
    static JFrame open() throws Exception {
        VisualTool.main(new String[0]);
        for (int i = 0; i < 100; i++) {
            for (Frame f : Frame.getFrames())
                if (f instanceof JFrame && find(f, VisualTool.class, null) != null)
                    return (JFrame) f;
            Thread.sleep(100);
        }
        return null;
    }

    /**
     * Matches only a visible JDialog whose title equals the given one exactly.
     */
    static JDialog shown(String title) {
        for (Window w : Window.getWindows())
            if (w instanceof JDialog && w.isVisible() && title.equals(((JDialog) w).getTitle()))
                return (JDialog) w;
        return null;
    }

    /** Starts the request, stops it while the wait dialog is up, then starts it again. */
    static void driveStop(VisualTool tool, JFrame main) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            tool.loadTargetDocument(new File("target.xml"));
            tool.loadAccessRequest(new File("req.xml"));
        });
        // The click is queued with invokeLater, so this thread stays free to poll for the wait
        // dialog while the click is handled.
        SwingUtilities.invokeLater(() -> find(main, AbstractButton.class, Strings.START_BUTTON).doClick());
        JDialog wait = null;
        for (int i = 0; i < 500 && (wait = shown(Strings.WAIT)) == null; i++)
            Thread.sleep(10);
        final JDialog dialog = wait;
        SwingUtilities.invokeAndWait(() -> find(dialog, AbstractButton.class, Strings.STOP_REQUEST).doClick());
        // Gives the abort time to reach the console before the console text is read on the event
        // thread.
        Thread.sleep(1500);
        // A one-element array lets the lambda hand a value back, since captured locals must be
        // effectively final.
        final boolean[] aborted = new boolean[1];
        SwingUtilities.invokeAndWait(() -> aborted[0] = tool.getConsole().getText().contains("Query aborted"));
        System.out.println("RESULT aborted " + aborted[0]);
        SwingUtilities.invokeLater(() -> find(main, AbstractButton.class, Strings.START_BUTTON).doClick());
        // The restarted request counts as done when decision_list.xml appears; the extra 500 ms
        // after the loop lets the file be finished.
        for (int i = 0; i < 100 && !new File("decision_list.xml").exists(); i++)
            Thread.sleep(100);
        Thread.sleep(500);
        System.out.println("RESULT decisions " + new File("decision_list.xml").exists());
    }

    /** Loads target.xml, then second.xml whose status does not parse, and presses start. */
    static void driveReload(VisualTool tool, JFrame main) throws Exception {
        final boolean[] ok = new boolean[2];
        SwingUtilities.invokeAndWait(() -> {
            ok[0] = tool.loadTargetDocument(new File("target.xml"));
            tool.loadAccessRequest(new File("req.xml"));
            // The request is already loaded when second.xml replaces the target, so ok[1] reports
            // loading a target over an existing request.
            ok[1] = tool.loadTargetDocument(new File("second.xml"));
        });
        System.out.println("RESULT loaded " + ok[0] + " " + ok[1]);
        SwingUtilities.invokeLater(() -> find(main, AbstractButton.class, Strings.START_BUTTON).doClick());
        // No result follows this run; the wait only lets its console and error output appear
        // before main exits with 0.
        Thread.sleep(2000);
    }

    static void drive(VisualTool tool, JFrame main) throws Exception {
        final boolean[] ok = new boolean[2];
        SwingUtilities.invokeAndWait(() -> {
            ok[0] = tool.loadTargetDocument(new File("target.xml"));
            ok[1] = tool.loadAccessRequest(new File("req.xml"));
        });
        System.out.println("RESULT loaded " + ok[0] + " " + ok[1]);

        SwingUtilities.invokeAndWait(() -> find(main, AbstractButton.class, Strings.SET_GROUP).doClick());
        System.out.println("RESULT group " + tool.tfGroup.getText());

        SwingUtilities.invokeLater(() -> find(main, AbstractButton.class, Strings.START_BUTTON).doClick());
        // view.xml appearing, within about 20 seconds, marks the end of the run before the viewer
        // and decision list are checked.
        for (int i = 0; i < 200 && !new File("view.xml").exists(); i++)
            Thread.sleep(100);
        Thread.sleep(500);
        final boolean[] shown = new boolean[3];
        SwingUtilities.invokeAndWait(() -> {
            shown[0] = tool.getDocumentViewer().isVisible();
            find(main, AbstractButton.class, Strings.MENU_HELP_ABOUT).doClick();
            // Passes only if the help window is visible and readPage reports that HELP_PAGE
            // loaded.
            shown[1] = tool.getMenuController().hp.isVisible()
                && tool.getMenuController().hp.readPage(Strings.HELP_PAGE);
            // The file filter must accept an .xml name and reject a .txt one.
            shown[2] = tool.getMenuController().getFileChooser().getFileFilter().accept(new File("a.xml"))
                && !tool.getMenuController().getFileChooser().getFileFilter().accept(new File("a.txt"));
        });
        System.out.println("RESULT decisions " + (tool.decision_list != null) + " viewer " + shown[0]
            + " help " + shown[1] + " filter " + shown[2]);
        SwingUtilities.invokeAndWait(() -> {
            DOMTree tree = tool.getTargetDocumentTree();
            // Selects the node that getNode returns for index path {1}, as a TreePath built from
            // the model's path to the root; SET_BUTTON then acts on that selection, and tfHref is
            // printed next.
            tree.setSelectionPath(new javax.swing.tree.TreePath(((javax.swing.tree.DefaultTreeModel) tree.getModel())
                .getPathToRoot((javax.swing.tree.TreeNode) tree.getNode(null, new int[] {1}))));
            find(main, AbstractButton.class, Strings.SET_BUTTON).doClick();
        });
        System.out.println("RESULT href " + tool.tfHref.getText());
        System.out.flush();
        // closing the main window exits through the tool's window listener
        SwingUtilities.invokeLater(() -> main.dispatchEvent(new WindowEvent(main, WindowEvent.WINDOW_CLOSING)));
        // If the close ends the JVM, nothing below runs; reaching this print after 10 seconds
        // shows it did not, and exit code 3 keeps that case apart from 0 and 2.
        Thread.sleep(10000);
        System.out.println("RESULT still running");
        System.exit(3);
    }
}
