/*
 * Reflective package lookup of nested associations, classes and packages, each found by a
 * RefObject argument.
 */
package com.ibm.mof.mof13.ref;

public interface RefPackage extends RefBaseObject
{

    RefAssociation refAssociationRef(RefObject assoc);

    RefObject refClassRef(RefObject refObj);

    RefPackage refPackageRef(RefObject refObj);

}
