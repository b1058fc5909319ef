package com.ibm.ebaf.company.impl;

import com.ibm.ebaf.company.Department;
import com.ibm.ebaf.company.gen.impl.DepartmentImplGen;

/**
 * Fully-functional implementation of Department.
 * @generated
 */
public class DepartmentImpl extends DepartmentImplGen implements Department
{
}
