package com.ibm.xml.ecm.schema;

import com.ibm.sketch.util.URIComparator;
import com.ibm.xml.ecm.schema.impl.FactoryImpl;

import java.util.Arrays;

/**
 * <p> No schema element is declared in the docuement. </p>
 */
public class NoSchemaDeclarationFoundException extends ReferenceResolutionException {

   /**
    * <p>Copyright notices.</p>
    */
   public final static String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   /**
    * <p>This variable stores the location of the schema file (if absent, null).</p>
    */
   protected String location = null;

   /**
    * <p> Array of TNS of previous versions of schema. </p>
    */
   protected static URI[] previousTNSForSchemaForSchema = null;

   /**
    * <p> Schema namespace. Stored if found in the schema document. </p>
    */
   protected String schemaNS;

   /**
    * <p>Class Constructor. Initializes prevTNS for Schema for Schema.</p>
    */
   public NoSchemaDeclarationFoundException(String location, String schemaNS) {
      super();
      this.location = location;
      this.schemaNS = schemaNS;
      try {
         // The static array is filled once, by the first instance constructed. Every later
         // instance and subclass shares that same array.
         if (previousTNSForSchemaForSchema == null) {
            Factory factory = FactoryImpl.instance();
            // Three earlier schema-for-schema namespaces. getMessage treats a match with any of
            // them as the older syntax.
            previousTNSForSchemaForSchema = new URI[3];
            previousTNSForSchemaForSchema[0] = factory
               .createURI("http://www.w3.org/1999/XMLSchema");
            previousTNSForSchemaForSchema[1] = factory
               .createURI("http://www.w3.org/2000/03/XMLSchema");
            previousTNSForSchemaForSchema[2] = factory
               .createURI("http://www.w3.org/2000/10/XMLSchema");
            // Sorted because getMessage looks up namespaces with Arrays.binarySearch under the
            // same URIComparator. An unsorted array gives undefined search results.
            Arrays.sort(previousTNSForSchemaForSchema, new URIComparator());
         }
      } catch (DatatypeFormatException e) {
         // The three URIs are fixed literals, so a format failure here is unexpected and is
         // rethrown unchecked.
         throw new RuntimeException(" Application Unexpected Exception : " + e);

      }
   }

   /**
    * @return the location of the disconnected schema file.
    */
   public String getLocation() {
      // Null when no location was supplied.
      return location;
   }

   /**
    * <p>Gets the error message of the schema for missing schema prefix.</p>
    */
   public String getMessage() {
      // A null location shows up as "null" in this text.
      String message = "There is no W3C XML schema found at "
                       + location
                       + ".  Either specify  -wsdl -xform  or  -emb, if the schema is contained"
                       + " as content of another element, or make sure that the document element is of the form <prefix:schema>"
                       + " and  there is the namespace declaration xmlns:prefix=\""
                       + "http://www.w3.org/2001/XMLSchema" + "\"" + ".";

      // A schemaNS that equals an earlier namespace replaces the default text with a
      // version-mismatch message. A null or unparsable schemaNS keeps the default.
      try {
         if (schemaNS != null) {
            URI ns = FactoryImpl.instance().createURI(schemaNS);
            // binarySearch returns a non-negative index only for an exact match under
            // URIComparator.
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

   /**
    * <p> Returns the schema namespace. </p>
    * @return String -- The schema namespace.
    */
   public String getSchemaNS() {
      // Null when the document declared no schema namespace.
      return schemaNS;
   }

}
// end of file
