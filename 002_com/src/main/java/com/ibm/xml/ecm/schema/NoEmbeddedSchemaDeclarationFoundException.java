package com.ibm.xml.ecm.schema;

import com.ibm.sketch.util.URIComparator;
import com.ibm.xml.ecm.schema.impl.FactoryImpl;

import java.util.Arrays;

/**
 * Variant of the missing-schema error for schemas embedded in another document. It reuses the
 * superclass's location, schemaNS and the sorted array of earlier schema namespaces.
 */
public class NoEmbeddedSchemaDeclarationFoundException extends NoSchemaDeclarationFoundException {

   public NoEmbeddedSchemaDeclarationFoundException(String location, String schemaNS) {
      super(location, schemaNS);
      // Sets the exception type to 1. The superclass constructor has already stored location and
      // schemaNS and filled the static namespace array.
      setSchemaExceptionType(1);
   }

   /**
    * Gets the error message of the schema for missing schema prefix and schema namespace for
    * embedded schemas.
    * @return message -- The error message.
    */
   public String getMessage() {
      String message = "There is no embedded W3C XML schema found at " + location
                       + ". Make sure that there is at least one element of the form <prefix:schema>"
                       + " and  there is the namespace declaration xmlns:prefix=\""
                       + "http://www.w3.org/2001/XMLSchema" + "\"" + ".";
      // A schemaNS that cannot be parsed as a URI keeps the default message.
      try {
         if (schemaNS != null) {
            URI ns = FactoryImpl.instance().createURI(schemaNS);
            // The array was sorted with URIComparator in the superclass constructor. binarySearch
            // needs that same ordering and comparator.
            if (Arrays.binarySearch(previousTNSForSchemaForSchema, ns, new URIComparator()) >= 0)
               message = "The version of Schema Quality Checker you are running checks schema in the \""
                         + "http://www.w3.org/2001/XMLSchema"
                         + "\" syntax. The schema located at "
                         + location
                         + " uses an earlier syntax. No checking can be performed on this schema.";
         }
      } catch (DatatypeFormatException e) {
         // falls back to the default message
      }
      return message;
   }
}
// end of file
