/*
 * Concrete assembly descriptor class that adds nothing to what it inherits from
 * AssemblyDescriptorImplGen.
 */
package com.ibm.ebaf.schemas.EJB.impl;

import com.ibm.ebaf.schemas.EJB.AssemblyDescriptor;
import com.ibm.ebaf.schemas.EJB.gen.impl.AssemblyDescriptorImplGen;

public class AssemblyDescriptorImpl extends AssemblyDescriptorImplGen implements AssemblyDescriptor
{
}
