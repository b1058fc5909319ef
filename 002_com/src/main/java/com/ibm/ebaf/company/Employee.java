/*
 * Public Employee type; it declares nothing and takes its members through EmployeeGen and Person.
 */
package com.ibm.ebaf.company;

import com.ibm.ebaf.company.gen.EmployeeGen;

public interface Employee extends EmployeeGen {
}
