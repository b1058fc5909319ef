package com.ibm.ebaf.schemas.EJB.gen;

import com.ibm.ebaf.schemas.Java.JavaClass;

/**
 * <p>EJBBeanClass class.</p>
 * <p>
 * <b>Description: </b>Reference to a class providing the implementation of
 * a session or entity bean.
 * </p>
*/
public interface EJBBeanClassGen extends JavaClass {
}
