package com.ibm.xml.enc;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Shared state of EncryptedData and EncryptedKey. The base is the element the object was parsed
 * from, or null if it was built in memory.
 */
public abstract class EncryptedItem {

    static final String EI_ID = "Id";
    
    String id = null;
    EncryptionMethod encMet = null;
    KeyInfo keyInfo = null;
    CipherText ciphText = null;

    Element base = null;

    /**
     * Sets the <code>Id</code> attribute on the <code>xenc:EncryptedData</code>
     * or the <code>xenc:EncryptedKey</code> element.
     * @param id The value of the <code>Id</code> attribute.
     */
    public void setId(String id) {
        // Only the field changes; a bound base element keeps its old Id attribute.
        this.id = id;
    }
    
    /**
     * Returns the value of the <code>Id</code> attribute set on the 
     * <code>xenc:EncryptedData</code> or the <code>xenc:EncryptedKey</code> element.
     * @return returns the value of the <code>Id</code> attribute.
     */
    public String getId() {
        return id;
    }
    
    /**
     * Sets the <code>xenc:EncryptionMethod</code> object to the 
     * <code>xenc:EncryptedData</code> or the <code>xenc:EncryptedKey</code> element.
     * @param encMet The <code>xenc:EncryptionMethod</code> to set.
     * @see #getEncryptionMethod()
     * @see EncryptionMethod
     */
    public void setEncryptionMethod(EncryptionMethod encMet) {
        this.encMet = encMet;
    }
    
    /**
     * Returns the <code>xenc:EncryptionMethod</code> object to the 
     * <code>xenc:EncryptedData</code> or the <code>xenc:EncryptedKey</code> element.
     * @return Returns the <code>xenc:EncryptionMethod</code> object.
     * @see #setEncryptionMethod(EncryptionMethod)
     * @see EncryptionMethod
     */
    public EncryptionMethod getEncryptionMethod() {
        return encMet;
    }
    
    /**
     * Sets the <code>ds:KeyInfo</code> to the <code>xenc:EncryptedData</code>
     * or the <code>xenc:EncryptedKey</code> element.
     * @param keyInfo The <code>ds:KeyInfo</code> object to set.
     * @see #getKeyInfo()
     * @see KeyInfo
     */
    public void setKeyInfo(KeyInfo keyInfo) {
        this.keyInfo = keyInfo;
    }

    /**
     * Returns the <code>ds:KeyInfo</code> object to the 
     * <code>xenc:EncryptedData</code> or the <code>xenc:EncryptedKey</code> element.
     * @return Returns the <code>ds:KeyInfo</code> object.
     * @see KeyInfo
     * @see #setKeyInfo(KeyInfo)
     */
    public KeyInfo getKeyInfo() {
        return keyInfo;
    }
    
    /**
     * Sets the cipher text to the <code>xenc:EncryptedData</code> or the 
     * <code>xenc:EncryptedKey</code> element.
     * @param ciphText The cipher text data.
     * @see CipherText
     * @see #getCipherText()
     */
    public void setCipherText(CipherText ciphText) {
        // Null is ignored, so cipher text cannot be removed through this setter.
        if (ciphText == null) return;
        if (this.base == null) { // CipherData
            Element ciphData = ciphText.getBase();
            // When unbound, the cipher text is replaced unless both objects wrap the same element.
            if (ciphData == null || this.ciphText == null || this.ciphText.getBase() != ciphData) {
                this.ciphText = ciphText;
            }
        } else {    //  CipherData in DOM Tree
            Element ciphData = ciphText.getBase();
            if (ciphData == null) {
                // Builds or imports the cipher element into the base's document and wraps it
                // again, so the stored object refers to the node actually in the tree.
                ciphData = ciphText._createElement(base.getOwnerDocument());
                ciphText = CipherText._getInstance(ciphData);
            } else {
                Document ownerDoc = base.getOwnerDocument();
                if (ownerDoc != ciphData.getOwnerDocument()) {
                    ciphData = (Element)ownerDoc.importNode(ciphData, true);
                    ciphText = CipherText.getInstance(ciphData);
                }
            }
            // The first cipher text is appended at the end. Later ones replace the old node in
            // place, keeping its position among the siblings.
            if (this.ciphText == null) {
                base.appendChild(ciphData);
                this.ciphText = ciphText;
            } else {
                Element oldCiphData = this.ciphText.getBase();
                if (oldCiphData != ciphData) {
                    base.replaceChild(ciphData, oldCiphData);
                    this.ciphText = ciphText;
                }
            }
        }
    }
    
    /**
     * Returns the cipher text data of the <code>xenc:EncryptedData</code> or the 
     * <code>xenc:EncryptedKey</code> element.
     * @return Returns the cipher text data.
     * @see CipherText
     * @see #setCipherText(CipherText)
     */
    public CipherText getCipherText() {
        return ciphText;
    }
    
    abstract public Element createElement(Document doc);
    
    Element getBase() {
        return base;
    }
}
