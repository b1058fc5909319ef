package com.ibm.ebaf.schemas.EJB;

import com.ibm.ebaf.schemas.EJB.gen.PrimaryKeyGen;

/**
 * Identifies the primary key used for object identity.  It must reference at least one managed-To-One role identifer or managed-to-many 
 * role identifer.
 * <p>
 * This interface contains the following attributes:
 * <ul>
 * <li> managedToOneRef: a list of identifiers of ManagedToOne elements
 * <li> managedToManyRef: a list of identifiers of ManagedToMany elements
 * </ul>
 */
public interface PrimaryKey extends PrimaryKeyGen { }
