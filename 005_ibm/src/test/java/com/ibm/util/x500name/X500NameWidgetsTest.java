/*
 * Builds the AWT X.500 name editor and label inside a Frame and checks what they display and what
 * name they return. Widget construction and changes run on the AWT event thread through
 * EventQueue.invokeAndWait, and the frame is disposed after every test. The name helper turns
 * strings such as "CN=Ann+SERIALNUMBER=7" into the nested Vectors of RDN attributes that X500Name
 * takes. find, rows and addRow locate components by walking the container tree, and texts gathers
 * TextLabel strings in component order.
 */
package com.ibm.util.x500name;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.util.widget.TextLabel;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;

/** The X.500 name editor and label in a frame (needs a display: run under Xvfb). */
public class X500NameWidgetsTest {
    /**
     * Set by each test that opens a window, so dispose can release it afterwards.
     */
    Frame frame;

    @After
    public void dispose() {
        if (frame != null)
            frame.dispose();
    }

    /** Each argument one RDN; "+" joins the attributes of a multi-valued RDN. */
    static X500Name name(String... rdns) {
        // The outer Vector holds one inner Vector per RDN, and each inner one holds the attributes
        // created for it.
        Vector v = new Vector();
        for (String rdn : rdns) {
            Vector r = new Vector();
            for (String pair : rdn.split("\\+")) {
                // The limit of 2 splits only at the first "=", and values are not split at commas,
                // so "O=te,st" stays one value.
                String[] kv = pair.split("=", 2);
                // A key that matches no factory adds nothing to the RDN.
                for (RDNAttributeFactory f : RDNAttributeFactory.ALL)
                    if (f.getKey().equals(kv[0]))
                        r.addElement(f.create(kv[1]));
            }
            v.addElement(r);
        }
        return new X500Name(v);
    }

    EditX500Name editor(X500Name n) throws Exception {
        frame = new Frame("test");
        EditX500Name[] e = new EditX500Name[1];
        EventQueue.invokeAndWait(() -> {
            e[0] = new EditX500Name(frame, n);
            frame.add(e[0]);
            frame.pack();
        });
        // The one-element array carries the editor out of the lambda run on the event thread.
        return e[0];
    }

    static List<RDNAttributePanel> rows(EditX500Name ed) {
        List<RDNAttributePanel> l = new ArrayList<>();
        for (Component c : ed.getComponents())
            if (c instanceof RDNAttributePanel)
                l.add((RDNAttributePanel) c);
        return l;
    }

    /** The first component of the type (with the label, for buttons and check boxes) in the tree under in. */
    static <T extends Component> T find(Container in, Class<T> type, String label) {
        for (Component c : in.getComponents()) {
            // With a null label the first instance of the type matches; otherwise only a Button or
            // Checkbox with exactly that label does. The search is depth-first and checks each
            // child before descending into it.
            if (type.isInstance(c) && (label == null || (c instanceof Button && ((Button) c).getLabel().equals(label))
                || (c instanceof Checkbox && ((Checkbox) c).getLabel().equals(label))))
                return type.cast(c);
            if (c instanceof Container) {
                T t = find((Container) c, type, label);
                if (t != null)
                    return t;
            }
        }
        return null;
    }

    /** The editor's row with the Add button, history, Up and Down. */
    static Container addRow(EditX500Name ed) {
        // The first child that is not an RDNAttributePanel, or null if there is none.
        for (Component c : ed.getComponents())
            if (!(c instanceof RDNAttributePanel))
                return (Container) c;
        return null;
    }

    static void click(Button b) throws Exception {
        // Delivers ACTION_PERFORMED straight to the button on the event thread, as a click would,
        // so no mouse is needed.
        EventQueue.invokeAndWait(() -> b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel())));
    }

    @Test
    public void editorShowsTheNameAndGivesItBack() throws Exception {
        X500Name n = name("CN=Ann+SERIALNUMBER=7", "O=te,st", "C=DE");
        EditX500Name ed = editor(n);
        List<RDNAttributePanel> rows = rows(ed);
        // Three RDNs but four attributes, one row for each attribute.
        assertEquals(4, rows.size());
        // The CN row does not end its RDN because SERIALNUMBER follows in the same RDN.
        assertFalse("inside a multi-valued RDN", rows.get(0).endOfSet());
        assertTrue(rows.get(1).endOfSet());
        // The comma inside "te,st" comes back escaped.
        assertEquals("CN=Ann+SERIALNUMBER=7, O=te\\,st, C=DE", ed.getX500Name().toString());

        // attributes after the last one that ends an RDN are left out
        EventQueue.invokeAndWait(() -> find(rows.get(3), Checkbox.class, "Ends RDN").setState(false));
        // Unticking Ends RDN on the last row drops C=DE from the result.
        assertEquals("CN=Ann+SERIALNUMBER=7, O=te\\,st", ed.getX500Name().toString());
    }

    @Test
    public void deletedRowsCanBeAddedBackFromTheHistory() throws Exception {
        EditX500Name ed = editor(name("O=test", "C=DE"));
        Choice history = find(addRow(ed), Choice.class, null);
        // The history Choice stays disabled until a row is deleted.
        assertFalse("no history yet", history.isEnabled());

        click(find(rows(ed).get(0), Button.class, "Delete"));
        assertEquals("C=DE", ed.getX500Name().toString());
        history = find(addRow(ed), Choice.class, null);
        assertEquals(2, history.getItemCount());
        // The deleted RDN appears as item 1 of the two history items.
        assertEquals("O=test", history.getItem(1));

        Choice h = history;
        EventQueue.invokeAndWait(() -> h.select(1));
        click(find(addRow(ed), Button.class, "Add"));
        // The restored row is inserted where the add row stands, here after C=DE.
        assertEquals("the row comes back where the add row stands", "C=DE, O=test", ed.getX500Name().toString());
        assertFalse("history empty again", find(addRow(ed), Choice.class, null).isEnabled());

        // Up moves the add row above C=DE: a blank row (first type, empty value) is added there
        click(find(addRow(ed), Button.class, "Up"));
        // Two Ups move the add row above C=DE, which is the top, so Up turns disabled.
        click(find(addRow(ed), Button.class, "Up"));
        assertFalse("top reached", find(addRow(ed), Button.class, "Up").isEnabled());
        click(find(addRow(ed), Button.class, "Add"));
        // The blank row takes the first type, CN, with an empty value.
        assertEquals("CN=, C=DE, O=test", ed.getX500Name().toString());
    }

    @Test
    public void labelShowsTheChosenAttributesFirst() throws Exception {
        X500Name n = name("CN=Ann", "OU=dev", "O=test", "C=DE");
        Hashtable map = new Hashtable();
        map.put(RDNAttributeFactory.O, "Org:");
        X500NameLabel[] l = new X500NameLabel[1];
        frame = new Frame("test");
        EventQueue.invokeAndWait(() -> {
            l[0] = new X500NameLabel(n, true, map, 1,
                new RDNAttributeFactory[] { RDNAttributeFactory.CN, RDNAttributeFactory.O, RDNAttributeFactory.C }, false);
            frame.add(l[0]);
            frame.pack();
        });
        // O shows its mapped label "Org:" and CN its key plus a colon; only CN and O appear before
        // showAll.
        assertEquals("[CN:, Ann, Org:, test]", texts(l[0]));
        assertFalse(l[0].allShown());
        EventQueue.invokeAndWait(() -> l[0].showAll(true));
        // showAll adds C, the last chosen attribute, and then OU, which was not chosen.
        assertEquals("[CN:, Ann, Org:, test, C:, DE, OU:, dev]", texts(l[0]));

        EventQueue.invokeAndWait(() -> l[0].setX500Name(name("CN=Bob+SERIALNUMBER=1", "O=x")));
        // CN and SERIALNUMBER form a multi-valued RDN, so they follow O even though CN is chosen
        // first.
        assertEquals("a multi-valued RDN goes to the extra section", "[Org:, x, CN:, Bob, SERIALNUMBER:, 1]",
            texts(l[0]));
        EventQueue.invokeAndWait(() -> l[0].setX500Name(name("O=y")));
        assertNull("nothing extra, no More... box", find(l[0], Checkbox.class, null));
    }

    @Test
    public void exampleKeepsShowUsableWhenMoreIsTicked() throws Exception {
        // The example's main opens its own frame, which is then looked up by its title.
        com.ibm.util.x500name.example.X500NameExample.main(new String[] { "CN=Bob+SERIALNUMBER=42", "O=Acme", "OU=Labs" });
        for (Frame f : Frame.getFrames())
            if (f.getTitle().equals("X.500 name (example)") && f.isDisplayable())
                frame = f;
        Button show = find(frame, Button.class, "Show");
        EventQueue.invokeAndWait(() -> find(frame, X500NameLabel.class, null).showAll(true));
        // The empty task returns only after the events queued before it have run.
        EventQueue.invokeAndWait(() -> { });
        // The Show button must keep its preferred height after the label grows.
        assertEquals(show.getPreferredSize().height, show.getHeight());
    }

    static String texts(Container c) {
        List<String> l = new ArrayList<>();
        collect(c, l);
        return l.toString();
    }

    static void collect(Container c, List<String> l) {
        for (Component x : c.getComponents()) {
            // Only TextLabel texts are collected, depth-first; other containers are searched
            // inside.
            if (x instanceof TextLabel)
                l.add(((TextLabel) x).getText());
            else if (x instanceof Container)
                collect((Container) x, l);
        }
    }
}
