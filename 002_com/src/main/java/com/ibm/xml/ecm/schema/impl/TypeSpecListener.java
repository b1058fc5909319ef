/*
 * Receives the events a TypeSpecImpl sends to its listeners: add and setDerivationType while a
 * setting is being applied, then added and derivationTypeHasBeenSet once it has been applied.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.TypeInfo;
import com.ibm.xml.ecm.schema.TypeSpec;

public interface TypeSpecListener {
	String copyright =
	"Licensed Materials - Property of Acme Software (C) Copyright Acme Software 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
/**
 * Called whenever a representation of type is put in a type specification
 */
void add(TypeInfo typeInfo, TypeSpec ts);
/**
 * Follows add for the same used type, after any redefinition check has run.
 */
void added(TypeInfo typeInfo, TypeSpec ts);
void derivationTypeHasBeenSet(int typeDerivation, TypeSpec ts);
void setDerivationType(int typeDerivation, TypeSpec ts);
}
