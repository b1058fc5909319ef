/*
 * Empty package-private class with no members; nothing here runs.
 */
package com.ibm.xml.policy.util;

class DOMSource$1 {
}
