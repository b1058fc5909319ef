package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.SchemaComponentGen;

/**
 * This interface is implemented by top components and components
 * All components that are not top components are said to be 
 * "non-top components"
 * All components except schema and annotation are said to be
 * "schema components"
 */
public interface SchemaComponent extends SchemaComponentGen, SchemaObject {
	public static final java.lang.String copyright = "Licensed Materials - Property of Example Co. "
			+ "(C) Copyright Example Co. 2000, 2001, 2002 "
			+ "   All Rights Reserved."
			+ " US Government Users Restricted Rights - Use, duplication or disclosure"
			+ " restricted by GSA ADP Schedule Contract with Example Co.";

	public int getSchemaComponentType();
	
	public String getSchemaComponentTypeAsString();
	
	/**
	 * The reference exception messages use this to reach the owning top component and its
	 * redefine.
	 */
	public TopComponent getTopComponentAncestor();
}
