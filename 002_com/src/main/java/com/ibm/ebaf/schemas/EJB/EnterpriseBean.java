package com.ibm.ebaf.schemas.EJB;

import com.ibm.ebaf.schemas.EJB.gen.EnterpriseBeanGen;

/**
 * Interface containing the following elements:
 * <ul>
 * <li> BeanClass: single, must occur.  The primary Java class.  
 * <li> BlockFactoryClass: single, denotes the class which can perform as the concrete factory for this block type
 * <li> ProcessorFactoryClass: optional, denotes the class which can perform as the concrete factory for CMPProcessors associated with this bean
 * <li> EJBHome: single, optional, The EJB home interface, if defined.
 * <li> EJBRemoteInterface:  two or more interfaces. 
 * <ul>
 * <li> zero or one of Remote | Local
 * <li> zero or one of Service | Mobile
 * </ul>
 * <li> Entity or Session: The Entity or Session element which denotes the bean type
 * <li> EnvironmentProperty:  one or more.  Each instance denotes a property required during execution of the block in support of an interface.
 * </ul>
 * <p>
 * This interface contains the following attributes:
 * <ul>
 * <li> blockName: the name of the blockDescriptor
 * </ul>
*/
public interface EnterpriseBean extends EnterpriseBeanGen { }
