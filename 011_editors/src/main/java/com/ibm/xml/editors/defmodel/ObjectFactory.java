package com.ibm.xml.editors.defmodel;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.ibm.xml.editors.defmodel package.
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions, element declarations and model groups.  Factory methods for each of these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.ibm.xml.editors.defmodel
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create a new BindingDefinition.
     * 
     */
    public BindingDefinition createBindingDefinition() {
        // JAXB looks up this registry to build BindingDefinition objects; each call returns a new
        // instance, never a shared one.
        return new BindingDefinition();
    }

    /**
     * Create a new Domain.
     * 
     */
    public Domain createDomain() {
        // Each call returns a new, unshared Domain, so callers may change it freely.
        return new Domain();
    }

}
