/*
 * BehavioralFeature joins both FeatureExtn and NamespaceExtn, and both branches meet at
 * ModelElementExtn.
 */
package com.ibm.mof.mof13.extn;

import com.ibm.mof.mof13.BehavioralFeature;

public interface BehavioralFeatureExtn extends BehavioralFeature, FeatureExtn, NamespaceExtn {}
