package com.ibm.ebaf.schemas.EJB;

import com.ibm.ebaf.schemas.EJB.gen.DocumentGen;

/**
 * Interface containing the following elements:
 * <ul>
 * <li> InterACTS (optional and plural), which indicate interaction patterns exposed by the module
 * <li> CMPDefaults:  if supplied, the default values for persistence used to entities in this module that indicate that they have container managed persistence
 * <li> AssemblyDescriptor: information regarding the deployment of this module
 * </ul>
 * <p>
 * This element contains the following attributes:
 * <ul>
 * <li>
 * xmlns:  the namespace declaration
 * <li> xsi:schemaLocation: location of the schema definition
 * <li>
 * ID: id attribute
 * </ul>
*/
public interface Document extends DocumentGen { }
