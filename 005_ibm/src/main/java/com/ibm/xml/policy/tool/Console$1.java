/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ibm.xml.policy.tool;

class Console$1
{
}
