package com.ibm.ebaf.schemas.EJB;

import com.ibm.ebaf.schemas.EJB.gen.EJBHomeInterfaceGen;

/**
 * Interface containing the following elements:
 * <ul>
 * <li> At least one of:  
 * <ul>
 * <li> EJBMethodCategory:  optional and plural.  Provides a baseline template of attributes for EJBMethods in this set (category).
 * <li> EJBMethod:  must occur at least once
 * </ul>
 * </ul>
 * <p>
 * This interface contains the following attributes:
 * <ul>
 * <li> BeanRef:  id of the BeanClass to which this home belongs
 * <li> name:  The name of the interface (Java class or WSDL portType name)
 * <li> primKey: null if the interface does not extend javax.ejb.EJBHome, or else it should contain the name of the primary key Java class
 * </ul>
*/
public interface EJBHomeInterface extends EJBHomeInterfaceGen { }
