/*
 * Attribute gains the structural feature extension, which includes the default-value getter and
 * setter.
 */
package com.ibm.mof.mof13.extn;

import com.ibm.mof.mof13.Attribute;

public interface AttributeExtn extends Attribute, StructuralFeatureExtn {}
