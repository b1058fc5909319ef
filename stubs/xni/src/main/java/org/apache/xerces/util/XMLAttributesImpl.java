/* Stand-in for the Xerces-J 2.0.0-beta XNI API (no registry serves that early API): written from its callers in 004_ibm. */
package org.apache.xerces.util;

import java.util.ArrayList;
import java.util.List;

import org.apache.xerces.xni.QName;
import org.apache.xerces.xni.XMLAttributes;

/** The list of attributes of a start tag. */
public class XMLAttributesImpl implements XMLAttributes {

    /** One attribute and the entities its value came from. */
    static class Attribute {
        final QName name = new QName();
        String type;
        String value;
        String nonNormalizedValue;
        boolean specified;
        final List entities = new ArrayList(); // {name, Integer offset, Integer length}
    }

    protected final List fAttributes = new ArrayList();

    private Attribute at(int index) {
        return (Attribute) fAttributes.get(index);
    }

    /** Adds the attribute (replacing one of the same raw name) and returns its index. */
    public int addAttribute(QName name, String type, String value) {
        int index = name.rawname != null ? getIndex(name.rawname) : -1;
        Attribute a;
        if (index < 0) {
            a = new Attribute();
            fAttributes.add(a);
            index = fAttributes.size() - 1;
        } else {
            a = at(index);
            a.entities.clear();
        }
        a.name.setValues(name);
        a.type = type != null ? type : "CDATA";
        a.value = value;
        a.nonNormalizedValue = value;
        a.specified = true;
        return index;
    }

    public void removeAllAttributes() {
        fAttributes.clear();
    }

    public void removeAttributeAt(int index) {
        fAttributes.remove(index);
    }

    public int getLength() {
        return fAttributes.size();
    }

    public int getIndex(String qName) {
        for (int i = 0; i < fAttributes.size(); i++) {
            if (qName.equals(at(i).name.rawname)) return i;
        }
        return -1;
    }

    public int getIndex(String uri, String localPart) {
        for (int i = 0; i < fAttributes.size(); i++) {
            QName n = at(i).name;
            // This stub treats a null URI and the empty string as the same, so either argument
            // matches an attribute without a namespace; Xerces compares the URIs as given.
            String u = n.uri != null ? n.uri : "";
            if (u.equals(uri != null ? uri : "") && localPart.equals(n.localpart)) return i;
        }
        return -1;
    }

    public void setName(int index, QName name) {
        at(index).name.setValues(name);
    }

    public void getName(int index, QName name) {
        name.setValues(at(index).name);
    }

    public String getPrefix(int index) {
        return index < 0 || index >= getLength() ? null : at(index).name.prefix;
    }

    public String getURI(int index) {
        return index < 0 || index >= getLength() ? null : at(index).name.uri;
    }

    public String getLocalName(int index) {
        return index < 0 || index >= getLength() ? null : at(index).name.localpart;
    }

    public String getQName(int index) {
        return index < 0 || index >= getLength() ? null : at(index).name.rawname;
    }

    public void setType(int index, String type) {
        at(index).type = type;
    }

    public String getType(int index) {
        return index < 0 || index >= getLength() ? null : at(index).type;
    }

    public String getType(String qName) {
        return getType(getIndex(qName));
    }

    public String getType(String uri, String localName) {
        return getType(getIndex(uri, localName));
    }

    public void setValue(int index, String value) {
        at(index).value = value;
    }

    public String getValue(int index) {
        return index < 0 || index >= getLength() ? null : at(index).value;
    }

    public String getValue(String qName) {
        return getValue(getIndex(qName));
    }

    public String getValue(String uri, String localName) {
        return getValue(getIndex(uri, localName));
    }

    public void setNonNormalizedValue(int index, String value) {
        at(index).nonNormalizedValue = value != null ? value : at(index).value;
    }

    public String getNonNormalizedValue(int index) {
        return at(index).nonNormalizedValue;
    }

    public void setSpecified(int index, boolean specified) {
        at(index).specified = specified;
    }

    public boolean isSpecified(int index) {
        return at(index).specified;
    }

    public int getEntityCount(int index) {
        return at(index).entities.size();
    }

    public String getEntityName(int index, int entityIndex) {
        return (String) ((Object[]) at(index).entities.get(entityIndex))[0];
    }

    public int getEntityOffset(int index, int entityIndex) {
        return ((Integer) ((Object[]) at(index).entities.get(entityIndex))[1]).intValue();
    }

    public int getEntityLength(int index, int entityIndex) {
        return ((Integer) ((Object[]) at(index).entities.get(entityIndex))[2]).intValue();
    }

    public void addAttributeEntity(int index, String entityName, int entityOffset, int entityLength) {
        at(index).entities.add(new Object[] {entityName, Integer.valueOf(entityOffset), Integer.valueOf(entityLength)});
    }
}
