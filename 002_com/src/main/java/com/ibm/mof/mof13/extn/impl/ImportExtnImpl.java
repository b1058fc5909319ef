/*
 * Joins ImportGenImpl with the ImportExtn interface and adds no members.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.extn.ImportExtn;

public class ImportExtnImpl
    extends    ImportGenImpl    
    implements ImportExtn
{
       
}
