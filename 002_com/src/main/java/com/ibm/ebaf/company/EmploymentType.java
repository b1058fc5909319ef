/*
 * Public holder of the int employment codes, inherited unchanged from EmploymentTypeGen.
 */
package com.ibm.ebaf.company;

import com.ibm.ebaf.company.gen.EmploymentTypeGen;

public interface EmploymentType extends EmploymentTypeGen {
}
