/*
 * Offers a fixed list of key store types: blank, JKS, JCEKS, PKCS11 and PKCS12. When the current
 * value matches one of them ignoring case, its own spelling replaces the listed one.
 */
package com.ibm.xml.editors.customizations;

import com.ibm.xwt.dde.customization.ICustomPossibleValuesObject;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IResource;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class KeyStoreTypePossibleValues implements ICustomPossibleValuesObject {

    public Map<String, String> getPosibleValues(final String local_value, Node item, final Element custNode,
                                                final IResource resource) {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("", "");
        m.put("JKS", "JKS");
        m.put("JCEKS", "JCEKS");
        m.put("PKCS11", "PKCS11");
        m.put("PKCS12", "PKCS12");
        // Example: local_value "jks" matches "JKS", which is removed and replaced by "jks"; "foo"
        // matches nothing and the map stays as built. local_value must not be null.
        if (m.containsKey(local_value.toUpperCase())) {
            m.remove(local_value.toUpperCase());
            m.put(local_value, local_value);
        }
        return m;
    }
}
