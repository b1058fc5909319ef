/*
 * Empty package-private class with no members and no behavior.
 */
package com.ibm.xml.ecm.schema.impl;

class ElementDeclarationConsistent_Checker$1 {
}
