package com.ibm.ebaf.schemas.EJB;

import com.ibm.ebaf.schemas.EJB.gen.EJBRemoteInterfaceGen;

/**
 * Each element instance corresponds to a Java interface (implemented by one or more bean classes) 
 * which defines methods for a deployment scenario (i.e., a corresponding WSDI portType was not specified). 
 * The remote and home elements are optional. However, if no remote or home elements are specified, 
 * then a deployer is required to expose at least one public interface (typically remote) for the bean.
 * <p>
 * Interface containing the following elements:
 * <ul>
 * <li> At least one of: 
 * <ul>
 * <li> EJBMethodCategory: optional and plural.  Provides a baseline template of attributes for EJBMethods in this set (category).
 * <li> EJBMethod:  must occur at least once
 * </ul>
 * </ul>
 * <p>
 * This interface contains the following attributes:
 * <ul>
 * <li> beanRef: id of the associated BeanClass definition
 * <li> name: The name of the interface (Java class or WSDL portType name)
 * </ul>
*/
public interface EJBRemoteInterface extends EJBRemoteInterfaceGen { }
