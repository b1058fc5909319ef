package com.ibm.ebaf.schemas.EJB;

import com.ibm.ebaf.schemas.EJB.gen.RemoteInterfaceGen;

/**
 * Each element instance corresponds to a Java interface (implemented by one or more bean classes) 
 * which defines methods for a deployment scenario (i.e., a corresponding WSDI portType was not specified). 
 * The remote and home elements are optional. However, if no remote or home elements are specified, 
 * then a deployer is required to expose at least one public interface (typically remote) for the bean.
 * <p>
 * This interface contains the following attributes:
 * <ul>
 * <li> BeanRef: the identifier of the associated Bean.
 * <li> name: the name of the interface (Java class or WSDL portType name)
 * </ul>
*/
public interface RemoteInterface extends RemoteInterfaceGen { }
