package com.ibm.ebaf.schemas.EJB.gen;

import com.ibm.ebaf.schemas.Java.JavaClass;

/**
 * <p>PrimaryKey class.</p>
 * <p>
 * <b>Description: </b>Reference to a class serving as the entity's primary key.
 * </p>
*/
public interface PrimaryKeyGen extends JavaClass {
}
