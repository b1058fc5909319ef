package com.ibm.xml.ecm.schema;

/**
 * This class indicates that an imported component has the same namespace
 * as the importing schema, which is forbidden.
 *
 */

public class ImportWithSameNSException
	extends SchemaException
{
	public static final String copyright = "Licensed Materials - Property of Sample Systems (C) Copyright Sample Systems 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Systems.";

	/**
	 * Must be non-null, since getMessage dereferences it.
	 */
	private ImportStatement imp;

    /**
     * Creates an <code>ImportWithSameNSException</code>.  
     *
     */
	public ImportWithSameNSException(ImportStatement imp)
	{
		this.imp = imp;
	}

    /**
     * Returns the import-statement indicating that it is importing a schema 
     * with the "wrong" namespace.
     * 
     * @return The import-statement indicating that it is importing a schema 
     * with the "wrong" namespace.
     */
    public ImportStatement getImportStatement()
	{
		return imp;
	}

	public String getMessage()
	{
		String message = null;
		// A non-null explicit namespace means the import named the schema's own target namespace.
		// Null means a no-namespace import inside a schema without a target namespace. Both
		// messages end with the same advice to use include.
		if (imp.getExplicitTargetNamespace() != null)
		{
			message = "The namespace in an \"import\" declaration must not match the targetNamespace of the containing schema.\n"+
			"The imported schema will not be imported and references to components defined in it will not resolve successfully.\n"+
			" Use an \"include\" declaration.";
		}
		else {
			message = "An \"import\" declaration which does not specify a \"namespace\" attribute cannot be used in a schema with no target namespace.\n"+
			"The imported schema will not be imported and references to components defined in it will not resolve successfully.\n"+
			" Use an \"include\" declaration.";
		}
		return  message;
	}

}
