package com.ibm.ebaf.schemas.EJB.impl;

import com.ibm.ebaf.schemas.EJB.Resource;
import com.ibm.ebaf.schemas.EJB.gen.impl.ResourceImplGen;

/**
 * A resource defined in the bean xml descriptor.
 */
public class ResourceImpl extends ResourceImplGen implements Resource 
{
}
