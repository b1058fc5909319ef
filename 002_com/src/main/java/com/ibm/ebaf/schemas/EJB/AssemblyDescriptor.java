package com.ibm.ebaf.schemas.EJB;

import com.ibm.ebaf.schemas.EJB.gen.AssemblyDescriptorGen;

/**
 * This top-level element represents the assembly descriptor information for the deployment configuration of the collection of EJB classes in the EJB Java archive.
 * It supports aggregation of the following fragments (TBD), plus subfragments thereof:
 *  
 * Enterprise JavaBeans schema
 * Java Servlets schema
 * JCA schema
 * Business Component schema
 * Client components schema (e.g. applet)
 * Enterprise Application schema
 * Web components (JSP, HTML, etc)
 * J2EE application clients
*/
public interface AssemblyDescriptor extends AssemblyDescriptorGen { }
