/*
 * Pairs an EncryptedKey with two encryption methods: the inherited encMet takes the EncryptedKey's
 * own method through setEI, while the private encMet, which shadows it, holds a separate method
 * for the key material. The Key or KeyInfo for the EncryptedKey go in the inherited fields. Public
 * constructors take DOM elements; the package-level ones take objects already built.
 */
package com.ibm.xml.enc;

import java.security.Key;

import org.w3c.dom.Element;

public class EncryptedKeyContainer extends EncryptedItemContainer {
    
    private EncryptedKey encKey = null;
    private EncryptionMethod encMet = null;
    
    public EncryptedKeyContainer(Element encKeyElem, Element encMetElem) {
        setEncryptedKey(encKeyElem);
        setEncryptionMethodForKeyMaterial(encMetElem);
    }

    public EncryptedKeyContainer(Element encKeyElem, Key key, Element encMetElem) {
        this(encKeyElem, encMetElem);
        // this.key here is the inherited field, since this class declares no key of its own.
        this.key = key;
    }

    public EncryptedKeyContainer(Element encKeyElem, Element keyInfoElem, Element encMetElem) {
        this(encKeyElem, encMetElem);
        setKeyInfo(keyInfoElem);
    }

    EncryptedKeyContainer(EncryptedKey encKey, EncryptionMethod encMet) {
        setEK(encKey);
        setEM4KM(encMet);
    }
    
    EncryptedKeyContainer(EncryptedKey encKey, Key key, EncryptionMethod encMet) {
        this(encKey, encMet);
        this.key = key;
    }
    
    EncryptedKeyContainer(EncryptedKey encKey, KeyInfo keyInfo, EncryptionMethod encMet) {
        this(encKey, encMet);
        setKI(keyInfo);
    }

    
    //---------- EncryptedKey ----------
    
    public void setEncryptedKey(Element encKeyElem) {
        EncryptedKey encKey = null;
        if (encKeyElem != null) encKey = new EncryptedKey(encKeyElem);
        setEK(encKey);
    }
    
    public Element getEncryptedKey() {
        Element encKey = null;
        if (this.encKey != null) encKey = this.encKey.getBase();
        return encKey;
    }
    
    void setEK(EncryptedKey encKey) {
        this.encKey = encKey;
        // Passing the key to setEI may also replace the inherited encMet with the key's own
        // method.
        super.setEI(encKey);
    }
    
    EncryptedKey getEK() {
        return encKey;
    }

    public void setEncryptionMethodForKeyMaterial(Element encMetElem) {
        EncryptionMethod encMet = null;
        if (encMetElem != null) encMet = new EncryptionMethod(encMetElem);
        // A null element clears the key-material method.
        this.encMet = encMet;
    }

    public Element getEncryptionMethodForKeyMaterial() {
        Element encMetElem = null;
        if (this.encMet != null) encMetElem = this.encMet.getBase();
        return encMetElem;
    }

    void setEM4KM(EncryptionMethod encMet) {
        this.encMet = encMet;
    }
    
    EncryptionMethod getEM4KM() {
        return encMet;
    }

}
