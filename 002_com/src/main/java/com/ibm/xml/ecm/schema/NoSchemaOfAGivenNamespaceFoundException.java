package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.impl.FactoryImpl;

/**
 * <p> NoSchemaOfAGivenNamespaceFoundException extends from ReferenceResolutionException. </p>
 */
public class NoSchemaOfAGivenNamespaceFoundException extends ReferenceResolutionException {

   /**
    * Copyright notice.
    */
   public final static String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
   /**
    * <p> Stores the location of the schema file on disk, or the web. </p>
    */
   private URI location;

   /**
    * <p> Stores the namespace of the schema file. </p>
    */
   private URI namespace;

   /**
    * <p> Stores the type of composition of Schema like import, include, redefine. </p>
    */
   private int composition = 0;

   /**
    * <p> Use constant for the composition of schemas. This is for import schema. </p>
    */
   static public final int IMPORT = 3;

   /**
    * <p> Use constant for the composition of schemas. This is for include schema </p>
    */
   static public final int INCLUDE = 1;

   /**
    * <p> Use constant for the composition of schemas. This is for redefine schema </p>
    */
   static public final int REDEFINE = 2;

   /**
    * <p> Constructor for NoSchemaOfAGivenNamespaceFoundException class. </p>
    */
   public NoSchemaOfAGivenNamespaceFoundException(URI namespace, URI location, int composition) {
      // composition is expected to be INCLUDE, REDEFINE or IMPORT. Any other value, such as the
      // default 0, leaves only the first sentence in the message.
      this.namespace = namespace;
      this.location = location;
      this.composition = composition;
   }

   /**
    * <p> Constructor for NoSchemaOfAGivenNamespaceFoundException class. </p>
    */
   public NoSchemaOfAGivenNamespaceFoundException(URI namespace, String location, int composition) {
      this.namespace = namespace;
      // The string is stored with setValue on a new URI, so this constructor declares no
      // DatatypeFormatException.
      URI locationURI = FactoryImpl.instance().createURI();
      locationURI.setValue(location);
      this.location = locationURI;
      this.composition = composition;
   }

   /**
    * Set by either constructor. The String form wraps its argument in a URI.
    */
   public URI getLocation() {
      return location;
   }

   public String getMessage() {
      StringBuffer buffer = new StringBuffer();
      // A null namespace means the missing schema was sought without a target namespace.
      if (this.namespace == null)
         buffer.append("There is no W3C XML Schema found at " + location
                       + " without any target namespace. ");

      else
         buffer.append("There is no W3C XML Schema found at " + location
                       + " with the target namespace " + this.namespace + ". ");
      // include and redefine share one wording and differ only in the verb forms chosen below.
      // IMPORT gets a separate sentence.
      if (composition == INCLUDE || composition == REDEFINE) {
         String inType = (composition == INCLUDE ? "including" : "redefining");
         String outType = (composition == INCLUDE ? "included" : "redefined");
         String type = (composition == INCLUDE ? "include" : "redefine");
         // With no target namespace, the advice is to add one or to use a file without
         // targetNamespace. Otherwise the two namespaces must match, or the included or redefined
         // document must omit targetNamespace.
         if (this.namespace == null) {
            buffer.append("The " + inType + " schema has no target namespace. ");
            buffer.append("Either add a targetNamespace to the " + inType + " schema, or ");
            buffer.append(type + " a file which does not specify targetNamespace");

         }

         else {
            buffer.append("The targetNamespaces of the " + inType + " and the " + outType
                          + " schema document must be the same ");
            buffer.append("or the " + outType + " schema document must not specify targetNamespace");
         }
      }

      else if (composition == IMPORT)
         buffer
            .append("The namespace in the \"import\" declaration and the targetNamespace of the imported file must be the same.");
      return buffer.toString();
   }

   /**
    * Null when the schema was sought without a target namespace.
    */
   public URI getNamespace() {
      return namespace;
   }

}
// end of file
