package com.ibm.ebaf.schemas.EJB;

import com.ibm.ebaf.schemas.EJB.gen.ContainerManagedEntityGen;

/**
 * This element describes the set of EJB classes that have container managed persistence (3.0 persistence, CMP 2.0, and CMP 1.1). 
 * This allows the definition of persistence options at a level of granularity appropriate to the EJB module.
 * <p>
 * This interface contains the following child elements:
 * <ul>
 * <li> An id attribute enabling reference to the CMP entity 
 * <li> Persistence attributes
 * <li> any number of EnvironmentProperty elements
 * </ul>
 * <p>
 * This interface contains the following attributes:
 * <ul>
 * <li> BeanRef: the id of the EnterpriseBean element associated with this persistence bean set
 * <li> BlockFactoryRef: the id of the Factory from which instances of the ManagedBlock-derived control delegates for this bean can be retrieved
 * <li> ProcessorFactoryRef: from which instances of the CMPProcessor-derived control delegates can be retrieved
 * </ul>
 */
public interface ContainerManagedEntity extends ContainerManagedEntityGen { }
