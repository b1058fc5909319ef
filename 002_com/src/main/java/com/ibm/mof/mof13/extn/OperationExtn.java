/*
 * Operation extension that inherits the feature and namespace roles of BehavioralFeatureExtn.
 */
package com.ibm.mof.mof13.extn;

import com.ibm.mof.mof13.Operation;

public interface OperationExtn extends Operation, BehavioralFeatureExtn {}
