/*
 * Public Company type; every member it has comes from CompanyGen.
 */
package com.ibm.ebaf.company;

import com.ibm.ebaf.company.gen.CompanyGen;

public interface Company extends CompanyGen {
}
