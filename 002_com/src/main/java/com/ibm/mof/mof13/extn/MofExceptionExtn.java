/*
 * MofException gains BehavioralFeatureExtn, so it also carries the feature and namespace
 * extensions.
 */
package com.ibm.mof.mof13.extn;

import com.ibm.mof.mof13.MofException;

public interface MofExceptionExtn extends MofException, BehavioralFeatureExtn {}
