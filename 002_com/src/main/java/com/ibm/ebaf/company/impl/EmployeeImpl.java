package com.ibm.ebaf.company.impl;

import com.ibm.ebaf.company.Employee;
import com.ibm.ebaf.company.gen.impl.EmployeeImplGen;

/**
 * Fully-functional implementation of Employee.
 * @generated
 */
public class EmployeeImpl extends EmployeeImplGen implements Employee
{
}
