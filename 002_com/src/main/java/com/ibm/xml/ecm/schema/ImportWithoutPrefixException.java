package com.ibm.xml.ecm.schema;

/**
 * Informs that an ImportStatement statement imports a namespace which is not associated to any namespace prefix.
 * The raised exception is a warning. The schema can be processed but not without ambiguity.
 *
 */
public class ImportWithoutPrefixException
	extends SchemaException
{
	public static final String copyright = "Licensed Materials - Property of Sample Systems (C) Copyright Sample Systems 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Systems.";

   /**
	* Let A = the namespace name of the ImportStatement. This exception is thrown when A != null and
	* there is not any prefix associated to A.
	*/
	private ImportStatement importS;

    /**
     * Constructor for ImportWithoutPrefixException.
     *
     */
	public ImportWithoutPrefixException(ImportStatement importS)
	{
		this.importS = importS;
		// Same type code as FloatingNumberUnderflowWarning sets.
		setSchemaExceptionType(1);
	}

   /**
	* Returns the ImportStatement with the out-of-context namespace.
	*/
	public ImportStatement getImport()
	{
		return importS;
	}

	public String getMessage()
	{
		// Names the import through its toString, so importS must be non-null.
		String message = "The namespace of " +
			importS + " is not associated to any namespace prefix.";
		return message;
	}

}
