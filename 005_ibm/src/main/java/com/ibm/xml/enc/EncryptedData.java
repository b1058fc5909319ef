/*
 * Models an EncryptedData element as fields: Id and Type attributes, a list of EncryptedKey
 * children, and the EncryptionMethod, KeyInfo and CipherText held by EncryptedItem. An object is
 * either parsed from an existing element, which becomes its base and stays linked, or built in
 * memory and later turned into new elements by createElement. Once a base exists, setType and
 * addEncryptedKey edit that DOM element as well as the fields, so object and tree stay in step.
 */
package com.ibm.xml.enc;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A representation of the <code>xenc:EncryptedData</code> element defined in 
 * XML Encryption Syntax and Processing.
 * EncryptedData is an element which contains/indicates an encrypted information.
 * In addition to the attributes, it may contain EncryptedKey, EncryptionMethod,
 * KeyInfo and cipher text elements as child elements.
 */
public class EncryptedData extends EncryptedItem {

    public final static String ELEMENT = "Element";
    public final static String NODE_LIST = "NodeList";

    private final static String ED = "EncryptedData";
    private final static String ED_TYPE = "Type";

    private String type = null;
    private List ekList = null;
    
    public EncryptedData() {
    }

    public EncryptedData(Element encData) {
        if (encData == null) throw new NullPointerException("EncryptedData not specified");
        if (!isEncryptedData(encData)) throw new IllegalArgumentException("Not EncryptedData");
        // DOM getAttribute yields an empty string for a missing attribute, so an empty value
        // leaves id and type null and they are not written back out.
        String attr = encData.getAttribute(EI_ID);
        if (attr.length() > 0)
            id = attr;
        attr = encData.getAttribute(ED_TYPE);
        if (attr.length() > 0)
            type = attr;
        Element e;
        // Only element children are classified; each EncryptedKey child is added to the list,
        // while a repeated EncryptionMethod, KeyInfo or CipherText child overwrites the earlier
        // one, so the last of each wins.
        for (Node n = encData.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                e = (Element)n;
                if (EncryptedKey.isEncryptedKey(e)) {
                    addEncryptedKey(new EncryptedKey(e));
                } else if (EncryptionMethod.isEncryptionMethod(e)) {
                    encMet = new EncryptionMethod(e);
                } else if (KeyInfo.isKeyInfo(e)) {
                    keyInfo = new KeyInfo(e);
                } else if (CipherText.isCipherText(e)) {
                    ciphText = CipherText.getInstance(e);
                }
            }
        }
        // base is assigned only after the loop so the addEncryptedKey call above takes the
        // in-memory branch and just records each key; with base set it would go through the DOM
        // branch and reposition elements that are already children.
        base = encData;
    }
    
    public static boolean isEncryptedData(Element encData) {
        return (
            encData != null &&
            XEncryption.isXmlencNS(DOMUtil.getNamespace(encData)) &&
            DOMUtil.getLocalPart(encData).equals(ED)
        );
    }

    public Element createElement(Document doc) {
        if (doc == null) return null;
        Element encData = _createElement(doc);
        // Only the outermost element gets the namespace declaration, as a plain xmlns attribute;
        // nested items are built with the package-level _createElement, which adds none, so they
        // fall under this default namespace.
        encData.setAttribute("xmlns", "http://www.w3.org/2000/11/temp-xmlenc");
        return encData;
    }
    
    Element _createElement(Document doc) {
        Element encData = doc.createElement(ED);
        if (id != null) encData.setAttribute(EI_ID, id);
        if (type != null) encData.setAttribute(ED_TYPE, type);
        if (ekList != null) {
            for (Iterator ekIt = ekList.iterator(); ekIt.hasNext();) {
                encData.appendChild(((EncryptedKey)ekIt.next())._createElement(doc));
            }
        }
        if (encMet != null) encData.appendChild(encMet._createElement(doc));
        if (keyInfo != null) encData.appendChild(keyInfo.createElement(doc));
        if (ciphText != null) encData.appendChild(ciphText._createElement(doc));
        return encData;
    }
        
    public void setType(String type) {
        if (type == null) return;
        if (base != null) base.setAttribute(ED_TYPE, type);
        this.type = type;
    }
    
    public String getType() {
        return type;
    }
    
    public void addEncryptedKey(EncryptedKey encKey) {
        if (encKey == null) return;
        if (ekList != null && Util.isItemContained(ekList, encKey)) return;
        // Without a base only the list changes; a key whose element already backs a listed key is
        // skipped, matched by reference through isElementContained.
        if (base == null) {
            Element ek = encKey.getBase();
            if (ek != null && ekList != null && isElementContained(ekList, ek)) return;
            addEncryptedKeyToEKList(encKey);
        } else {
            // Make sure the key element belongs to this document before inserting it
            Element ek = encKey.getBase();
            // The stored key must be backed by an element of base's document: a key with no
            // element is serialized into that document, one from another document is
            // deep-imported, and in both cases a fresh EncryptedKey wraps the new element, so the
            // caller's object is not the one kept.
            if (ek == null) {
                ek = encKey._createElement(base.getOwnerDocument());
                encKey = new EncryptedKey(ek);
            } else {
                Document ownerDoc = base.getOwnerDocument();
                if (ownerDoc != ek.getOwnerDocument()) {
                    ek = (Element)ownerDoc.importNode(ek, true);
                    encKey = new EncryptedKey(ek);
                }
            }
            if (ekList == null || !isElementContained(ekList, ek)) {
                // Keys stay the first children, in add order. Example: with children
                // [EncryptionMethod, CipherData] and no keys, the first key goes before
                // EncryptionMethod; for a second key refNode is the first key's next sibling,
                // EncryptionMethod again, so it lands right after the first key. A null refNode
                // means the last key is the final child, so the element is appended.
                Node refNode = null;
                if (ekList == null) {
                    refNode = base.getFirstChild();
                } else {
                    refNode = ((EncryptedKey)ekList.get(ekList.size()-1)).getBase();
                    refNode = refNode.getNextSibling();
                }
                if (refNode == null) {
                    base.appendChild(ek);
                } else {
                    base.insertBefore(ek, refNode);
                }
                addEncryptedKeyToEKList(encKey);
            }
        }
    }

    private boolean isElementContained(List ekList, Element ek) {
        boolean contained = false;
        int len = ekList.size();
        Element ekl;
        for (int i = 0; i < len; i++) {
            ekl = ((EncryptedKey)ekList.get(i)).getBase();
            if (ekl == ek) {
                contained = true;
                break;
            }
        }
        return contained;
    }

    private void addEncryptedKeyToEKList(EncryptedKey encKey) {
        if (ekList == null) ekList = new ArrayList();
        ekList.add(encKey);
    }
        
    /**
     * Returns the live list, not a copy, or null if no key was ever added; changes made through it
     * bypass the DOM handling in addEncryptedKey.
     */
    public List getEncryptedKeyList() {
        return ekList;
    }
}
