/*
 * Holds and serialises an xenc:ReferenceList, a read-only list of data and key references. One
 * constructor copies and type-checks a caller's list of DOMReferenceType objects. The other walks
 * the child elements of a parsed list, turning DataReference and KeyReference elements into
 * DOMDataReference and DOMKeyReference and skipping any other element. marshal writes each
 * reference into a new ReferenceList element appended to the parent, and equals compares the two
 * lists.
 */
package com.ibm.xml.enc.dom;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.xml.crypto.MarshalException;
import javax.xml.crypto.dom.DOMCryptoContext;
import javax.xml.crypto.enc.ReferenceType;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class DOMReferenceList extends DOMStructure
{
    ///////////////////////////////////////////////////////////////////////////
    //      Data Members
    ///////////////////////////////////////////////////////////////////////////
    private List references;

    private Element refElem;
    private Attr here;
    private InputStream dis;

    ///////////////////////////////////////////////////////////////////////////
    //      Constructors
    ///////////////////////////////////////////////////////////////////////////
    public
        DOMReferenceList(List references)
    {
        // A null list is rejected, while an empty one maps to the shared immutable empty list.
        if (references == null)
            throw new NullPointerException("references must be non-null");
        if ((references == null) || (references.isEmpty()))
        {
            this.references = Collections.EMPTY_LIST;
        }
        else
        {
            // Copied so that later changes to the caller's list do not reach this object, then
            // wrapped read-only.
            List temp = new ArrayList(references);
            for (int i = 0; i<temp.size(); i++)
            {
                // Each item must be a DOMReferenceType, because marshal casts every item to
                // DOMStructure. The first bad index is reported, for example "references[2] is not
                // a valid type".
                if ( !(temp.get(i) instanceof DOMReferenceType))
                    throw new ClassCastException
                        ("references[" + i + "] is not a valid type");
            }
            this.references = Collections.unmodifiableList(temp);
        }
    }

    public
        DOMReferenceList(Element eList)
            throws MarshalException
    {
        // A ReferenceList with no child elements is rejected. One whose children are all
        // unrecognised elements still passes and ends with an empty list.
        Element eSubList = DOMUtils.getFirstChildElement(eList);
        List temp = new ArrayList();
        if(eSubList == null)
            throw new MarshalException("There should be at least one item in the ReferenceList");
        while(eSubList != null)
        {
            ReferenceType rt = parseElement(eSubList);
            if(rt != null)
                temp.add(rt);
            eSubList = DOMUtils.getNextSiblingElement(eSubList);
        }
        if(temp.isEmpty())
            references = Collections.EMPTY_LIST;
        else
            references = Collections.unmodifiableList(temp);
        }

    private ReferenceType
        parseElement(Element ePart)
            throws MarshalException
    {
        // Matching uses the local name only. Any other name returns null, and the caller drops it.
        if(ePart.getLocalName().equals("DataReference"))
            return new DOMDataReference(ePart);
        if(ePart.getLocalName().equals("KeyReference"))
            return new DOMKeyReference(ePart);
        return null;
    }
    ///////////////////////////////////////////////////////////////////////////
    //      Public Methods
    ///////////////////////////////////////////////////////////////////////////
    public List
        getReferenceList()
    {
        return references;
    }
    public void
        marshal(Node parent, String prefix, DOMCryptoContext context)
            throws MarshalException
        {
        Document doc = DOMUtils.getOwnerDocument(parent);

        Element eReferenceList =
            DOMUtils.createElement(doc, "ReferenceList", "http://www.w3.org/2001/04/xmlenc#", prefix);

        // References are written in list order. An empty list produces an empty ReferenceList
        // element.
        if(!references.isEmpty())
        {
            for (Iterator it = references.iterator(); it.hasNext(); )
            {
                ((DOMStructure)it.next()).
                        marshal(eReferenceList, prefix, context);
            }
        }
        // Always appended as the last child of parent; there is no variant that takes a next
        // sibling.
        parent.appendChild(eReferenceList);
    }

    public boolean
        equals(Object oThat)
    {
        if(this == oThat)
            return true;
        if(!(oThat instanceof DOMReferenceList))
            return false;

        DOMReferenceList that = (DOMReferenceList) oThat;
        // List equality calls each item's equals in order. With DOMReferenceType items, two lists
        // therefore match when their URIs match position by position.
        return references.equals(that.getReferenceList());
    }
}
