package com.ibm.util.x500name;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Panel;
import java.awt.TextField;

/**
 * The row of EditX500Name that edits one RDNAttribute: its type, its value, whether it ends
 * its RDN (if not, the next row's attribute joins the same RDN), and a Delete button that hands
 * the row to the editor's history.
 */
class RDNAttributePanel extends Panel {
	private EditX500Name editor;
	private Choice type = new Choice();
	private TextField value = new TextField(20);
	private Checkbox endOfSet = new Checkbox("Ends RDN");
	private Button delete = new Button("Delete");

	/** A blank row: the first type, no value, ending its RDN. */
	RDNAttributePanel(EditX500Name editor) {
		this(editor, null, true);
	}

	RDNAttributePanel(EditX500Name editor, RDNAttribute attr, boolean endOfSet) {
		this.editor = editor;
		setLayout(new FlowLayout(FlowLayout.LEFT));
		for (int i = 0; i < editor.factories.length; i++) {
			type.addItem(editor.factories[i].toString());
			if (attr != null && attr.factory() == editor.factories[i])
				type.select(i);
		}
		if (attr != null)
			value.setText(attr.valueToString());
		this.endOfSet.setState(endOfSet);
		add(type);
		add(value);
		add(this.endOfSet);
		add(delete);
	}

	/** The attribute as now entered. */
	RDNAttribute getRDNAttribute() {
		return editor.factories[type.getSelectedIndex()].create(value.getText());
	}

	/** Whether this attribute is the last of its RDN. */
	boolean endOfSet() {
		return endOfSet.getState();
	}

	public boolean action(Event evt, Object arg) {
		if (evt.target == delete) {
			editor.removeAttributePanel(this);
			return true;
		}
		return false;
	}

	/** The attribute as now entered, e.g. "CN=Ann" (shown in the editor's history). */
	public String toString() {
		return getRDNAttribute().toString();
	}
}
