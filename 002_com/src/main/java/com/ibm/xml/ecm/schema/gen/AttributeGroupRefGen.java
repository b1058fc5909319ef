/*
 * Adds nothing to Reference; AttributeGroupRef builds on this empty layer.
 */
package com.ibm.xml.ecm.schema.gen;


public interface AttributeGroupRefGen extends com.ibm.xml.ecm.schema.Reference {

}
