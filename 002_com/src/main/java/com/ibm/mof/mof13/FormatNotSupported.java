/*
 * Empty type declaring no members, made by Factory.createFormatNotSupported.
 */
package com.ibm.mof.mof13;

public interface FormatNotSupported {
}
