/*
 * TypeAlias gains the default-value getter and setter of TypedElementExtn.
 */
package com.ibm.mof.mof13.extn;

import com.ibm.mof.mof13.TypeAlias;

public interface TypeAliasExtn extends TypeAlias, TypedElementExtn {}
