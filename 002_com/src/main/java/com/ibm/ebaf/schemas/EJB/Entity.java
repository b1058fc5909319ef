package com.ibm.ebaf.schemas.EJB;

import com.ibm.ebaf.schemas.EJB.gen.EntityGen;

/**
 * Interface containing the following elements:
 * <ul>
 * <li> Resource: zero or more. Denotes the technique to store state.  A resource must be present for

 * <li> MethodOverride: optional, plural.  Selectively overrides the parent CMPDefaults persistence attributes for downloaded and updated settings.  This instance would be processed before sub-fragments of this structure (e.g., Resources and EJBRemoteInterfaces)

 * <li> Resource
 * <li> EJBRemoteInterface: specifies the interface of a EJB Bean which allows the client to get access to the state.  
 * <li> At least one of:
 * <ul>
 * <li> ManagedToOne:  denotes a persisted pointer to another object
 * <li> ManagedToMany
 * <li> PrimaryKey:  The id of a Method Override
 * </ul>
 * </ul>
 * <p>
 * This interface contains the following attributes:
 * <ul>
 * <li> id:  unique identifier of this entity object
 * <li> beanRef: reference by identifier to an EnterpriseBean
 * </ul>
*/
public interface Entity extends EntityGen { }
