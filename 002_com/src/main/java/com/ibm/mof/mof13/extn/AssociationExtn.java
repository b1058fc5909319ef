/*
 * Association sits under ClassifierExtn, so it inherits the generalizable element, namespace and
 * model element extensions.
 */
package com.ibm.mof.mof13.extn;

import com.ibm.mof.mof13.Association;

public interface AssociationExtn extends Association, ClassifierExtn {}
