/*
 * Defines a checked exception for the open/close manager, so callers must catch or declare it; it
 * holds no state beyond the optional detail message kept by Exception.
 */
package com.ibm.xml.ecm.schema;

/**
 * <p> Exception raised by the open/close manager. </p>
 */
public class OpenCloseManagerException extends Exception {
   /**
    * Copyright notice.
    */
   public final static String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   /**
    * Leaves the detail message null, so getMessage returns null.
    */
   public OpenCloseManagerException() {
      super();
   }

   /**
    * The message is passed to Exception unchanged and is what getMessage returns.
    */
   public OpenCloseManagerException(String message) {
      super(message);
   }

}
