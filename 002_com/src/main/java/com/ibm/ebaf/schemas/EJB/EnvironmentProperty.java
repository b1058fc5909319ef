package com.ibm.ebaf.schemas.EJB;

import com.ibm.ebaf.schemas.EJB.gen.EnvironmentPropertyGen;

/**
 * Interface describing the name-value pairs used to specify environment passed to the application 
 * when an instance of the implementation class for a BlockFactory is retrieved from a local or naming directory service. Optional.
 * 
 *  <p>
 *  Interface containing the following text elements:
 *  <ul>
 *  <li> Name:  the name of the entry.
 *  <li> Value: the value of the entry as a character string
 *  </ul>
*/
public interface EnvironmentProperty extends EnvironmentPropertyGen { }
