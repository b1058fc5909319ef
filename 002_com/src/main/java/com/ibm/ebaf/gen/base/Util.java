/*
 * Declares an empty public class in the generator base package.
 */
package com.ibm.ebaf.gen.base;

public class Util {
}
