/*
 * Reference gains StructuralFeatureExtn, and with it both the feature and typed-element
 * extensions.
 */
package com.ibm.mof.mof13.extn;

import com.ibm.mof.mof13.Reference;

public interface ReferenceExtn extends Reference, StructuralFeatureExtn {}
