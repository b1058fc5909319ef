package com.ibm.ebaf.schemas.EJB;

import com.ibm.ebaf.schemas.EJB.gen.ResourceGen;

/**
 * This element indicates instances of the bean arranged by an EJB module are retrieved from or persisted to a relational database. 
 * The typical Resource deployment scenarios involve directly connecting to a database, a database connection created through a
 * DataSource specified in the Java Naming and Directory Interface (JNDI) API, or access via JCA in a RDBMS environment. 
 * The Resource should indicate the mapping options and criteria that can be used to construct the schema mapping and persistence
 * management logic associated with this resource.
 * <p>
 * This interface contains the following attributes:
 * <ul>
 * <li>JNDIName: Java Naming and Directory Interface
 * <li>JCAResName: Java Connection Architecture Resource
 * <li>URL: of the target database
 * <li>DriverName: Class used to create connections
 * <li>UserName
 * <li>Password
 * <li>type: Directly connected or provided by a JCA server?
 * <li>kind: Static or dynamic creation?
 * <li>version: Release id of the specific relational database product
 * <li>catalog: such as DB2 or Oracle
 * <li>capableCascadeDeletes: If true, indicates the database may be built with the cascade delete feature activated.  If missing (or false), the database deployment process for applications using this resource must implement reference integrity for relationship deletes.
 * </ul>
 * <p>
 * This interface contains the following child element:
 * <ul>
 * <li> EnvironmentProperty: 0..*
 * </ul>
 */
public interface Resource extends ResourceGen { }
