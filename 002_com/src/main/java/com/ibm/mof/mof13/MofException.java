/*
 * Behavioral feature type that Operation lists as its exceptions; it adds no members.
 */
package com.ibm.mof.mof13;

public interface MofException extends BehavioralFeature {
}
