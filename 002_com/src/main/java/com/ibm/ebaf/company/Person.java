/*
 * Public Person type; its name and comments accessors come entirely from PersonGen.
 */
package com.ibm.ebaf.company;

import com.ibm.ebaf.company.gen.PersonGen;

public interface Person extends PersonGen {
}
