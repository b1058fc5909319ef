package com.ibm.ebaf.schemas.EJB;

import com.ibm.ebaf.schemas.EJB.gen.FactoryGen;

/**
 * This element describes the implementation specific Java class for the creator or a Container Managed Persistence entity block.  
 * A process will use this implmentation of the BlockFactor to resolve any blocks references it, during construction.
 * <p>
 * This interface contains the following attribute:
 * <ul>
 * <li> BeanClassRef: specifies the identifier of the bean within the module supported by this factory.
 * <li> name: the name of the implementation class for the factory
 * <li> IdBasedRetrieval: specifies if the factory may be retrieved by id
 * <li> NamingRetrieval: a provider/directory URL that specifies retrieval by naming convention, name and properties
 * <li> NamingRebindable: does the Naming URL support rebinding by directory implementations
 * </ul>
 * <p>
 * This interface contains the following child elements:
 * <ul>
 * <li> any number of EnvironmentProperty elements
 * </ul> 
 */
public interface Factory extends FactoryGen { }
