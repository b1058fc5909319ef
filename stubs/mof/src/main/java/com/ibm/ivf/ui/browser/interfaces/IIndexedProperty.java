// Stand-in for the IVF UI browser host interface IIndexedProperty: a list of elements.
package com.ibm.ivf.ui.browser.interfaces;

import java.util.Vector;

public interface IIndexedProperty extends IProperty {
    Vector getElements();
}
