/*
 * Models an EncryptedKey element: Id and NameKey attributes, URI lists of DataReference and
 * KeyReference entries from a ReferenceList, plus the EncryptionMethod, KeyInfo and CipherText
 * held by EncryptedItem. The element constructor parses these and keeps the element as base;
 * createElement goes the other way, building a new element tree from the fields. The reference
 * lists are filled either by parsing or by addDataReference and addKeyReference, which share one
 * move-to-end rule for duplicates.
 */
package com.ibm.xml.enc;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A representation of the <code>xenc:EncryptedKey</code> element defined in 
 * XML Encryption Syntax and Processing.
 */
public class EncryptedKey extends EncryptedItem {

    private final static String EK = "EncryptedKey";
    private final static String EK_NK = "NameKey";
    private final static String RL = "ReferenceList";
    private final static String DR = "DataReference";
    private final static String KR = "KeyReference";
    private final static String XR_URI = "URI";

    private String nameKey = null;
    /**
     * Both lists hold URI strings and stay null until their first entry, which decides whether a
     * ReferenceList is written at all.
     */
    private List drList = null;
    private List krList = null;
    
    public EncryptedKey() {
    }

    public EncryptedKey(Element encKey) {
        if (encKey == null) throw new NullPointerException("EncryptedKey not specified");
        if (!isEncryptedKey(encKey)) throw new IllegalArgumentException("Not EncryptedKey");
        String attr = encKey.getAttribute(EI_ID);
        if (attr.length() > 0)
            id = attr;
        attr = encKey.getAttribute(EK_NK);
        if (attr.length() > 0)
            nameKey = attr;
        Element e;
        // Repeated EncryptionMethod, KeyInfo or CipherText children overwrite earlier ones, while
        // each ReferenceList found adds its entries to the existing lists.
        for (Node n = encKey.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                e = (Element)n;
                if (EncryptionMethod.isEncryptionMethod(e)) {
                    encMet = new EncryptionMethod(e);
                } else if (isReferenceList(e)) {
                    setReferenceList(e);
                } else if (KeyInfo.isKeyInfo(e)) {
                    keyInfo = new KeyInfo(e);
                } else if (CipherText.isCipherText(e)) {
                    ciphText = CipherText.getInstance(e);
                }
            }
        }
        base = encKey;
    }
    
    /**
     * Reads DataReference and KeyReference children; entries with a missing or empty URI are
     * skipped and other children are ignored.
     */
    private void setReferenceList(Element rl) {
        String attr;
        Element e;
        for (Node n = rl.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                e = (Element)n;
                if (isDataReference(e)) {
                    attr = e.getAttribute(XR_URI);
                    if (attr.length() > 0) addDataReference(attr);
                } else if (isKeyReference(e)) {
                    attr = e.getAttribute(XR_URI);
                    if (attr.length() > 0) addKeyReference(attr);
                }
            }
        }
    }
        
    public  static boolean isEncryptedKey(Element encKey) {
        return (
            encKey != null &&
            XEncryption.isXmlencNS(DOMUtil.getNamespace(encKey)) &&
            DOMUtil.getLocalPart(encKey).equals(EK)
        );
    }    

    private static boolean isReferenceList(Element e) {
        return (
            e != null &&
            XEncryption.isXmlencNS(DOMUtil.getNamespace(e)) &&
            DOMUtil.getLocalPart(e).equals(RL)
        );
    }    

    private static boolean isDataReference(Element e) {
        return (
            e != null &&
            XEncryption.isXmlencNS(DOMUtil.getNamespace(e)) &&
            DOMUtil.getLocalPart(e).equals(DR)
        );
    }    

    private static boolean isKeyReference(Element e) {
        return (
            e != null &&
            XEncryption.isXmlencNS(DOMUtil.getNamespace(e)) &&
            DOMUtil.getLocalPart(e).equals(KR)
        );
    }    

    public Element createElement(Document doc) {
        if (doc == null) return null;
        Element encKey = _createElement(doc);
        encKey.setAttribute("xmlns", "http://www.w3.org/2000/11/temp-xmlenc");
        return encKey;
    }
    
    /**
     * Children come out in a fixed order: EncryptionMethod, then one ReferenceList holding all
     * DataReferences before all KeyReferences, then KeyInfo and CipherText. The ReferenceList is
     * omitted when both lists are null. Example: drList ["#d1"] and krList ["#k1"] give a
     * ReferenceList with DataReference URI="#d1" followed by KeyReference URI="#k1".
     */
    Element _createElement(Document doc) {
        Element encKey = doc.createElement(EK);
        if (id != null) encKey.setAttribute(EI_ID, id);
        if (nameKey != null) encKey.setAttribute(EK_NK, nameKey);
        if (encMet != null) encKey.appendChild(encMet._createElement(doc));
        if (drList != null || krList != null) {
            Element refList = doc.createElement(RL);
            if (drList != null) appendChild(refList, drList, DR, doc);
            if (krList != null) appendChild(refList, krList, KR, doc);
            encKey.appendChild(refList);
        }
        if (keyInfo != null) encKey.appendChild(keyInfo.createElement(doc));
        if (ciphText != null) encKey.appendChild(ciphText._createElement(doc));
        return encKey;
    }    
    
    /**
     * Adds one child named ln per list entry, in list order, with the entry as its URI attribute;
     * an empty list adds nothing.
     */
    private void appendChild(Element refList, List list, String ln, Document doc) {
        Element ref;
        Iterator i = list.iterator();
        while (i.hasNext()) {
            ref = doc.createElement(ln);
            ref.setAttribute(XR_URI, (String)i.next());
            refList.appendChild(ref);
        }
    }
    
    /**
     * A null nameKey drops the NameKey attribute from the next createElement output.
     */
    public void setNameKey(String nameKey) { this.nameKey = nameKey; }
    public String getNameKey() { return nameKey; }
    
    public void addDataReference(String dataRef) {
        // Null is ignored. An existing equal URI is removed before adding, so each URI appears
        // once and a repeat moves to the end: adding "#a" to ["#a", "#b"] gives ["#b", "#a"].
        if (dataRef == null) return;
        if (drList == null) {
            drList = new ArrayList();
        } else {
            drList.remove(dataRef);
        }
        drList.add(dataRef);
    }
    
    /**
     * Returns the live list, or null before any reference is added.
     */
    public List getDataReferenceList() {
        return drList;
    }
    
    public void addKeyReference(String keyRef) {
        if (keyRef == null) return;
        if (krList == null) {
            krList = new ArrayList();
        } else {
            krList.remove(keyRef);
        }
        krList.add(keyRef);
    }
    
    public List getKeyReferenceList() {
        return krList;
    }
    
}
