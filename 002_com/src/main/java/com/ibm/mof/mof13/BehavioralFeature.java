/*
 * Joins Feature and Namespace without declaring any members of its own.
 */
package com.ibm.mof.mof13;

public interface BehavioralFeature extends Feature, Namespace {
}
