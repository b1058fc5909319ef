/*
 * Declares an empty package-private class with no fields, methods or behavior.
 */
package com.ibm.sketch.schemaparser;

class XSDParserImpl$1 {
}
