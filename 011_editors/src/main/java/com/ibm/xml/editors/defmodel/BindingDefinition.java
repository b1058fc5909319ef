/*
 * JAXB maps bindingDefinition.xml straight onto the fields (FIELD access) in the order name, type,
 * domain; the getters and setters are plain accessors around them.
 */
package com.ibm.xml.editors.defmodel;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The root of bindingDefinition.xml: the binding's name, its type ("client" or "provider")
 * and the domains it belongs to.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "name", "type", "domain" })
@XmlRootElement(name = "bindingDefinition")
public class BindingDefinition {

    protected String name;
    protected String type;
    @XmlElement(name = "domain")
    protected List<Domain> domain;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    // Returns the live list, creating it on first call, so callers add domains to it directly;
    // there is no setter, and the field stays null until a document or this call fills it.
    public List<Domain> getDomain() {
        if (domain == null) {
            domain = new ArrayList<Domain>();
        }
        return this.domain;
    }

}
