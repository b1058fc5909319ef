// Stand-in for the IVF UI browser host interface IElement: an object shown in the browser.
package com.ibm.ivf.ui.browser.interfaces;

import java.util.Vector;

import javax.swing.ImageIcon;

public interface IElement {
    Vector getChildren();

    IDomainModel getDomain();

    ImageIcon getIcon();

    String getName();

    IProperty getProperty(String name);

    String getType();

    boolean hasProperty(String name);

    boolean isDeleted();

    void setProperty(String name, IProperty property);
}
