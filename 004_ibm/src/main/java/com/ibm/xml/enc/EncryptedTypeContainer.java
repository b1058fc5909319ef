package com.ibm.xml.enc;

import com.ibm.xml.enc.type.EncryptedType;
import com.ibm.xml.enc.type.EncryptionMethod;
import com.ibm.xml.enc.type.KeyInfo;

import org.w3c.dom.Element;

/**
 * Holds an EncryptedData or EncryptedKey with what the caller gives to override it: the type,
 * an EncryptionMethod and a KeyInfo element. The two extra elements may come in either order
 * (callers pass EncryptionMethod/KeyInfo, KeyInfo/null or a reference and a reference list);
 * they are told apart by their local names, and others are ignored.
 */
class EncryptedTypeContainer {

    private EncryptedType fET;
    private String fType;
    private EncryptionMethod fEM;
    private KeyInfo fKI;

    EncryptedTypeContainer(Element encryptedType, String type, Element element1, Element element2) {
        if (encryptedType != null) fET = EncryptedType.getInstance(encryptedType);
        fType = type;
        sort(element1);
        sort(element2);
    }

    private void sort(Element element) {
        if (element == null) return;
        String name = element.getLocalName() != null ? element.getLocalName() : element.getTagName();
        if (name.equals("EncryptionMethod")) fEM = new EncryptionMethod(element);
        else if (name.equals("KeyInfo")) fKI = new KeyInfo(element);
    }

    void setET(EncryptedType encryptedType) {
        fET = encryptedType;
    }

    EncryptedType getET() {
        return fET;
    }

    /** The given type, else the Type attribute of the encrypted type. */
    String getType() {
        if (fType != null || fET == null) return fType;
        return fET.getType();
    }

    /** The given EncryptionMethod, else the one in the encrypted type. */
    EncryptionMethod getEM() {
        if (fEM != null || fET == null) return fEM;
        return fET.getEncryptionMethod();
    }

    /** The given KeyInfo, else the one in the encrypted type. */
    KeyInfo getKI() {
        if (fKI != null || fET == null) return fKI;
        return fET.getKeyInfo();
    }
}
