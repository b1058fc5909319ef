/*
 * Holds a message code for duplicate simple type names in the "SchemaStructures" domain. Both
 * static getInstance methods lazily create SchemaStructuresMessageCodes objects and cache them per
 * locale index in a private three-element array. Callers therefore get
 * SchemaStructuresMessageCodes rather than XpathMessageCodes from those methods.
 */
package com.ibm.sketch.messages;

public class XpathMessageCodes extends MessageCodes {

  public static final String copyright =
  "Licensed Materials - Property of Example Vendor " +
  "(C) Copyright Example Vendor 2000, 2001, 2002 " + 
  "   All Rights Reserved. " + 
  "US Government Users Restricted Rights - " +
  "Use, duplication or disclosure restricted " +
  "by GSA ADP Schedule Contract with Example Vendor.";


  private static SchemaStructuresMessageCodes theInstance = null;
  private static SchemaStructuresMessageCodes[] theInstances = 
    new SchemaStructuresMessageCodes[3];

  // set up the various message codes



  
  public static final String[] SIMPLETYPES_DUPLICATES = {"Simple_Type_Definition_details",
      "duplicate_simple_type_names"};
 

 
  

 
  
 
  public XpathMessageCodes() {
    domainName = "SchemaStructures";
  }
  
 
  public XpathMessageCodes(int localeIndex) {
    super(localeIndex);
    domainName = "SchemaStructures";
  }

 
  public static SchemaStructuresMessageCodes getInstance() {
    if (theInstances[SchemaMessageLocale.BEGINNER] == null) {
      theInstances[SchemaMessageLocale.BEGINNER] = new SchemaStructuresMessageCodes(SchemaMessageLocale.BEGINNER);
    }
    return theInstances[SchemaMessageLocale.BEGINNER];
  }
  
 
  /**
   * Any index other than BEGINNER, INTERMEDIATE or ADVANCED is replaced by BEGINNER, so it reuses
   * that cached object.
   */
  public static SchemaStructuresMessageCodes getInstance(int localeIndex) {

    // default to 0 if the locale index is not recognized..

    if (localeIndex != SchemaMessageLocale.BEGINNER && localeIndex != SchemaMessageLocale.INTERMEDIATE && localeIndex != SchemaMessageLocale.ADVANCED) {
      localeIndex = SchemaMessageLocale.BEGINNER;
    }
    if (theInstances[localeIndex] == null) {
      theInstances[localeIndex] = new SchemaStructuresMessageCodes(localeIndex);
    }
    return theInstances[localeIndex];
  }

  
 
}
