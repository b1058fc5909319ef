// Stand-in for the IVF UI browser host interface ISimpleProperty: a single property value.
package com.ibm.ivf.ui.browser.interfaces;

public interface ISimpleProperty extends IProperty {
    int toInt();

    String toString();
}
