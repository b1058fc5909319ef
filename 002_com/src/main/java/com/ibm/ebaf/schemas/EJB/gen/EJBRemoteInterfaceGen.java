package com.ibm.ebaf.schemas.EJB.gen;

import com.ibm.ebaf.schemas.EJB.RemoteInterface;

/**
 * <p>EJBRemoteInterface class.</p>
 * <p>
 * <b>Description: </b>Java or CORBA object remote interface class.
 * </p>
*/
public interface EJBRemoteInterfaceGen extends RemoteInterface {
}
