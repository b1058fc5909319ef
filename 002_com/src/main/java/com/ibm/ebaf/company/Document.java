/*
 * Public XMI document wrapper type; every member is declared in DocumentGen.
 */
package com.ibm.ebaf.company;

import com.ibm.ebaf.company.gen.DocumentGen;

public interface Document extends DocumentGen {
}
