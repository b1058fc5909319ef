/*
 * Public Department type; all of its accessors are inherited from DepartmentGen.
 */
package com.ibm.ebaf.company;

import com.ibm.ebaf.company.gen.DepartmentGen;

public interface Department extends DepartmentGen {
}
