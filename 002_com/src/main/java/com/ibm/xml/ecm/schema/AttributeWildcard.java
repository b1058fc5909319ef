package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.AttributeWildcardGen;

/**
 * An attribute wildcard (anyAttribute): a wildcard holder that is itself a Wildcard.
 */
public interface AttributeWildcard extends AttributeWildcardGen, Wildcard {
}
