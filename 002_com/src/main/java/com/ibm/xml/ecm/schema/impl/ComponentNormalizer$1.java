/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ibm.xml.ecm.schema.impl;

class ComponentNormalizer$1 {
}
