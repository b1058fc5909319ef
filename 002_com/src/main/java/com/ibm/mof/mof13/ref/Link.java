/*
 * Marker type with no methods, used for the links passed to and from RefAssociation.
 */
package com.ibm.mof.mof13.ref;

public interface Link
{
}
