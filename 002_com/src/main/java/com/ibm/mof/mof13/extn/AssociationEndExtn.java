/*
 * AssociationEnd gains the default-value getter and setter by inheriting TypedElementExtn.
 */
package com.ibm.mof.mof13.extn;

import com.ibm.mof.mof13.AssociationEnd;

public interface AssociationEndExtn extends AssociationEnd, TypedElementExtn {}
