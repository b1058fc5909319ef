/*
 * Holds what is needed to process one EncryptedData: the parsed EncryptedData, its Type, and in
 * the inherited fields the method, key and KeyInfo for it. The private encMet, key and keyInfo
 * fields shadow the inherited ones and describe an EncryptedKey instead, so getKey and
 * getKeyForEncryptedKey read different fields. Public setters take DOM elements and wrap them; the
 * package-level setters take the wrapped objects.
 */
package com.ibm.xml.enc;

import java.security.Key;

import org.w3c.dom.Element;

public class EncryptedDataContainer extends EncryptedItemContainer {
    
    private EncryptedData encData = null;
    private String type = null;
    private EncryptedKey encKey = null;
    private EncryptionMethod encMet = null;
    private Key key = null;
    private KeyInfo keyInfo = null;
    
    public EncryptedDataContainer(Element encDataElem) {
        setEncryptedData(encDataElem);
    }

    public EncryptedDataContainer(Element encDataElem, Key key) {
        this(encDataElem);
        // super.key is the key for the EncryptedData itself; the private key field is left null.
        super.key = key;
    }

    public EncryptedDataContainer(Element encDataElem, Element keyInfoElem) {
        this(encDataElem);
        setKeyInfo(keyInfoElem);
    }

    /**
     * Does the same work as this(encDataElem), then stores keyForEncKey in the private key field,
     * which getKeyForEncryptedKey returns.
     */
    public EncryptedDataContainer(Element encDataElem, Element encKeyElem, Key keyForEncKey) {
        setEncryptedData(encDataElem);
        setEncryptedKey(encKeyElem);
        key = keyForEncKey;
    }

    public EncryptedDataContainer(Element encDataElem, Element encKeyElem, Element keyInfoElem) {
        // The cast selects the Key overload, since a bare null would also match the three-Element
        // constructor.
        this(encDataElem, encKeyElem, (Key)null);
        setKeyInfoForEncryptedKey(keyInfoElem);
    }

    
    //---------- EncryptedData ----------
    
    public void setEncryptedData(Element encDataElem) {
        EncryptedData encData = null;
        if (encDataElem != null) encData = new EncryptedData(encDataElem);
        setED(encData);
    }
    
    public Element getEncryptedData() {
        Element encData = null;
        if (this.encData != null) encData = this.encData.getBase();
        return encData;
    }
        
    void setED(EncryptedData encData) {
        this.encData = encData;
        // Type is copied once; a later setType changes only this container, not the EncryptedData
        // or its element. A null encData keeps the previous type.
        if (encData != null) type = encData.getType();
        super.setEI(encData);
    }
        
    EncryptedData getED() {
        return encData;
    }
        
    public void setType(String type) {
        this.type = type;
    }
            
    public String getType() {
        return type;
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
        if (encKey != null) {
            EncryptionMethod encMet = encKey.getEncryptionMethod();
            // The EncryptedKey's own method replaces the stored one only when present, so a method
            // set earlier survives a key that lacks one.
            if (encMet != null) this.encMet = encMet;
        }
    }
    
    EncryptedKey getEK() {
        return encKey;
    }

    public void setEncryptionMethodForEncryptedKey(Element encMetElem) {
        EncryptionMethod encMet = null;
        if (encMetElem != null) encMet = new EncryptionMethod(encMetElem);
        // Unlike setEK, a null element here clears the stored method.
        this.encMet = encMet;
    }

    public Element getEncryptionMethodForEncryptedKey() {
        Element encMetElem = null;
        if (this.encMet != null) encMetElem = this.encMet.getBase();
        return encMetElem;
    }

    void setEM4EK(EncryptionMethod encMet) {
        this.encMet = encMet;
    }
    
    EncryptionMethod getEM4EK() {
        return encMet;
    }

    public void setKeyForEncryptedKey(Key keyForEncKey) {
        this.key = keyForEncKey;
    }

    public Key getKeyForEncryptedKey() {
        return key;
    }

    public void setKeyInfoForEncryptedKey(Element keyInfoElem) {
        KeyInfo keyInfo = null;
        if (keyInfoElem != null) keyInfo = new KeyInfo(keyInfoElem);
        this.keyInfo = keyInfo;
    }

    public Element getKeyInfoForEncryptedKey() {
        Element keyInfoElem = null;
        if (keyInfo != null) keyInfoElem = keyInfo.getBase();
        return keyInfoElem;
    }

    void setKI4EK(KeyInfo keyInfo) {
        this.keyInfo = keyInfo;
    }

    KeyInfo getKI4EK() {
        return keyInfo;
    }

}
