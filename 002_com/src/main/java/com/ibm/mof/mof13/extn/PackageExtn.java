/*
 * Package extension; the fully qualified name keeps it distinct from java.lang.Package.
 */
package com.ibm.mof.mof13.extn;

public interface PackageExtn extends com.ibm.mof.mof13.Package, GeneralizableElementExtn {}
