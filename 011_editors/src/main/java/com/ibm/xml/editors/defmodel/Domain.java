/*
 * JAXB binds the single name element of a domain entry straight to its field, with plain get and
 * set accessors around it.
 */
package com.ibm.xml.editors.defmodel;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A domain entry of bindingDefinition.xml.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "domain", propOrder = { "name" })
public class Domain {

    protected String name;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

}
