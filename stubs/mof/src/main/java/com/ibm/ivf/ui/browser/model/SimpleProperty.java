// Stand-in for the IVF UI browser host class SimpleProperty: holds one value.
package com.ibm.ivf.ui.browser.model;

import com.ibm.ivf.ui.browser.interfaces.ISimpleProperty;

public class SimpleProperty implements ISimpleProperty {
    private final Object value;

    public SimpleProperty(Object value) { this.value = value; }

    public SimpleProperty(int value) { this.value = Integer.valueOf(value); }

    public Object toObject() { return value; }

    /** The value as a number; a string is parsed. */
    public int toInt() {
        return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(String.valueOf(value));
    }

    public String toString() { return String.valueOf(value); }
}
