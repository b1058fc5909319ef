/*
 * Declares an empty package-private class with no members beyond its implicit default constructor.
 */
package com.ibm.sketch.connection;

class ParserConnectionPool$1 {}
