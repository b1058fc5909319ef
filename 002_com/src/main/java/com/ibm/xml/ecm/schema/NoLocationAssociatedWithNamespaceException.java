package com.ibm.xml.ecm.schema;

/**
 * <p/> NoLocationAssociatedWithNamespaceException extends from ReferenceResolutionException. This
 * exception is thrown if there is no location specified with the namespace. </p>
 */
public class NoLocationAssociatedWithNamespaceException extends ReferenceResolutionException {

   /**
    * The Copyright.
    */
   public final static String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   /**
    * Null stands for the default namespace, and getMessage words the text for that case.
    */
   private URI namespace;

   /**
    * <p/> Constructor for NoLocationAssociatedWithNamespaceException class. </p>
    */
   public NoLocationAssociatedWithNamespaceException(URI namespace) {
      super();
      this.namespace = namespace;
   }

   /**
    * <p/> Returns the exact error message </p>
    */
   public String getMessage() {
      // A null namespace gets the default-namespace wording rather than the word "null" in the
      // message.
      if (namespace != null)
         return "There is no schema location associated with " + namespace
                + ". References to components defined in this namespace will not successfully resolve.";

      return "There is no schema location associated with default namespace. References to components defined in this namespace will not successfully resolve.";
   }

   /**
    * Null when the error concerns the default namespace.
    */
   public URI getNamespace() {
      return namespace;
   }

}
// end of file
