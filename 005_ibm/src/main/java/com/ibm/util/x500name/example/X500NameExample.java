package com.ibm.util.x500name.example;

import com.ibm.util.x500name.EditX500Name;
import com.ibm.util.x500name.RDNAttributeFactory;
import com.ibm.util.x500name.X500Name;
import com.ibm.util.x500name.X500NameLabel;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Frame;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Vector;

/**
 * EXAMPLE, not part of the library: a frame that shows the X.500 name widgets at work.
 * The name is given as arguments, one RDN each, attributes of a multi-valued RDN joined by
 * "+", e.g. <code>X500NameExample CN=Ann+SERIALNUMBER=7 O=test C=DE</code>. The upper part is
 * an EditX500Name; "Show" puts the edited name into the X500NameLabel below and prints it.
 */
public class X500NameExample {
	public static void main(String[] args) {
		X500Name name = parse(args);
		final Frame frame = new Frame("X.500 name (example)");
		final EditX500Name edit = new EditX500Name(frame, name);
		final X500NameLabel label = new X500NameLabel(name, true, null, 1,
			new RDNAttributeFactory[] { RDNAttributeFactory.CN, RDNAttributeFactory.O, RDNAttributeFactory.C }, false);
		Button show = new Button("Show");
		show.addActionListener(e -> {
			X500Name n = edit.getX500Name();
			label.setX500Name(n);
			System.out.println(n);
			frame.pack();
		});
		frame.add(edit, BorderLayout.NORTH);
		frame.add(show, BorderLayout.CENTER);
		frame.add(label, BorderLayout.SOUTH);
		// "More..." changes the label's height inside the frame: the frame is laid out again to fit it
		label.addComponentListener(new ComponentAdapter() {
			int height;

			public void componentResized(ComponentEvent e) {
				if (label.getHeight() != height) {
					height = label.getHeight();
					frame.pack();
				}
			}
		});
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				frame.dispose();
			}
		});
		frame.pack();
		frame.setVisible(true);
	}

	/** Reads the arguments as RDNs of KEY=value pairs; exits with a message on a bad one. */
	static X500Name parse(String[] args) {
		Vector rdns = new Vector();
		for (int i = 0; i < args.length; i++) {
			Vector rdn = new Vector();
			String[] pairs = args[i].split("\\+");
			for (int j = 0; j < pairs.length; j++) {
				int eq = pairs[j].indexOf('=');
				RDNAttributeFactory f = eq < 0 ? null : factory(pairs[j].substring(0, eq));
				if (f == null) {
					System.err.println("usage: X500NameExample KEY=value[+KEY=value]... ; KEY one of the factory keys, e.g. CN, O, C: " + pairs[j]);
					System.exit(2);
				}
				rdn.addElement(f.create(pairs[j].substring(eq + 1)));
			}
			rdns.addElement(rdn);
		}
		return new X500Name(rdns);
	}

	static RDNAttributeFactory factory(String key) {
		for (Enumeration e = X500Name.enumerateRDNAttributeFactories(); e.hasMoreElements();) {
			RDNAttributeFactory f = (RDNAttributeFactory) e.nextElement();
			if (f.getKey().equalsIgnoreCase(key))
				return f;
		}
		return null;
	}
}
