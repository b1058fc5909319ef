// Stand-in for the IVF UI browser host interface IProperty: a property value of an IElement.
package com.ibm.ivf.ui.browser.interfaces;

public interface IProperty {
}
