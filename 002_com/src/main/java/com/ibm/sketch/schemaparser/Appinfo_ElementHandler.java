/*
 * Handles an appinfo element by supplying an appinfo component where the base handler asks for an
 * Info; the rest of the parsing lies in DocInfo_ElementHandler.
 */
package com.ibm.sketch.schemaparser;

import com.ibm.xml.ecm.schema.Info;

/**
* Handles an appinfo element of an annotation.
* Content: ({any element}*)
*/
public class Appinfo_ElementHandler extends DocInfo_ElementHandler {

   public static final String copyright = "Licensed Materials - Property of Examplesoft (C) Copyright Examplesoft 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

   Appinfo_ElementHandler() {
      super();
   }


   /**
    * Returns a new appinfo from the factory on every call.
    */
   protected Info createInfo() {
      return factory.createAppinfo();
   }


}
