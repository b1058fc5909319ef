/*
 * Feature gains ModelElementExtn, and both StructuralFeatureExtn and BehavioralFeatureExtn build
 * on this interface.
 */
package com.ibm.mof.mof13.extn;

import com.ibm.mof.mof13.Feature;

public interface FeatureExtn extends Feature, ModelElementExtn {}
