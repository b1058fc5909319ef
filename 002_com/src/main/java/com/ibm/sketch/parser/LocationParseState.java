package com.ibm.sketch.parser;

import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.URI;

/**
  is an interface for a parse state that reads schemas from a location.
*/
public interface LocationParseState{
    public static final String copyright =
      "Licensed Materials - Property of Examplesoft "
    + "(C) Copyright Examplesoft 2000, 2001, 2002  "
    + "  All Rights Reserved. US Government Users Restricted "
    + "Rights - Use, duplication or disclosure restricted "
    + "by GSA ADP Schedule Contract with Examplesoft.";

    /**
      adds or merges a received schema into the schemas read so far.

		@param schema The newly-read schema to be added to the schemas read so far.
	*/
    public Schema addOrMergeSchemaRead(Schema schema);

    /**
	returns whether all schemas have been read.
	*/
    public boolean areAllSchemasRead();
    
    /**
	returns a URI object that this state is parsing now.
	*/
    public URI getLocation();

    /**
  		retrieves a schema that has been read so far.

		@param target_namespace The target namespace of the schema to be retrieved.

		@return a schema whose target namespace is the target_namespace parameter if it has been read; otherwise null.
  */
    public Schema getSchema(URI target_namespace);
    
    /**
	returns an array of all the schemas that have been read so far.
	*/
    public Schema[] getSchemasRead();
}
