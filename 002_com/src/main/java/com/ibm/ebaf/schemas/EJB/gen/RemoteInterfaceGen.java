package com.ibm.ebaf.schemas.EJB.gen;

import com.ibm.ebaf.schemas.Java.JavaClass;

/**
 * <p>RemoteInterface class.</p>
 * <p>
 * <b>Description: </b>Java or CORBA object remote interface class.
 * </p>
*/
public interface RemoteInterfaceGen extends JavaClass {
}
