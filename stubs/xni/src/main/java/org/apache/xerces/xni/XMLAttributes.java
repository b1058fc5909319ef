/* Stand-in for the Xerces-J 2.0.0-beta XNI API (no registry serves that early API): written from its callers in 004_ibm. */
package org.apache.xerces.xni;

/** The attributes of a start tag, with the entities their values came from. */
public interface XMLAttributes {

    public int addAttribute(QName attrName, String attrType, String attrValue);

    public void removeAllAttributes();

    public void removeAttributeAt(int attrIndex);

    public int getLength();

    public int getIndex(String qName);

    public int getIndex(String uri, String localPart);

    public void setName(int attrIndex, QName attrName);

    public void getName(int attrIndex, QName attrName);

    public String getPrefix(int index);

    public String getURI(int index);

    public String getLocalName(int index);

    public String getQName(int index);

    public void setType(int attrIndex, String attrType);

    public String getType(int index);

    public String getType(String qName);

    public String getType(String uri, String localName);

    public void setValue(int attrIndex, String attrValue);

    public String getValue(int index);

    public String getValue(String qName);

    public String getValue(String uri, String localName);

    public void setNonNormalizedValue(int attrIndex, String attrValue);

    public String getNonNormalizedValue(int attrIndex);

    public void setSpecified(int attrIndex, boolean specified);

    public boolean isSpecified(int attrIndex);

    public int getEntityCount(int attrIndex);

    public String getEntityName(int attrIndex, int entityIndex);

    public int getEntityOffset(int attrIndex, int entityIndex);

    public int getEntityLength(int attrIndex, int entityIndex);

    public void addAttributeEntity(int attrIndex, String entityName, int entityOffset, int entityLength);
}
