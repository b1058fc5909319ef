// Stand-in for the IVF UI browser host class ElementSetProperty: holds a list of IElements.
package com.ibm.ivf.ui.browser.model;

import java.util.Vector;

import com.ibm.ivf.ui.browser.interfaces.IIndexedProperty;

public class ElementSetProperty implements IIndexedProperty {
    private final Vector elements;

    public ElementSetProperty(Vector elements) { this.elements = elements; }

    public Vector getElements() { return elements; }
}
