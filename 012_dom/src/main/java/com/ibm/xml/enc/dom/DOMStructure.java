package com.ibm.xml.enc.dom;

import javax.xml.crypto.MarshalException;
import javax.xml.crypto.XMLStructure;
import javax.xml.crypto.dom.DOMCryptoContext;

import org.w3c.dom.Node;

/**
 * Base class for DOM-based XML structures that can be marshalled into a DOM tree.
 */
public abstract class DOMStructure implements XMLStructure
{

    public final boolean isFeatureSupported(String feature)
    {
        if (feature == null)
        {
            throw new NullPointerException();
        } 
        else
        {
            return false;
        }
    }

    /**
     * Marshals this structure and appends it to the specified parent node.
     * 
     * @param parent the parent node in a DOM tree
     * @param prefix the namespace prefix to use
     * @param context the <code>DOMCryptoContext</code>
     * @throws javax.xml.crypto.MarshalException
     *             if a marshalling error occured
     */
    public abstract void marshal( Node parent, String prefix,
            DOMCryptoContext context ) throws MarshalException;
}
