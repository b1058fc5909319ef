/*
 * GeneralizableElement extension built on NamespaceExtn; ClassifierExtn and PackageExtn inherit
 * through it.
 */
package com.ibm.mof.mof13.extn;

import com.ibm.mof.mof13.GeneralizableElement;

public interface GeneralizableElementExtn extends GeneralizableElement, NamespaceExtn {}
