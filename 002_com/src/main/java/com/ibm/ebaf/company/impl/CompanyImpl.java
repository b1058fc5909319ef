package com.ibm.ebaf.company.impl;

import com.ibm.ebaf.company.Company;
import com.ibm.ebaf.company.gen.impl.CompanyImplGen;

/**
 * Fully-functional implementation of Company.
 * @generated
 */
public class CompanyImpl extends CompanyImplGen implements Company
{
}
