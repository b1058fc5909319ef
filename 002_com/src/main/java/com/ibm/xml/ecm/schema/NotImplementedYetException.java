package com.ibm.xml.ecm.schema;

/**
 * <p> Default implementation of an empty exception to throw until another
 * exception is known, which implies that there is something missing in the handling.
 * </p>
 */
public class NotImplementedYetException extends RuntimeException
{
   /**
    * <p> Default constructor </p>
    */
   public NotImplementedYetException()
   {
        // Unchecked, so it can be thrown from any method without a throws clause.
        super();
   }
   /**
    * <p> String constructor
    * </p>
    */
   public NotImplementedYetException(String message)
   {
      // The message is handed straight to RuntimeException and returned unchanged by getMessage.
      super(message);
   }

   public final static String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
}
