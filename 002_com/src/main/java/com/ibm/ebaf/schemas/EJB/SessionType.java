package com.ibm.ebaf.schemas.EJB;

import com.ibm.ebaf.schemas.EJB.gen.SessionTypeGen;

/**
 * Interface containing no sub-elements.  
 * <p>
 * This interface contains the following character data attribute: 
 * <ul>
 * <li> value: enumerated value of the session type,
 * <ul>
 * <li> service
 * <li> object
 * <li> entity
 * <li> internet message processor
 * <li> system invocation
 * </ul>
 * </ul>
*/
public interface SessionType extends SessionTypeGen { }
