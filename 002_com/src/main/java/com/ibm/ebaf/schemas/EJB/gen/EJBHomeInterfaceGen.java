package com.ibm.ebaf.schemas.EJB.gen;

import com.ibm.ebaf.schemas.EJB.RemoteInterface;

/**
 * <p>This RemoteInterface is used to reference a component's generated factory
 * class.</p>
*/
public interface EJBHomeInterfaceGen extends RemoteInterface {
}
