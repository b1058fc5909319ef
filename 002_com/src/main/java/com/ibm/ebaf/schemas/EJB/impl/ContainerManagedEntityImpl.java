package com.ibm.ebaf.schemas.EJB.impl;

import com.ibm.ebaf.schemas.EJB.ContainerManagedEntity;
import com.ibm.ebaf.schemas.EJB.gen.impl.ContainerManagedEntityImplGen;

/**
 * A container-managed entity instance.
 *  
 */
public class ContainerManagedEntityImpl extends ContainerManagedEntityImplGen implements ContainerManagedEntity
{
}
