/*
 * Base for the containers that pair an EncryptedItem with the EncryptionMethod, Key and KeyInfo
 * used to process it. Public setters accept DOM elements and wrap them, getters hand back the
 * wrapped object's base element, and package-level setters take the objects directly.
 */
package com.ibm.xml.enc;

import java.security.Key;

import org.w3c.dom.Element;

public abstract class EncryptedItemContainer {
    
    EncryptedItem encItem = null;
    EncryptionMethod encMet = null;
    Key key = null;
    KeyInfo keyInfo = null;
    
    void setEI(EncryptedItem encItem) {
        this.encItem = encItem;
        if (encItem != null) {
            // Adopts the item's EncryptionMethod only if it has one, so a method set before is
            // kept; a null item leaves encMet untouched.
            EncryptionMethod encMet = encItem.getEncryptionMethod();
            if (encMet != null) this.encMet = encMet;
        }
    }
    
    EncryptedItem getEI() {
        return encItem;
    }
    
    public void setEncryptionMethod(Element encMetElem) {
        EncryptionMethod encMet = null;
        if (encMetElem != null) encMet = new EncryptionMethod(encMetElem);
        // A null element clears the stored method.
        this.encMet = encMet;
    }

    public Element getEncryptionMethod() {
        Element encMetElem = null;
        if (this.encMet != null) encMetElem = this.encMet.getBase();
        return encMetElem;
    }

    void setEM(EncryptionMethod encMet) {
        this.encMet = encMet;
    }
    
    EncryptionMethod getEM() {
        return encMet;
    }

    public void setKey(Key key) {
        this.key = key;
    }

    public Key getKey() {
        return key;
    }

    public void setKeyInfo(Element keyInfoElem) {
        KeyInfo keyInfo = null;
        if (keyInfoElem != null) keyInfo = new KeyInfo(keyInfoElem);
        this.keyInfo = keyInfo;
    }

    public Element getKeyInfo() {
        Element keyInfoElem = null;
        if (keyInfo != null) keyInfoElem = keyInfo.getBase();
        return keyInfoElem;
    }

    void setKI(KeyInfo keyInfo) {
        this.keyInfo = keyInfo;
    }

    KeyInfo getKI() {
        return keyInfo;
    }

}
