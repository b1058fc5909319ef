/*
 * Base for the data and key references that a ReferenceList holds: a URI plus an optional list of
 * content structures. It can be built from arguments or from a parsed element. Both constructors
 * store content as a read-only list, using the shared empty list when there is none. Both insist
 * on a non-null URI that java.net.URI can parse. Subclasses supply marshal, and equality is
 * decided by URI alone.
 */
package com.ibm.xml.enc.dom;

import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.crypto.MarshalException;
import javax.xml.crypto.XMLStructure;
import javax.xml.crypto.dom.DOMCryptoContext;
import javax.xml.crypto.dom.DOMURIReference;
import javax.xml.crypto.enc.ReferenceType;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

abstract class DOMReferenceType
    extends DOMStructure
    implements ReferenceType, DOMURIReference
{
    ///////////////////////////////////////////////////////////////////////////
    //      Data Members
    ///////////////////////////////////////////////////////////////////////////
    final String uri;
    /**
     * Read-only once the constructor has set it; getContent returns this same list.
     */
    List content;

    Element refElem;
    InputStream dis;

    ///////////////////////////////////////////////////////////////////////////
    //      Constructors
    ///////////////////////////////////////////////////////////////////////////
    public
        DOMReferenceType(String uri, List content)
    {
        // A null uri is rejected before the content is examined.
        if(uri == null)
            throw new NullPointerException("uri must be non-null");
        if ((content == null) || (content.isEmpty()))
        {
            this.content = Collections.EMPTY_LIST;
        }
        else
        {
            // Copied, then each item is checked to be an XMLStructure. The first failing index is
            // named in the ClassCastException.
            List temp = new ArrayList(content);
            for (int i = 0; i<temp.size(); i++)
            {
                if ( !(temp.get(i) instanceof XMLStructure))
                    throw new ClassCastException
                        ("content[" + i + "] is not a valid type");
            }
            this.content = Collections.unmodifiableList(temp);
        }
        try
        {
            // Parsed only to check the syntax. "#e1" passes, while "a b" with a space throws and
            // is reported as IllegalArgumentException.
            new URI(uri);
        } catch (URISyntaxException ex)
        {
            throw new IllegalArgumentException(ex.getMessage());
        }
        this.uri = uri;
    }
    public
        DOMReferenceType(Element eReference)
            throws MarshalException
    {
        Element eType = DOMUtils.getFirstChildElement(eReference);
        List temp = new ArrayList();
        while(eType != null)
        {
            // Each child element is kept as an opaque javax DOMStructure, with no check of its
            // name or namespace.
            XMLStructure xs = new javax.xml.crypto.dom.DOMStructure(eType);
            temp.add(xs);
            eType = DOMUtils.getNextSiblingElement(eType);
        }
        uri = DOMUtils.getAttributeValue(eReference, "URI");
        if(temp.isEmpty())
            content = Collections.EMPTY_LIST;
        else
            content = Collections.unmodifiableList(temp);
        // The URI is checked only after the content has been collected. Missing and malformed
        // values both become MarshalException.
        if(uri == null)
        {
            throw new MarshalException("uri must be non-null");
        }
        else try
        {
            new URI(uri);
        } catch (URISyntaxException ex)
        {
            throw new MarshalException(ex.getMessage());
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    //      Public Methods
    ///////////////////////////////////////////////////////////////////////////
    public String
        getURI()
    {
        return uri;
    }

    public String
        getType()
    {
        // Always null; no Type value is kept.
        return null;
    }

    public List
        getContent()
    {
        return content;
    }

    /**
     * Each subclass writes its own element under parent.
     */
    public abstract void
        marshal(Node parent, String prefix, DOMCryptoContext context)
            throws MarshalException;

    public boolean
        equals(Object oThat)
    {
        if(this == oThat)
            return true;
        if(!(oThat instanceof DOMReferenceType))
            return false;

        DOMReferenceType that = (DOMReferenceType) oThat;
        // Only URIs are compared. References with the same URI but different content, or of
        // different subclasses, compare equal unless a subclass overrides this method.
        return uri.equals(that.getURI());
    }
}
