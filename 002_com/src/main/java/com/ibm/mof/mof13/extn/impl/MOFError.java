/*
 * An empty class with no members beyond the implicit constructor.
 */
package com.ibm.mof.mof13.extn.impl;

public class MOFError
{
}
