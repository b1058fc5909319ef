/*
 * Classifier extension that adds no members of its own and inherits the chain from
 * GeneralizableElementExtn up to ModelElementExtn.
 */
package com.ibm.mof.mof13.extn;

import com.ibm.mof.mof13.Classifier;

public interface ClassifierExtn extends Classifier, GeneralizableElementExtn {}
