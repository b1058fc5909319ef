/*
 * Declares an empty, package-private class with no members or behavior.
 */
package com.ibm.xml.ecm.schema.impl;

class AttributeRefImpl$1 {

}
