package com.ibm.ebaf.schemas.EJB;

import com.ibm.ebaf.schemas.EJB.gen.EJBBeanClassGen;

/**
 * Each element instance corresponds to a Java class specified in the XMI
 *  model as the class which implements the enterprise bean logic 
 *  (will implement one of SessionBean or EntityBean).
 *  
 * The id attribute is used to provide an ID which may be reference by one or more zero or more control elements. 
 * The name attribute contains the name of the interface (Java class or interface or WSDL portType name). 
 * The primKey attribute, if present, indicates that the bean implements javax.ejb.EntityBean, and includes the name of the primary key Java class. 
 * The componentModel provides a categorization of the bean (session, blob, mlr, relationship). The configSet provides an optional name which may be used to select a valid configuration for execution by the J2EE Deployer engine. Null valued or ignored elements imply defaults.
*/
public interface EJBBeanClass extends EJBBeanClassGen { }
