package com.ibm.util.x500name;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.util.Enumeration;
import java.util.Vector;

/**
 * EditX500Name provides a GUI for browsing and editing X500 names, using
 * AwtPanels.
 */
public class EditX500Name extends Panel {
	private Button addButton = new Button("Add");
	private Choice addChoice = new Choice();
	private Button addUp = new Button("Up");
	private Button addDown = new Button("Down");
	private Panel addPanel = new Panel();
	private int addPos;

	RDNAttributeFactory factories[];

	/** Frame to pack and resize. */
	private Frame frame;

	private RDNAttributePanel[] deletedAttributeHistory = new RDNAttributePanel[15];

	private int deletedAttributeHistoryIndex = 0;

	private void updateAddChoice() {
		// Update the add choice with the contents of the
		// deletedAttribute history.

		if (deletedAttributeHistoryIndex > 0) {
			// Build a fresh choice holding the history
			Choice choice = new Choice();
			// Add the default (empty) choice
			choice.addItem("[Empty]");
			// Now add the histories, latest first
			for (int i = deletedAttributeHistoryIndex - 1; i >= 0; --i)
				choice.addItem(deletedAttributeHistory[i].toString());
			// Store
			addPanel.remove(addChoice);
			// A fresh Choice starts enabled, which undoes an earlier disable.
			addChoice = choice;
			// Index 1 puts the choice back between the Add button and Up.
			addPanel.add(choice, 1);
		} else {
			// Have no history to choose from:
			// disable the choice
			addChoice.select(0);
			addChoice.disable();
		}
	}

	/**
	 * Called to indicate when a panel is removed. The history is managed in
	 * suitable order and the choice object is updated.
	 */
	void removeAttributePanel(RDNAttributePanel attr) {
		// Update history of deleted panels
		if (deletedAttributeHistoryIndex >= deletedAttributeHistory.length) {
			// Shuffle down
			int i;
			// History is full at 15: drop the oldest in slot 0, shift the rest down and put the
			// newest in the last slot; the index stays at 15.
			for (i = 0; i < deletedAttributeHistory.length - 1; ++i)
				deletedAttributeHistory[i] = deletedAttributeHistory[i + 1];
			deletedAttributeHistory[i] = attr;
		} else {
			deletedAttributeHistory[deletedAttributeHistoryIndex++] = attr;
		}

		// Update choice
		updateAddChoice();

		// Remove panel
		remove(attr);
		Component c[] = getComponents();
		if (c[0] == addPanel)
			addUp.disable();
		if (c[c.length - 1] == addPanel)
			addDown.disable();
		addPos = 0;
		// Removing a panel above the add panel shifts it, so its position is looked up again.
		while (addPos < c.length && c[addPos] != addPanel)
			addPos++;

		resizeAndLayout();
	}

	/** Called to resize and layout once the panel has changed. */
	public void resizeAndLayout() {
		Dimension size = frame.size();
		boolean doResize = false;
		Dimension pref = frame.preferredSize();
		// The frame is only ever grown to its preferred size here, never shrunk.
		if (size.width < pref.width) {
			size.width = pref.width;
			doResize = true;
		}
		if (size.height < pref.height) {
			size.height = pref.height;
			doResize = true;
		}
		if (doResize) {
			frame.resize(size);
		}
		invalidate();
		frame.layout();
		frame.pack();
	}

	/**
	 * Handle action events i.e. button pushes, menu and choice selection.
	 */
	public boolean action(Event evt, Object arg) {
		if (evt.target == addUp) {
			if (--addPos == 0)
				addUp.disable();
			addDown.enable();
			remove(addPanel);
			add(addPanel, constraints, addPos);
			resizeAndLayout();
			return true;
		} else if (evt.target == addDown) {
			// Down is disabled once the add panel is the last component.
			if (++addPos == countComponents() - 1) {
				addDown.disable();
			}
			addUp.enable();
			remove(addPanel);
			add(addPanel, constraints, addPos);
			resizeAndLayout();
			return true;
		} else if (evt.target == addButton) {
			RDNAttributePanel newPanel;
			// Add from list

			// Is a reused deleted panel selected, or a blank one?
			int i;
			if ((i = addChoice.getSelectedIndex()) != 0) {
				// Take the selected panel out of the history and close the gap
				int j = deletedAttributeHistoryIndex - i;
				newPanel = deletedAttributeHistory[j++];
				for (; j < deletedAttributeHistoryIndex; ++j) {
					deletedAttributeHistory[j - 1] = deletedAttributeHistory[j];
				}
				// Clears the slot freed by the shift.
				deletedAttributeHistory[j - 1] = null;
				--deletedAttributeHistoryIndex;
				updateAddChoice();
			} else {
				// Create a new panel
				newPanel = new RDNAttributePanel(this);
			}
			addAttributePanel(newPanel);
			resizeAndLayout();
			return true;
		}
		return false;
	}

	/** Set up to increase grid later thanks to weighting. */
	private static GridBagConstraints constraints = new GridBagConstraints();

	static {
		constraints.weightx = 1.0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		// Every panel gets its own full-width row.
		constraints.gridwidth = GridBagConstraints.REMAINDER;
	}

	/** Add a panel for specifying an attribute of the X500 name */
	private void addAttributePanel(Component c) {
		addUp.enable();
		// The new panel goes where the add panel was, and addPos moves past it so that it still
		// points at the add panel.
		add(c, addPos++);
		((GridBagLayout) getLayout()).setConstraints(c, constraints);
		c.invalidate();
	}

	/** Assemble the name from the attribute panels. */
	public X500Name getX500Name() {
		int len = countComponents();
		Vector rdn = new Vector(); // RDN's being collected so far
		Vector currentRDN = null;
		for (int i = 0; i < len; ++i) {
			Component c = getComponent(i);
			if (c instanceof RDNAttributePanel) {
				if (currentRDN == null)
					currentRDN = new Vector();
				RDNAttributePanel r = (RDNAttributePanel) c;
				currentRDN.addElement(r.getRDNAttribute());
				// An attribute ending a set closes the current RDN; attributes after the last such
				// one are not added to the name.
				if (r.endOfSet()) {
					rdn.addElement(currentRDN);
					currentRDN = null;
				}
			}
		}
		return new X500Name(rdn);
	}

	/** clear panel. */
	public void clearPanel() {
		// Runs backwards so that removing a component does not shift those still to be visited.
		for (int i = countComponents() - 1; i >= 0; i--) {
			Component c = getComponent(i);
			if (c instanceof RDNAttributePanel)
				remove(c);
		}

		addUp.disable();
		addDown.disable();
		addPos = 0;
	}

	/** Create panels from a name. */
	public void enterName(X500Name n) {
		clearPanel();
		for (Enumeration e = n.enumerateRDNAttributes(); e.hasMoreElements();) {
			Object elt = e.nextElement();
			if (elt instanceof RDNAttribute) {
				addAttributePanel(new RDNAttributePanel(this, (RDNAttribute) elt,
						true));
			} else {
				Enumeration e2 = (Enumeration) elt;
				for (; e2.hasMoreElements();) {
					RDNAttribute rdn = (RDNAttribute) e2.nextElement();
					// In a multi-valued RDN only the last attribute ends the set.
					addAttributePanel(new RDNAttributePanel(this, rdn, !e2.hasMoreElements()));
				}
			}
		}
	}

	/**
	 * Create a panel for a new name.
	 * 
	 * @param frame the frame to pack
	 * @param n the name to edit
	 */
	public EditX500Name(Frame frame, X500Name n) {
		this(frame);
		enterName(n);
	}

	/**
	 * Create a panel for editing a name
	 * 
	 * @param frame the frame to pack
	 */
	public EditX500Name(Frame frame) {
		this.frame = frame;
		setLayout(new GridBagLayout());
		Enumeration e = X500Name.enumerateRDNAttributeFactories();
		Vector attrs = new Vector();
		while (e.hasMoreElements()) {
			attrs.addElement((RDNAttributeFactory) e.nextElement());
		}
		factories = new RDNAttributeFactory[attrs.size()];
		attrs.copyInto(factories);

		addChoice.addItem("[Empty]");
		addChoice.disable();
		addPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		addPanel.add(addButton);
		addPanel.add(addChoice);
		addPanel.add(addUp);
		addPanel.add(addDown);

		addPos = 0;
		// Adding the add panel moves addPos and enables Up, so both are reset below.
		addAttributePanel(addPanel);

		addPos = 0;
		addUp.disable();
		addDown.disable();
	}
}
