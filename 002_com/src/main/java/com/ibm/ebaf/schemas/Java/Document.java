package com.ibm.ebaf.schemas.Java;

import com.ibm.ebaf.schemas.Java.gen.DocumentGen;

/**
 * Root XMI element
 */
public interface Document extends DocumentGen
{
}
