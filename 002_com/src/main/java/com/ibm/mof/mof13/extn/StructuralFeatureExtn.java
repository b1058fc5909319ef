/*
 * StructuralFeature joins FeatureExtn and TypedElementExtn, and both branches reach
 * ModelElementExtn.
 */
package com.ibm.mof.mof13.extn;

import com.ibm.mof.mof13.StructuralFeature;

public interface StructuralFeatureExtn extends StructuralFeature, FeatureExtn, TypedElementExtn {}
