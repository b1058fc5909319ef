/*
 * Signals a syntax error where an anonymous type is expected but a name is given.
 */
package com.ibm.sketch.schemaparser;

import com.ibm.sketch.parser.SyntaxErrorException;

public class AnonymousTypeExpectedException extends SyntaxErrorException {

   public static final String copyright = "Licensed Materials - Property of Examplesoft (C) Copyright Examplesoft 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

   public AnonymousTypeExpectedException(String tag) {
      super(tag);
   }


   /**
    * The message is fixed; the tag passed to the constructor does not appear in it.
    */
   public String getMessage() {
      return "An anonymous type is expected . Please remove the attribute \"name\".";
   }


}
