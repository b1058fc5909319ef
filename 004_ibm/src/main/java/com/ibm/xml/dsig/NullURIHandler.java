package com.ibm.xml.dsig;

/**
 * Supplies the content of a Reference that has no URI attribute.
 */
public interface NullURIHandler {
    TransformContext getContent();
}
