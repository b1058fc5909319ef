/**
 * Binds all classes in this package to one XML namespace, with local elements namespace-qualified.
 */
@XmlSchema(namespace = "http://www.ibm.com/xmlns/prod/websphere/200711/bindingdefinition", elementFormDefault = XmlNsForm.QUALIFIED)
package com.ibm.xml.editors.defmodel;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
