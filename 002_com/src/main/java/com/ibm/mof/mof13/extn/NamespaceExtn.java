/*
 * Namespace extension built on ModelElementExtn; GeneralizableElementExtn and
 * BehavioralFeatureExtn both inherit it.
 */
package com.ibm.mof.mof13.extn;

import com.ibm.mof.mof13.Namespace;

public interface NamespaceExtn extends Namespace, ModelElementExtn {}
