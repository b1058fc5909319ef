// Stand-in for the IVF UI browser host interface IDomainModel: the browser's model that element
// adaptors report changes to and ask for icons.
package com.ibm.ivf.ui.browser.interfaces;

import javax.swing.ImageIcon;

public interface IDomainModel {
    void fireDomainChanged(IElement element, String property);

    void fireDomainChanged(IElement element, String property, IElement related);

    ImageIcon getIcon(String type);
}
